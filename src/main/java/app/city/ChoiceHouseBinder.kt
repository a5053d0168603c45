/*
 * Shows an ArrayList of HouseInfo as a horizontal list inside one row of the outer list, and
 * reports a tapped house through onItemClick. Each bind installs a new horizontal layout manager
 * and ChoiceHouseAdapter on the inner list. It also attaches TouchClickListener, which turns a
 * short tap on the inner list into a click on the outer row's item view.
 */
package app.city

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melveza.fangdaka.R
import com.melveza.fangdaka.data.entity.HouseInfo
import com.melveza.fangdaka.databinding.LayoutCityChoiceHouseBinding
import com.melveza.fangdaka.ui.adapter.ChoiceHouseAdapter
import me.hgj.jetpackmvvm.ext.util.logd
import kotlin.math.abs

class ChoiceHouseBinder(val onItemClick: (HouseInfo) -> Unit) :
    BaseItemBinder<ArrayList<HouseInfo>, BaseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_city_choice_house, parent, false))

    @SuppressLint("ClickableViewAccessibility")
    override fun convert(holder: BaseViewHolder, data: ArrayList<HouseInfo>) {

        LayoutCityChoiceHouseBinding.bind(holder.itemView).run {
            houseListView.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                // Because a new adapter is built on every bind, a recycled row never keeps the
                // previous list. The click handler indexes the same data list the adapter was
                // built from, so a position maps straight to its HouseInfo.
                adapter = ChoiceHouseAdapter(data).apply {
                    setOnItemClickListener { adapter, view, position ->
                        position.toString().logd("sadfasdf")
                        onItemClick(data[position])
                    }
                }
                setOnTouchListener(TouchClickListener(holder.itemView))
            }
        }

    }

    /** Forwards a tap on the horizontal list to the item view as a click. */
    inner class TouchClickListener(private val itemView: View) : View.OnTouchListener {
        private val touchSlop: Float
        private var downX = 0f
        private var downY = 0f

        init {
            val configuration = ViewConfiguration.get(itemView.context)
            touchSlop = configuration.scaledTouchSlop.toFloat()
        }

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            event.actionMasked.toString().logd("asdf")
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                }
                MotionEvent.ACTION_UP -> {
                    // A tap counts only if it moved less than the touch slop on both axes. With a
                    // slop of 16, a down at (10, 10) and an up at (14, 30) is a drag on y and
                    // gives no click.
                    if (abs(event.y - downY) < touchSlop && abs(event.x - downX) < touchSlop) {
                        itemView.performClick()
                    }
                }
            }
            // Returning false leaves the event unconsumed, so the inner list still scrolls and
            // handles its own item clicks.
            return false
        }
    }
}
