// Stand-in for Mapbox Maps' com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager and its
// createPointAnnotationManager extension (no registry serves the Maps SDK): holds the point annotations
// created on a map.
package com.mapbox.maps.plugin.annotation.generated

import com.mapbox.maps.plugin.annotation.AnnotationPlugin
import com.mapbox.maps.plugin.annotation.AnnotationPluginImpl

class PointAnnotationManager internal constructor() {

    private var currentId = 0L

    val annotations = mutableListOf<PointAnnotation>()

    fun create(option: PointAnnotationOptions): PointAnnotation {
        val annotation = option.build(currentId++)
        annotations.add(annotation)
        return annotation
    }
}

fun AnnotationPlugin.createPointAnnotationManager(): PointAnnotationManager =
    PointAnnotationManager().also { (this as AnnotationPluginImpl).annotationManagers.add(it) }
