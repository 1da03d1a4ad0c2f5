/*
 * Sizes a RecyclerView from a list of strings and inflates a hot-page card layout for each row,
 * using the context given to the constructor.
 */
package com.zalterix.miniprogrambox.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalterix.miniprogrambox.R;
import com.zalterix.miniprogrambox.databinding.ItemHotPageViewBinding;
import com.zalterix.miniprogrambox.interf.MainInterf;

import java.util.List;

public class PageAdapter extends RecyclerView.Adapter<PageAdapter.ViewHolder> {

    private MainInterf.MainView mMainView;
    private List<String> data;
    private int imgHeight;
    /**
     * The only context used here, for inflating rows.
     */
    private Context context;

    public PageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        ItemHotPageViewBinding view = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_hot_page_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // Zero until setData is given a non-null list.
        return (data == null) ? 0 : data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ItemHotPageViewBinding itemBinding;
        private ShowAppViewAdapter adapter;

        public ViewHolder(ItemHotPageViewBinding view) {
            super(view.getRoot());
            itemBinding = view;
        }
    }

    /**
     * Replaces the list and redraws; the row count follows its size, so three strings make three
     * rows.
     */
    public void setData(List<String> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setImgHeight(int height){
        this.imgHeight = height;
    }
}
