package com.gardera.nevendo.model

import java.io.Serializable

/**
 * One booked meeting.
 */
class B2bSummary : Serializable
