/*
 * Shows a static user guide page whose toolbar gets a close action and a guide title.
 */
package com.melveza.fangdaka.ui.fragment.home

import android.os.Bundle
import com.melveza.fangdaka.R
import com.melveza.fangdaka.app.base.BaseFragment
import com.melveza.fangdaka.app.ext.initClose
import com.melveza.fangdaka.databinding.FragmentUserGuideBinding
import com.melveza.fangdaka.viewmodel.state.UserGuideViewModel
import me.hgj.jetpackmvvm.ext.nav

class UserGuideFragment: BaseFragment<UserGuideViewModel, FragmentUserGuideBinding>() {
    override fun layoutId(): Int {
        return R.layout.fragment_user_guide
    }

    override fun initView(savedInstanceState: Bundle?) {
        //初始化 user guide
        mDatabind.toolbar.toolbar.initClose(getString(R.string.guide_title)){
            // The close action only pops this screen off the navigation stack.
            nav().navigateUp()
        }

    }

}
