// Stand-in for BannerViewPager's com.zhpan.bannerview.BaseBannerAdapter (no registry serves the library):
// a RecyclerView adapter for the ViewPager2 inside BannerViewPager. With looping on, it reports MAX_VALUE
// items and maps every adapter position to a real one, as the library does.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

  public static final int MAX_VALUE = 500;

  protected List<T> mList = new ArrayList<>();

  private boolean isCanLoop;

  private BannerViewPager.OnPageClickListener mPageClickListener;

  @NonNull
  @Override
  public final BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View inflate = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
    return createViewHolder(parent, inflate, viewType);
  }

  @Override
  public final void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
    int realPosition = getRealPosition(position);
    holder.itemView.setOnClickListener(v -> {
      if (mPageClickListener != null) {
        mPageClickListener.onPageClick(v, realPosition);
      }
    });
    bindData(holder, mList.get(realPosition), realPosition, getListSize());
  }

  @Override
  public final int getItemViewType(int position) {
    return getViewType(getRealPosition(position));
  }

  @Override
  public final int getItemCount() {
    if (isCanLoop && getListSize() > 1) {
      return MAX_VALUE;
    }
    return getListSize();
  }

  protected int getViewType(int position) {
    return 0;
  }

  public List<T> getData() {
    return mList;
  }

  public int getListSize() {
    return mList.size();
  }

  int getRealPosition(int position) {
    int size = getListSize();
    return size == 0 ? 0 : (position + size) % size;
  }

  void setData(List<? extends T> list) {
    mList.clear();
    if (list != null) {
      mList.addAll(list);
    }
  }

  void setCanLoop(boolean canLoop) {
    isCanLoop = canLoop;
  }

  void setPageClickListener(BannerViewPager.OnPageClickListener pageClickListener) {
    mPageClickListener = pageClickListener;
  }

  protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

  public BaseViewHolder<T> createViewHolder(@NonNull ViewGroup parent, View itemView, int viewType) {
    return new BaseViewHolder<>(itemView);
  }

  public abstract @LayoutRes int getLayoutId(int viewType);
}
