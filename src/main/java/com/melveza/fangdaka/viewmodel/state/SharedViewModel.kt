/*
 * Holds the confirmed price and more-filter choices in LiveData, so one screen can post them and
 * another can observe them.
 */
package com.melveza.fangdaka.viewmodel.state

import androidx.lifecycle.MutableLiveData
import com.melveza.fangdaka.data.model.SearchByPrice
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 页面之间共享的筛选结果
 */
class SharedViewModel : BaseViewModel() {
    /**
     * Holds the price range confirmed on the price filter.
     */
    val priceLiveData = MutableLiveData<SearchByPrice>()

    /** 更多筛选确认的各行模型（FilterMoreViewModel.models() 的顺序） */
    val moreLiveData = MutableLiveData<ArrayList<Any>>()
}
