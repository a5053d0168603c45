// Stand-in for Mapbox Maps' com.mapbox.maps.plugin.annotation.AnnotationPluginImpl (no registry serves the Maps SDK):
// holds the annotation managers created on its map.
package com.mapbox.maps.plugin.annotation

import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager

class AnnotationPluginImpl : AnnotationPlugin {

    /** The managers created on this map, oldest first (what the stand-in holds in place of drawing them). */
    val annotationManagers = mutableListOf<PointAnnotationManager>()
}
