package com.gardera.nevendo.model

/**
 * One row of a report: a label and its value.
 */
data class MainReportItem(var key: String, var value: String)
