/*
 * Lets the user pick one of five cities from fixed text views. Each tap maps the view id to a
 * string resource, stores it through CacheUtil, publishes it to appViewModel.cityLiveData and then
 * leaves the screen.
 */
package com.melveza.fangdaka.ui.fragment.home

import android.os.Bundle
import android.view.View
import com.melveza.fangdaka.R
import com.melveza.fangdaka.app.appViewModel
import com.melveza.fangdaka.app.base.BaseFragment
import com.melveza.fangdaka.databinding.FragmentSelectCityBinding
import com.melveza.fangdaka.viewmodel.state.SelectCityViewModel
import me.hgj.jetpackmvvm.ext.nav
import util.CacheUtil

class SelectCityFragment:BaseFragment<SelectCityViewModel ,FragmentSelectCityBinding>() ,View.OnClickListener {
    override fun layoutId(): Int {
        return R.layout.fragment_select_city
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.tvAldge.setOnClickListener(this)
        mDatabind.tvCitylist.setOnClickListener(this)
        mDatabind.tvDeadline.setOnClickListener(this)
        mDatabind.tvKtv.setOnClickListener(this)
        mDatabind.tvNhl.setOnClickListener(this)
    }

    /**
     * Any id outside the five registered views closes the screen without changing the city,
     * because of the early return.
     */
    override fun onClick(v: View) {
        val city =
        when(v.id) {
            R.id.tv_aldge-> getString(R.string.f_category_0)
            R.id.tv_deadline-> getString(R.string.f_category_31)
            R.id.tv_ktv-> getString(R.string.f_category_33)
            R.id.tv_citylist-> getString(R.string.f_category_34)
            R.id.tv_nhl-> getString(R.string.f_category_44)
            else ->{
                nav().navigateUp()
                return
            }
        }
        // The city is cached before it is published to the shared LiveData, so the stored value
        // and the live value always match.
        CacheUtil.setCity(city)
        appViewModel.cityLiveData.value = city
        nav().navigateUp()
    }
}
