// Stand-in for the Mapbox Maps SDK's annotation plugin (com.mapbox.maps.plugin.annotation), which no registry
// serves: it keeps the annotation managers created on a map.
package com.mapbox.maps.plugin.annotation

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager

class AnnotationPlugin {
    /** The managers created on this map, oldest first (what the stand-in holds in place of drawing them). */
    val annotationManagers = mutableListOf<PointAnnotationManager>()
}

val MapView.annotations: AnnotationPlugin
    get() = annotationPlugin
