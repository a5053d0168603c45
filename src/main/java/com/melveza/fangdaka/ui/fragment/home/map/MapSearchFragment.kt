/*
 * When the fragment loads its data, it requests two things for the current metro: the city
 * boundaries, which only move the camera, and the houses, which become map markers. Each marker
 * stores its house link as JSON data, and the click listener installed in initView reads that link
 * back to open the detail screen. The marker manager is created in initView and used by the
 * houseMarkers observer, so initView must run before a house result arrives.
 */
package com.melveza.fangdaka.ui.fragment.home.map

import android.graphics.BitmapFactory
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.JsonPrimitive
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationClickListener
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.melveza.fangdaka.R
import com.melveza.fangdaka.app.appViewModel
import com.melveza.fangdaka.app.base.BaseFragment
import com.melveza.fangdaka.data.entity.getMetroAbbreviation
import com.melveza.fangdaka.data.request.SearchHouseList
import com.melveza.fangdaka.databinding.FragmentMapSearchBinding
import com.melveza.fangdaka.viewmodel.request.RequestMapViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState
import util.PriceUtil

/**
 * 地图找房：当前都会区的城市边界与房源标记，点击标记进入房源详情
 */
class MapSearchFragment : BaseFragment<RequestMapViewModel, FragmentMapSearchBinding>() {

    /**
     * Accessing this before initView has assigned it throws UninitializedPropertyAccessException.
     */
    private lateinit var markerManager: PointAnnotationManager

    override fun layoutId(): Int {
        return R.layout.fragment_map_search
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Each marker carries its house link as its data.
        markerManager = mDatabind.mapView.annotations.createPointAnnotationManager()
        markerManager.addClickListener(OnPointAnnotationClickListener {
            // A marker without data yields a null link in the bundle.
            nav().navigateAction(R.id.action_mapSearchFragment_to_houseDetailFragment, Bundle().apply {
                putString("link", it.getData()?.asString)
            })
            // Returning true reports the click as handled.
            true
        })
    }

    override fun createObserver() {
        mViewModel.cityBoundaries.observe(this) {
            parseState(it, { boundaries ->
                // The camera is centred on the mean of all boundary points ([longitude, latitude]).
                val points = boundaries.flatMap { it.coordinates }
                // With no points the camera is left alone, since both averages would be NaN. For
                // boundary points [-122, 37] and [-121, 38], the centre is longitude -121.5,
                // latitude 37.5.
                if (points.isNotEmpty()) {
                    mDatabind.mapView.getMapboxMap().setCamera(
                        CameraOptions.Builder()
                            .center(Point.fromLngLat(points.map { it[0] }.average(), points.map { it[1] }.average()))
                            .zoom(9.0)
                            .build()
                    )
                }
            }, {
                ToastUtils.showShort(it.errorMsg)
            })
        }
        mViewModel.houseMarkers.observe(this) {
            parseState(it, { houses ->
                val icon = BitmapFactory.decodeResource(resources, R.drawable.map_marker_house)
                // Clearing first makes each successful result replace the markers instead of
                // adding to them, and an empty house list leaves the map with none. The icon above
                // is decoded once per result and shared by every marker.
                markerManager.deleteAll()
                // Each marker is labelled with the house's formatted listing price, and its data
                // holds the link that the click listener reads back.
                markerManager.create(houses.map { house ->
                    PointAnnotationOptions()
                        .withPoint(Point.fromLngLat(house.longitude.toDouble(), house.latitude.toDouble()))
                        .withIconImage(icon)
                        .withTextField(PriceUtil.formatPrice(house.listingPrice))
                        .withData(JsonPrimitive(house.link))
                })
            }, {
                ToastUtils.showShort(it.errorMsg)
            })
        }
    }

    override fun lazyLoadData() {
        mViewModel.loadCityBoundary("")
        // The request body is a SearchHouseList for the metro abbreviation of the app-wide current
        // city, serialised to a JSON string with Gson.
        mViewModel.searchMapHouses(
            Gson().toJson(
                SearchHouseList(getMetroAbbreviation(appViewModel.cityLiveData.value), method = "event.mapSearchFn")
            )
        )
    }
}
