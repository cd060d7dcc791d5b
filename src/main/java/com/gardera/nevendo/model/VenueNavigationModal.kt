package com.gardera.nevendo.model

/**
 * One place of the venue and where it is.
 */
class VenueNavigationModal {
    var id: String? = null
    var name: String? = null
    /**
     * Latitude and longitude stay as text and need parsing before any numeric use.
     */
    var latitude: String? = null
    var longitude: String? = null
}
