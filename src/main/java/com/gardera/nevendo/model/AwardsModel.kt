package com.gardera.nevendo.model

import java.io.Serializable

/**
 * One award category.
 */
class AwardsModel : Serializable
