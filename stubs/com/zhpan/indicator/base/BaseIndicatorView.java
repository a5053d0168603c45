// Stand-in for the ViewPager indicator library's com.zhpan.indicator.base.BaseIndicatorView (no registry
// serves it): a View that keeps the page count, the current page and the slider colours; subclasses draw.
package com.zhpan.indicator.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

/**
 * Holds only the page count, position, slide progress and two colours; the library's
 * BaseIndicatorView also keeps slider widths, gap, indicator style and slide mode.
 */
public class BaseIndicatorView extends View implements IIndicator {

  private int mPageSize;

  private int mCurrentPosition;

  private float mSlideProgress;

  private int mNormalColor = Color.parseColor("#8C18171C");

  private int mCheckedColor = Color.parseColor("#8C6C6D72");

  public BaseIndicatorView(Context context) {
    this(context, null);
  }

  public BaseIndicatorView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BaseIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public int getPageSize() {
    return mPageSize;
  }

  public BaseIndicatorView setPageSize(int pageSize) {
    mPageSize = pageSize;
    return this;
  }

  public int getCurrentPosition() {
    return mCurrentPosition;
  }

  public float getSlideProgress() {
    return mSlideProgress;
  }

  public int getNormalColor() {
    return mNormalColor;
  }

  public BaseIndicatorView setNormalColor(@ColorInt int normalColor) {
    mNormalColor = normalColor;
    return this;
  }

  public int getCheckedColor() {
    return mCheckedColor;
  }

  public BaseIndicatorView setCheckedColor(@ColorInt int checkedColor) {
    mCheckedColor = checkedColor;
    return this;
  }

  @Override
  public void notifyDataChanged() {
    requestLayout();
    invalidate();
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    mCurrentPosition = position;
    mSlideProgress = positionOffset;
    invalidate();
  }

  @Override
  public void onPageSelected(int position) {
    mCurrentPosition = position;
    mSlideProgress = 0f;
    invalidate();
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }
}
