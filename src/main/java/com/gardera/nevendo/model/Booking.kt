package com.gardera.nevendo.model

import java.io.Serializable

/**
 * A meeting booking.
 */
class Booking : Serializable
