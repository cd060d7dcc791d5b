package com.gardera.nevendo.model

import java.io.Serializable

/**
 * A server's reply message.
 */
class Message : Serializable
