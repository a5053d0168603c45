/*
 * Activity base class that sends the framework's loading hooks to the shared dialog in
 * LoadingDialogExt, so only one loading dialog exists at a time.
 */
package com.melveza.fangdaka.app.base

import androidx.databinding.ViewDataBinding
import com.melveza.fangdaka.app.ext.dismissLoadingExt
import com.melveza.fangdaka.app.ext.showLoadingExt
import me.hgj.jetpackmvvm.base.activity.BaseVmDbActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 项目中的 Activity 基类：在这里统一等待框
 */
abstract class BaseActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmDbActivity<VM, DB>() {

    override fun showLoading(message: String) {
        showLoadingExt(message)
    }

    /**
     * No Activity receiver is needed, because the dialog is kept in a single file-level variable.
     */
    override fun dismissLoading() {
        dismissLoadingExt()
    }
}
