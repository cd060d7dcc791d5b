/*
 * Bundles ProgramSession entries with optional Zoom and LiveSubsession data; every field defaults
 * to null.
 */
package com.gardera.nevendo.model

import java.io.Serializable
import java.util.ArrayList

data class SubProgram(var info:ArrayList<ProgramSession>? = null,
                           var zoom: Zoom? = null,
                      var live_subsession: LiveSubsession? = null): Serializable
