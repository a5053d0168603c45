package com.melveza.fangdaka.ui.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melveza.fangdaka.R
import com.melveza.fangdaka.data.response.MetroCityListResp

class AllRegionAdapter(data: ArrayList<MetroCityListResp.MetroCity>):BaseQuickAdapter<MetroCityListResp.MetroCity, BaseViewHolder>(R.layout.item_city,data) {

    private var selectedPosition:Int = -1
    private var selectedName:String = ""

    protected override fun convert(holder: BaseViewHolder, item: MetroCityListResp.MetroCity) {


        // Each row reads "name_cn - name", with the home count in the second field, e.g. "120套".
        holder.setText(R.id.cityName, "${item.name_cn} - ${item.name}")
        holder.setText(R.id.cityNumText, "${item.home_num}套")

    }

    /**
     * This override does not call super, so both text fields are set here directly.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {

        holder.setText(R.id.cityName, "${data[position].name_cn} - ${data[position].name}")
        holder.setText(R.id.cityNumText, "${data[position].home_num}套")

        val ivChecked = holder.getView<ImageView>(R.id.ivChecked)

        // Remember the position of the city whose name matches the selected one
        if (data[position].name_cn == selectedName){

            selectedPosition = position
        }

        ivChecked.visibility = if (position == selectedPosition) View.VISIBLE else View.INVISIBLE

    }

    /**
     * Stores the name and forgets the old city's position. Rows already on screen keep their check
     * marks until they are bound again.
     */
    fun setSelectedName(name:String){

        this.selectedName = name
        this.selectedPosition = -1
    }


}
