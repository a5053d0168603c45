/*
 * Shows a house's image URLs from the arguments as a spaced vertical list whose title shows the
 * image count, and passes the same list on to the grid screen. NavigateHandler is bound to the
 * layout as the click target. Its showAllImages puts imageList under the same "image_list" key
 * that ImageGridFragment reads, so both screens must use the same key.
 */
package com.melveza.fangdaka.ui.fragment.home.house

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.SizeUtils
import com.melveza.fangdaka.R
import com.melveza.fangdaka.app.base.BaseFragment
import com.melveza.fangdaka.app.ext.initClose
import com.melveza.fangdaka.app.ext.setupRecyclerView
import com.melveza.fangdaka.app.wighet.recyclerview.SpaceItemDecoration
import com.melveza.fangdaka.databinding.FragmentImageListBinding
import com.melveza.fangdaka.ui.adapter.ImageListAdapter
import com.melveza.fangdaka.viewmodel.state.ImageListViewModel

import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

/**
 * @title 房屋图片列表展示Fragment
 * 
 * 功能说明：
 * 1. 展示房屋的所有图片
 * 2. 使用RecyclerView以垂直列表方式显示图片
 * 3. 提供导航功能跳转到全部图片展示页面
 * 
 * Properties:
 * @property imageList 房屋图片URL列表
 * @property imageAdapter 图片列表适配器
 */
class ImageListFragment : BaseFragment<ImageListViewModel, FragmentImageListBinding>() {

    private var imageList: ArrayList<String> = ArrayList()

    private val imageAdapter: ImageListAdapter by lazy { ImageListAdapter(arrayListOf()) }

    /**
     * 导航处理类
     * 负责处理页面间的导航跳转
     */
    inner class NavigateHandler {
        /**
         * 跳转到全部图片展示页面
         * 将当前图片列表传递给下一个页面
         */
        fun showAllImages() {
            val navController = this@ImageListFragment.nav()
            // Sends the list loaded in initView; before initView runs, the list would still be
            // empty.
            val bundle = Bundle().apply { putStringArrayList("image_list", imageList) }
            navController.navigateAction(R.id.action_imageListFragment_to_imageGridFragment, bundle)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = NavigateHandler()
        arguments?.let {
            imageList = it.getStringArrayList("image_list") ?: ArrayList()
        }

        val toolbar = mDatabind.toolbar
        // The count comes from the argument list, so 12 URLs give the title "房源图片(12张)".
        toolbar.initClose("房源图片(${imageList.size}张)") { nav().navigateUp() }

        imageAdapter.setList(imageList)
        mDatabind.recyclerView.apply {
            setupRecyclerView(
                LinearLayoutManager(this@ImageListFragment.context),
                imageAdapter
            ).apply {
                // The dp value is turned into pixels so that the gap between rows keeps the same
                // physical size on every screen density.
                addItemDecoration(SpaceItemDecoration(0, SizeUtils.dp2px(8f)))
            }
        }
    }

    override fun layoutId(): Int = R.layout.fragment_image_list
}
