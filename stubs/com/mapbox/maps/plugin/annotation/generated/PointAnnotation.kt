// Stand-in for Mapbox Maps' com.mapbox.maps.plugin.annotation.generated.PointAnnotation (no registry serves the Maps SDK):
// one icon on the map.
package com.mapbox.maps.plugin.annotation.generated

import android.graphics.Bitmap
import com.google.gson.JsonElement
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor

/**
 * Only these properties exist in this stub, while the SDK's annotation has many more icon and text
 * ones.
 */
class PointAnnotation internal constructor(
    val id: Long,
    var point: Point,
    var iconImageBitmap: Bitmap?,
    var iconAnchor: IconAnchor?,
    var textField: String?,
    private val data: JsonElement?
) {
    fun getData(): JsonElement? = data
}
