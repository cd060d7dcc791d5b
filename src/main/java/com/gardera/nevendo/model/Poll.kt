package com.gardera.nevendo.model

import java.io.Serializable

/**
 * One poll of a session.
 */
class Poll : Serializable
