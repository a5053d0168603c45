/*
 * Item binder for the buying-agent card. When agentInfo is present, it fills in the name and
 * company and publishes the agent to the global event ViewModel.
 */
package binder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melveza.fangdaka.R
import com.melveza.fangdaka.app.eventViewModel
import com.melveza.fangdaka.data.model.HousePayAgent

/**
 * 经纪人：姓名、公司，联系按钮由详情页处理
 */
class PayAgentBinder : BaseItemBinder<HousePayAgent, BaseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_house_pay_agent, parent, false))

    override fun convert(holder: BaseViewHolder, data: HousePayAgent) {
        // When agentInfo is null, the row's text is left untouched and no event is sent.
        data.agentInfo?.let {
            holder.setText(R.id.tv_pay_agent_name, "经纪人 ${it.agentName}")
            holder.setText(R.id.tv_pay_agent_company, it.company)
            eventViewModel.agentShowEvent.value = it
        }
    }
}
