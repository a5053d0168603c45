// Stand-in for the ViewPager indicator library's com.zhpan.indicator.IndicatorView (no registry serves it):
// one circle per page, the current one in the checked colour.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.zhpan.indicator.base.BaseIndicatorView;

public class IndicatorView extends BaseIndicatorView {

  private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  private final float mSliderWidth = 8 * getResources().getDisplayMetrics().density;

  public IndicatorView(Context context) {
    this(context, null);
  }

  public IndicatorView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public IndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int pageSize = getPageSize();
    int width = (int) (pageSize <= 0 ? 0 : (2 * pageSize - 1) * mSliderWidth);
    setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) mSliderWidth, heightMeasureSpec));
  }

  /**
   * The slide progress is never read, so the checked circle jumps from page to page; the library's
   * IndicatorView can also draw other shapes and animate smooth, worm and scale slide modes.
   */
  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (getPageSize() <= 1) {
      return;
    }
    float radius = mSliderWidth / 2;
    for (int i = 0; i < getPageSize(); i++) {
      mPaint.setColor(i == getCurrentPosition() ? getCheckedColor() : getNormalColor());
      canvas.drawCircle(radius + i * 2 * mSliderWidth, getHeight() / 2f, radius, mPaint);
    }
  }
}
