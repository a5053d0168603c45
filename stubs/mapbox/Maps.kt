// Stand-in for the Mapbox Maps SDK (com.mapbox.maps), a map renderer no registry serves: the map holds its
// camera and its point annotations and draws nothing; a tap on the view goes to the annotation under it.
package com.mapbox.maps

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.annotation.AnnotationPlugin
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.tan

class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val mapboxMap = MapboxMap(this)

    /** The one annotation plugin of this map (the library looks it up as a plugin). */
    val annotationPlugin = AnnotationPlugin()

    fun getMapboxMap(): MapboxMap = mapboxMap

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

class MapboxMap internal constructor(private val view: MapView) {
    var cameraState = CameraState(Point.fromLngLat(0.0, 0.0), 0.0)
        private set

    fun setCamera(cameraOptions: CameraOptions) {
        cameraState = CameraState(cameraOptions.center ?: cameraState.center, cameraOptions.zoom ?: cameraState.zoom)
    }

    /** Web Mercator, 512 px tiles scaled by the display density, the camera's centre in the view's middle. */
    fun pixelForCoordinate(coordinate: Point): ScreenCoordinate {
        val world = 512 * 2.0.pow(cameraState.zoom) * view.resources.displayMetrics.density
        fun x(p: Point) = (p.longitude() + 180) / 360 * world
        fun y(p: Point): Double {
            val lat = Math.toRadians(p.latitude())
            return (1 - ln(tan(lat) + 1 / cos(lat)) / PI) / 2 * world
        }
        val center = cameraState.center
        return ScreenCoordinate(x(coordinate) - x(center) + view.width / 2.0, y(coordinate) - y(center) + view.height / 2.0)
    }
}

class CameraOptions private constructor(val center: Point?, val zoom: Double?) {
    class Builder {
        private var center: Point? = null
        private var zoom: Double? = null
        fun center(center: Point?) = apply { this.center = center }
        fun zoom(zoom: Double?) = apply { this.zoom = zoom }
        fun build() = CameraOptions(center, zoom)
    }
}

class CameraState(val center: Point, val zoom: Double)

data class ScreenCoordinate(val x: Double, val y: Double)
