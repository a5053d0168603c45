// Stand-in for Mapbox Maps' com.mapbox.maps.MapboxMap (no registry serves the Maps SDK): holds the style uri and the
// camera it is given; a style "loads" on the next main-loop turn, as the SDK calls back later.
package com.mapbox.maps

import android.os.Handler
import android.os.Looper
import com.mapbox.geojson.Point
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.tan

class MapboxMap internal constructor(private val view: MapView) {

    private var style: Style? = null

    var cameraState = CameraState(Point.fromLngLat(0.0, 0.0), 0.0)
        private set

    fun loadStyleUri(styleUri: String, onStyleLoaded: Style.OnStyleLoaded? = null) {
        val loading = Style(styleUri)
        style = loading
        Handler(Looper.getMainLooper()).post {
            if (style === loading) {
                onStyleLoaded?.onStyleLoaded(loading)
            }
        }
    }

    fun getStyle(): Style? = style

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

/**
 * Only centre and zoom are held in this stub, so no projection here accounts for bearing or pitch,
 * which the SDK's CameraState also holds.
 */
class CameraState(val center: Point, val zoom: Double)

data class ScreenCoordinate(val x: Double, val y: Double)
