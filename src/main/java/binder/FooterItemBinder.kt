/*
 * Item binder for the list footer. Its item is typed Any and ignored, so whatever item it is given
 * always shows the same fixed notice.
 */
package binder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melveza.fangdaka.R

/**
 * 列表底部说明
 */
class FooterItemBinder : BaseItemBinder<Any, BaseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_house_footer, parent, false))

    override fun convert(holder: BaseViewHolder, data: Any) {
        holder.setText(R.id.tv_footer, "房源信息来自MLS，仅供参考")
    }
}
