package com.gardera.nevendo.model

import java.io.Serializable

/**
 * One brochure of an exhibitor.
 */
class Brochures : Serializable
