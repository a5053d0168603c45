/*
 * Holds the more-filter rows and turns them into search parameters. Each row model lives in an
 * ObservableField, and one callback on all fields rebuilds the parameters with filterParams
 * whenever any of them changes. The resulting JSON string goes into totalFlow, which the page
 * samples to ask for a count. filterParams and filterModels translate between models and the
 * server's keys in both directions, so a saved search can be turned back into rows.
 */
package com.melveza.fangdaka.viewmodel.state

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import com.melveza.fangdaka.data.model.ElementarySchoolRating
import com.melveza.fangdaka.data.model.HighSchoolRating
import com.melveza.fangdaka.data.model.HouseArea
import com.melveza.fangdaka.data.model.HouseBathroomNumber
import com.melveza.fangdaka.data.model.HouseBedroomNumber
import com.melveza.fangdaka.data.model.HouseBuildingAge
import com.melveza.fangdaka.data.model.HouseFloorNumber
import com.melveza.fangdaka.data.model.HouseLabel
import com.melveza.fangdaka.data.model.HousePriceCut
import com.melveza.fangdaka.data.model.HouseState
import com.melveza.fangdaka.data.model.HouseStyle
import com.melveza.fangdaka.data.model.HouseTimeToMarket
import com.melveza.fangdaka.data.model.HouseViewing3D
import com.melveza.fangdaka.data.model.LandArea
import com.melveza.fangdaka.data.model.SecondarySchoolRating
import kotlinx.coroutines.flow.MutableStateFlow
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.StringObservableField
import org.json.JSONObject

/**
 * 更多筛选页状态：每一行一个模型（行绑定器发布到对应的字段），标题（城市和套数），
 * 以及带上这些筛选的搜索参数（页面采样后查询套数）
 */
class FilterMoreViewModel : BaseViewModel() {
    /**
     * Set by the page; when empty, the title uses the app's current city.
     */
    var cityName = ""
    /**
     * Base search parameters from the search page; filterParams only reads this object and works
     * on a copy.
     */
    private var params = JSONObject()
    val title = StringObservableField()
    /**
     * Starts empty, a value the page filters out; after that it holds the latest parameter string.
     */
    val totalFlow = MutableStateFlow("")

    /**
     * Each field starts with the model's default, so models() always finds a value.
     */
    val bedroomNumber = ObservableField(HouseBedroomNumber())
    val bathroomNumber = ObservableField(HouseBathroomNumber())
    val floorNumber = ObservableField(HouseFloorNumber())
    val buildingAge = ObservableField(HouseBuildingAge())
    val timeToMarket = ObservableField(HouseTimeToMarket())
    val houseState = ObservableField(HouseState())
    val houseStyle = ObservableField(HouseStyle())
    val label = ObservableField(HouseLabel())
    val priceCut = ObservableField(HousePriceCut())
    val viewing3D = ObservableField(HouseViewing3D())
    val area = ObservableField(HouseArea())
    val landArea = ObservableField(LandArea())
    val elementarySchoolRating = ObservableField(ElementarySchoolRating())
    val secondarySchoolRating = ObservableField(SecondarySchoolRating())
    val highSchoolRating = ObservableField(HighSchoolRating())

    /**
     * Fixes the row order used by models() and the set of fields the change callback is attached
     * to; a new row must be added here too.
     */
    private val fields = listOf<ObservableField<*>>(
        bedroomNumber, bathroomNumber, floorNumber, buildingAge, timeToMarket, houseState, houseStyle, label,
        priceCut, viewing3D, area, landArea, elementarySchoolRating, secondarySchoolRating, highSchoolRating
    )

    init {
        // A single callback for every field, so any row change rebuilds the full parameter string
        // from all rows.
        val onChanged = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                totalFlow.value = filterParams(params, models()).toString()
            }
        }
        fields.forEach { it.addOnPropertyChangedCallback(onChanged) }
    }

    /**
     * Replacing the base parameters republishes at once, even when no row has changed.
     */
    fun setParams(json: JSONObject) {
        params = json
        totalFlow.value = filterParams(params, models()).toString()
    }

    /** 每行一个模型，按行的顺序 */
    fun models(): ArrayList<Any> = ArrayList(fields.map { it.get()!! })

    /** 放入模型的副本（行绑定器会直接改动它们）；没有的行用默认值，空列表即全部重置 */
    fun setModels(list: List<Any>) {
        // Only the first model of each class counts. Each set fires the change callback, so a full
        // setModels publishes up to fifteen times and the flow ends on the last string.
        bedroomNumber.set(list.filterIsInstance<HouseBedroomNumber>().firstOrNull()?.copy() ?: HouseBedroomNumber())
        bathroomNumber.set(list.filterIsInstance<HouseBathroomNumber>().firstOrNull()?.copy() ?: HouseBathroomNumber())
        floorNumber.set(list.filterIsInstance<HouseFloorNumber>().firstOrNull()?.copy() ?: HouseFloorNumber())
        buildingAge.set(list.filterIsInstance<HouseBuildingAge>().firstOrNull()?.copy() ?: HouseBuildingAge())
        timeToMarket.set(list.filterIsInstance<HouseTimeToMarket>().firstOrNull()?.copy() ?: HouseTimeToMarket())
        houseState.set(list.filterIsInstance<HouseState>().firstOrNull()?.copy() ?: HouseState())
        houseStyle.set(list.filterIsInstance<HouseStyle>().firstOrNull()?.copy() ?: HouseStyle())
        label.set(list.filterIsInstance<HouseLabel>().firstOrNull()?.copy() ?: HouseLabel())
        priceCut.set(list.filterIsInstance<HousePriceCut>().firstOrNull()?.copy() ?: HousePriceCut())
        viewing3D.set(list.filterIsInstance<HouseViewing3D>().firstOrNull()?.copy() ?: HouseViewing3D())
        area.set(list.filterIsInstance<HouseArea>().firstOrNull()?.copy() ?: HouseArea())
        landArea.set(list.filterIsInstance<LandArea>().firstOrNull()?.copy() ?: LandArea())
        elementarySchoolRating.set(list.filterIsInstance<ElementarySchoolRating>().firstOrNull()?.copy() ?: ElementarySchoolRating())
        secondarySchoolRating.set(list.filterIsInstance<SecondarySchoolRating>().firstOrNull()?.copy() ?: SecondarySchoolRating())
        highSchoolRating.set(list.filterIsInstance<HighSchoolRating>().firstOrNull()?.copy() ?: HighSchoolRating())
    }

    companion object {
        /**
         * Build years and market days are looked up by a row's checked position, and indexOf maps
         * a value back to a position.
         */
        private val buildYears = intArrayOf(1, 5, 10, 15, 20, 30)
        private val marketDays = intArrayOf(1, 7, 14, 30, 90, 180)
        private val states = arrayOf("Active", "Coming Soon", "Pending", "Sold")
        /**
         * Every key filterParams may write. All are cleared first, so an unselected row leaves
         * nothing behind.
         */
        private val keys = arrayOf(
            "room_boxs", "bath", "stories", "build_time", "listing_date", "status", "property_type", "tags",
            "priceReduced", "area_from", "area_to", "area_unit", "land_min", "land_max", "land_unit", "es", "ms", "hs"
        )

        /**
         * 把更多筛选写进搜索参数的一个副本：未选的行去掉对应的键。评分 "5+" 到 "10" 为 5 到 10，
         * 面积单位 1 为平方米、0 为平方英尺
         */
        fun filterParams(params: JSONObject, models: List<Any>): JSONObject {
            // Round-trip through a string so the caller's params object is not modified.
            val json = JSONObject(params.toString())
            keys.forEach { json.remove(it) }
            // Label choices and 3D viewing both add to this one list, which is written as a single
            // tags key.
            val tags = ArrayList<String>()
            for (model in models) {
                // Bedrooms send the indexes of the checked boxes: 1 and 3 checked gives "1,3", and
                // none checked writes no key. Single-choice rows use -1 for none. Bath and stories
                // send position + 1, so position 2 sends 3, while build age, market time and
                // status send the array entry at the position.
                when (model) {
                    is HouseBedroomNumber -> model.run { listOf(is0, is1, is2, is3, is4, is5AndAbove) }
                        .withIndex().filter { it.value }.joinToString(",") { "${it.index}" }
                        .let { if (it.isNotEmpty()) json.put("room_boxs", it) }
                    is HouseBathroomNumber -> if (model.checkedPosition != -1) json.put("bath", model.checkedPosition + 1)
                    is HouseFloorNumber -> if (model.checkedPosition != -1) json.put("stories", model.checkedPosition + 1)
                    is HouseBuildingAge -> if (model.checkedPosition != -1) json.put("build_time", buildYears[model.checkedPosition])
                    is HouseTimeToMarket -> if (model.checkedPosition != -1) json.put("listing_date", marketDays[model.checkedPosition])
                    is HouseState -> if (model.checkedPosition != -1) json.put("status", states[model.checkedPosition])
                    is HouseStyle -> model.run {
                        // Checked types are joined in this order; for example, condo and land give
                        // "condo,land".
                        listOf(isSingleHouse to "single", isApartment to "condo", isTownHouse to "townhouse", isLand to "land", isMultiUnit to "multi")
                    }.filter { it.first }.joinToString(",") { it.second }.let { if (it.isNotEmpty()) json.put("property_type", it) }
                    is HouseLabel -> model.run {
                        // Checked labels become tag names in this order; for example, basement and
                        // pool add "basement" then "pool".
                        listOf(isWaterFeature to "water", isMountainView to "mountain", isBasement to "basement",
                            isPrivateSwimmingPool to "pool", isCommunitySwimmingPool to "community_pool")
                    }.filter { it.first }.forEach { tags.add(it.second) }
                    is HousePriceCut -> if (model.isPriceCut) json.put("priceReduced", 1)
                    is HouseViewing3D -> if (model.isViewing3D) tags.add("gd_virt")
                    is HouseArea -> if (model.min != 0 || model.max != 0) {
                        // An area row counts as set when either bound is non-zero, and then both
                        // bounds and the unit are sent: min 1000 with max 0 sends area_to 0.
                        json.put("area_from", model.min).put("area_to", model.max).put("area_unit", model.areaUnit)
                    }
                    is LandArea -> if (model.min != 0 || model.max != 0) {
                        // Land area follows the same rule with its own keys.
                        json.put("land_min", model.min).put("land_max", model.max).put("land_unit", model.areaUnit)
                    }
                    is ElementarySchoolRating -> if (model.checkedPosition != -1) json.put("es", model.checkedPosition + 5)
                    is SecondarySchoolRating -> if (model.checkedPosition != -1) json.put("ms", model.checkedPosition + 5)
                    is HighSchoolRating -> if (model.checkedPosition != -1) json.put("hs", model.checkedPosition + 5)
                }
            }
            // For example, pool checked plus 3D viewing gives tags "pool,gd_virt".
            if (tags.isNotEmpty()) json.put("tags", tags.joinToString(","))
            return json
        }

        /** filterParams 反过来：从搜索参数（如已存搜索带来的）读出各行模型；空、0 或缺少的键为未选 */
        fun filterModels(params: JSONObject): ArrayList<Any> {
            // optString gives an empty string for a missing key, which splits into one empty entry
            // and matches no option; "1,3" checks rooms 1 and 3.
            val rooms = params.optString("room_boxs").split(",")
            val types = params.optString("property_type").split(",")
            val tags = params.optString("tags").split(",")
            // Ratings of 5 and up map back to positions, so 7 gives 2; 0, a missing key or
            // anything below 5 gives -1.
            val rating = { key: String -> params.optInt(key).let { if (it >= 5) it - 5 else -1 } }
            // optInt reads a missing key as 0, the value that means unset.
            val (areaMin, areaMax, landMin, landMax) = listOf("area_from", "area_to", "land_min", "land_max").map { params.optInt(it) }
            // Built in the same order as the fields list. Bath 3 gives position 2 and a missing
            // bath gives -1. A build_time or listing_date not in its array, or an unknown status,
            // also gives -1. Areas are rebuilt only when a bound is non-zero; otherwise the
            // default model is used.
            return arrayListOf(
                HouseBedroomNumber("0" in rooms, "1" in rooms, "2" in rooms, "3" in rooms, "4" in rooms, "5" in rooms),
                HouseBathroomNumber(params.optInt("bath") - 1),
                HouseFloorNumber(params.optInt("stories") - 1),
                HouseBuildingAge(buildYears.indexOf(params.optInt("build_time"))),
                HouseTimeToMarket(marketDays.indexOf(params.optInt("listing_date"))),
                HouseState(states.indexOf(params.optString("status"))),
                HouseStyle("single" in types, "condo" in types, "townhouse" in types, "land" in types, "multi" in types),
                HouseLabel("water" in tags, "mountain" in tags, "basement" in tags, "pool" in tags, "community_pool" in tags),
                HousePriceCut(params.optInt("priceReduced") == 1),
                HouseViewing3D("gd_virt" in tags),
                if (areaMin != 0 || areaMax != 0) HouseArea(areaMin, areaMax, -1, params.optInt("area_unit")) else HouseArea(),
                if (landMin != 0 || landMax != 0) LandArea(landMin, landMax, -1, params.optInt("land_unit")) else LandArea(),
                ElementarySchoolRating(rating("es")), SecondarySchoolRating(rating("ms")), HighSchoolRating(rating("hs"))
            )
        }
    }
}
