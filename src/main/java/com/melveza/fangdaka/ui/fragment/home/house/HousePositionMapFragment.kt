/*
 * Shows one location on a Mapbox street map. Once the style has loaded, the callback reads
 * latitude and longitude from the fragment arguments, centres the camera there at zoom 12 and
 * places one marker on the same point. The marker image comes from a drawable resource turned into
 * a bitmap: it is used directly when the drawable is already bitmap-backed, and otherwise a copy
 * is drawn onto a new canvas. The camera and marker steps run only inside the style-load callback,
 * after initView has started that load. A back button leaves through navigateUp.
 */
package com.melveza.fangdaka.ui.fragment.home.house

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View

import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.melveza.fangdaka.R
import com.melveza.fangdaka.app.base.BaseFragment
import com.melveza.fangdaka.viewmodel.state.HousePositionMapVM

import me.hgj.jetpackmvvm.ext.nav

/**
 * @title 显示地图的Fragment
 * @description
 * - 在地图上显示单个标记点
 * - 地图样式为街道地图
 *
 **/
class HousePositionMapFragment: BaseFragment<HousePositionMapVM, com.melveza.fangdaka.databinding.FragmentHousePositionMapBinding>() {

    /**
     * 添加标记点到地图
     * @param lng 经度
     * @param lat 纬度
     */
    private fun addMarker(lng: Double, lat: Double) {
        val context = requireContext()
        val iconResId = R.drawable.map_marker_dark
        val marker = loadBitmap(context, iconResId)
        // If the drawable cannot be loaded or converted, no marker is added, but the camera has
        // still moved, so the map shows the place without a pin.
        if (marker != null) {
            val mapView: MapView = mDatabind.mapView
            val annotationPlugin = mapView.annotations
            // Each call creates a new annotation manager on the map view, so calling this twice
            // adds a second manager holding its own marker.
            val pointAnnotationManager = annotationPlugin.createPointAnnotationManager()
            val point = Point.fromLngLat(lng, lat)
            val annotationOptions = PointAnnotationOptions()
                .withPoint(point)
                .withIconAnchor(IconAnchor.BOTTOM) // 使标记点的底部中心对齐位置
                .withIconImage(marker)
            pointAnnotationManager.create(annotationOptions)
        }
    }

    /**
     * 加载Bitmap
     * @param context 上下文
     * @param resId 资源ID
     * @return Bitmap或null
     */
    private fun loadBitmap(context: Context, @DrawableRes resId: Int): Bitmap? {
        val drawable = AppCompatResources.getDrawable(context, resId)
        return drawable?.toBitmap()
    }

    /**
     * Drawable转Bitmap
     * @param drawable Drawable对象
     * @return Bitmap或null
     */
    private fun Drawable.toBitmap(): Bitmap? {
        // A BitmapDrawable already holds a bitmap, so that bitmap is returned as it is.
        if (this is BitmapDrawable) {
            return this.bitmap
        }
        // Other drawables, such as vectors, are copied through constantState and mutated so that
        // drawing leaves the shared instance alone. The bitmap takes the intrinsic size, so a
        // drawable of 24×36 px gives a 24×36 ARGB_8888 bitmap. The result is null when there is no
        // constant state.
        return this.constantState?.newDrawable()?.mutate()?.let { newDrawable ->
            Bitmap.createBitmap(newDrawable.intrinsicWidth, newDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888).also { bitmap ->
                val canvas = Canvas(bitmap)
                // A drawable's bounds start empty, so without this call draw would paint nothing
                // onto the bitmap.
                newDrawable.setBounds(0, 0, canvas.width, canvas.height)
                newDrawable.draw(canvas)
            }
        }
    }

    /**
     * 返回按钮事件处理
     * @param view 视图
     */
    private fun navigateBack(view: View) {
        nav().navigateUp()
    }

    /**
     * 移动相机并添加标记点
     * - 从参数中获取经纬度
     * - 设置相机位置和缩放级别
     * - 添加标记点
     */
    private fun moveCameraToLocation(style: Style) {
        // Without arguments nothing happens and the default camera stays. With arguments but a
        // missing key, getDouble returns 0.0, so the point falls at longitude 0, latitude 0.
        arguments?.let { args ->
            val lat = args.getDouble("lat")
            val lng = args.getDouble("lng")
            val mapboxMap = mDatabind.mapView.getMapboxMap()
            // Point.fromLngLat takes longitude first, which is why lng comes before lat here and
            // in addMarker.
            val cameraPosition = CameraOptions.Builder()
                .center(Point.fromLngLat(lng, lat))
                .zoom(12.0) // 设置合适的缩放级别
                .build()
            mapboxMap.setCamera(cameraPosition)

            addMarker(lng, lat)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 设置返回按钮点击事件
        mDatabind.backButton.setOnClickListener{ view ->
            navigateBack(view)
        }
        // 加载地图并设置回调
        mDatabind.mapView.getMapboxMap().loadStyleUri("mapbox://styles/mapbox/streets-v11") { style ->
            moveCameraToLocation(style)
        }
    }

    /**
     * 设置布局ID
     * @return 布局资源ID
     */
    override fun layoutId(): Int  = R.layout.fragment_house_position_map
}
