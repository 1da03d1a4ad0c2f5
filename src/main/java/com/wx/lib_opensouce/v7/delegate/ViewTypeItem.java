/*
 * Each list item states the view type that picks its holder.
 */
package com.wx.lib_opensouce.v7.delegate;

public interface ViewTypeItem {
    int getItemType();
}
