/*
 * A RecyclerView adapter with one inflated ImageView per screenshot URL; setData swaps the list
 * and refreshes every row. The click listener is set once, when a holder is created. It asks the
 * activity to open the big-image screen at the holder's current position.
 */
package com.zalterix.miniprogrambox.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalterix.miniprogrambox.R;
import com.zalterix.miniprogrambox.utils.ImageBindingUtils;
import com.zalterix.miniprogrambox.view.GameDetailActivity;

import java.util.List;

/**
 * Screenshot thumbnails of the detail page; tapping one opens the full-size screenshots at its
 * position.
 */
public class ShowAppViewAdapter extends RecyclerView.Adapter<ShowAppViewAdapter.ViewHolder> {
    private GameDetailActivity mActivity;
    private List<String> data;

    public ShowAppViewAdapter(GameDetailActivity activity) {
        mActivity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout's root must be an ImageView, or this cast throws.
        ImageView imageView = (ImageView) LayoutInflater.from(mActivity).inflate(R.layout.item_show_app_view, parent, false);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ImageBindingUtils.imageWithUrl(holder.imageView, data.get(position));
    }

    @Override
    public int getItemCount() {
        // There are zero rows until setData supplies a list.
        return (data == null) ? 0 : data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public ViewHolder(ImageView view) {
            super(view);
            imageView = view;
            // The position is read at click time, not at bind time; during a removal
            // getAdapterPosition can return NO_POSITION (-1).
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position in this list is the image's index on the big-image screen.
                    mActivity.jumpToBigImgActivity(getAdapterPosition());
                }
            });
        }
    }

    /**
     * Replaces the screenshot URLs and redraws all rows.
     */
    public void setData(List<String> data) {
        // The list is kept by reference, so later outside changes to it need another notify.
        this.data = data;
        notifyDataSetChanged();
    }
}
