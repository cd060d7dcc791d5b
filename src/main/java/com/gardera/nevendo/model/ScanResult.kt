package com.gardera.nevendo.model

import java.io.Serializable

/**
 * The server's answer to a scan.
 */
class ScanResult : Serializable
