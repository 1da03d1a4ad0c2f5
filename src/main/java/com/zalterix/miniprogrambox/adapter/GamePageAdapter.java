/*
 * Renders a ranked list of game entries in a RecyclerView, fed by setData and sized by
 * getItemCount. Each bind fills a recycled row from the entry at its position: a medal image for
 * the first three places or a numbered label after that, a circle-cropped icon, a name, a
 * description and a star rating. A tap sends the entry's name to the main view. A null score shows
 * as no stars and blank score text.
 */
package com.zalterix.miniprogrambox.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.zalterix.miniprogrambox.R;
import com.zalterix.miniprogrambox.databinding.ItemGamePageViewBinding;
import com.zalterix.miniprogrambox.interf.MainInterf;
import com.zalterix.miniprogrambox.model.GameMPBean;
import com.zalterix.miniprogrambox.utils.ImageBindingUtils;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class GamePageAdapter extends RecyclerView.Adapter<GamePageAdapter.ViewHolder> {

    /**
     * Supplies the inflation context, the activity whose destroy event ends click streams, and the
     * receiver of taps.
     */
    private MainInterf.MainView mMainView;
    /**
     * Null until setData; getItemCount then returns zero, so no row is bound.
     */
    private List<GameMPBean.ProgramInfoBean> data;

    public GamePageAdapter(MainInterf.MainView mMainView) {
        this.mMainView = mMainView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false since the RecyclerView adds the row view itself.
        ItemGamePageViewBinding view = DataBindingUtil.inflate(LayoutInflater.from(mMainView.getContext()), R.layout.item_game_page_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindItem(position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * A holder is rebound for many positions, so each bind sets every view it uses and replaces
     * the click stream.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private ItemGamePageViewBinding itemBinding;
        private Subscription clicks;

        public ViewHolder(ItemGamePageViewBinding view) {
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
                    // Reads the entry at tap time, with the position this bind captured.
                    mMainView.postAppDetail(data.get(position).getMpName());
                }
            }, new Action1<Throwable>() {
                // Errors are dropped; a throwing handler makes Rx end the subscription, leaving
                // the row without taps until its next bind.
                @Override
                public void call(Throwable throwable) {
                }
            });
            // Each branch sets both rank views, since a recycled row may hold the other state;
            // position 3, for example, shows the label "4.".
            switch (position) {
                case 0:
                    itemBinding.itemMiniboxGameRank3.setVisibility(View.VISIBLE);
                    itemBinding.itemMiniboxGameRank.setVisibility(View.GONE);
                    ImageBindingUtils.imageWithDrawble(itemBinding.itemMiniboxGameRank3, R.drawable.game_rank_top1);
                    break;
                case 1:
                    itemBinding.itemMiniboxGameRank3.setVisibility(View.VISIBLE);
                    itemBinding.itemMiniboxGameRank.setVisibility(View.GONE);
                    ImageBindingUtils.imageWithDrawble(itemBinding.itemMiniboxGameRank3, R.drawable.game_rank_top2);
                    break;
                case 2:
                    itemBinding.itemMiniboxGameRank3.setVisibility(View.VISIBLE);
                    itemBinding.itemMiniboxGameRank.setVisibility(View.GONE);
                    ImageBindingUtils.imageWithDrawble(itemBinding.itemMiniboxGameRank3, R.drawable.game_rank_top3);
                    break;
                default:
                    itemBinding.itemMiniboxGameRank3.setVisibility(View.GONE);
                    itemBinding.itemMiniboxGameRank.setVisibility(View.VISIBLE);
                    itemBinding.itemMiniboxGameRank.setText((position + 1) + ".");
                    break;
            }
            // Icon, name and description all come from the same entry; the icon is drawn
            // circle-cropped.
            ImageBindingUtils.imageCircleShape(itemBinding.itemMiniboxGameIcon, data.get(position).getMpIcon());
            itemBinding.itemMiniboxGameName.setText(data.get(position).getMpName());
            itemBinding.itemMiniboxGameDesc.setText(data.get(position).getMpDesc());
            //设置评分控件
            if (data.get(position).getMpAldindex() != null){
                // A non-null score must still parse as a float; "7.5" lights three stars and shows
                // "7.5".
                setStar(Float.parseFloat(data.get(position).getMpAldindex()));
            } else {
                // No score: no stars and no score text, whatever a recycled row showed before.
                setStar(0);
                // Comes after setStar(0) on purpose: that call has just written "0.0" into the
                // score view.
                itemBinding.itemMiniboxGameScore.setText("");
            }
        }

        /**
         * Buckets a 0–10 score: exactly 10 gives five stars, [8,10) four, [6,8) three, [4,6) two,
         * [2,4) one, below 2 none; 6.0 gives three, and scores over 10 give four.
         */
        private void setStar(float star) {
            int num = 0;
            // Exact float equality, so 9.99 lands in the four-star branch.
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
            // fall-through lights stars num down to 1.
            ImageBindingUtils.imageWithDrawble(itemBinding.itemGamePageStar1, R.drawable.star_0);
            ImageBindingUtils.imageWithDrawble(itemBinding.itemGamePageStar2, R.drawable.star_0);
            ImageBindingUtils.imageWithDrawble(itemBinding.itemGamePageStar3, R.drawable.star_0);
            ImageBindingUtils.imageWithDrawble(itemBinding.itemGamePageStar4, R.drawable.star_0);
            ImageBindingUtils.imageWithDrawble(itemBinding.itemGamePageStar5, R.drawable.star_0);
            switch (num) {
                case 5:
                    ImageBindingUtils.imageWithDrawble(itemBinding.itemGamePageStar5, R.drawable.star_1);
                case 4:
                    ImageBindingUtils.imageWithDrawble(itemBinding.itemGamePageStar4, R.drawable.star_1);
                case 3:
                    ImageBindingUtils.imageWithDrawble(itemBinding.itemGamePageStar3, R.drawable.star_1);
                case 2:
                    ImageBindingUtils.imageWithDrawble(itemBinding.itemGamePageStar2, R.drawable.star_1);
                case 1:
                    ImageBindingUtils.imageWithDrawble(itemBinding.itemGamePageStar1, R.drawable.star_1);
                case 0:
                default:
                    break;
            }
            // This is the float's string form, so a score of 8 shows "8.0".
            itemBinding.itemMiniboxGameScore.setText(star + "");
        }
    }

    /**
     * Swaps the list reference and redraws every row, which rebinds the click streams too.
     */
    public void setData(List<GameMPBean.ProgramInfoBean> data){
        this.data = data;
        notifyDataSetChanged();
    }
}
