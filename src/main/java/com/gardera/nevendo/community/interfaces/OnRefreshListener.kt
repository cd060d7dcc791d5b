package com.gardera.nevendo.community.interfaces

/**
 * Asks the screen behind a list to load it again.
 */
interface OnRefreshListener {
    /**
     * Reload the list. How that is done is up to the implementing screen.
     */
    fun onRefresh()
}
