package com.gardera.nevendo.model

import java.io.Serializable

/**
 * A question of a programme category.
 */
class ProgramQuestions : Serializable
