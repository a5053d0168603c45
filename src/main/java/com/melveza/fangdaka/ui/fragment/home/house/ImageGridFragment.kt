/*
 * Shows image URLs passed in the arguments as a three-column grid and lets the user save the
 * chosen ones to the gallery. The adapter and this fragment share the view model's selectedImages
 * LiveData: the adapter receives it when it is created, and initData observes it to keep the save
 * button showing the count. The save button, bound through SaveClickHandler, first requests
 * storage permission. Once permission is granted, the callback passes each selected image to
 * ImageSaver; if it is denied, a toast is shown.
 */
package com.melveza.fangdaka.ui.fragment.home.house

import android.annotation.SuppressLint
import android.os.Bundle

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SizeUtils
import com.lxj.xpopup.util.XPermission
import com.melveza.fangdaka.R
import com.melveza.fangdaka.app.base.BaseFragment
import com.melveza.fangdaka.app.ext.initClose
import com.melveza.fangdaka.app.ext.setupRecyclerView
import com.melveza.fangdaka.app.wighet.recyclerview.SpaceItemDecoration
import com.melveza.fangdaka.databinding.FragmentImageGridBinding
import com.melveza.fangdaka.ui.adapter.ImageGridAdapter
import com.melveza.fangdaka.viewmodel.state.ImageGridViewModel

import util.ImageSaver

import me.hgj.jetpackmvvm.ext.nav

/**
 * @title 图片网格展示界面
 * @description 提供房屋图片的网格展示功能，支持图片保存到相册
 */
class ImageGridFragment: BaseFragment<ImageGridViewModel, FragmentImageGridBinding>() {

    // 图片列表
    private var imageList: ArrayList<String> = ArrayList()

    // 图片适配器，延迟初始化
    private val imageAdapter : ImageGridAdapter by lazy { ImageGridAdapter(arrayListOf(), mViewModel.selectedImages) }

    /**
     * 更新保存按钮文本，显示已选图片数量
     * @param selectedImages 已选图片列表
     */
    @SuppressLint("SetTextI18n")
    private fun updateSaveText(selectedImages: ArrayList<String>) {
        // For example, three selected images give the text "保存到相册(3)".
        mDatabind.saveButton.text = "保存到相册(${selectedImages.size})"
    }

    /**
     * 初始化视图
     * @param savedInstanceState 保存的实例状态
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = SaveClickHandler()
        mActivity.setSupportActionBar(mDatabind.toolbar.toolbar)

        // 获取传入的图片列表
        arguments?.let {
            // A missing key yields an empty list, so the grid shows nothing instead of failing.
            imageList = it.getStringArrayList("image_list") ?: ArrayList()
        }

        // 设置工具栏标题和返回按钮
        val toolbar = mDatabind.toolbar.toolbar
        toolbar.initClose("全部图片") { nav().navigateUp() }

        // 初始化图片网格
        imageAdapter.setList(imageList)
        mDatabind.recyclerView.apply {
            setupRecyclerView(
                GridLayoutManager(this@ImageGridFragment.context, 3),
                imageAdapter
            ).apply {
                // The dp values are turned into pixels so that the gaps keep the same physical
                // size on every screen density.
                addItemDecoration(SpaceItemDecoration(SizeUtils.dp2px(5f), SizeUtils.dp2px(5f)))
            }
        }
    }

    /**
     * 初始化数据观察
     */
    @SuppressLint("SetTextI18n")
    override fun initData() {
        // 观察选中图片列表变化
        mViewModel.selectedImages.observe(viewLifecycleOwner) {
            // Runs on each change of selectedImages, and once with the current value when
            // observation starts, if one is already set.
            updateSaveText(it)
        }
    }

    /**
     * 获取布局资源ID
     * @return 布局资源ID
     */
    override fun layoutId(): Int = R.layout.fragment_image_grid

    /**
     * 保存按钮点击事件处理类
     */
    inner class SaveClickHandler {
        /**
         * 处理保存按钮点击事件
         * 请求存储权限并保存图片
         */
        fun saveImages() {
            // The request goes through XPermission, and the result comes back through
            // PermissionCallback.
            XPermission.create(context, "STORAGE")
                .callback(PermissionCallback())
                .request()
        }

        /**
         * 权限请求回调处理类
         */
        inner class PermissionCallback: XPermission.SimpleCallback {
            override fun onGranted() {
                // 遍历选中的图片列表，逐一保存到相册
                mViewModel.selectedImages.value!!.forEach {
                    // Images are saved one at a time, in the order of the selected list.
                    ImageSaver.saveImage(requireContext(), it)
                }
            }

            override fun onDenied() {
                ToastUtils.showShort("未授予权限，无法保存图片")
            }
        }
    }
}
