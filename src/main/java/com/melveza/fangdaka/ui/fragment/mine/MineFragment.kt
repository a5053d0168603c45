/*
 * Shows the "mine" screen, where the user sees their profile, opens the four collection lists and
 * logs out. Clicks reach ProxyClick through data binding. The profile fields come from
 * appViewModel.userInfo in two ways: once directly in initView, and again through the observer in
 * createObserver whenever the value changes. onResume refreshes that data through the ViewModel,
 * but only while CacheUtil reports a logged-in user.
 */
package com.melveza.fangdaka.ui.fragment.mine

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.hyphenate.chat.EMClient
import com.melveza.fangdaka.R
import com.melveza.fangdaka.app.appViewModel
import com.melveza.fangdaka.app.base.BaseFragment
import com.melveza.fangdaka.app.ext.navigateTo
import com.melveza.fangdaka.app.ext.showMessage
import com.melveza.fangdaka.databinding.FragmentMineBinding
import com.melveza.fangdaka.viewmodel.state.MineViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import util.CacheUtil
import util.UserInfoHandler

/**
 * 这是介绍:“我的”主界面
 */
class MineFragment : BaseFragment<MineViewModel, FragmentMineBinding>() {
    //自定义外部类的内部类，用于创造独立的个性化点击事件回调方法
    inner class ProxyClick {
        fun login() {
            nav().navigateTo {}
        }

        /**
         * The four collection entries open the same destination and differ only in the title and
         * in "type", which runs from 0 to 3.
         */
        fun houseCollection() {
            nav().navigateTo {
                nav().navigateAction(
                    R.id.action_mineFragment_to_productLikeFragment,
                    bundleOf("title" to getString(R.string.productLike), "type" to 0)
                )
            }
        }

        fun cityCollection() {
            nav().navigateTo {
                nav().navigateAction(
                    R.id.action_mineFragment_to_productLikeFragment,
                    bundleOf("title" to getString(R.string.cityLike), "type" to 1)
                )
            }
        }

        fun articleCollection() {
            nav().navigateTo {
                nav().navigateAction(
                    R.id.action_mineFragment_to_productLikeFragment,
                    bundleOf("title" to getString(R.string.rosterCollection), "type" to 2)
                )
            }
        }

        /**
         * Unlike the other three entries, this title is a literal string rather than a string
         * resource.
         */
        fun savedSearch() {
            nav().navigateTo {
                nav().navigateAction(
                    R.id.action_mineFragment_to_productLikeFragment,
                    bundleOf("title" to "已存搜索", "type" to 3)
                )
            }
        }

        /**
         * Local session state is cleared before the IM logout is requested. If the IM logout then
         * fails, LogoutCallback only dismisses the loading dialog and shows the error, and the
         * user stays logged out locally.
         */
        fun logout() {
            showMessage(
                "确定退出登录？",
                positiveButtonText = "退出登录",
                positiveAction = {
                    showLoading()
                    // Clear user data from user session state.
                    CacheUtil.setIsLogin(false)
                    CacheUtil.setUser(null)
                    CacheUtil.setAgent(null)
                    appViewModel.userInfo.postValue(null)
                    appViewModel.agentBaseInfo.postValue(null)
                    //登出环信
                    EMClient.getInstance().logout(true, LogoutCallback(this@MineFragment) {
                        // Display a success message on the UI thread.
                        mDatabind.btnLogout.post {
                            // Posting to the button's queue runs this on the main thread once the
                            // IM logout has succeeded.
                            showLogoutSuccess()
                        }
                    })
                },
                negativeButtonText = "取消"
            )
        }

        /**
         * This runs only after the IM logout succeeds, posted to the logout button so that it runs
         * on the main thread.
         */
        private fun showLogoutSuccess() {
            dismissLoading()

            ToastUtils.showShort("退出登录成功")
            nav().navigateTo {}
        }
    }

    override fun layoutId() = R.layout.fragment_mine

    /**
     * When the shared userInfo already holds a value, the fields are filled right away rather than
     * waiting for the observer. When it is null, they keep their ViewModel defaults until the
     * observer fires.
     */
    override fun initView(savedInstanceState: Bundle?) {
        //请注意绑定新的ViewModel和Binding的方式
        mDatabind.apply {
            // Bind the state container.
            vm = mViewModel
            // Bind the click event listener.
            click = ProxyClick()
        }
        appViewModel.userInfo.value?.let {
            // Initialize user information if available in the live data.
            mViewModel.userNameField.set(it.name)
            // The collection counts are turned into strings because the ViewModel fields hold
            // text.
            mViewModel.productCollectionField.set(it.productCollection.toString())
            mViewModel.cityCollectionField.set(it.cityCollection.toString())
            mViewModel.articleCollectionField.set(it.articleCollection.toString())
            Glide.with(requireContext()).load(it.portrait)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .placeholder(R.mipmap.ic_avatar_default)
                .error(R.mipmap.ic_avatar_default)
                .into(mDatabind.ivUserPhoto)
        }

    }

    /**
     * Because this check runs on every resume, the logout button and the profile update after the
     * user returns from logging in or out.
     */
    override fun onResume() {
        super.onResume()

        //根据登录状态显示退出按钮
        mDatabind.btnLogout.visibility = if (CacheUtil.isLogin()) View.VISIBLE else View.GONE
        if (CacheUtil.isLogin()) {
            mViewModel.fetchUserInfo()
        }
    }

    override fun createObserver() {
        // The first lambda dereferences info with !!, so UserInfoHandler must call it only when
        // info is non-null. The second lambda resets the screen to its logged-out placeholders.
        appViewModel.userInfo.observeInFragment(this) { info ->
            UserInfoHandler.handleUserInfo(info, {
                // Display user information if the user is logged in.
                mViewModel.userNameField.set(info!!.name)
                mViewModel.productCollectionField.set(info.productCollection.toString())
                mViewModel.cityCollectionField.set(info.cityCollection.toString())
                mViewModel.articleCollectionField.set(info.articleCollection.toString())
                Glide.with(requireContext()).load(info.portrait)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .placeholder(R.mipmap.ic_avatar_default)
                    .error(R.mipmap.ic_avatar_default)
                    .into(mDatabind.ivUserPhoto)
            }, {
                // Display placeholders if the user is not logged in.
                mViewModel.userNameField.set(getString(R.string.click_to_login))
                // The same "0" string is shown for all three counts.
                val number = requireContext().getString(R.string.number_0)
                mViewModel.productCollectionField.set(number)
                mViewModel.cityCollectionField.set(number)
                mViewModel.articleCollectionField.set(number)
                // The default avatar goes through the same circle crop, so it is shaped like a
                // real portrait.
                Glide.with(requireContext()).load(R.mipmap.ic_avatar_default)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .placeholder(R.mipmap.ic_avatar_default)
                    .error(R.mipmap.ic_avatar_default)
                    .into(mDatabind.ivUserPhoto)
            })
        }
    }
}
