package com.gardera.nevendo.model

import java.io.Serializable

/**
 * One page of booked meetings.
 */
class B2bSummaryModel : Serializable
