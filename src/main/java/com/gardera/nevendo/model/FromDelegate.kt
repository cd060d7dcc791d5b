/*
 * Holds three nullable integer settings for a delegate, all mutable vars.
 */
package com.gardera.nevendo.model

data class FromDelegate (
    var delegate_chat_allow: Int?,
    var delegate_showinfo: Int?,
    var delegate_b2b: Int?
)
