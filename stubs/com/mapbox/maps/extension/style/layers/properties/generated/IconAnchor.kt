// Stand-in for Mapbox Maps' com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor (no registry serves
// the Maps SDK): which part of an icon sits on its point.
package com.mapbox.maps.extension.style.layers.properties.generated

/**
 * Only BOTTOM exists in this stub, while the SDK also defines center, top, left, right and the
 * corners.
 */
class IconAnchor private constructor(val value: String) {

    companion object {
        @JvmField
        val BOTTOM = IconAnchor("bottom")
    }
}
