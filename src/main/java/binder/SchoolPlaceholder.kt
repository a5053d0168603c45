/*
 * Item binder for the school-district card. It turns each school into a text line and stacks the
 * three levels into one TextView.
 */
package binder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melveza.fangdaka.R
import com.melveza.fangdaka.data.response.AssignedSchools
import com.melveza.fangdaka.data.response.MiddleSchool

/**
 * 学区：小学、初中、高中及评分
 */
class SchoolPlaceholder : BaseItemBinder<AssignedSchools, BaseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_house_school, parent, false))

    /**
     * Each school becomes "level name rating/10", for example "小学 Lincoln 8/10".
     */
    private fun lines(level: String, schools: List<MiddleSchool>) =
        schools.map { "$level ${it.name} ${it.rating}/10" }

    override fun convert(holder: BaseViewHolder, data: AssignedSchools) {
        holder.setText(R.id.tv_school_title, "学区")
        holder.setText(R.id.tv_schools,
            (lines("小学", data.elementary) + lines("初中", data.middle) + lines("高中", data.high)).joinToString("\n"))
    }
}
