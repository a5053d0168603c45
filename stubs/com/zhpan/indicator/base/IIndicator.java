// Stand-in for the ViewPager indicator library's com.zhpan.indicator.base.IIndicator (no registry serves it):
// what BannerViewPager tells its indicator.
package com.zhpan.indicator.base;

import androidx.viewpager.widget.ViewPager;

public interface IIndicator extends ViewPager.OnPageChangeListener {

  void notifyDataChanged();
}
