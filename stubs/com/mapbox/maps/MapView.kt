// Stand-in for Mapbox Maps' com.mapbox.maps.MapView (no registry serves the Maps SDK): a map renderer, so the stand-in is
// a plain view that holds its MapboxMap (style, camera) and its annotations and draws nothing.
package com.mapbox.maps

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.mapbox.maps.plugin.annotation.AnnotationPlugin
import com.mapbox.maps.plugin.annotation.AnnotationPluginImpl

open class MapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mapboxMap = MapboxMap()

    internal val annotationPlugin: AnnotationPlugin = AnnotationPluginImpl()

    fun getMapboxMap(): MapboxMap = mapboxMap
}
