// Stand-in for Mapbox Maps' com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager and its
// createPointAnnotationManager extension (no registry serves the Maps SDK): holds the point annotations
// created on a map.
package com.mapbox.maps.plugin.annotation.generated

import com.mapbox.maps.plugin.annotation.AnnotationPlugin
import com.mapbox.maps.plugin.annotation.AnnotationPluginImpl

class PointAnnotationManager internal constructor() {

    private var currentId = 0L

    val annotations = mutableListOf<PointAnnotation>()

    val clickListeners = mutableListOf<OnPointAnnotationClickListener>()

    fun create(option: PointAnnotationOptions): PointAnnotation {
        val annotation = option.build(currentId++)
        annotations.add(annotation)
        return annotation
    }

    fun create(options: List<PointAnnotationOptions>): List<PointAnnotation> = options.map { create(it) }

    fun deleteAll() = annotations.clear()

    fun addClickListener(listener: OnPointAnnotationClickListener) = clickListeners.add(listener)
}

fun interface OnPointAnnotationClickListener {
    fun onAnnotationClick(annotation: PointAnnotation): Boolean
}

/**
 * No AnnotationConfig is taken in this stub, while the SDK's extension accepts one as an optional
 * argument.
 */
fun AnnotationPlugin.createPointAnnotationManager(): PointAnnotationManager =
    PointAnnotationManager().also { (this as AnnotationPluginImpl).annotationManagers.add(it) }
