package com.gardera.nevendo.model

import java.io.Serializable

/**
 * One page of questions for the moderator.
 */
class QAModeratorModel : Serializable
