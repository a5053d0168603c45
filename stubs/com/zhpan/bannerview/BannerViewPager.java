// Stand-in for com.zhpan.bannerview.BannerViewPager (no registry serves the library): a ViewPager2 that pages
// through the data given to create(list) with a BaseBannerAdapter, reports real positions to its page
// callbacks, its click listener and its indicator, loops and plays by itself as the library does; only the
// members the app calls.
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.IndicatorView;
import com.zhpan.indicator.base.BaseIndicatorView;
import com.zhpan.indicator.base.IIndicator;

import java.util.List;

public class BannerViewPager<T> extends RelativeLayout implements DefaultLifecycleObserver {

  private static final int PAGE_STYLE_MULTI_PAGE_SCALE = 8;

  private static final int INDICATOR_GRAVITY_START = 2;

  private static final int INDICATOR_GRAVITY_END = 4;

  private static final float MULTI_PAGE_SCALE = 0.85f;

  private final ViewPager2 mViewPager;

  private final RelativeLayout mIndicatorLayout;

  private final Handler mHandler = new Handler(Looper.getMainLooper());

  private final Runnable mRunnable = this::handlePosition;

  private BaseBannerAdapter<T> mBannerPagerAdapter;

  private ViewPager2.OnPageChangeCallback onPageChangeCallback;

  private OnPageClickListener mOnPageClickListener;

  private IIndicator mIndicatorView;

  private boolean isCustomIndicator;

  private boolean isLooping;

  private int currentPosition;

  private boolean autoPlay = true;

  private boolean canLoop = true;

  private int interval = 3000;

  private int pageMargin;

  private int leftRevealWidth;

  private int rightRevealWidth;

  private int pageStyle;

  private int offScreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT;

  private int indicatorVisibility = View.VISIBLE;

  private int indicatorGravity;

  private int indicatorSlideMode;

  public BannerViewPager(Context context) {
    this(context, null);
  }

  public BannerViewPager(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    float density = getResources().getDisplayMetrics().density;
    pageMargin = (int) (20 * density);
    mViewPager = new ViewPager2(context);
    addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    mIndicatorLayout = new RelativeLayout(context);
    LayoutParams indicatorParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    indicatorParams.addRule(ALIGN_PARENT_BOTTOM);
    indicatorParams.bottomMargin = (int) (10 * density);
    addView(mIndicatorLayout, indicatorParams);
    mViewPager.registerOnPageChangeCallback(mOnPageChangeCallback);
  }

  private final ViewPager2.OnPageChangeCallback mOnPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      if (mBannerPagerAdapter == null || mBannerPagerAdapter.getListSize() == 0) {
        return;
      }
      int realPosition = mBannerPagerAdapter.getRealPosition(position);
      if (onPageChangeCallback != null) {
        onPageChangeCallback.onPageScrolled(realPosition, positionOffset, positionOffsetPixels);
      }
      if (mIndicatorView != null) {
        mIndicatorView.onPageScrolled(realPosition, positionOffset, positionOffsetPixels);
      }
    }

    @Override
    public void onPageSelected(int position) {
      if (mBannerPagerAdapter == null || mBannerPagerAdapter.getListSize() == 0) {
        return;
      }
      currentPosition = mBannerPagerAdapter.getRealPosition(position);
      if (onPageChangeCallback != null) {
        onPageChangeCallback.onPageSelected(currentPosition);
      }
      if (mIndicatorView != null) {
        mIndicatorView.onPageSelected(currentPosition);
      }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
      if (onPageChangeCallback != null) {
        onPageChangeCallback.onPageScrollStateChanged(state);
      }
      if (mIndicatorView != null) {
        mIndicatorView.onPageScrollStateChanged(state);
      }
    }
  };

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    startLoop();
  }

  @Override
  protected void onDetachedFromWindow() {
    stopLoop();
    super.onDetachedFromWindow();
  }

  /**
   * Auto-play is only paused and resumed around a touch in this stub, while the library's view
   * also asks its parent not to intercept its drags.
   */
  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    if (mViewPager.isUserInputEnabled()) {
      int action = ev.getActionMasked();
      if (action == MotionEvent.ACTION_DOWN) {
        stopLoop();
      } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
        startLoop();
      }
    }
    return super.dispatchTouchEvent(ev);
  }

  private void handlePosition() {
    if (mBannerPagerAdapter != null && mBannerPagerAdapter.getListSize() > 1 && autoPlay) {
      mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
      mHandler.postDelayed(mRunnable, interval);
    }
  }

  private boolean isCanLoopSafely() {
    return canLoop && mBannerPagerAdapter != null && mBannerPagerAdapter.getListSize() > 1;
  }

  public void startLoop() {
    if (!isLooping && autoPlay && mBannerPagerAdapter != null && mBannerPagerAdapter.getListSize() > 1) {
      mHandler.postDelayed(mRunnable, interval);
      isLooping = true;
    }
  }

  public void stopLoop() {
    if (isLooping) {
      mHandler.removeCallbacks(mRunnable);
      isLooping = false;
    }
  }

  @Override
  public void onResume(@NonNull LifecycleOwner owner) {
    startLoop();
  }

  @Override
  public void onPause(@NonNull LifecycleOwner owner) {
    stopLoop();
  }

  @Override
  public void onDestroy(@NonNull LifecycleOwner owner) {
    stopLoop();
  }

  public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycleRegistry) {
    lifecycleRegistry.addObserver(this);
    return this;
  }

  public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
    mBannerPagerAdapter = adapter;
    return this;
  }

  public BaseBannerAdapter<T> getAdapter() {
    return mBannerPagerAdapter;
  }

  public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
    this.autoPlay = autoPlay;
    if (!autoPlay) {
      stopLoop();
    }
    return this;
  }

  public BannerViewPager<T> setCanLoop(boolean canLoop) {
    this.canLoop = canLoop;
    return this;
  }

  public BannerViewPager<T> setPageMargin(int pageMargin) {
    this.pageMargin = pageMargin;
    return this;
  }

  public BannerViewPager<T> setRevealWidth(int leftRevealWidth, int rightRevealWidth) {
    this.leftRevealWidth = leftRevealWidth;
    this.rightRevealWidth = rightRevealWidth;
    return this;
  }

  public BannerViewPager<T> setPageStyle(int pageStyle) {
    this.pageStyle = pageStyle;
    return this;
  }

  public BannerViewPager<T> setOffScreenPageLimit(int offScreenPageLimit) {
    this.offScreenPageLimit = offScreenPageLimit;
    return this;
  }

  public BannerViewPager<T> setIndicatorVisibility(int visibility) {
    indicatorVisibility = visibility;
    return this;
  }

  public BannerViewPager<T> setIndicatorGravity(int gravity) {
    indicatorGravity = gravity;
    return this;
  }

  /**
   * The slide mode is stored but never passed to the indicator in this stub, while in the library
   * it sets how the indicator moves between pages.
   */
  public BannerViewPager<T> setIndicatorSlideMode(int slideMode) {
    indicatorSlideMode = slideMode;
    return this;
  }

  public BannerViewPager<T> setIndicatorView(IIndicator customIndicator) {
    if (customIndicator instanceof View) {
      isCustomIndicator = true;
      mIndicatorView = customIndicator;
    }
    return this;
  }

  public BannerViewPager<T> setOnPageClickListener(OnPageClickListener onPageClickListener) {
    mOnPageClickListener = onPageClickListener;
    return this;
  }

  public BannerViewPager<T> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback onPageChangeCallback) {
    this.onPageChangeCallback = onPageChangeCallback;
    return this;
  }

  public int getCurrentItem() {
    return currentPosition;
  }

  public void setCurrentItem(int item) {
    if (isCanLoopSafely()) {
      int current = mViewPager.getCurrentItem();
      int realPosition = mBannerPagerAdapter.getRealPosition(current);
      if (realPosition != item) {
        mViewPager.setCurrentItem(current + item - realPosition);
      }
    } else {
      mViewPager.setCurrentItem(item);
    }
  }

  public void create(List<T> data) {
    if (mBannerPagerAdapter == null) {
      throw new NullPointerException("You must set adapter for BannerViewPager");
    }
    stopLoop();
    mBannerPagerAdapter.setCanLoop(canLoop);
    mBannerPagerAdapter.setPageClickListener(mOnPageClickListener);
    mBannerPagerAdapter.setData(data);
    setIndicatorValues(mBannerPagerAdapter.getListSize());
    setupViewPager();
    currentPosition = 0;
    mViewPager.setAdapter(mBannerPagerAdapter);
    int pageSize = mBannerPagerAdapter.getListSize();
    if (isCanLoopSafely()) {
      int middle = BaseBannerAdapter.MAX_VALUE / 2;
      mViewPager.setCurrentItem(middle - middle % pageSize, false);
    }
    startLoop();
  }

  private void setupViewPager() {
    mViewPager.setOffscreenPageLimit(offScreenPageLimit);
    CompositePageTransformer transformer = new CompositePageTransformer();
    transformer.addTransformer(new MarginPageTransformer(pageMargin));
    RecyclerView recyclerView = (RecyclerView) mViewPager.getChildAt(0);
    if (pageStyle != 0) {
      recyclerView.setPadding(leftRevealWidth + pageMargin, 0, rightRevealWidth + pageMargin, 0);
      recyclerView.setClipToPadding(false);
      if (pageStyle == PAGE_STYLE_MULTI_PAGE_SCALE) {
        transformer.addTransformer((page, position) -> {
          float scale = 1 - (1 - MULTI_PAGE_SCALE) * Math.min(1f, Math.abs(position));
          page.setScaleX(scale);
          page.setScaleY(scale);
        });
      }
    }
    mViewPager.setPageTransformer(transformer);
  }

  private void setIndicatorValues(int pageSize) {
    mIndicatorLayout.setVisibility(indicatorVisibility);
    if (!isCustomIndicator || mIndicatorView == null) {
      mIndicatorView = new IndicatorView(getContext());
    }
    View indicator = (View) mIndicatorView;
    if (indicator.getParent() == null) {
      mIndicatorLayout.removeAllViews();
      LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      int gravity = indicatorGravity == INDICATOR_GRAVITY_START ? Gravity.START
          : indicatorGravity == INDICATOR_GRAVITY_END ? Gravity.END : Gravity.CENTER_HORIZONTAL;
      mIndicatorLayout.setGravity(gravity);
      mIndicatorLayout.addView(indicator, params);
    }
    // Only the page count reaches the indicator in this stub, while the library also hands it the
    // colours, sizes, gap, style and slide mode from the banner's options.
    if (mIndicatorView instanceof BaseIndicatorView) {
      ((BaseIndicatorView) mIndicatorView).setPageSize(pageSize);
    }
    mIndicatorView.onPageSelected(0);
    mIndicatorView.notifyDataChanged();
  }

  public interface OnPageClickListener {
    void onPageClick(View clickedView, int position);
  }
}
