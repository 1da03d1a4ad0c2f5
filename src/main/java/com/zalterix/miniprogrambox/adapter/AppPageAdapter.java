/*
 * Renders a ranked list of program entries in a RecyclerView. setData stores the list and redraws,
 * getItemCount reads its size, and each bind fills one recycled row from the entry at its
 * position. A tap on a row sends that entry's name to the main view. The first three positions get
 * a medal image and later ones a numbered label, and the entry's score string becomes zero to five
 * lit stars plus the score as text.
 */
package com.zalterix.miniprogrambox.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.zalterix.miniprogrambox.R;
import com.zalterix.miniprogrambox.databinding.ItemAppPageViewBinding;
import com.zalterix.miniprogrambox.interf.MainInterf;
import com.zalterix.miniprogrambox.model.GameMPBean;
import com.zalterix.miniprogrambox.utils.ImageBindingUtils;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AppPageAdapter extends RecyclerView.Adapter<AppPageAdapter.ViewHolder> {
    /**
     * Gives the inflation context, the activity whose destroy event ends row click streams, and
     * the receiver of row taps.
     */
    private MainInterf.MainView mMainView;
    /**
     * Null until setData is called; getItemCount then reports zero, so no row is ever bound
     * against it.
     */
    private List<GameMPBean.ProgramInfoBean> data;


    public AppPageAdapter(MainInterf.MainView view) {
        mMainView = view;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        ItemAppPageViewBinding view = DataBindingUtil.inflate(LayoutInflater.from(mMainView.getContext()), R.layout.item_app_page_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindItem(position);
    }

    @Override
    public int getItemCount() {
        return (data == null) ? 0 : data.size();
    }

    /**
     * Lives as long as its row view and is rebound for many positions, so every bind must set each
     * view it touches.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private ItemAppPageViewBinding itemBinding;
        private Subscription clicks;

        public ViewHolder(ItemAppPageViewBinding view) {
            super(view.getRoot());
            itemBinding = view;
        }

        public void bindItem(final int position) {
            // One click subscription per row: the earlier bind's ends before this one starts, and
            // the last lasts until activity destroy; taps within one second after the first are
            // dropped.
            if (clicks != null) {
                clicks.unsubscribe();
            }
            clicks = RxView.clicks(itemBinding.getRoot()).compose(mMainView.getActivity().<Void>bindUntilEvent(ActivityEvent.DESTROY)).throttleFirst(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    // The entry is looked up when the tap arrives, using the position captured by
                    // this bind.
                    mMainView.postAppDetail(data.get(position).getMpName());
                }
            }, new Action1<Throwable>() {
                // Stream errors are dropped; if the tap handler throws, Rx ends the subscription,
                // so the row takes no taps until it is bound again.
                @Override
                public void call(Throwable throwable) {
                }
            });
            // Both rank views are set in every branch because a recycled row may carry the other
            // state; position 4, for instance, hides the medal and shows "5.".
            switch (position) {
                case 0:
                    itemBinding.itemMiniboxAppRank3.setVisibility(View.VISIBLE);
                    itemBinding.itemMiniboxAppRank.setVisibility(View.GONE);
                    ImageBindingUtils.imageWithDrawble(itemBinding.itemMiniboxAppRank3, R.drawable.game_rank_top1);
                    break;
                case 1:
                    itemBinding.itemMiniboxAppRank3.setVisibility(View.VISIBLE);
                    itemBinding.itemMiniboxAppRank.setVisibility(View.GONE);
                    ImageBindingUtils.imageWithDrawble(itemBinding.itemMiniboxAppRank3, R.drawable.game_rank_top2);
                    break;
                case 2:
                    itemBinding.itemMiniboxAppRank3.setVisibility(View.VISIBLE);
                    itemBinding.itemMiniboxAppRank.setVisibility(View.GONE);
                    ImageBindingUtils.imageWithDrawble(itemBinding.itemMiniboxAppRank3, R.drawable.game_rank_top3);
                    break;
                default:
                    itemBinding.itemMiniboxAppRank3.setVisibility(View.GONE);
                    itemBinding.itemMiniboxAppRank.setVisibility(View.VISIBLE);
                    itemBinding.itemMiniboxAppRank.setText((position + 1) + "." );
                    break;
            }
            // The score string must parse as a float; parseFloat throws on null or non-numeric
            // text.
            ImageBindingUtils.imageWithUrl(itemBinding.itemMiniboxAppIcon, data.get(position).getMpIcon());
            itemBinding.itemMiniboxAppDesc.setText(data.get(position).getMpDesc());
            itemBinding.itemMiniboxAppName.setText(data.get(position).getMpName());
            //设置评分控件
            setStar(Float.parseFloat(data.get(position).getMpAldindex()));
        }

        /**
         * Buckets a 0–10 score into stars: exactly 10 gives 5, [8,10) gives 4, [6,8) 3, [4,6) 2,
         * [2,4) 1, under 2 none; 7.9 gives 3, and anything above 10 gives 4.
         */
        private void setStar(float star) {
            int num = 0;
            // Exact float equality, so 9.99 still falls to the four-star branch.
            if (star == 10) {
                num = 5;
            } else if (star >= 8) {
                num = 4;
            } else if (star >= 6) {
                num = 3;
            } else if (star >= 4) {
                num = 2;
            } else if (star >= 2) {
                num = 1;
            }
            // All five go unlit first, so a recycled row keeps no stars of its earlier bind; then
            // cases fall through on purpose, so num stars light from the highest down.
            ImageBindingUtils.imageWithDrawble(itemBinding.itemAppPageStar1, R.drawable.star_0);
            ImageBindingUtils.imageWithDrawble(itemBinding.itemAppPageStar2, R.drawable.star_0);
            ImageBindingUtils.imageWithDrawble(itemBinding.itemAppPageStar3, R.drawable.star_0);
            ImageBindingUtils.imageWithDrawble(itemBinding.itemAppPageStar4, R.drawable.star_0);
            ImageBindingUtils.imageWithDrawble(itemBinding.itemAppPageStar5, R.drawable.star_0);
            switch (num) {
                case 5:
                    ImageBindingUtils.imageWithDrawble(itemBinding.itemAppPageStar5, R.drawable.star_1);
                case 4:
                    ImageBindingUtils.imageWithDrawble(itemBinding.itemAppPageStar4, R.drawable.star_1);
                case 3:
                    ImageBindingUtils.imageWithDrawble(itemBinding.itemAppPageStar3, R.drawable.star_1);
                case 2:
                    ImageBindingUtils.imageWithDrawble(itemBinding.itemAppPageStar2, R.drawable.star_1);
                case 1:
                    ImageBindingUtils.imageWithDrawble(itemBinding.itemAppPageStar1, R.drawable.star_1);
                case 0:
                default:
                    break;
            }
            // This is the float's string form, so a score of "8" shows as "8.0".
            itemBinding.itemMiniboxAppScore.setText(star + "");
        }

    }


    /**
     * Swaps the list reference and redraws all rows; each rebind replaces that row's click
     * subscription.
     */
    public void setData(List<GameMPBean.ProgramInfoBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

}
