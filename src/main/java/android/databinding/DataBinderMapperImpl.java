/*
 * Resolves Android data-binding objects for this app's 22 tagged layouts. getLayoutId turns a root
 * view's tag string, such as "layout/activity_main_0", into its layout resource id. getDataBinder
 * takes that id plus the inflated view, rechecks the view's tag, and constructs the matching
 * binding class around the view. convertBrIdToString maps binding-variable ids back to names
 * through a one-entry table. The class holds no instance state, and the two lookups agree only
 * while every layout appears in both switches with the same tag text.
 */
package android.databinding;

import android.view.View;

import com.zalterix.miniprogrambox.databinding.ActivityGameDetailBinding;
import com.zalterix.miniprogrambox.databinding.ActivityGameDetailImgBinding;
import com.zalterix.miniprogrambox.databinding.ActivityHotDetailBinding;
import com.zalterix.miniprogrambox.databinding.ActivityLoginByPhoneBinding;
import com.zalterix.miniprogrambox.databinding.ActivityMainBinding;
import com.zalterix.miniprogrambox.databinding.ActivityMyColletionAndHisBinding;
import com.zalterix.miniprogrambox.databinding.ActivityRegisterAccountBinding;
import com.zalterix.miniprogrambox.databinding.ActivitySettingBinding;
import com.zalterix.miniprogrambox.databinding.ActivitySplashBinding;
import com.zalterix.miniprogrambox.databinding.ActivityWxBindPhoneBinding;
import com.zalterix.miniprogrambox.databinding.FragmentAppPageBinding;
import com.zalterix.miniprogrambox.databinding.FragmentGamePageBinding;
import com.zalterix.miniprogrambox.databinding.FragmentHotPageBinding;
import com.zalterix.miniprogrambox.databinding.FragmentMyPageBinding;
import com.zalterix.miniprogrambox.databinding.FragmentSearchPageBinding;
import com.zalterix.miniprogrambox.databinding.ItemAppPageViewBinding;
import com.zalterix.miniprogrambox.databinding.ItemCollectionBinding;
import com.zalterix.miniprogrambox.databinding.ItemGamePageViewBinding;
import com.zalterix.miniprogrambox.databinding.ItemHotPageViewBinding;
import com.zalterix.miniprogrambox.databinding.ItemMainTabBinding;
import com.zalterix.miniprogrambox.databinding.ItemSearchPageViewBinding;
import com.zalterix.miniprogrambox.databinding.LayoutGameInfoDetailPageBinding;

/**
 * Concrete mapper for the DataBinderMapper contract; the public no-argument constructor needs no
 * setup, and every method answers purely from its arguments and constants.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  public DataBinderMapperImpl() {
  }

  /**
   * Builds the binding for a single root view. The layout id picks a case, and each case demands
   * that the view's tag equal one exact string before constructing. For example, layoutId
   * R.layout.item_collection with a view tagged "layout/item_collection_0" yields a new
   * ItemCollectionBinding, while the same view passed with R.layout.item_main_tab fails the tag
   * test and throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Each case body is wrapped in braces so that the local tag variable can be declared again in
    // every case without clashing.
    switch(layoutId) {
      case  com.zalterix.miniprogrambox.R.layout.layout_game_info_detail_page:{
        // The tag is read as a plain Object and never cast, so any tag that is not an equal String
        // simply fails the equals test below.
        final Object tag = view.getTag();
        // A missing tag is reported with RuntimeException, which is distinct from the
        // IllegalArgumentException used when a tag exists but does not match.
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // The literal is the receiver of equals, so the comparison accepts any tag type without
        // itself throwing; the tag must match character for character, including the trailing _0.
        if ("layout/layout_game_info_detail_page_0".equals(tag)) {
          return new LayoutGameInfoDetailPageBinding(bindingComponent, view);
        }
        // Reaching here means the view carries a tag other than this layout's, and the received
        // value is placed in the message to show which one it was.
        throw new IllegalArgumentException("The tag for layout_game_info_detail_page is invalid. Received: " + tag);
      }
      // Every remaining case repeats the null check, exact tag match and constructor call of the
      // first, differing only in layout id, tag text and binding class; each layout id and its tag
      // must stay paired the same way here and in getLayoutId.
      case  com.zalterix.miniprogrambox.R.layout.activity_game_detail:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_game_detail_0".equals(tag)) {
          return new ActivityGameDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_detail is invalid. Received: " + tag);
      }
      case  com.zalterix.miniprogrambox.R.layout.fragment_app_page:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_app_page_0".equals(tag)) {
          return new FragmentAppPageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_page is invalid. Received: " + tag);
      }
      case  com.zalterix.miniprogrambox.R.layout.activity_login_by_phone:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_login_by_phone_0".equals(tag)) {
          return new ActivityLoginByPhoneBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_by_phone is invalid. Received: " + tag);
      }
      case  com.zalterix.miniprogrambox.R.layout.item_game_page_view:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_game_page_view_0".equals(tag)) {
          return new ItemGamePageViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_game_page_view is invalid. Received: " + tag);
      }
      case  com.zalterix.miniprogrambox.R.layout.activity_setting:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  com.zalterix.miniprogrambox.R.layout.item_hot_page_view:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_hot_page_view_0".equals(tag)) {
          return new ItemHotPageViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_hot_page_view is invalid. Received: " + tag);
      }
      case  com.zalterix.miniprogrambox.R.layout.fragment_game_page:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_game_page_0".equals(tag)) {
          return new FragmentGamePageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_game_page is invalid. Received: " + tag);
      }
      case  com.zalterix.miniprogrambox.R.layout.activity_register_account:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_register_account_0".equals(tag)) {
          return new ActivityRegisterAccountBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_register_account is invalid. Received: " + tag);
      }
      case  com.zalterix.miniprogrambox.R.layout.activity_wx_bind_phone:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_wx_bind_phone_0".equals(tag)) {
          return new ActivityWxBindPhoneBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_wx_bind_phone is invalid. Received: " + tag);
      }
      case  com.zalterix.miniprogrambox.R.layout.fragment_search_page:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_search_page_0".equals(tag)) {
          return new FragmentSearchPageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_page is invalid. Received: " + tag);
      }
      case  com.zalterix.miniprogrambox.R.layout.item_main_tab:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_main_tab_0".equals(tag)) {
          return new ItemMainTabBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_main_tab is invalid. Received: " + tag);
      }
      case  com.zalterix.miniprogrambox.R.layout.activity_game_detail_img:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_game_detail_img_0".equals(tag)) {
          return new ActivityGameDetailImgBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_detail_img is invalid. Received: " + tag);
      }
      case  com.zalterix.miniprogrambox.R.layout.fragment_hot_page:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_hot_page_0".equals(tag)) {
          return new FragmentHotPageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hot_page is invalid. Received: " + tag);
      }
      case  com.zalterix.miniprogrambox.R.layout.activity_my_colletion_and_his:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_my_colletion_and_his_0".equals(tag)) {
          return new ActivityMyColletionAndHisBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_colletion_and_his is invalid. Received: " + tag);
      }
      case  com.zalterix.miniprogrambox.R.layout.item_collection:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_collection_0".equals(tag)) {
          return new ItemCollectionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_collection is invalid. Received: " + tag);
      }
      case  com.zalterix.miniprogrambox.R.layout.item_search_page_view:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_search_page_view_0".equals(tag)) {
          return new ItemSearchPageViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_page_view is invalid. Received: " + tag);
      }
      case  com.zalterix.miniprogrambox.R.layout.activity_splash:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  com.zalterix.miniprogrambox.R.layout.activity_main:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  com.zalterix.miniprogrambox.R.layout.fragment_my_page:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_my_page_0".equals(tag)) {
          return new FragmentMyPageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_page is invalid. Received: " + tag);
      }
      case  com.zalterix.miniprogrambox.R.layout.activity_hot_detail:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_hot_detail_0".equals(tag)) {
          return new ActivityHotDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_hot_detail is invalid. Received: " + tag);
      }
      case  com.zalterix.miniprogrambox.R.layout.item_app_page_view:{
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_app_page_view_0".equals(tag)) {
          return new ItemAppPageViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_app_page_view is invalid. Received: " + tag);
      }
    }
    // An id outside the 22 cases is not an error here: it falls out of the switch and returns
    // null, leaving the caller to decide what an unknown layout means.
    return null;
  }

  /**
   * Overload for layouts given as several root views; it always returns null, so none of the 22
   * layouts is resolved through a view array in this class.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * Inverse of the id lookup: maps a root tag string to its layout resource id, or 0 when the tag
   * is null or unlisted. For example, "layout/fragment_hot_page_0" gives
   * R.layout.fragment_hot_page, while "layout/fragment_hot_page_1" or "fragment_hot_page" give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // This guard is needed because a switch on a null String throws NullPointerException in Java,
    // whereas this method reports a null tag as 0.
    if (tag == null) {
      return 0;
    }
    // Java string switches match by equals, so case order carries no meaning here and differs from
    // the order in getDataBinder; adding a layout means adding it to both switches with identical
    // text.
    switch(tag) {
      case "layout/fragment_app_page_0": {
        return  com.zalterix.miniprogrambox.R.layout.fragment_app_page;
      }
      case "layout/activity_login_by_phone_0": {
        return  com.zalterix.miniprogrambox.R.layout.activity_login_by_phone;
      }
      case "layout/item_game_page_view_0": {
        return  com.zalterix.miniprogrambox.R.layout.item_game_page_view;
      }
      case "layout/activity_setting_0": {
        return  com.zalterix.miniprogrambox.R.layout.activity_setting;
      }
      case "layout/item_hot_page_view_0": {
        return  com.zalterix.miniprogrambox.R.layout.item_hot_page_view;
      }
      case "layout/activity_register_account_0": {
        return  com.zalterix.miniprogrambox.R.layout.activity_register_account;
      }
      case "layout/fragment_search_page_0": {
        return  com.zalterix.miniprogrambox.R.layout.fragment_search_page;
      }
      case "layout/item_main_tab_0": {
        return  com.zalterix.miniprogrambox.R.layout.item_main_tab;
      }
      case "layout/activity_game_detail_0": {
        return  com.zalterix.miniprogrambox.R.layout.activity_game_detail;
      }
      case "layout/fragment_game_page_0": {
        return  com.zalterix.miniprogrambox.R.layout.fragment_game_page;
      }
      case "layout/activity_main_0": {
        return  com.zalterix.miniprogrambox.R.layout.activity_main;
      }
      case "layout/activity_wx_bind_phone_0": {
        return  com.zalterix.miniprogrambox.R.layout.activity_wx_bind_phone;
      }
      case "layout/activity_game_detail_img_0": {
        return  com.zalterix.miniprogrambox.R.layout.activity_game_detail_img;
      }
      case "layout/fragment_hot_page_0": {
        return  com.zalterix.miniprogrambox.R.layout.fragment_hot_page;
      }
      case "layout/activity_my_colletion_and_his_0": {
        return  com.zalterix.miniprogrambox.R.layout.activity_my_colletion_and_his;
      }
      case "layout/fragment_my_page_0": {
        return  com.zalterix.miniprogrambox.R.layout.fragment_my_page;
      }
      case "layout/activity_splash_0": {
        return  com.zalterix.miniprogrambox.R.layout.activity_splash;
      }
      case "layout/item_search_page_view_0": {
        return  com.zalterix.miniprogrambox.R.layout.item_search_page_view;
      }
      case "layout/item_collection_0": {
        return  com.zalterix.miniprogrambox.R.layout.item_collection;
      }
      case "layout/item_app_page_view_0": {
        return  com.zalterix.miniprogrambox.R.layout.item_app_page_view;
      }
      case "layout/activity_hot_detail_0": {
        return  com.zalterix.miniprogrambox.R.layout.activity_hot_detail;
      }
      case "layout/layout_game_info_detail_page_0": {
        return  com.zalterix.miniprogrambox.R.layout.layout_game_info_detail_page;
      }
    }
    // 0 is the single answer for every tag not listed above, so callers cannot tell an unknown tag
    // from a null one by the result.
    return 0;
  }

  /**
   * Converts a binding-variable id to its name by indexing the static key table; the bounds check
   * turns any out-of-range id into null rather than an ArrayIndexOutOfBoundsException.
   */
  @Override
  public String convertBrIdToString(int id) {
    // With the table holding one entry, only id 0 passes: convertBrIdToString(0) returns "_all",
    // while 1 or -1 return null.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    // The array is indexed directly, so the id doubles as the position in sKeys.
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Nested holder for the key table; as a static nested class, its array is initialized on first
   * access to InnerBrLookup rather than when a mapper is constructed.
   */
  private static class InnerBrLookup {
    /**
     * Names indexed by id; the field is static, so one array is shared by every mapper instance,
     * and its length sets the upper bound checked in convertBrIdToString.
     */
    static String[] sKeys = new String[] {
      "_all"};
  }
}
