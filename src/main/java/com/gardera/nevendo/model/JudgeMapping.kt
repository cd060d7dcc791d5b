package com.gardera.nevendo.model

import java.io.Serializable

/**
 * The judges of a programme.
 */
class JudgeMapping : Serializable
