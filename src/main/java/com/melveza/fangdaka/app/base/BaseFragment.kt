/*
 * Fragment base class that sends the loading hooks to the host activity's shared dialog. Showing
 * needs an Activity to build the dialog, while dismissing just clears the single stored dialog.
 */
package com.melveza.fangdaka.app.base

import androidx.databinding.ViewDataBinding
import com.melveza.fangdaka.app.ext.dismissLoadingExt
import com.melveza.fangdaka.app.ext.showLoadingExt
import me.hgj.jetpackmvvm.base.fragment.BaseVmDbFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 项目中的 Fragment 基类：在这里统一等待框
 */
abstract class BaseFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmDbFragment<VM, DB>() {

    /**
     * mActivity supplies the window; a finishing activity shows nothing.
     */
    override fun showLoading(message: String) {
        mActivity.showLoadingExt(message)
    }

    override fun dismissLoading() {
        dismissLoadingExt()
    }
}
