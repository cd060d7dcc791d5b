package com.gardera.nevendo.model

import java.io.Serializable

/**
 * One certification of an exhibitor.
 */
class Certifications : Serializable
