// Stand-in for the Mapbox Maps SDK's point annotations (com.mapbox.maps.plugin.annotation.generated), which no
// registry serves: markers are held with their options, not drawn; the map's taps reach the click listeners.
package com.mapbox.maps.plugin.annotation.generated

import android.graphics.Bitmap
import com.google.gson.JsonElement
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.annotation.AnnotationPlugin

class PointAnnotation internal constructor(val id: Long, val point: Point, val iconImageBitmap: Bitmap?, val textField: String?,
                                           private val data: JsonElement?) {
    fun getData(): JsonElement? = data
}

class PointAnnotationOptions {
    private var point: Point? = null
    private var iconImage: Bitmap? = null
    private var textField: String? = null
    private var data: JsonElement? = null

    fun withPoint(point: Point) = apply { this.point = point }
    fun withIconImage(iconImage: Bitmap) = apply { this.iconImage = iconImage }
    fun withTextField(textField: String) = apply { this.textField = textField }
    fun withData(data: JsonElement) = apply { this.data = data }

    internal fun build(id: Long) = PointAnnotation(id, point!!, iconImage, textField, data)
}

fun interface OnPointAnnotationClickListener {
    fun onAnnotationClick(annotation: PointAnnotation): Boolean
}

class PointAnnotationManager internal constructor() {
    private var nextId = 0L
    val annotations = mutableListOf<PointAnnotation>()
    val clickListeners = mutableListOf<OnPointAnnotationClickListener>()

    fun create(option: PointAnnotationOptions): PointAnnotation = option.build(nextId++).also { annotations.add(it) }

    fun create(options: List<PointAnnotationOptions>): List<PointAnnotation> = options.map { create(it) }

    fun deleteAll() = annotations.clear()

    fun addClickListener(listener: OnPointAnnotationClickListener) = clickListeners.add(listener)
}

fun AnnotationPlugin.createPointAnnotationManager(): PointAnnotationManager =
    PointAnnotationManager().also { annotationManagers.add(it) }
