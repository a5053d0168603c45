// Stand-in for Mapbox Maps' com.mapbox.maps.Style (no registry serves the Maps SDK): a loaded style, by its uri.
package com.mapbox.maps

/**
 * Only the uri is held in this stub, while the SDK's Style also manages layers, sources and
 * images.
 */
class Style internal constructor(val styleURI: String) {

    fun interface OnStyleLoaded {
        fun onStyleLoaded(style: Style)
    }
}
