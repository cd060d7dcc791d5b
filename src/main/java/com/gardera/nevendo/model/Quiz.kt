package com.gardera.nevendo.model

import java.io.Serializable

/**
 * One quiz of a session.
 */
class Quiz : Serializable
