/*
 * Item binder for the online-consult row. It shows only the agent's name_en after a fixed prefix,
 * and sets up no click handling of its own.
 */
package binder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melveza.fangdaka.R
import com.melveza.fangdaka.data.response.Agent

/**
 * 在线咨询：点击由详情页打开聊天
 */
class ConsultBinder : BaseItemBinder<Agent, BaseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_house_consult, parent, false))

    override fun convert(holder: BaseViewHolder, data: Agent) {
        holder.setText(R.id.tv_consult_name, "在线顾问 ${data.name_en}")
    }
}
