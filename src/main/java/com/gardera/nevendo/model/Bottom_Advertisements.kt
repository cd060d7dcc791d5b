package com.gardera.nevendo.model

import java.io.Serializable

/**
 * An advert shown at the bottom of the event details.
 */
class Bottom_Advertisements : Serializable
