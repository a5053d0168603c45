/*
 * Item binder for the recommended-agents card. Each time a row is bound, it puts a vertical list
 * of the agents inside the row and publishes the same list to the global event ViewModel.
 */
package binder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melveza.fangdaka.R
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melveza.fangdaka.app.eventViewModel
import com.melveza.fangdaka.app.ext.setupRecyclerView
import com.melveza.fangdaka.data.model.HouseAgent
import com.melveza.fangdaka.ui.adapter.AgentAdapter

/**
 * 免费经纪人列表
 */
class FreeAgentBinder : BaseItemBinder<HouseAgent, BaseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_house_agents, parent, false))

    override fun convert(holder: BaseViewHolder, data: HouseAgent) {
        holder.setText(R.id.tv_agents_title, "推荐经纪人")
        // Nested scrolling is turned off, so the inner list does not scroll on its own inside the
        // outer list.
        holder.getView<RecyclerView>(R.id.rv_agents)
            .setupRecyclerView(LinearLayoutManager(context), AgentAdapter(data.agentList), false)
        // This runs on every bind, including rebinds, so observers can receive the same list
        // again.
        eventViewModel.agentListShowEvent.value = data.agentList
    }
}
