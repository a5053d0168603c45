// Stand-in for AgentWeb's com.just.agentweb.AgentWeb (no registry serves the library): builds a platform WebView (with
// JavaScript and DOM storage on, as AgentWeb's default settings have them) and an optional thin progress
// indicator, adds them to the given parent with the given layout params, sets the given clients, loads the
// url and passes the host's pause/resume/destroy to the WebView.
package com.just.agentweb;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public final class AgentWeb {

  private final Activity mActivity;

  private final ViewGroup mViewGroup;

  private final ViewGroup.LayoutParams mLayoutParams;

  private final boolean mEnableIndicator;

  private final WebChromeClient mWebChromeClient;

  private final WebViewClient mWebViewClient;

  private WebView mWebView;

  private final WebCreator mWebCreator = () -> mWebView;

  private final WebLifeCycle mWebLifeCycle = new WebLifeCycle() {
    @Override
    public void onResume() {
      mWebView.onResume();
      mWebView.resumeTimers();
    }

    @Override
    public void onPause() {
      mWebView.onPause();
      mWebView.pauseTimers();
    }

    @Override
    public void onDestroy() {
      // AgentWeb's destroy also clears the WebView's clients and history before destroying it;
      // this stub only stops it, detaches it and destroys it.
      mWebView.resumeTimers();
      mWebView.stopLoading();
      if (mWebView.getParent() != null) {
        ((ViewGroup) mWebView.getParent()).removeView(mWebView);
      }
      mWebView.destroy();
    }
  };

  private AgentWeb(CommonBuilder builder) {
    mActivity = builder.mActivity;
    mViewGroup = builder.mViewGroup;
    mLayoutParams = builder.mLayoutParams;
    mEnableIndicator = builder.mEnableIndicator;
    mWebChromeClient = builder.mWebChromeClient;
    mWebViewClient = builder.mWebViewClient;
  }

  public static AgentBuilder with(Activity activity) {
    if (activity == null) {
      throw new NullPointerException("activity can not be null .");
    }
    return new AgentBuilder(activity);
  }

  void ready() {
    mWebView = new WebView(mActivity);
    // Only these two settings are applied; AgentWeb's default settings also set caching, zoom and
    // other options.
    WebSettings settings = mWebView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setDomStorageEnabled(true);
    mWebView.setWebViewClient(mWebViewClient != null ? mWebViewClient : new WebViewClient());
    WebChromeClient chromeClient = mWebChromeClient != null ? mWebChromeClient : new WebChromeClient();
    mWebView.setWebChromeClient(chromeClient);
    // This stub uses a plain FrameLayout; AgentWeb's own parent layout can also show an error page
    // when a page fails to load.
    FrameLayout parentLayout = new FrameLayout(mActivity);
    parentLayout.addView(mWebView, new FrameLayout.LayoutParams(-1, -1));
    if (mEnableIndicator) {
      ProgressBar indicator = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleHorizontal);
      indicator.setMax(100);
      indicator.setVisibility(View.GONE);
      int height = (int) (2 * mActivity.getResources().getDisplayMetrics().density);
      parentLayout.addView(indicator, new FrameLayout.LayoutParams(-1, height));
      chromeClient.indicator = indicator;
    }
    mViewGroup.addView(parentLayout, mLayoutParams);
  }

  AgentWeb go(String url) {
    mWebView.loadUrl(url);
    return this;
  }

  public WebCreator getWebCreator() {
    return mWebCreator;
  }

  public WebLifeCycle getWebLifeCycle() {
    return mWebLifeCycle;
  }

  public static final class AgentBuilder {

    private final Activity mActivity;

    AgentBuilder(Activity activity) {
      mActivity = activity;
    }

    public IndicatorBuilder setAgentWebParent(ViewGroup v, ViewGroup.LayoutParams lp) {
      return new IndicatorBuilder(new CommonBuilder(mActivity, v, lp));
    }
  }

  public static class IndicatorBuilder {

    private final CommonBuilder mCommonBuilder;

    IndicatorBuilder(CommonBuilder commonBuilder) {
      mCommonBuilder = commonBuilder;
    }

    public CommonBuilder useDefaultIndicator() {
      mCommonBuilder.mEnableIndicator = true;
      return mCommonBuilder;
    }
  }

  public static class CommonBuilder {

    private final Activity mActivity;

    private final ViewGroup mViewGroup;

    private final ViewGroup.LayoutParams mLayoutParams;

    private boolean mEnableIndicator;

    private WebChromeClient mWebChromeClient;

    private WebViewClient mWebViewClient;

    CommonBuilder(Activity activity, ViewGroup viewGroup, ViewGroup.LayoutParams layoutParams) {
      mActivity = activity;
      mViewGroup = viewGroup;
      mLayoutParams = layoutParams;
    }

    public CommonBuilder setWebChromeClient(WebChromeClient webChromeClient) {
      mWebChromeClient = webChromeClient;
      return this;
    }

    public CommonBuilder setWebViewClient(WebViewClient webViewClient) {
      mWebViewClient = webViewClient;
      return this;
    }

    public PreAgentWeb createAgentWeb() {
      if (mViewGroup == null) {
        throw new NullPointerException("ViewGroup is null,Please check your parameters .");
      }
      return new PreAgentWeb(new AgentWeb(this));
    }
  }
}
