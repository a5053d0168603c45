// Stand-in for Mapbox Maps' the annotations extension of com.mapbox.maps.plugin.annotation (no registry serves the Maps SDK).
package com.mapbox.maps.plugin.annotation

import com.mapbox.maps.MapView

val MapView.annotations: AnnotationPlugin
    get() = annotationPlugin
