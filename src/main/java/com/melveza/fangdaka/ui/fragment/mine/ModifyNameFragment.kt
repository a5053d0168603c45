/*
 * Lets the user change their display name. The input field is pre-filled from the shared userInfo.
 * Save sends the text to the ViewModel, and the fragment watches the request's result LiveData. On
 * success it stores the returned user in CacheUtil and in appViewModel, then navigates back.
 */
package com.melveza.fangdaka.ui.fragment.mine

import android.os.Bundle
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.melveza.fangdaka.R
import com.melveza.fangdaka.app.appViewModel
import com.melveza.fangdaka.app.base.BaseFragment
import com.melveza.fangdaka.app.ext.showMessage
import com.melveza.fangdaka.app.ext.initClose
import com.melveza.fangdaka.data.model.UserInfo
import com.melveza.fangdaka.databinding.FragmentModifyNameBinding
import com.melveza.fangdaka.viewmodel.state.ModifyNameViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState
import util.CacheUtil
import me.hgj.jetpackmvvm.state.ResultState

/**
 * 这是介绍:修改用户名页面逻辑
 */
class ModifyNameFragment : BaseFragment<ModifyNameViewModel, FragmentModifyNameBinding>() {
    //自定义外部类的内部类，用于创造独立的个性化按钮点击事件回调方法
    inner class ProxyClick {
        /**
         * The raw text is sent with no trimming or empty check here.
         */
        fun save() {
            //从输入框获取输入并提交修改用户名的请求
            mViewModel.editUserName(mDatabind.textField.text.toString())
        }
    }

    /**
     * 这是介绍:处理修改用户名请求返回的数据状态
     */
    private fun bindResultState(resultState: ResultState<Any>) {
        parseState(resultState, {
            ToastUtils.showShort(getString(R.string.name_change_successfully))
            //重新写回用户身份信息
            val gson = Gson()
            // Round-tripping through JSON turns the untyped result into a UserInfo. Any field Gson
            // cannot match keeps its default value.
            val json = gson.toJson(it)
            val userInfo = gson.fromJson(json, UserInfo::class.java)
            CacheUtil.setUser(userInfo)
            CacheUtil.setIsLogin(true)
            // Setting the value directly, rather than posting it, updates observers such as
            // MineFragment before the page navigates back.
            appViewModel.userInfo.value = userInfo
            //返回
            nav().navigateUp()
        }, {
            showMessage(it.errorMsg)

        })
    }
    override fun initView(savedInstanceState: Bundle?) {
        //请注意绑定新的ViewModel和Binding的方式
        mDatabind.apply {
            // Bind the state container.
            vm = mViewModel
            // Bind the click event listener.
            click = ProxyClick()
        }
        //投放进入页面时的输入纯文本输入框初始值
        appViewModel.userInfo.value?.also {
            mViewModel.userNameField.set(it.name)
        }
        //设置标题栏标题及返回
        mDatabind.toolbar.toolbar
            .initClose(getString(R.string.modify_name)) {
                nav().navigateUp()
            }
    }

    override fun createObserver() {
        super.createObserver()
        // Observing with viewLifecycleOwner stops the updates once this fragment's view is
        // destroyed.
        mViewModel.editUserNameResultLiveData.observe(viewLifecycleOwner, Observer { resultState ->
            bindResultState(resultState)
        })
    }

    override fun layoutId() = R.layout.fragment_modify_name
}
