/*
 * Resolves which generated data binding class to build for an inflated layout of this module, and
 * translates between layout tags, layout resource ids and bindable-variable ids. getDataBinder
 * turns the platform layout id into a small local id through layoutIdsByResId and requires the
 * root view to carry a tag. It then routes by range to createBindingLow, where the tag string must
 * match the layout's expected "layout/<name>_0" value before the binding is constructed.
 * getLayoutId runs the other way, from such a tag to the resource id, and convertBrIdToString
 * names variable ids; layoutIdsByResId is filled when the class loads, while the two inner holder
 * classes build their maps on first use. collectDependencies supplies the mappers of two library
 * modules so their layouts and ids are resolved alongside these.
 */
package com.melveza.fangdaka;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melveza.fangdaka.databinding.ActivityMainBindingImpl;
import com.melveza.fangdaka.databinding.ActivityWebBindingImpl;
import com.melveza.fangdaka.databinding.FragmentCityDetailBindingImpl;
import com.melveza.fangdaka.databinding.FragmentCityListBindingImpl;
import com.melveza.fangdaka.databinding.FragmentCollectionBindingImpl;
import com.melveza.fangdaka.databinding.FragmentCollectionListBindingImpl;
import com.melveza.fangdaka.databinding.FragmentConversationListBindingImpl;
import com.melveza.fangdaka.databinding.FragmentFilterMoreBindingImpl;
import com.melveza.fangdaka.databinding.FragmentFilterPriceBindingImpl;
import com.melveza.fangdaka.databinding.FragmentHomeBindingImpl;
import com.melveza.fangdaka.databinding.FragmentHouseDetailBindingImpl;
import com.melveza.fangdaka.databinding.FragmentHousePositionMapBindingImpl;
import com.melveza.fangdaka.databinding.FragmentImageGridBindingImpl;
import com.melveza.fangdaka.databinding.FragmentImageListBindingImpl;
import com.melveza.fangdaka.databinding.FragmentLoginBindingImpl;
import com.melveza.fangdaka.databinding.FragmentLoginWithPhoneBindingImpl;
import com.melveza.fangdaka.databinding.FragmentMapSearchBindingImpl;
import com.melveza.fangdaka.databinding.FragmentMetroDetailBindingImpl;
import com.melveza.fangdaka.databinding.FragmentMineBindingImpl;
import com.melveza.fangdaka.databinding.FragmentModifyNameBindingImpl;
import com.melveza.fangdaka.databinding.FragmentSearchHouseBindingImpl;
import com.melveza.fangdaka.databinding.FragmentSelectCityBindingImpl;
import com.melveza.fangdaka.databinding.FragmentUserGuideBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields; every lookup reads static tables that are only written during class
 * initialisation, so separate instances of this mapper behave identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids keep the numbers 1..63 they had before the layouts with neither a binding nor a screen
   * in this project were dropped, so they have gaps; they start at 1 so that 0 can stand for
   * "unknown" in layoutIdsByResId. The (id-1)/50 split in getDataBinder depends on this numbering.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYWEB = 2;

  /**
   * Local ids 3 to 6 are unused here. A new layout needs an unused id, a put in the static block
   * below, a case in createBindingLow and a tag entry in InnerLayoutIdLookup; missing the put or
   * the case makes getDataBinder return null for it, and missing the tag entry makes getLayoutId
   * return 0 for its tag.
   */
  private static final int LAYOUT_FRAGMENTCITYDETAIL = 7;

  private static final int LAYOUT_FRAGMENTCITYLIST = 8;

  private static final int LAYOUT_FRAGMENTCOLLECTION = 9;

  private static final int LAYOUT_FRAGMENTCOLLECTIONLIST = 10;

  private static final int LAYOUT_FRAGMENTCONVERSATIONLIST = 11;

  private static final int LAYOUT_FRAGMENTFILTERMORE = 12;

  private static final int LAYOUT_FRAGMENTFILTERPRICE = 13;

  private static final int LAYOUT_FRAGMENTHOME = 15;

  private static final int LAYOUT_FRAGMENTHOUSEDETAIL = 16;

  private static final int LAYOUT_FRAGMENTHOUSEPOSITIONMAP = 17;

  private static final int LAYOUT_FRAGMENTIMAGEGRID = 18;

  private static final int LAYOUT_FRAGMENTIMAGELIST = 19;

  private static final int LAYOUT_FRAGMENTLOGIN = 20;

  private static final int LAYOUT_FRAGMENTLOGINWITHPHONE = 21;

  private static final int LAYOUT_FRAGMENTMAPSEARCH = 23;

  private static final int LAYOUT_FRAGMENTMETRODETAIL = 24;

  private static final int LAYOUT_FRAGMENTMINE = 26;

  private static final int LAYOUT_FRAGMENTMODIFYNAME = 27;

  private static final int LAYOUT_FRAGMENTSEARCHHOUSE = 36;

  private static final int LAYOUT_FRAGMENTSELECTCITY = 39;

  private static final int LAYOUT_FRAGMENTUSERGUIDE = 43;

  /**
   * Keys are R.layout resource ids, which are large platform-assigned values, and values are the
   * local ids above; the sparse array keeps this mapping compact and does a binary search on each
   * get.
   */
  private static final SparseIntArray layoutIdsByResId;

  static {
    // The initial capacity of 63 exceeds the number of puts below, so the array should not need to
    // grow during class initialisation. Each layout must be added exactly once; a duplicate key
    // would overwrite the earlier mapping.
    layoutIdsByResId = new SparseIntArray(63);
    // Each key here must also be the resource id stored against the matching tag in
    // InnerLayoutIdLookup, so that a tag, its resource id and its local id all name the same
    // layout.
    layoutIdsByResId.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIdsByResId.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    layoutIdsByResId.put(R.layout.fragment_city_detail, LAYOUT_FRAGMENTCITYDETAIL);
    layoutIdsByResId.put(R.layout.fragment_city_list, LAYOUT_FRAGMENTCITYLIST);
    layoutIdsByResId.put(R.layout.fragment_collection, LAYOUT_FRAGMENTCOLLECTION);
    layoutIdsByResId.put(R.layout.fragment_collection_list, LAYOUT_FRAGMENTCOLLECTIONLIST);
    layoutIdsByResId.put(R.layout.fragment_conversation_list, LAYOUT_FRAGMENTCONVERSATIONLIST);
    layoutIdsByResId.put(R.layout.fragment_filter_more, LAYOUT_FRAGMENTFILTERMORE);
    layoutIdsByResId.put(R.layout.fragment_filter_price, LAYOUT_FRAGMENTFILTERPRICE);
    layoutIdsByResId.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    layoutIdsByResId.put(R.layout.fragment_house_detail, LAYOUT_FRAGMENTHOUSEDETAIL);
    layoutIdsByResId.put(R.layout.fragment_house_position_map, LAYOUT_FRAGMENTHOUSEPOSITIONMAP);
    layoutIdsByResId.put(R.layout.fragment_image_grid, LAYOUT_FRAGMENTIMAGEGRID);
    layoutIdsByResId.put(R.layout.fragment_image_list, LAYOUT_FRAGMENTIMAGELIST);
    layoutIdsByResId.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    layoutIdsByResId.put(R.layout.fragment_login_with_phone, LAYOUT_FRAGMENTLOGINWITHPHONE);
    layoutIdsByResId.put(R.layout.fragment_map_search, LAYOUT_FRAGMENTMAPSEARCH);
    layoutIdsByResId.put(R.layout.fragment_metro_detail, LAYOUT_FRAGMENTMETRODETAIL);
    layoutIdsByResId.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    layoutIdsByResId.put(R.layout.fragment_modify_name, LAYOUT_FRAGMENTMODIFYNAME);
    layoutIdsByResId.put(R.layout.fragment_search_house, LAYOUT_FRAGMENTSEARCHHOUSE);
    layoutIdsByResId.put(R.layout.fragment_select_city, LAYOUT_FRAGMENTSELECTCITY);
    layoutIdsByResId.put(R.layout.fragment_user_guide, LAYOUT_FRAGMENTUSERGUIDE);
  }

  /**
   * Returns a fresh list holding fresh mapper instances on every call, with the base adapters
   * mapper first and then the one from the me.hgj.jetpackmvvm package.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 leaves room for the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Maps the platform resource id to the local id in 1..63. SparseIntArray.get returns 0 for
    // a key it does not hold, and no local constant is 0, so 0 reliably means "not one of this
    // module's layouts".
    int localizedLayoutId = layoutIdsByResId.get(layoutId);
    // Any positive value means the layout is one of this module's; 0 skips straight to the final
    // return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag throws instead of returning null, so a view of a known layout that lost
        // its tag surfaces as an exception rather than as an absent binding.
        throw new RuntimeException("view must have a tag");
      }
      // layouts are handled in groups of 50 per factory method
      switch((localizedLayoutId-1)/50) {
        // Bucket 0 covers local ids 1..50. For example, LAYOUT_ACTIVITYMAIN gives (1-1)/50 = 0 and
        // LAYOUT_FRAGMENTUSERGUIDE gives (43-1)/50 = 0. Every constant up to 50 must have its case
        // in createBindingLow, or it falls through to null.
        case  0: {
          return createBindingLow(component, view, localizedLayoutId, tag);
        }
        // Bucket 1 covers local ids 51..100; none of the layouts kept has such an id, so
        // createBindingHigh has no case. Once a constant exceeds 100, its bucket 2
        // has no case here and it silently returns null.
        case  1: {
          return createBindingHigh(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for resource ids absent from layoutIdsByResId; null here tells the caller that this
    // mapper cannot bind the layout, which is distinct from the exceptions thrown for a known
    // layout with a bad tag.
    return null;
  }

  private final ViewDataBinding createBindingLow(DataBindingComponent component, View view,
        int localizedLayoutId, Object tag) {
    // Each case compares the tag with one string literal; because equals is called on the literal,
    // a tag of any other type, such as an Integer, simply fails the comparison and leads to the
    // IllegalArgumentException.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYMAIN: {
        // Worked path: a root view inflated from activity_main with tag "layout/activity_main_0"
        // gives local id 1 in getDataBinder, goes to this method, matches here and yields a new
        // ActivityMainBindingImpl bound to that view; the same view tagged "layout/activity_web_0"
        // would throw below instead.
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        // The message repeats the received tag so the mismatch can be diagnosed from the exception
        // alone.
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEB: {
        if ("layout/activity_web_0".equals(tag)) {
          return new ActivityWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCITYDETAIL: {
        if ("layout/fragment_city_detail_0".equals(tag)) {
          return new FragmentCityDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_city_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCITYLIST: {
        if ("layout/fragment_city_list_0".equals(tag)) {
          return new FragmentCityListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_city_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOLLECTION: {
        if ("layout/fragment_collection_0".equals(tag)) {
          return new FragmentCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOLLECTIONLIST: {
        if ("layout/fragment_collection_list_0".equals(tag)) {
          return new FragmentCollectionListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_collection_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONVERSATIONLIST: {
        if ("layout/fragment_conversation_list_0".equals(tag)) {
          return new FragmentConversationListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_conversation_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFILTERMORE: {
        if ("layout/fragment_filter_more_0".equals(tag)) {
          return new FragmentFilterMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_filter_more is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFILTERPRICE: {
        if ("layout/fragment_filter_price_0".equals(tag)) {
          return new FragmentFilterPriceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_filter_price is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOUSEDETAIL: {
        if ("layout/fragment_house_detail_0".equals(tag)) {
          return new FragmentHouseDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_house_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOUSEPOSITIONMAP: {
        if ("layout/fragment_house_position_map_0".equals(tag)) {
          return new FragmentHousePositionMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_house_position_map is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMAGEGRID: {
        if ("layout/fragment_image_grid_0".equals(tag)) {
          return new FragmentImageGridBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_image_grid is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMAGELIST: {
        if ("layout/fragment_image_list_0".equals(tag)) {
          return new FragmentImageListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_image_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new FragmentLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINWITHPHONE: {
        if ("layout/fragment_login_with_phone_0".equals(tag)) {
          return new FragmentLoginWithPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_with_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAPSEARCH: {
        if ("layout/fragment_map_search_0".equals(tag)) {
          return new FragmentMapSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_map_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMETRODETAIL: {
        if ("layout/fragment_metro_detail_0".equals(tag)) {
          return new FragmentMetroDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_metro_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINE: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMODIFYNAME: {
        if ("layout/fragment_modify_name_0".equals(tag)) {
          return new FragmentModifyNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_modify_name is invalid. Received: " + tag);
      }
      // Local id 36 is still below 51, so this layout stays in this method rather than going to
      // createBindingHigh.
      case  LAYOUT_FRAGMENTSEARCHHOUSE: {
        if ("layout/fragment_search_house_0".equals(tag)) {
          return new FragmentSearchHouseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_house is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTCITY: {
        if ("layout/fragment_select_city_0".equals(tag)) {
          return new FragmentSelectCityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_city is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERGUIDE: {
        if ("layout/fragment_user_guide_0".equals(tag)) {
          return new FragmentUserGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_guide is invalid. Received: " + tag);
      }
    }
    // Only reached if the local id is in 1..50 but has no case above. Every current constant in
    // that range has one.
    return null;
  }

  /**
   * Builds bindings for local ids 51..100, the part of the table past the 50-per-method split; none
   * of the layouts kept has such an id. It follows the same tag rule as createBindingLow.
   */
  private final ViewDataBinding createBindingHigh(DataBindingComponent component, View view,
        int localizedLayoutId, Object tag) {
    // With no case labels, every local id reaching here falls through to return null.
    switch(localizedLayoutId) {
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same local-id rule as the single-view overload: 0 means the layout belongs to another
    // module.
    int localizedLayoutId = layoutIdsByResId.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; tags on the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0, the same result as an unknown tag, so callers can test one value for
    // "not this module's layout".
    if (tag == null) {
      return 0;
    }
    // The value returned is the R.layout resource id, not a local id, so it can be fed straight
    // back into getDataBinder; for example "layout/fragment_home_0" gives R.layout.fragment_home,
    // which layoutIdsByResId maps to local id 15.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Checking for null before returning prevents an unboxing NullPointerException when the tag is
    // not a key.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so for example id 2 gives "vm" while id 6 or
    // -1 gives null, and that null is passed back unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * As a nested holder, this class is initialised on first access to sKeys from getLayoutId, so
   * the map is built only when a tag lookup is first needed, and the JVM's class initialisation
   * runs the static block once even under concurrent first calls.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 63 with the default 0.75 load factor holds up to 47 entries before
     * resizing, more than the entries below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(63);

    static {
      // Every key here must match, character for character, the literal that createBindingLow
      // compares for the same layout; otherwise a tag would resolve here yet throw there, or the
      // reverse.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/fragment_city_detail_0", R.layout.fragment_city_detail);
      sKeys.put("layout/fragment_city_list_0", R.layout.fragment_city_list);
      sKeys.put("layout/fragment_collection_0", R.layout.fragment_collection);
      sKeys.put("layout/fragment_collection_list_0", R.layout.fragment_collection_list);
      sKeys.put("layout/fragment_conversation_list_0", R.layout.fragment_conversation_list);
      sKeys.put("layout/fragment_filter_more_0", R.layout.fragment_filter_more);
      sKeys.put("layout/fragment_filter_price_0", R.layout.fragment_filter_price);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_house_detail_0", R.layout.fragment_house_detail);
      sKeys.put("layout/fragment_house_position_map_0", R.layout.fragment_house_position_map);
      sKeys.put("layout/fragment_image_grid_0", R.layout.fragment_image_grid);
      sKeys.put("layout/fragment_image_list_0", R.layout.fragment_image_list);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_login_with_phone_0", R.layout.fragment_login_with_phone);
      sKeys.put("layout/fragment_map_search_0", R.layout.fragment_map_search);
      sKeys.put("layout/fragment_metro_detail_0", R.layout.fragment_metro_detail);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_modify_name_0", R.layout.fragment_modify_name);
      sKeys.put("layout/fragment_search_house_0", R.layout.fragment_search_house);
      sKeys.put("layout/fragment_select_city_0", R.layout.fragment_select_city);
      sKeys.put("layout/fragment_user_guide_0", R.layout.fragment_user_guide);
    }
  }

  /**
   * Initialised lazily in the same way as InnerLayoutIdLookup, on the first call to
   * convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 6 matches the six ids put below; the ids are dense from 0.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Ids 0..5 are the only variable ids this module can name (BR). Any other id passed to
      // convertBrIdToString returns null.
      sKeys.put(0, "_all");
      // The key is the int passed to convertBrIdToString and the value is the string it returns;
      // putting the same key twice would keep only the later name.
      sKeys.put(1, "click");
      sKeys.put(2, "vm");
      sKeys.put(3, "handler");
      sKeys.put(4, "clickProxy");
      sKeys.put(5, "profileHubViewModel");
    }
  }
}
