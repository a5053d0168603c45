// Stand-in for Mapbox Maps' com.mapbox.maps.MapboxMap (no registry serves the Maps SDK): holds the style uri and the
// camera it is given; a style "loads" on the next main-loop turn, as the SDK calls back later.
package com.mapbox.maps

import android.os.Handler
import android.os.Looper

class MapboxMap internal constructor() {

    private var style: Style? = null

    private var cameraOptions: CameraOptions = CameraOptions.Builder().build()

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
        this.cameraOptions = cameraOptions
    }

    fun getCameraOptions(): CameraOptions = cameraOptions
}
