// Stand-in for Mapbox Maps' com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions (no registry serves the
// Maps SDK): what a point annotation is made of.
package com.mapbox.maps.plugin.annotation.generated

import android.graphics.Bitmap
import com.google.gson.JsonElement
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor

/**
 * Only these options exist in this stub, while the SDK's class also sets icon names, sizes,
 * colours, offsets and more.
 */
class PointAnnotationOptions {

    private var geometry: Point? = null

    private var iconImageBitmap: Bitmap? = null

    private var iconAnchor: IconAnchor? = null

    private var textField: String? = null

    private var data: JsonElement? = null

    fun withPoint(point: Point): PointAnnotationOptions {
        geometry = point
        return this
    }

    fun getPoint(): Point? = geometry

    fun withIconImage(iconImage: Bitmap): PointAnnotationOptions {
        iconImageBitmap = iconImage
        return this
    }

    fun withIconAnchor(iconAnchor: IconAnchor): PointAnnotationOptions {
        this.iconAnchor = iconAnchor
        return this
    }

    fun withTextField(textField: String): PointAnnotationOptions {
        this.textField = textField
        return this
    }

    fun withData(data: JsonElement): PointAnnotationOptions {
        this.data = data
        return this
    }

    internal fun build(id: Long): PointAnnotation {
        val point = geometry ?: throw IllegalArgumentException("point is required for the point annotation.")
        return PointAnnotation(id, point, iconImageBitmap, iconAnchor, textField, data)
    }
}
