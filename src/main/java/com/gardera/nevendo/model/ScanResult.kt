package com.gardera.nevendo.model

import java.io.Serializable

/**
 * The server's answer to a scan: whether it was taken, and what to tell the scanner.
 */
data class ScanResult(var status: Boolean?, var message: String?) : Serializable
