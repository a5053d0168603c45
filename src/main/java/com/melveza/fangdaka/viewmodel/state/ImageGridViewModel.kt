/*
 * Holds one list of selected image strings, starting empty, that the grid page and its adapter
 * share.
 */
package com.melveza.fangdaka.viewmodel.state

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ImageGridViewModel : BaseViewModel() {

    /** The grid's selection in tap order, shared with ImageGridAdapter. */
    val selectedImages = MutableLiveData<ArrayList<String>>(arrayListOf())
}
