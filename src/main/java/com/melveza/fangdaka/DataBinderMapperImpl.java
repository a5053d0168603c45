package com.melveza.fangdaka;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melveza.fangdaka.databinding.ActivityMainBindingImpl;
import com.melveza.fangdaka.databinding.ActivityWebBindingImpl;
import com.melveza.fangdaka.databinding.FragmentAllRegionBindingImpl;
import com.melveza.fangdaka.databinding.FragmentArticleBindingImpl;
import com.melveza.fangdaka.databinding.FragmentArticleListBindingImpl;
import com.melveza.fangdaka.databinding.FragmentCalculatorBindingImpl;
import com.melveza.fangdaka.databinding.FragmentCityDetailBindingImpl;
import com.melveza.fangdaka.databinding.FragmentCityListBindingImpl;
import com.melveza.fangdaka.databinding.FragmentCollectionBindingImpl;
import com.melveza.fangdaka.databinding.FragmentCollectionListBindingImpl;
import com.melveza.fangdaka.databinding.FragmentConversationListBindingImpl;
import com.melveza.fangdaka.databinding.FragmentFilterMoreBindingImpl;
import com.melveza.fangdaka.databinding.FragmentFilterPriceBindingImpl;
import com.melveza.fangdaka.databinding.FragmentFilterRegionBindingImpl;
import com.melveza.fangdaka.databinding.FragmentHomeBindingImpl;
import com.melveza.fangdaka.databinding.FragmentHouseDetailBindingImpl;
import com.melveza.fangdaka.databinding.FragmentHousePositionMapBindingImpl;
import com.melveza.fangdaka.databinding.FragmentImageGridBindingImpl;
import com.melveza.fangdaka.databinding.FragmentImageListBindingImpl;
import com.melveza.fangdaka.databinding.FragmentLoginBindingImpl;
import com.melveza.fangdaka.databinding.FragmentLoginWithPhoneBindingImpl;
import com.melveza.fangdaka.databinding.FragmentMainBindingImpl;
import com.melveza.fangdaka.databinding.FragmentMapSearchBindingImpl;
import com.melveza.fangdaka.databinding.FragmentMetroDetailBindingImpl;
import com.melveza.fangdaka.databinding.FragmentMetroListBindingImpl;
import com.melveza.fangdaka.databinding.FragmentMineBindingImpl;
import com.melveza.fangdaka.databinding.FragmentModifyNameBindingImpl;
import com.melveza.fangdaka.databinding.FragmentNewHouseDetailBindingImpl;
import com.melveza.fangdaka.databinding.FragmentNewHouseFilterMoreBindingImpl;
import com.melveza.fangdaka.databinding.FragmentNewHouseOnMapBindingImpl;
import com.melveza.fangdaka.databinding.FragmentNewHouseRegionBindingImpl;
import com.melveza.fangdaka.databinding.FragmentOverviewBindingImpl;
import com.melveza.fangdaka.databinding.FragmentPopularCityBindingImpl;
import com.melveza.fangdaka.databinding.FragmentSavedSearchBindingImpl;
import com.melveza.fangdaka.databinding.FragmentSearchArticleBindingImpl;
import com.melveza.fangdaka.databinding.FragmentSearchHouseBindingImpl;
import com.melveza.fangdaka.databinding.FragmentSearchNewBindingImpl;
import com.melveza.fangdaka.databinding.FragmentSearchOnMapBindingImpl;
import com.melveza.fangdaka.databinding.FragmentSelectCityBindingImpl;
import com.melveza.fangdaka.databinding.FragmentSettingsBindingImpl;
import com.melveza.fangdaka.databinding.FragmentThemeDetailBindingImpl;
import com.melveza.fangdaka.databinding.FragmentThemeListBindingImpl;
import com.melveza.fangdaka.databinding.FragmentUserGuideBindingImpl;
import com.melveza.fangdaka.databinding.FragmentWebBindingImpl;
import com.melveza.fangdaka.databinding.FragmentWebMapPositionBindingImpl;
import com.melveza.fangdaka.databinding.LayoutArticlePopupBindingImpl;
import com.melveza.fangdaka.databinding.LayoutBuildingAgeBindingImpl;
import com.melveza.fangdaka.databinding.LayoutElementarySchoolRatingBindingImpl;
import com.melveza.fangdaka.databinding.LayoutHighSchoolRatingBindingImpl;
import com.melveza.fangdaka.databinding.LayoutHouseAreaBindingImpl;
import com.melveza.fangdaka.databinding.LayoutHouseBathroomBindingImpl;
import com.melveza.fangdaka.databinding.LayoutHouseBedroomBindingImpl;
import com.melveza.fangdaka.databinding.LayoutHouseFloorNumberBindingImpl;
import com.melveza.fangdaka.databinding.LayoutHouseLabelBindingImpl;
import com.melveza.fangdaka.databinding.LayoutHouseStateBindingImpl;
import com.melveza.fangdaka.databinding.LayoutHouseStyleBindingImpl;
import com.melveza.fangdaka.databinding.LayoutLandAreaBindingImpl;
import com.melveza.fangdaka.databinding.LayoutNewHouseDeveloperFilterBindingImpl;
import com.melveza.fangdaka.databinding.LayoutNewHousePriceFilterBindingImpl;
import com.melveza.fangdaka.databinding.LayoutSearchArticleHistoryStateBindingImpl;
import com.melveza.fangdaka.databinding.LayoutSearchArticleTagStateBindingImpl;
import com.melveza.fangdaka.databinding.LayoutSecondarySchoolRatingBindingImpl;
import com.melveza.fangdaka.databinding.LayoutTimeToMarketBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Dispatch table for this module's data-binding layouts. Each layout appears in four places that
 * must stay in step: a LAYOUT_ constant, a layoutIdsByResId entry, a case in createBindingLow or
 * createBindingHigh, and a tag entry in InnerLayoutIdLookup. Adding a layout to only some of them
 * makes lookups return null or 0 instead of failing.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run 1..63 with no gaps, starting at 1 so that 0 can stand for "unknown" in
   * layoutIdsByResId. The (id-1)/50 split in getDataBinder depends on this numbering.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYWEB = 2;

  private static final int LAYOUT_FRAGMENTALLREGION = 3;

  private static final int LAYOUT_FRAGMENTARTICLE = 4;

  private static final int LAYOUT_FRAGMENTARTICLELIST = 5;

  private static final int LAYOUT_FRAGMENTCALCULATOR = 6;

  private static final int LAYOUT_FRAGMENTCITYDETAIL = 7;

  private static final int LAYOUT_FRAGMENTCITYLIST = 8;

  private static final int LAYOUT_FRAGMENTCOLLECTION = 9;

  private static final int LAYOUT_FRAGMENTCOLLECTIONLIST = 10;

  private static final int LAYOUT_FRAGMENTCONVERSATIONLIST = 11;

  private static final int LAYOUT_FRAGMENTFILTERMORE = 12;

  private static final int LAYOUT_FRAGMENTFILTERPRICE = 13;

  private static final int LAYOUT_FRAGMENTFILTERREGION = 14;

  private static final int LAYOUT_FRAGMENTHOME = 15;

  private static final int LAYOUT_FRAGMENTHOUSEDETAIL = 16;

  private static final int LAYOUT_FRAGMENTHOUSEPOSITIONMAP = 17;

  private static final int LAYOUT_FRAGMENTIMAGEGRID = 18;

  private static final int LAYOUT_FRAGMENTIMAGELIST = 19;

  private static final int LAYOUT_FRAGMENTLOGIN = 20;

  private static final int LAYOUT_FRAGMENTLOGINWITHPHONE = 21;

  private static final int LAYOUT_FRAGMENTMAIN = 22;

  private static final int LAYOUT_FRAGMENTMAPSEARCH = 23;

  private static final int LAYOUT_FRAGMENTMETRODETAIL = 24;

  private static final int LAYOUT_FRAGMENTMETROLIST = 25;

  private static final int LAYOUT_FRAGMENTMINE = 26;

  private static final int LAYOUT_FRAGMENTMODIFYNAME = 27;

  private static final int LAYOUT_FRAGMENTNEWHOUSEDETAIL = 28;

  private static final int LAYOUT_FRAGMENTNEWHOUSEFILTERMORE = 29;

  private static final int LAYOUT_FRAGMENTNEWHOUSEONMAP = 30;

  private static final int LAYOUT_FRAGMENTNEWHOUSEREGION = 31;

  private static final int LAYOUT_FRAGMENTOVERVIEW = 32;

  private static final int LAYOUT_FRAGMENTPOPULARCITY = 33;

  private static final int LAYOUT_FRAGMENTSAVEDSEARCH = 34;

  private static final int LAYOUT_FRAGMENTSEARCHARTICLE = 35;

  private static final int LAYOUT_FRAGMENTSEARCHHOUSE = 36;

  private static final int LAYOUT_FRAGMENTSEARCHNEW = 37;

  private static final int LAYOUT_FRAGMENTSEARCHONMAP = 38;

  private static final int LAYOUT_FRAGMENTSELECTCITY = 39;

  private static final int LAYOUT_FRAGMENTSETTINGS = 40;

  private static final int LAYOUT_FRAGMENTTHEMEDETAIL = 41;

  private static final int LAYOUT_FRAGMENTTHEMELIST = 42;

  private static final int LAYOUT_FRAGMENTUSERGUIDE = 43;

  private static final int LAYOUT_FRAGMENTWEB = 44;

  private static final int LAYOUT_FRAGMENTWEBMAPPOSITION = 45;

  private static final int LAYOUT_LAYOUTARTICLEPOPUP = 46;

  private static final int LAYOUT_LAYOUTBUILDINGAGE = 47;

  private static final int LAYOUT_LAYOUTELEMENTARYSCHOOLRATING = 48;

  private static final int LAYOUT_LAYOUTHIGHSCHOOLRATING = 49;

  private static final int LAYOUT_LAYOUTHOUSEAREA = 50;

  private static final int LAYOUT_LAYOUTHOUSEBATHROOM = 51;

  private static final int LAYOUT_LAYOUTHOUSEBEDROOM = 52;

  private static final int LAYOUT_LAYOUTHOUSEFLOORNUMBER = 53;

  private static final int LAYOUT_LAYOUTHOUSELABEL = 54;

  private static final int LAYOUT_LAYOUTHOUSESTATE = 55;

  private static final int LAYOUT_LAYOUTHOUSESTYLE = 56;

  private static final int LAYOUT_LAYOUTLANDAREA = 57;

  private static final int LAYOUT_LAYOUTNEWHOUSEDEVELOPERFILTER = 58;

  private static final int LAYOUT_LAYOUTNEWHOUSEPRICEFILTER = 59;

  private static final int LAYOUT_LAYOUTSEARCHARTICLEHISTORYSTATE = 60;

  private static final int LAYOUT_LAYOUTSEARCHARTICLETAGSTATE = 61;

  private static final int LAYOUT_LAYOUTSECONDARYSCHOOLRATING = 62;

  private static final int LAYOUT_LAYOUTTIMETOMARKET = 63;

  /**
   * Maps R.layout resource ids to the local LAYOUT_ constants. It is filled once in the static
   * initializer and only read afterwards.
   */
  private static final SparseIntArray layoutIdsByResId;

  static {
    // The initial capacity of 63 equals the number of puts below, so the array should not need to
    // grow during class initialisation. Each layout must be added exactly once; a duplicate key
    // would overwrite the earlier mapping.
    layoutIdsByResId = new SparseIntArray(63);
    layoutIdsByResId.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIdsByResId.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    layoutIdsByResId.put(R.layout.fragment_all_region, LAYOUT_FRAGMENTALLREGION);
    layoutIdsByResId.put(R.layout.fragment_article, LAYOUT_FRAGMENTARTICLE);
    layoutIdsByResId.put(R.layout.fragment_article_list, LAYOUT_FRAGMENTARTICLELIST);
    layoutIdsByResId.put(R.layout.fragment_calculator, LAYOUT_FRAGMENTCALCULATOR);
    layoutIdsByResId.put(R.layout.fragment_city_detail, LAYOUT_FRAGMENTCITYDETAIL);
    layoutIdsByResId.put(R.layout.fragment_city_list, LAYOUT_FRAGMENTCITYLIST);
    layoutIdsByResId.put(R.layout.fragment_collection, LAYOUT_FRAGMENTCOLLECTION);
    layoutIdsByResId.put(R.layout.fragment_collection_list, LAYOUT_FRAGMENTCOLLECTIONLIST);
    layoutIdsByResId.put(R.layout.fragment_conversation_list, LAYOUT_FRAGMENTCONVERSATIONLIST);
    layoutIdsByResId.put(R.layout.fragment_filter_more, LAYOUT_FRAGMENTFILTERMORE);
    layoutIdsByResId.put(R.layout.fragment_filter_price, LAYOUT_FRAGMENTFILTERPRICE);
    layoutIdsByResId.put(R.layout.fragment_filter_region, LAYOUT_FRAGMENTFILTERREGION);
    layoutIdsByResId.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    layoutIdsByResId.put(R.layout.fragment_house_detail, LAYOUT_FRAGMENTHOUSEDETAIL);
    layoutIdsByResId.put(R.layout.fragment_house_position_map, LAYOUT_FRAGMENTHOUSEPOSITIONMAP);
    layoutIdsByResId.put(R.layout.fragment_image_grid, LAYOUT_FRAGMENTIMAGEGRID);
    layoutIdsByResId.put(R.layout.fragment_image_list, LAYOUT_FRAGMENTIMAGELIST);
    layoutIdsByResId.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    layoutIdsByResId.put(R.layout.fragment_login_with_phone, LAYOUT_FRAGMENTLOGINWITHPHONE);
    layoutIdsByResId.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    layoutIdsByResId.put(R.layout.fragment_map_search, LAYOUT_FRAGMENTMAPSEARCH);
    layoutIdsByResId.put(R.layout.fragment_metro_detail, LAYOUT_FRAGMENTMETRODETAIL);
    layoutIdsByResId.put(R.layout.fragment_metro_list, LAYOUT_FRAGMENTMETROLIST);
    layoutIdsByResId.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    layoutIdsByResId.put(R.layout.fragment_modify_name, LAYOUT_FRAGMENTMODIFYNAME);
    layoutIdsByResId.put(R.layout.fragment_new_house_detail, LAYOUT_FRAGMENTNEWHOUSEDETAIL);
    layoutIdsByResId.put(R.layout.fragment_new_house_filter_more, LAYOUT_FRAGMENTNEWHOUSEFILTERMORE);
    layoutIdsByResId.put(R.layout.fragment_new_house_on_map, LAYOUT_FRAGMENTNEWHOUSEONMAP);
    layoutIdsByResId.put(R.layout.fragment_new_house_region, LAYOUT_FRAGMENTNEWHOUSEREGION);
    layoutIdsByResId.put(R.layout.fragment_overview, LAYOUT_FRAGMENTOVERVIEW);
    layoutIdsByResId.put(R.layout.fragment_popular_city, LAYOUT_FRAGMENTPOPULARCITY);
    layoutIdsByResId.put(R.layout.fragment_saved_search, LAYOUT_FRAGMENTSAVEDSEARCH);
    layoutIdsByResId.put(R.layout.fragment_search_article, LAYOUT_FRAGMENTSEARCHARTICLE);
    layoutIdsByResId.put(R.layout.fragment_search_house, LAYOUT_FRAGMENTSEARCHHOUSE);
    layoutIdsByResId.put(R.layout.fragment_search_new, LAYOUT_FRAGMENTSEARCHNEW);
    layoutIdsByResId.put(R.layout.fragment_search_on_map, LAYOUT_FRAGMENTSEARCHONMAP);
    layoutIdsByResId.put(R.layout.fragment_select_city, LAYOUT_FRAGMENTSELECTCITY);
    layoutIdsByResId.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    layoutIdsByResId.put(R.layout.fragment_theme_detail, LAYOUT_FRAGMENTTHEMEDETAIL);
    layoutIdsByResId.put(R.layout.fragment_theme_list, LAYOUT_FRAGMENTTHEMELIST);
    layoutIdsByResId.put(R.layout.fragment_user_guide, LAYOUT_FRAGMENTUSERGUIDE);
    layoutIdsByResId.put(R.layout.fragment_web, LAYOUT_FRAGMENTWEB);
    layoutIdsByResId.put(R.layout.fragment_web_map_position, LAYOUT_FRAGMENTWEBMAPPOSITION);
    layoutIdsByResId.put(R.layout.layout_article_popup, LAYOUT_LAYOUTARTICLEPOPUP);
    layoutIdsByResId.put(R.layout.layout_building_age, LAYOUT_LAYOUTBUILDINGAGE);
    layoutIdsByResId.put(R.layout.layout_elementary_school_rating, LAYOUT_LAYOUTELEMENTARYSCHOOLRATING);
    layoutIdsByResId.put(R.layout.layout_high_school_rating, LAYOUT_LAYOUTHIGHSCHOOLRATING);
    layoutIdsByResId.put(R.layout.layout_house_area, LAYOUT_LAYOUTHOUSEAREA);
    layoutIdsByResId.put(R.layout.layout_house_bathroom, LAYOUT_LAYOUTHOUSEBATHROOM);
    layoutIdsByResId.put(R.layout.layout_house_bedroom, LAYOUT_LAYOUTHOUSEBEDROOM);
    layoutIdsByResId.put(R.layout.layout_house_floor_number, LAYOUT_LAYOUTHOUSEFLOORNUMBER);
    layoutIdsByResId.put(R.layout.layout_house_label, LAYOUT_LAYOUTHOUSELABEL);
    layoutIdsByResId.put(R.layout.layout_house_state, LAYOUT_LAYOUTHOUSESTATE);
    layoutIdsByResId.put(R.layout.layout_house_style, LAYOUT_LAYOUTHOUSESTYLE);
    layoutIdsByResId.put(R.layout.layout_land_area, LAYOUT_LAYOUTLANDAREA);
    layoutIdsByResId.put(R.layout.layout_new_house_developer_filter, LAYOUT_LAYOUTNEWHOUSEDEVELOPERFILTER);
    layoutIdsByResId.put(R.layout.layout_new_house_price_filter, LAYOUT_LAYOUTNEWHOUSEPRICEFILTER);
    layoutIdsByResId.put(R.layout.layout_search_article_history_state, LAYOUT_LAYOUTSEARCHARTICLEHISTORYSTATE);
    layoutIdsByResId.put(R.layout.layout_search_article_tag_state, LAYOUT_LAYOUTSEARCHARTICLETAGSTATE);
    layoutIdsByResId.put(R.layout.layout_secondary_school_rating, LAYOUT_LAYOUTSECONDARYSCHOOLRATING);
    layoutIdsByResId.put(R.layout.layout_time_to_market, LAYOUT_LAYOUTTIMETOMARKET);
  }

  /**
   * Returns the mappers of the modules this one depends on. A layout that returns null here can
   * then be resolved by one of them. A new list is built on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below; a fourth would make the list grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves an inflated view to its binding class. A null result means this module does not own
   * the layout, so the caller can go on to the mappers from collectDependencies. A non-null result
   * is always a fresh binding built on the given view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Maps the platform resource id to the dense local id 1..63. SparseIntArray.get returns 0 for
    // a key it does not hold, and no local constant is 0, so 0 reliably means "not one of this
    // module's layouts".
    int localizedLayoutId = layoutIdsByResId.get(layoutId);
    // A resource id from another module lands here as 0 and skips straight to the final null,
    // without any tag check.
    if(localizedLayoutId > 0) {
      // The tag is read before dispatch because every case checks it against a fixed string. A
      // view inflated outside the binding layout machinery carries no such tag.
      final Object tag = view.getTag();
      // A known layout id with an untagged view fails here with a RuntimeException. The per-layout
      // IllegalArgumentException further on is only reached when a tag is present but wrong.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are handled in groups of 50 per factory method
      switch((localizedLayoutId-1)/50) {
        // Bucket 0 covers local ids 1..50. For example, LAYOUT_ACTIVITYMAIN gives (1-1)/50 = 0 and
        // LAYOUT_LAYOUTHOUSEAREA gives (50-1)/50 = 0. Every constant up to 50 must have its case
        // in createBindingLow, or it falls through to null.
        case  0: {
          return createBindingLow(component, view, localizedLayoutId, tag);
        }
        // Bucket 1 covers local ids 51..100. LAYOUT_LAYOUTHOUSEBATHROOM gives (51-1)/50 = 1 and
        // LAYOUT_LAYOUTTIMETOMARKET gives (63-1)/50 = 1. Once a constant exceeds 100, its bucket 2
        // has no case here and it silently returns null.
        case  1: {
          return createBindingHigh(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for ids this module does not own, and for a local id whose bucket has no branch in
    // the switch above.
    return null;
  }

  /**
   * Builds bindings for local ids 1..50. The cases here must match the bucket arithmetic in
   * getDataBinder. Moving a constant across the 50 boundary without moving its case makes the
   * lookup return null instead of failing loudly.
   */
  private final ViewDataBinding createBindingLow(DataBindingComponent component, View view,
        int localizedLayoutId, Object tag) {
    // Switching on the local id rather than the resource id keeps the case labels compile-time
    // constants. R.layout values are not usable as case labels in every module setup.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYMAIN: {
        // The tag must equal "layout/<layout name>_0" exactly; equals also tolerates a non-String
        // tag. The same string is the key for this layout in InnerLayoutIdLookup, and the two must
        // be changed together.
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        // The layout id and the view's tag disagree, for example a view inflated from a different
        // layout. The exception is thrown rather than returning null, so the caller never receives
        // a binding of the wrong class.
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEB: {
        if ("layout/activity_web_0".equals(tag)) {
          return new ActivityWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTALLREGION: {
        if ("layout/fragment_all_region_0".equals(tag)) {
          return new FragmentAllRegionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_all_region is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTARTICLE: {
        if ("layout/fragment_article_0".equals(tag)) {
          return new FragmentArticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_article is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTARTICLELIST: {
        if ("layout/fragment_article_list_0".equals(tag)) {
          return new FragmentArticleListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_article_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCALCULATOR: {
        if ("layout/fragment_calculator_0".equals(tag)) {
          return new FragmentCalculatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_calculator is invalid. Received: " + tag);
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
      case  LAYOUT_FRAGMENTFILTERREGION: {
        if ("layout/fragment_filter_region_0".equals(tag)) {
          return new FragmentFilterRegionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_filter_region is invalid. Received: " + tag);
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
      case  LAYOUT_FRAGMENTMAIN: {
        if ("layout/fragment_main_0".equals(tag)) {
          return new FragmentMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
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
      case  LAYOUT_FRAGMENTMETROLIST: {
        if ("layout/fragment_metro_list_0".equals(tag)) {
          return new FragmentMetroListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_metro_list is invalid. Received: " + tag);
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
      case  LAYOUT_FRAGMENTNEWHOUSEDETAIL: {
        if ("layout/fragment_new_house_detail_0".equals(tag)) {
          return new FragmentNewHouseDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_house_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWHOUSEFILTERMORE: {
        if ("layout/fragment_new_house_filter_more_0".equals(tag)) {
          return new FragmentNewHouseFilterMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_house_filter_more is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWHOUSEONMAP: {
        if ("layout/fragment_new_house_on_map_0".equals(tag)) {
          return new FragmentNewHouseOnMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_house_on_map is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWHOUSEREGION: {
        if ("layout/fragment_new_house_region_0".equals(tag)) {
          return new FragmentNewHouseRegionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_house_region is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOVERVIEW: {
        if ("layout/fragment_overview_0".equals(tag)) {
          return new FragmentOverviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_overview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPOPULARCITY: {
        if ("layout/fragment_popular_city_0".equals(tag)) {
          return new FragmentPopularCityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_popular_city is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSAVEDSEARCH: {
        if ("layout/fragment_saved_search_0".equals(tag)) {
          return new FragmentSavedSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_saved_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHARTICLE: {
        if ("layout/fragment_search_article_0".equals(tag)) {
          return new FragmentSearchArticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_article is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHHOUSE: {
        if ("layout/fragment_search_house_0".equals(tag)) {
          return new FragmentSearchHouseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_house is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHNEW: {
        if ("layout/fragment_search_new_0".equals(tag)) {
          return new FragmentSearchNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHONMAP: {
        if ("layout/fragment_search_on_map_0".equals(tag)) {
          return new FragmentSearchOnMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_on_map is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTCITY: {
        if ("layout/fragment_select_city_0".equals(tag)) {
          return new FragmentSelectCityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_city is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGS: {
        if ("layout/fragment_settings_0".equals(tag)) {
          return new FragmentSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTHEMEDETAIL: {
        if ("layout/fragment_theme_detail_0".equals(tag)) {
          return new FragmentThemeDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_theme_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTHEMELIST: {
        if ("layout/fragment_theme_list_0".equals(tag)) {
          return new FragmentThemeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_theme_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERGUIDE: {
        if ("layout/fragment_user_guide_0".equals(tag)) {
          return new FragmentUserGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEB: {
        if ("layout/fragment_web_0".equals(tag)) {
          return new FragmentWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_web is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEBMAPPOSITION: {
        if ("layout/fragment_web_map_position_0".equals(tag)) {
          return new FragmentWebMapPositionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_web_map_position is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTARTICLEPOPUP: {
        if ("layout/layout_article_popup_0".equals(tag)) {
          return new LayoutArticlePopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_article_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBUILDINGAGE: {
        if ("layout/layout_building_age_0".equals(tag)) {
          return new LayoutBuildingAgeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_building_age is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTELEMENTARYSCHOOLRATING: {
        if ("layout/layout_elementary_school_rating_0".equals(tag)) {
          return new LayoutElementarySchoolRatingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_elementary_school_rating is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHIGHSCHOOLRATING: {
        if ("layout/layout_high_school_rating_0".equals(tag)) {
          return new LayoutHighSchoolRatingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_high_school_rating is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOUSEAREA: {
        if ("layout/layout_house_area_0".equals(tag)) {
          return new LayoutHouseAreaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_house_area is invalid. Received: " + tag);
      }
    }
    // Only reached if the local id is in 1..50 but has no case above. With the current constants
    // every value in that range has one.
    return null;
  }

  /**
   * Builds bindings for local ids 51..63, the part of the table past the 50-per-method split. It
   * follows the same tag rule as createBindingLow.
   */
  private final ViewDataBinding createBindingHigh(DataBindingComponent component, View view,
        int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // The first case here must be local id 51. Any id from 1 to 50 is routed to createBindingLow
      // and would never reach this switch.
      case  LAYOUT_LAYOUTHOUSEBATHROOM: {
        if ("layout/layout_house_bathroom_0".equals(tag)) {
          return new LayoutHouseBathroomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_house_bathroom is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOUSEBEDROOM: {
        if ("layout/layout_house_bedroom_0".equals(tag)) {
          return new LayoutHouseBedroomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_house_bedroom is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOUSEFLOORNUMBER: {
        if ("layout/layout_house_floor_number_0".equals(tag)) {
          return new LayoutHouseFloorNumberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_house_floor_number is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOUSELABEL: {
        if ("layout/layout_house_label_0".equals(tag)) {
          return new LayoutHouseLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_house_label is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOUSESTATE: {
        if ("layout/layout_house_state_0".equals(tag)) {
          return new LayoutHouseStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_house_state is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOUSESTYLE: {
        if ("layout/layout_house_style_0".equals(tag)) {
          return new LayoutHouseStyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_house_style is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLANDAREA: {
        if ("layout/layout_land_area_0".equals(tag)) {
          return new LayoutLandAreaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_land_area is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNEWHOUSEDEVELOPERFILTER: {
        if ("layout/layout_new_house_developer_filter_0".equals(tag)) {
          return new LayoutNewHouseDeveloperFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_house_developer_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNEWHOUSEPRICEFILTER: {
        if ("layout/layout_new_house_price_filter_0".equals(tag)) {
          return new LayoutNewHousePriceFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_house_price_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSEARCHARTICLEHISTORYSTATE: {
        if ("layout/layout_search_article_history_state_0".equals(tag)) {
          return new LayoutSearchArticleHistoryStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_search_article_history_state is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSEARCHARTICLETAGSTATE: {
        if ("layout/layout_search_article_tag_state_0".equals(tag)) {
          return new LayoutSearchArticleTagStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_search_article_tag_state is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSECONDARYSCHOOLRATING: {
        if ("layout/layout_secondary_school_rating_0".equals(tag)) {
          return new LayoutSecondarySchoolRatingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_secondary_school_rating is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTIMETOMARKET: {
        if ("layout/layout_time_to_market_0".equals(tag)) {
          return new LayoutTimeToMarketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_time_to_market is invalid. Received: " + tag);
      }
    }
    // Only reached for a local id above 50 that has no case above, such as a newly added constant
    // left without a branch.
    return null;
  }

  /**
   * Variant for a binding whose layout has several root views. No case here builds a binding from
   * several roots, so every path ends in null or an exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same dense-id rule as the single-view overload: 0 means the layout belongs to another
    // module.
    int localizedLayoutId = layoutIdsByResId.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. A known layout whose first root lacks a tag still
      // fails fast, even though no binding is built afterwards.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every successful path ends here with null, including known layouts with valid tags.
    return null;
  }

  /**
   * Reverse lookup from a view tag such as "layout/fragment_home_0" to its R.layout id. It returns
   * 0 both for a null tag and for a tag this module does not know.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts a null key, so this check is what keeps a null tag returning 0 rather than
    // looking up a null entry.
    if (tag == null) {
      return 0;
    }
    // This is the first access that initialises InnerLayoutIdLookup, so its table is only built
    // once getLayoutId is called.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Translates a binding variable id from this module into its name. An unknown id gives null, not
   * an exception, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holder class for the tag-to-resource table. Java initialises it on first use, so mappers that
   * never call getLayoutId do not build the map.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 63 with the default 0.75 load factor holds up to 47 entries before
     * resizing. The 63 entries below therefore grow the table once, which affects only startup
     * cost, not results.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(63);

    static {
      // Keys must be byte-for-byte the strings compared in createBindingLow and createBindingHigh.
      // A tag known here but missing from layoutIdsByResId resolves to a resource id that
      // getDataBinder then treats as foreign.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/fragment_all_region_0", R.layout.fragment_all_region);
      sKeys.put("layout/fragment_article_0", R.layout.fragment_article);
      sKeys.put("layout/fragment_article_list_0", R.layout.fragment_article_list);
      sKeys.put("layout/fragment_calculator_0", R.layout.fragment_calculator);
      sKeys.put("layout/fragment_city_detail_0", R.layout.fragment_city_detail);
      sKeys.put("layout/fragment_city_list_0", R.layout.fragment_city_list);
      sKeys.put("layout/fragment_collection_0", R.layout.fragment_collection);
      sKeys.put("layout/fragment_collection_list_0", R.layout.fragment_collection_list);
      sKeys.put("layout/fragment_conversation_list_0", R.layout.fragment_conversation_list);
      sKeys.put("layout/fragment_filter_more_0", R.layout.fragment_filter_more);
      sKeys.put("layout/fragment_filter_price_0", R.layout.fragment_filter_price);
      sKeys.put("layout/fragment_filter_region_0", R.layout.fragment_filter_region);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_house_detail_0", R.layout.fragment_house_detail);
      sKeys.put("layout/fragment_house_position_map_0", R.layout.fragment_house_position_map);
      sKeys.put("layout/fragment_image_grid_0", R.layout.fragment_image_grid);
      sKeys.put("layout/fragment_image_list_0", R.layout.fragment_image_list);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_login_with_phone_0", R.layout.fragment_login_with_phone);
      sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
      sKeys.put("layout/fragment_map_search_0", R.layout.fragment_map_search);
      sKeys.put("layout/fragment_metro_detail_0", R.layout.fragment_metro_detail);
      sKeys.put("layout/fragment_metro_list_0", R.layout.fragment_metro_list);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_modify_name_0", R.layout.fragment_modify_name);
      sKeys.put("layout/fragment_new_house_detail_0", R.layout.fragment_new_house_detail);
      sKeys.put("layout/fragment_new_house_filter_more_0", R.layout.fragment_new_house_filter_more);
      sKeys.put("layout/fragment_new_house_on_map_0", R.layout.fragment_new_house_on_map);
      sKeys.put("layout/fragment_new_house_region_0", R.layout.fragment_new_house_region);
      sKeys.put("layout/fragment_overview_0", R.layout.fragment_overview);
      sKeys.put("layout/fragment_popular_city_0", R.layout.fragment_popular_city);
      sKeys.put("layout/fragment_saved_search_0", R.layout.fragment_saved_search);
      sKeys.put("layout/fragment_search_article_0", R.layout.fragment_search_article);
      sKeys.put("layout/fragment_search_house_0", R.layout.fragment_search_house);
      sKeys.put("layout/fragment_search_new_0", R.layout.fragment_search_new);
      sKeys.put("layout/fragment_search_on_map_0", R.layout.fragment_search_on_map);
      sKeys.put("layout/fragment_select_city_0", R.layout.fragment_select_city);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_theme_detail_0", R.layout.fragment_theme_detail);
      sKeys.put("layout/fragment_theme_list_0", R.layout.fragment_theme_list);
      sKeys.put("layout/fragment_user_guide_0", R.layout.fragment_user_guide);
      sKeys.put("layout/fragment_web_0", R.layout.fragment_web);
      sKeys.put("layout/fragment_web_map_position_0", R.layout.fragment_web_map_position);
      sKeys.put("layout/layout_article_popup_0", R.layout.layout_article_popup);
      sKeys.put("layout/layout_building_age_0", R.layout.layout_building_age);
      sKeys.put("layout/layout_elementary_school_rating_0", R.layout.layout_elementary_school_rating);
      sKeys.put("layout/layout_high_school_rating_0", R.layout.layout_high_school_rating);
      sKeys.put("layout/layout_house_area_0", R.layout.layout_house_area);
      sKeys.put("layout/layout_house_bathroom_0", R.layout.layout_house_bathroom);
      sKeys.put("layout/layout_house_bedroom_0", R.layout.layout_house_bedroom);
      sKeys.put("layout/layout_house_floor_number_0", R.layout.layout_house_floor_number);
      sKeys.put("layout/layout_house_label_0", R.layout.layout_house_label);
      sKeys.put("layout/layout_house_state_0", R.layout.layout_house_state);
      sKeys.put("layout/layout_house_style_0", R.layout.layout_house_style);
      sKeys.put("layout/layout_land_area_0", R.layout.layout_land_area);
      sKeys.put("layout/layout_new_house_developer_filter_0", R.layout.layout_new_house_developer_filter);
      sKeys.put("layout/layout_new_house_price_filter_0", R.layout.layout_new_house_price_filter);
      sKeys.put("layout/layout_search_article_history_state_0", R.layout.layout_search_article_history_state);
      sKeys.put("layout/layout_search_article_tag_state_0", R.layout.layout_search_article_tag_state);
      sKeys.put("layout/layout_secondary_school_rating_0", R.layout.layout_secondary_school_rating);
      sKeys.put("layout/layout_time_to_market_0", R.layout.layout_time_to_market);
    }
  }

  /**
   * Holder for the variable-id-to-name table used by convertBrIdToString. It is loaded lazily on
   * first access, in the same way as InnerLayoutIdLookup.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 3 matches the three ids put below; the ids are dense from 0.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Ids 0..2 are the only variable ids this module can name. Any other id passed to
      // convertBrIdToString returns null.
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "vm");
    }
  }
}
