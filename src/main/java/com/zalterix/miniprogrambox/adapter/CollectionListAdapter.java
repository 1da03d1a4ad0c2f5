/*
 * Types a RecyclerAdapter for focus-info beans shown through compat bound view holders; it
 * declares nothing further.
 */
package com.zalterix.miniprogrambox.adapter;

import com.zalterix.miniprogrambox.base.compat.ViewHolderCompat;
import com.zalterix.miniprogrambox.model.UserFocusBean;
import com.wx.lib_opensouce.v7.delegate.RecyclerAdapter;

public class CollectionListAdapter extends RecyclerAdapter<UserFocusBean.FocusInfoBean, ViewHolderCompat.BaseBindViewHolder> {
}
