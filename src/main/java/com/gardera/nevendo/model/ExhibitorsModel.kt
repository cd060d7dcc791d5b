/*
 * Holds one page of Exhibitors items with its current and last page numbers.
 */
package com.gardera.nevendo.model

import java.util.ArrayList

data class ExhibitorsModel(var current_page: Int?,
                           var data: ArrayList<Exhibitors>,
                           var last_page: Int?)
