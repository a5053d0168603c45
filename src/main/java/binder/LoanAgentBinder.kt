/*
 * Item binder for the loan-agent card. When agentInfo is present, it fills in the name and company
 * and publishes the agent to the global event ViewModel for the detail page's contact handling.
 */
package binder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melveza.fangdaka.R
import com.melveza.fangdaka.app.eventViewModel
import com.melveza.fangdaka.data.model.HouseLoanAgent

/**
 * 贷款顾问：姓名、公司，联系按钮由详情页处理
 */
class LoanAgentBinder : BaseItemBinder<HouseLoanAgent, BaseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_house_loan_agent, parent, false))

    override fun convert(holder: BaseViewHolder, data: HouseLoanAgent) {
        // When agentInfo is null, no text is set and no event is sent.
        data.agentInfo?.let {
            holder.setText(R.id.tv_loan_agent_name, "贷款顾问 ${it.agentName}")
            holder.setText(R.id.tv_loan_agent_company, it.company)
            eventViewModel.agentShowEvent.value = it
        }
    }
}
