/*
 * Binds each conversation to a row by writing its timestamp, turned to text with toString, into
 * the timestamp view. The base adapter is given layout id 0 and no initial data.
 */
package com.melveza.fangdaka.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hyphenate.easeim.R
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo

class ConversationAdapter protected constructor() :
    BaseQuickAdapter<EaseConversationInfo, BaseViewHolder>(0,null) {

    override fun convert(holder: BaseViewHolder, item: EaseConversationInfo) {
        holder.setText(R.id.timestamp,item.getTimestamp().toString())
    }
}
