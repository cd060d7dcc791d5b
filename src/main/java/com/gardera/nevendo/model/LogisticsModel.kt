package com.gardera.nevendo.model

/**
 * A logistics document (type, log_name, pdf) or a pickup (date, time, place, vehicle_no,
 * driver_name, phone); each row fills only its own fields.
 */
class LogisticsModel {
    /**
     * All fields start null; a row's fields of the other kind stay null.
     */
    var type: String? = null
    var log_name: String? = null
    var pdf: String? = null
    var date: String? = null
    var time: String? = null
    var place: String? = null
    var vehicle_no: String? = null
    var driver_name: String? = null
    var phone: String? = null
}
