// Stand-in for XPopup's com.lxj.xpopup.core.ImageViewerPopupView (no registry serves the library): a
// full-screen pager over the image urls, starting at the given position, each page filled by the
// XPopupImageLoader, with an "n/total" label; a tap on an image dismisses it.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageViewerPopupView extends BasePopupView {

  protected List<Object> urls = new ArrayList<>();

  protected XPopupImageLoader imageLoader;

  protected int position;

  protected ImageView srcView;

  protected int bgColor = Color.BLACK;

  public ImageViewerPopupView(Context context) {
    super(context);
  }

  public ImageViewerPopupView setSrcView(ImageView srcView, int position) {
    this.srcView = srcView;
    this.position = position;
    return this;
  }

  public ImageViewerPopupView setImageUrls(List<Object> urls) {
    this.urls = urls;
    return this;
  }

  public ImageViewerPopupView setBgColor(int bgColor) {
    this.bgColor = bgColor;
    return this;
  }

  public ImageViewerPopupView setXPopupImageLoader(XPopupImageLoader imageLoader) {
    this.imageLoader = imageLoader;
    return this;
  }

  @Override
  protected void onCreate() {
    super.onCreate();
    setBackgroundColor(bgColor);
    ViewPager2 pager = new ViewPager2(getContext());
    TextView indicator = new TextView(getContext());
    indicator.setTextColor(Color.WHITE);
    indicator.setTextSize(16);
    pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
      @NonNull
      @Override
      public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A plain ImageView here, so a page cannot be pinched to zoom, unlike XPopup's image
        // viewer.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> dismiss());
        return new RecyclerView.ViewHolder(imageView) { };
      }

      @Override
      public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (imageLoader != null) {
          imageLoader.loadImage(position, urls.get(position), (ImageView) holder.itemView);
        }
      }

      @Override
      public int getItemCount() {
        return urls.size();
      }
    });
    pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
      @Override
      public void onPageSelected(int position) {
        ImageViewerPopupView.this.position = position;
        indicator.setText((position + 1) + "/" + urls.size());
      }
    });
    pager.setCurrentItem(position, false);
    indicator.setText((position + 1) + "/" + urls.size());
    addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    indicatorParams.bottomMargin = (int) (30 * getResources().getDisplayMetrics().density);
    addView(indicator, indicatorParams);
  }
}
