/*
 * Keeps the price filter's state in step in one direction: setting priceRange fills the two text
 * fields, and any change to either field writes both prices as integers into the params JSON and
 * re-notifies params. A zero bound shows as an empty field, and an empty or non-numeric field is
 * written back as 0. Edits made before setParams reach only the fields.
 */
package com.melveza.fangdaka.viewmodel.state

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import com.melveza.fangdaka.data.model.SearchByPrice
import kotlinx.coroutines.flow.MutableStateFlow
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.StringObservableField
import org.json.JSONObject
import util.toIntOrDefault

/**
 * 价格筛选页状态：搜索页的参数、城市名、进入时（或重置后）的价格区间和两个输入框（双向绑定）
 */
class FilterPriceViewModel : BaseViewModel() {
    var cityName = ""

    /** 搜索参数，输入的价格写入 price_low / price_high，每次变化都会通知（页面据此采样查询套数） */
    val params = ObservableField<JSONObject>()

    /** 进入时或重置后的价格区间，填入两个输入框 */
    val priceRange = ObservableField<SearchByPrice>()

    val lowestPrice = StringObservableField()

    val highestPrice = StringObservableField()

    /** 待查询套数的参数，页面采样后请求 */
    val totalFlow = MutableStateFlow("")

    init {
        priceRange.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val range = priceRange.get() ?: SearchByPrice()
                // Example: a range of low 500 and high 0 sets the fields to "500" and "", which
                // the price callback then writes as price_low 500 and price_high 0.
                lowestPrice.set(if (range.low == 0) "" else "${range.low}")
                highestPrice.set(if (range.high == 0) "" else "${range.high}")
            }
        })
        val onPriceChanged = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val json = params.get() ?: return
                json.put("price_low", lowestPrice.get().toIntOrDefault())
                json.put("price_high", highestPrice.get().toIntOrDefault())
                // The JSON is changed in place, so set() would see the same object and not notify;
                // notifyChange is what lets observers of params react.
                params.notifyChange()
            }
        }
        lowestPrice.addOnPropertyChangedCallback(onPriceChanged)
        highestPrice.addOnPropertyChangedCallback(onPriceChanged)
    }

    fun setParams(json: JSONObject) {
        params.set(json)
    }
}
