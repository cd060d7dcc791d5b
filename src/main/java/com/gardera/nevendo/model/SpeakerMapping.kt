/*
 * Pairs a speaker_ppt string with a Delegate; both may be null.
 */
package com.gardera.nevendo.model

import java.io.Serializable

data class SpeakerMapping(var speaker_ppt: String?,
                          var delegate: Delegate?): Serializable
