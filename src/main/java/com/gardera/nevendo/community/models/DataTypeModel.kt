package com.gardera.nevendo.community.models

import java.io.Serializable

/**
 * An extra entry a post may carry.
 */
class DataTypeModel : Serializable
