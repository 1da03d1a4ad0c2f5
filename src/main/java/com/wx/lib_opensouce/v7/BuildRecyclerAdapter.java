/*
 * A RecyclerView adapter backed by a single list: subclasses build holders through
 * onCreateItemHolder, and every add, remove or replace method edits mListData first and then fires
 * the matching notify call. Item clicks are wired only when a holder is created, so
 * setOnItemClickListener must be called before holders exist. Holders created earlier never get a
 * click handler. A full reset of the list goes through notifyDataSetRefreshed.
 */
package com.wx.lib_opensouce.v7;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.wx.lib_opensouce.v7.encapsulation.OnRecyclerViewItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 封装RecyclerAdapter，支持简单的数据操作、
 */

public abstract class BuildRecyclerAdapter<T,VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * This is the backing list for the adapter. getListData hands out this same list, so a caller
     * that edits it directly must call notifyDataSetRefreshed afterwards.
     */
    protected final List<T> mListData = new ArrayList<>();
    private OnRecyclerViewItemClickListener mListener;
    /**
     * This flag is read only in onCreateViewHolder. Clearing the listener later leaves existing
     * click handlers in place, but they do nothing because of the null check.
     */
    private boolean mSupportItemClickEvent = false;

    /**
     * 建议重写此方法，id是View，给Adapter的其他子类使用，eg：实现click事件
     */
    protected View getItemContentRootView(VH holder){
        return holder.itemView;
    }

    protected abstract VH onCreateItemHolder(ViewGroup parent, int viewType);

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        final VH holder = onCreateItemHolder(parent, viewType);
        if (mSupportItemClickEvent){
            getItemContentRootView(holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null){
                        // The position is read when the click happens, not when the holder is
                        // created, so it stays correct after items are inserted or removed.
                        mListener.onItemClick(BuildRecyclerAdapter.this,view,holder.getLayoutPosition());
                    }
                }
            });
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    /**
     * 提供数据项，指定位置
     */
    public T getItem(int position){
        return mListData.get(position);
    }

    /**
     * 提供数据集
     */
    public List<T> getListData(){
        return mListData;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener l){
        mListener = l;
        mSupportItemClickEvent = mListener != null;
    }

    public void remove(int position) {
        mListData.remove(position);
        notifyItemRemoved(position);
    }

    public void add(int position,T item){
        mListData.add(position,item);
        notifyItemInserted(position);
    }

    public void addData(T item){
        mListData.add(item);
        // The new item's index is size minus one. For example, with 3 items the added item lands
        // at index 3.
        notifyItemInserted(mListData.size() - 1);
    }

    public void addData(int position, List<T> list) {
        // A position equal to the size is allowed and appends the list at the end.
        if (position < 0 || position > mListData.size())
            throw new ArrayIndexOutOfBoundsException("inserted position must not be less than 0 or greater than data size");
        mListData.addAll(position, list);
        notifyItemRangeInserted(position, list.size());
    }

    /**
     * default addData(List<T> list) to last position.
     */
    public int addData(List<T> list){
        mListData.addAll(list);
        int cnt = list.size();
        // The appended block starts at the old size. For example, 5 existing items plus 3 new ones
        // gives a size of 8 and a start position of 5.
        int startPos = mListData.size() - cnt;
        notifyItemRangeInserted(startPos,cnt);
        return startPos;
    }

    public int changeDataSet(boolean isLoadMore, T... data){
        return changeDataSet(isLoadMore,Arrays.asList(data));
    }

    /**
     * Load-more appends the list and returns its start position, treating null as an empty list.
     * Otherwise the data is replaced, null clears it, and 0 is returned.
     */
    public int changeDataSet(boolean isLoadMore,List<T> list ){
        if (isLoadMore){
            return addData(list != null ? list : new ArrayList<T>());
        }
        mListData.clear();
        if (list != null){
            mListData.addAll(list);
        }
        notifyDataSetRefreshed();
        return 0;
    }

    /**
     * 所有的Adapter刷新必须走此方法
     */
    public void notifyDataSetRefreshed(){
        super.notifyDataSetChanged();
    }
}
