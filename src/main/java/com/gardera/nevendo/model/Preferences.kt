package com.gardera.nevendo.model

import java.io.Serializable

/**
 * The visitor's preferences.
 */
class Preferences : Serializable
