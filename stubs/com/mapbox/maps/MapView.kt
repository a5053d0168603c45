// Stand-in for Mapbox Maps' com.mapbox.maps.MapView (no registry serves the Maps SDK): a map renderer, so the stand-in is
// a plain view that holds its MapboxMap (style, camera) and its annotations and draws nothing; a tap on the view goes to
// the annotation under it.
package com.mapbox.maps

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.mapbox.maps.plugin.annotation.AnnotationPluginImpl
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import kotlin.math.hypot

open class MapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mapboxMap = MapboxMap(this)

    internal val annotationPlugin = AnnotationPluginImpl()

    fun getMapboxMap(): MapboxMap = mapboxMap

    /**
     * Taps on point annotations are all this stub handles, and every event is consumed, while the
     * SDK's gestures also let a drag or pinch move the camera.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val radius = 24 * resources.displayMetrics.density
            for (manager in annotationPlugin.annotationManagers) {
                val distance = { a: PointAnnotation ->
                    mapboxMap.pixelForCoordinate(a.point).let { hypot(it.x - event.x, it.y - event.y) }
                }
                val hit = manager.annotations.filter { distance(it) <= radius }.minByOrNull(distance) ?: continue
                if (manager.clickListeners.any { it.onAnnotationClick(hit) }) return true
            }
        }
        return true
    }
}
