/*
 * Binds ranking rows from MetroDetailResp: a rank badge whose drawable depends on the rank, the
 * city name, a price string and a growth cell. The growth cell shows either a percentage change in
 * green or a days value in yellow, depending on which of those fields is filled.
 */
package com.melveza.fangdaka.ui.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melveza.fangdaka.R
import com.melveza.fangdaka.data.response.MetroDetailResp

class CityRankingAdapter(data: ArrayList<MetroDetailResp.Ranking>) :
    BaseQuickAdapter<MetroDetailResp.Ranking, BaseViewHolder>(R.layout.item_city_ranking, data) {

    /**
     * Ranks 1 to 5 each get their own badge drawable. Any other rank, including 0 or anything from
     * 6 up, reuses the rank-1 drawable.
     */
    private fun rankDrawable(rank:Int) = if(rank==1) AppCompatResources.getDrawable(context, R.drawable.item_city_ranking_gold)
    else if(rank==2) AppCompatResources.getDrawable(context, R.drawable.item_city_ranking_second)
    else if(rank==3) AppCompatResources.getDrawable(context, R.drawable.item_city_ranking_sivler)
    else if(rank==4) AppCompatResources.getDrawable(context, R.drawable.item_city_ranking_copper)
    else if(rank==5) AppCompatResources.getDrawable(context, R.drawable.item_city_ranking_iron)
    else AppCompatResources.getDrawable(context, R.drawable.item_city_ranking_gold)

    /**
     * 实现抽象方法
     */
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: MetroDetailResp.Ranking) {

        holder.getView<TextView>(R.id.itemCityRankingId).run {
            text=item.rank.toString()
            background=rankDrawable(item.rank)
        }
        holder.setText(R.id.itemCityRankingName, item.cityName).setText(
            R.id.itemHomeHousePriceMain,
            item.price
        )

        // A zf of "-1.5" first becomes "+-1.5%", and the replace turns it into "-1.5%", while "2"
        // gives "+2%". When zf and days are both filled, days is applied second and wins, both its
        // text and its color.
        holder.getView<TextView>(R.id.itemCityRankingGrowth).run {
            if(!TextUtils.isEmpty(item.zf)){
                text="+${item.zf}%".replace("+-","-")
                setTextColor(context.getColor(R.color.common_color_green))
            }
            if(!TextUtils.isEmpty(item.days)){
                text=item.days
                setTextColor(context.getColor(R.color.common_color_yellow))
            }
        }
    }
}
