/*
 * Wraps a nullable list of FeedBackForm entries with a nullable edit value.
 */
package com.gardera.nevendo.model

import java.util.ArrayList

data class FeedBackModel (var feedback: ArrayList<FeedBackForm>?,
                          var edit: Int?)
