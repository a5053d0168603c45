// Stand-in for the JetpackMvvm library (me.hgj.jetpackmvvm), which no registry serves: only what the app calls.
package me.hgj.jetpackmvvm.base.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** An activity with its view model (the first type argument) and its layout's data binding. */
abstract class BaseVmDbActivity<VM : BaseViewModel, DB : ViewDataBinding> : AppCompatActivity() {

    lateinit var mViewModel: VM
    lateinit var mDatabind: DB

    abstract fun layoutId(): Int
    abstract fun initView(savedInstanceState: Bundle?)
    open fun createObserver() {}
    abstract fun showLoading(message: String = "请求网络中...")
    abstract fun dismissLoading()

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDatabind = DataBindingUtil.setContentView(this, layoutId())
        mDatabind.lifecycleOwner = this
        mViewModel = ViewModelProvider(this)
            .get((javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>)
        initView(savedInstanceState)
        createObserver()
        mViewModel.loadingChange.showDialog.observe(this) { showLoading(it) }
        mViewModel.loadingChange.dismissDialog.observe(this) { dismissLoading() }
    }
}
