package stubs;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The stand-ins in stubs/ do the work their callers need: popups show their views, the banner pages
 * through its data, LoadSir swaps state views, AgentWeb loads its url, the map holds style, camera and
 * annotations, and the sign-in stand-ins answer with what their callers gave them.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class StandInsTest {

  static List<String> findTexts(View v, List<String> out) {
    if (v instanceof TextView) out.add(((TextView) v).getText().toString());
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) findTexts(((ViewGroup) v).getChildAt(i), out);
    return out;
  }

  static TextView findText(View v, String text) {
    if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return (TextView) v;
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { TextView t = findText(((ViewGroup) v).getChildAt(i), text); if (t != null) return t; }
    return null;
  }

  static class Custom extends BottomPopupView {
    int created;
    Custom(Context c) { super(c); }
    @Override protected int getImplLayoutId() { return android.R.layout.simple_list_item_1; }
    @Override protected void onCreate() { super.onCreate(); created++; ((TextView) findViewById(android.R.id.text1)).setText("custom"); }
  }

  @Test
  public void popups() {
    Activity a = Robolectric.buildActivity(Activity.class).setup().get();
    boolean[] confirmed = {false};
    BasePopupView confirm = new XPopup.Builder(a).isDestroyOnDismiss(true).asConfirm(null, "hello", "取消", "呼叫", () -> confirmed[0] = true, null, false).show();
    Dialog d = ShadowDialog.getLatestDialog();
    assertTrue(d.isShowing());
    View root = d.getWindow().getDecorView();
    assertTrue(findTexts(root, new ArrayList<>()).toString(), findTexts(root, new ArrayList<>()).contains("hello"));
    findText(root, "呼叫").performClick();
    assertTrue(confirmed[0]);
    assertFalse(d.isShowing());

    Custom custom = new Custom(a);
    List<String> events = new ArrayList<>();
    new XPopup.Builder(a).setPopupCallback(new SimpleCallback() {
      @Override public void onCreated(BasePopupView p) { events.add("created"); }
      @Override public void onShow(BasePopupView p) { events.add("show"); }
      @Override public void onDismiss(BasePopupView p) { events.add("dismiss"); }
    }).asCustom(custom);
    custom.show(); custom.dismiss(); custom.show();
    assertEquals(1, custom.created);
    assertEquals(Arrays.asList("created", "show", "dismiss", "show"), events);
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    assertEquals("custom", ((TextView) custom.findViewById(android.R.id.text1)).getText().toString());

    int[] selected = {-1};
    new XPopup.Builder(a).asBottomList("t", new String[]{"a", "b"}, null, 0, (p, t) -> selected[0] = p).show();
    Dialog d2 = ShadowDialog.getLatestDialog();
    findText(d2.getWindow().getDecorView(), "b").performClick();
    assertEquals(1, selected[0]);
    assertFalse(d2.isShowing());
  }

  static class Adapter extends BaseBannerAdapter<String> {
    @Override protected void bindData(BaseViewHolder<String> holder, String data, int position, int pageSize) {
      ((TextView) holder.itemView).setText(data + " " + position + "/" + pageSize);
    }
    @Override public int getLayoutId(int viewType) { return android.R.layout.simple_list_item_1; }
    @Override public BaseViewHolder<String> createViewHolder(ViewGroup parent, View itemView, int viewType) {
      itemView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1)); return new BaseViewHolder<>(itemView); }
  }

  @Test
  public void banner() {
    Activity a = Robolectric.buildActivity(Activity.class).setup().get();
    BannerViewPager<String> banner = new BannerViewPager<>(a);
    a.setContentView(banner, new FrameLayout.LayoutParams(1080, 600));
    List<Integer> selected = new ArrayList<>();
    int[] clicked = {-1};
    banner.setAdapter(new Adapter());
    banner.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
      @Override public void onPageSelected(int position) { selected.add(position); }
    });
    banner.setOnPageClickListener((v, p) -> clicked[0] = p);
    banner.setIndicatorVisibility(8);
    banner.setPageStyle(8);
    banner.setPageMargin(20);
    banner.setRevealWidth(10, 10);
    banner.create(Arrays.asList("x", "y", "z"));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(0, banner.getCurrentItem());
    banner.setCurrentItem(2);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(2, banner.getCurrentItem());
    assertTrue(selected.toString(), selected.contains(2));
    List<String> texts = findTexts(banner, new ArrayList<>());
    assertTrue(texts.toString(), texts.contains("z 2/3"));
    // autoplay moves on after the interval, wrapping around
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(3100));
    assertEquals(0, banner.getCurrentItem());
    findText(banner, "x 0/3").performClick();
    assertEquals(0, clicked[0]);
  }

  public static class LoadingCb extends com.kingja.loadsir.callback.Callback {
    @Override protected int onCreateView() { return android.R.layout.simple_list_item_1; }
  }
  public static class ErrorCb extends com.kingja.loadsir.callback.Callback {
    @Override protected int onCreateView() { return android.R.layout.simple_list_item_2; }
  }

  @Test
  public void loadSir() {
    Activity a = Robolectric.buildActivity(Activity.class).setup().get();
    FrameLayout parent = new FrameLayout(a);
    TextView content = new TextView(a);
    content.setText("content");
    parent.addView(content);
    a.setContentView(parent);
    com.kingja.loadsir.core.LoadSir.beginBuilder().addCallback(new LoadingCb()).addCallback(new ErrorCb())
        .setDefaultCallback(LoadingCb.class).commit();
    int[] reloads = {0};
    com.kingja.loadsir.core.LoadService<Object> ls = com.kingja.loadsir.core.LoadSir.getDefault().register(content, v -> reloads[0]++);
    assertTrue(parent.getChildAt(0) instanceof com.kingja.loadsir.core.LoadLayout);
    com.kingja.loadsir.core.LoadLayout layout = ls.getLoadLayout();
    assertEquals(2, layout.getChildCount());
    assertEquals(View.INVISIBLE, content.getVisibility());
    ls.showSuccess();
    assertEquals(1, layout.getChildCount());
    assertEquals(View.VISIBLE, content.getVisibility());
    ls.showCallback(ErrorCb.class);
    ls.setCallBack(ErrorCb.class, (c, v) -> ((TextView) v.findViewById(android.R.id.text1)).setText("boom"));
    assertEquals(2, layout.getChildCount());
    assertNotNull(findText(layout, "boom"));
    layout.getChildAt(1).performClick();
    assertEquals(1, reloads[0]);
    assertEquals(ErrorCb.class, ls.getCurrentCallback());
  }

  @Test
  public void agentWeb() {
    Activity a = Robolectric.buildActivity(Activity.class).setup().get();
    android.widget.LinearLayout parent = new android.widget.LinearLayout(a);
    a.setContentView(parent);
    com.just.agentweb.AgentWeb web = com.just.agentweb.AgentWeb.with(a)
        .setAgentWebParent(parent, new android.widget.LinearLayout.LayoutParams(-1, -1))
        .useDefaultIndicator().setWebChromeClient(new com.just.agentweb.WebChromeClient())
        .setWebViewClient(new com.just.agentweb.WebViewClient()).createAgentWeb().ready().go("https://www.site.example/a");
    android.webkit.WebView wv = web.getWebCreator().getWebView();
    assertEquals("https://www.site.example/a", shadowOf(wv).getLastLoadedUrl());
    assertTrue(wv.getSettings().getJavaScriptEnabled());
    assertEquals(1, parent.getChildCount());
    web.getWebLifeCycle().onPause();
    web.getWebLifeCycle().onResume();
    web.getWebLifeCycle().onDestroy();
  }

  @Test
  public void map() {
    Activity a = Robolectric.buildActivity(Activity.class).setup().get();
    com.mapbox.maps.MapView mv = new com.mapbox.maps.MapView(a);
    String[] loaded = {null};
    mv.getMapboxMap().loadStyleUri("mapbox://styles/mapbox/streets-v11", s -> loaded[0] = s.getStyleURI());
    assertNull(loaded[0]);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("mapbox://styles/mapbox/streets-v11", loaded[0]);
    mv.getMapboxMap().setCamera(new com.mapbox.maps.CameraOptions.Builder().center(com.mapbox.geojson.Point.fromLngLat(1.0, 2.0)).zoom(12.0).build());
    assertEquals(12.0, mv.getMapboxMap().getCameraOptions().getZoom(), 0);
    com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager m =
        com.mapbox.maps.plugin.annotation.generated.PointAnnotationManagerKt.createPointAnnotationManager(
            com.mapbox.maps.plugin.annotation.AnnotationsUtilsKt.getAnnotations(mv));
    m.create(new com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions().withPoint(com.mapbox.geojson.Point.fromLngLat(1.0, 2.0)));
    assertEquals(1, m.getAnnotations().size());
  }

  @Test
  public void google() throws Exception {
    Activity a = Robolectric.buildActivity(Activity.class).setup().get();
    assertFalse(com.google.android.gms.auth.api.signin.GoogleSignIn.getSignedInAccountFromIntent(null).isSuccessful());
    android.content.Intent data = new android.content.Intent().putExtra("id", "123").putExtra("idToken",
        "eyJhbGciOiJub25lIn0." + android.util.Base64.encodeToString("{\"sub\":\"123\",\"name\":\"Ann\"}".getBytes(), android.util.Base64.URL_SAFE | android.util.Base64.NO_PADDING | android.util.Base64.NO_WRAP) + ".sig");
    com.google.android.gms.auth.api.signin.GoogleSignInAccount acc = com.google.android.gms.auth.api.signin.GoogleSignIn.getSignedInAccountFromIntent(data).getResult(com.google.android.gms.common.api.ApiException.class);
    assertEquals("123", acc.getId());
    com.google.firebase.auth.FirebaseAuth auth = com.google.firebase.auth.FirebaseAuth.getInstance();
    com.google.android.gms.tasks.Task<com.google.firebase.auth.AuthResult> t = auth.signInWithCredential(com.google.firebase.auth.GoogleAuthProvider.getCredential(acc.getIdToken(), null));
    boolean[] done = {false};
    t.addOnCompleteListener(a, r -> done[0] = r.isSuccessful());
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(done[0]);
    assertEquals("123", auth.getCurrentUser().getUid());
    assertEquals("Ann", auth.getCurrentUser().getDisplayName());
    assertFalse(auth.signInWithCredential(com.google.firebase.auth.GoogleAuthProvider.getCredential("junk", null)).isSuccessful());
    com.hyphenate.chat.EMClient.getInstance().login("u1", "p", new com.hyphenate.EMCallBack() {
      public void onSuccess() { done[0] = false; } public void onError(int c, String e) {} public void onProgress(int p, String s) {} });
    assertEquals("u1", com.hyphenate.chat.EMClient.getInstance().getCurrentUser());
  }
}
