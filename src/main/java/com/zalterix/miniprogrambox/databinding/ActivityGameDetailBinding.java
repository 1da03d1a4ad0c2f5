/*
 * A view binding for the game-detail screen that finds every ID'd view in the inflated layout and
 * exposes it as a typed field. It also holds three nested bindings from layouts included inside
 * the inner LinearLayout. The static tables tell mapBindings which slot in a 27-element array each
 * view or included binding goes into, and the constructor casts those slots into the fields. No
 * variables are bound here. Dirty-flag bookkeeping mainly tracks and forwards invalidation,
 * lifecycle owner and rebind work to the three included bindings. The inflate and bind factories
 * all end in the tag-checking bind method.
 */
package com.zalterix.miniprogrambox.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalterix.miniprogrambox.BR;
import com.zalterix.miniprogrambox.R;
import com.zalterix.miniprogrambox.customview.MyPhotoView;

public class ActivityGameDetailBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are 27 slots in all: 0 is the root, 1 is the inner LinearLayout, 2–4 are the included
    // bindings and 5–26 are the ID'd views below.
    sIncludes = new ViewDataBinding.IncludedLayouts(27);
    // The view at slot 1 hosts the three includes, which go into slots 2, 3 and 4 in the order the
    // layout names are listed. The same item layout is used twice, for slots 3 and 4.
    sIncludes.setIncludes(1, 
            new String[] {"layout_game_info_detail_page", "item_app_page_view", "item_app_page_view"},
            new int[] {2, 3, 4},
            new int[] {R.layout.layout_game_info_detail_page,
                R.layout.item_app_page_view,
                R.layout.item_app_page_view});
    // Maps each resource ID to the binding-array slot its view lands in. Each slot number here
    // must match the index cast in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.data_loaded_layout, 5);
    sViewsWithIds.put(R.id.item_minibox_detail_top_img_layout, 6);
    sViewsWithIds.put(R.id.item_minibox_detail_top_img, 7);
    sViewsWithIds.put(R.id.item_minibox_detail_top_noimg_layout, 8);
    sViewsWithIds.put(R.id.item_minibox_detail_icon, 9);
    sViewsWithIds.put(R.id.item_minibox_detail_name, 10);
    sViewsWithIds.put(R.id.item_minibox_detail_openbtn, 11);
    sViewsWithIds.put(R.id.item_minibox_detail_score_layout, 12);
    sViewsWithIds.put(R.id.item_minibox_detail_score, 13);
    sViewsWithIds.put(R.id.item_minibox_detail_desc, 14);
    sViewsWithIds.put(R.id.rl_focus, 15);
    sViewsWithIds.put(R.id.focus_unsel, 16);
    sViewsWithIds.put(R.id.focus_sel, 17);
    sViewsWithIds.put(R.id.item_minibox_detail_detail_page_btn, 18);
    sViewsWithIds.put(R.id.item_minibox_detail_evaluate_page_btn, 19);
    sViewsWithIds.put(R.id.item_minibox_detail_relation_page_btn, 20);
    sViewsWithIds.put(R.id.wait_loading_layout, 21);
    sViewsWithIds.put(R.id.return_btn, 22);
    sViewsWithIds.put(R.id.share_btn, 23);
    sViewsWithIds.put(R.id.search_btn, 24);
    sViewsWithIds.put(R.id.out_big_img_layout, 25);
    sViewsWithIds.put(R.id.big_size_img, 26);
  }
  // views
  @NonNull
  public final MyPhotoView bigSizeImg;
  @NonNull
  public final NestedScrollView dataLoadedLayout;
  @NonNull
  public final ImageView focusSel;
  @NonNull
  public final ImageView focusUnsel;
  @Nullable
  public final LayoutGameInfoDetailPageBinding infoDetailPage;
  @Nullable
  public final ItemAppPageViewBinding infoEvaluatePage;
  @Nullable
  public final ItemAppPageViewBinding infoRelationPage;
  @NonNull
  public final TextView itemMiniboxDetailDesc;
  @NonNull
  public final LinearLayout itemMiniboxDetailDetailPageBtn;
  @NonNull
  public final LinearLayout itemMiniboxDetailEvaluatePageBtn;
  @NonNull
  public final ImageView itemMiniboxDetailIcon;
  @NonNull
  public final TextView itemMiniboxDetailName;
  @NonNull
  public final ImageView itemMiniboxDetailOpenbtn;
  @NonNull
  public final LinearLayout itemMiniboxDetailRelationPageBtn;
  @NonNull
  public final TextView itemMiniboxDetailScore;
  @NonNull
  public final LinearLayout itemMiniboxDetailScoreLayout;
  @NonNull
  public final ImageView itemMiniboxDetailTopImg;
  @NonNull
  public final RelativeLayout itemMiniboxDetailTopImgLayout;
  @NonNull
  public final LinearLayout itemMiniboxDetailTopNoimgLayout;
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  private final LinearLayout mboundView1;
  @NonNull
  public final RelativeLayout outBigImgLayout;
  @NonNull
  public final ImageView returnBtn;
  @NonNull
  public final RelativeLayout rlFocus;
  @NonNull
  public final ImageView searchBtn;
  @NonNull
  public final ImageView shareBtn;
  @NonNull
  public final ProgressBar waitLoadingLayout;

  public ActivityGameDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 3 is the number of local field IDs observed through onFieldChange, namely 0, 1 and 2 for
    // the three included bindings.
    super(bindingComponent, root, 3);
    // This walks the view tree once and fills the array using the include table and the ID table,
    // so each field below is read from a fixed slot.
    final Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
    this.bigSizeImg = (MyPhotoView) bindings[26];
    this.dataLoadedLayout = (NestedScrollView) bindings[5];
    this.focusSel = (ImageView) bindings[17];
    this.focusUnsel = (ImageView) bindings[16];
    this.infoDetailPage = (LayoutGameInfoDetailPageBinding) bindings[2];
    // Registering each included binding lets its changes reach onFieldChange, and lets it be
    // driven by this binding's executeBindings.
    setContainedBinding(this.infoDetailPage);
    this.infoEvaluatePage = (ItemAppPageViewBinding) bindings[3];
    setContainedBinding(this.infoEvaluatePage);
    this.infoRelationPage = (ItemAppPageViewBinding) bindings[4];
    setContainedBinding(this.infoRelationPage);
    this.itemMiniboxDetailDesc = (TextView) bindings[14];
    this.itemMiniboxDetailDetailPageBtn = (LinearLayout) bindings[18];
    this.itemMiniboxDetailEvaluatePageBtn = (LinearLayout) bindings[19];
    this.itemMiniboxDetailIcon = (ImageView) bindings[9];
    this.itemMiniboxDetailName = (TextView) bindings[10];
    this.itemMiniboxDetailOpenbtn = (ImageView) bindings[11];
    this.itemMiniboxDetailRelationPageBtn = (LinearLayout) bindings[20];
    this.itemMiniboxDetailScore = (TextView) bindings[13];
    this.itemMiniboxDetailScoreLayout = (LinearLayout) bindings[12];
    this.itemMiniboxDetailTopImg = (ImageView) bindings[7];
    this.itemMiniboxDetailTopImgLayout = (RelativeLayout) bindings[6];
    this.itemMiniboxDetailTopNoimgLayout = (LinearLayout) bindings[8];
    this.mboundView0 = (RelativeLayout) bindings[0];
    // The two untagged containers had binding tags used only for lookup during mapBindings;
    // clearing them afterwards leaves their tags free.
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.outBigImgLayout = (RelativeLayout) bindings[25];
    this.returnBtn = (ImageView) bindings[22];
    this.rlFocus = (RelativeLayout) bindings[15];
    this.searchBtn = (ImageView) bindings[24];
    this.shareBtn = (ImageView) bindings[23];
    this.waitLoadingLayout = (ProgressBar) bindings[21];
    // This stores this binding on the root view so the binding can later be found from the view.
    setRootTag(root);
    // An initial full invalidation schedules the first executeBindings pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This sets flag 3 (0x8) only, replacing any earlier bits. The flags for the included
      // bindings (0x1, 0x2 and 0x4) come from the onChange handlers.
      mDirtyFlags = 0x8L;
    }
    // The invalidation is forwarded so that each included layout also rebinds on the next pass.
    infoDetailPage.invalidateAll();
    infoEvaluatePage.invalidateAll();
    infoRelationPage.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Pending work in this binding or in any of the three included bindings counts, and the
      // check stops at the first that has some.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (infoDetailPage.hasPendingBindings()) {
      return true;
    }
    if (infoEvaluatePage.hasPendingBindings()) {
      return true;
    }
    if (infoRelationPage.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Reports success for any variable ID without storing anything, since this layout declares no
    // variables to bind.
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The same owner is passed to every included binding so that all of them observe the same
    // lifecycle.
    infoDetailPage.setLifecycleOwner(lifecycleOwner);
    infoEvaluatePage.setLifecycleOwner(lifecycleOwner);
    infoRelationPage.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field IDs match the slot order used by the dirty bits: 0 is the evaluate page
    // (0x1), 1 is the detail page (0x2) and 2 is the relation page (0x4). Any other ID is ignored
    // and returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeInfoEvaluatePage((ItemAppPageViewBinding) object, fieldId);
      case 1 :
        return onChangeInfoDetailPage((LayoutGameInfoDetailPageBinding) object, fieldId);
      case 2 :
        return onChangeInfoRelationPage((ItemAppPageViewBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeInfoEvaluatePage(ItemAppPageViewBinding InfoEvaluatePage, int fieldId) {
    // Only a whole-object change (BR._all) marks this binding dirty, and returning true tells the
    // framework a rebind is needed. Other field IDs are left to the included binding itself.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeInfoDetailPage(LayoutGameInfoDetailPageBinding InfoDetailPage, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeInfoRelationPage(ItemAppPageViewBinding InfoRelationPage, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are read and cleared under the lock so that a change arriving during this pass
    // sets fresh bits for the next pass. The pass then hands off to each included binding, in
    // order.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    executeBindingsOn(infoDetailPage);
    executeBindingsOn(infoEvaluatePage);
    executeBindingsOn(infoRelationPage);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): InfoEvaluatePage
        flag 1 (0x2L): InfoDetailPage
        flag 2 (0x4L): InfoRelationPage
        flag 3 (0x8L): null
      flag mapping end*/

  @NonNull
  public static ActivityGameDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app's default binding component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGameDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityGameDetailBinding>inflate(inflater, R.layout.activity_game_detail, root,
        attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityGameDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, then binds the detached root through the tag
    // check.
    return bind(inflater.inflate(R.layout.activity_game_detail, null, false), bindingComponent);
  }

  @NonNull
  public static ActivityGameDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGameDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The root view must carry this exact layout tag. Any other view, including one inflated from
    // a different layout, throws instead of being bound.
    if (!"layout/activity_game_detail_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityGameDetailBinding(bindingComponent, view);
  }
}
