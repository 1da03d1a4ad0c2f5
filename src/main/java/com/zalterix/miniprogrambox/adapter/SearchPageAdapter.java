/*
 * Renders search results in a RecyclerView: setData stores the result list and redraws, and each
 * bind fills a recycled row with the entry's name and circle-cropped icon. A tap sends the entry's
 * name to the main view. The score is not read from the entry; a random value is drawn on each
 * bind and turned into stars and score text.
 */
package com.zalterix.miniprogrambox.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.zalterix.miniprogrambox.R;
import com.zalterix.miniprogrambox.databinding.ItemSearchPageViewBinding;
import com.zalterix.miniprogrambox.interf.MainInterf;
import com.zalterix.miniprogrambox.model.GameSearchBean;
import com.zalterix.miniprogrambox.utils.ImageBindingUtils;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SearchPageAdapter extends RecyclerView.Adapter<SearchPageAdapter.ViewHolder> {
    /**
     * Gives the inflation context, the activity whose destroy event ends click streams, and the
     * receiver of taps.
     */
    private MainInterf.MainView mMainView;
    /**
     * Null until setData; getItemCount then reports zero.
     */
    private List<GameSearchBean.ProgramSearchInfoBean> data;

    public SearchPageAdapter(MainInterf.MainView view) {
        mMainView = view;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false since the RecyclerView adds the row view.
        ItemSearchPageViewBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(mMainView.getContext()), R.layout.item_search_page_view, parent, false);
        return new ViewHolder(itemBinding);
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
     * Rebound for many positions, so each bind resets the click stream, name, icon and stars.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ItemSearchPageViewBinding itemBinding;
        private Subscription clicks;

        public ViewHolder(ItemSearchPageViewBinding itemViewBinding) {
            super(itemViewBinding.getRoot());
            itemBinding = itemViewBinding;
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
                    // Looks up the entry at tap time, with the position captured at this bind.
                    mMainView.postAppDetail(data.get(position).getMpName());
                }
            }, new Action1<Throwable>() {
                // Errors are dropped; if the handler throws, Rx ends the subscription and the row
                // ignores taps until rebound.
                @Override
                public void call(Throwable throwable) {
                }
            });
            // The score comes from a fresh Random on each bind, from 5 up to about 10, so the same
            // row may show a different score every time it is rebound.
            itemBinding.itemMiniboxSearchName.setText(data.get(position).getMpName());
            ImageBindingUtils.imageCircleShape(itemBinding.itemMiniboxSearchIcon, data.get(position).getMpIcon());
            //评分暂用5到10之间的随机值
            setStar(5+new Random().nextFloat()*5);
        }

        /**
         * Buckets the score: exactly 10 gives five stars, [8,10) four, [6,8) three, [4,6) two;
         * with the random input, 5.4 lights two, 7.1 three and 9.3 four.
         */
        private void setStar(float star) {
            int num = 0;
            // Exact float equality; 9.99 still gives four stars.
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
            ImageBindingUtils.imageWithDrawble(itemBinding.itemSearchPageStar1, R.drawable.star_0);
            ImageBindingUtils.imageWithDrawble(itemBinding.itemSearchPageStar2, R.drawable.star_0);
            ImageBindingUtils.imageWithDrawble(itemBinding.itemSearchPageStar3, R.drawable.star_0);
            ImageBindingUtils.imageWithDrawble(itemBinding.itemSearchPageStar4, R.drawable.star_0);
            ImageBindingUtils.imageWithDrawble(itemBinding.itemSearchPageStar5, R.drawable.star_0);
            switch (num) {
                case 5:
                    ImageBindingUtils.imageWithDrawble(itemBinding.itemSearchPageStar5, R.drawable.star_1);
                case 4:
                    ImageBindingUtils.imageWithDrawble(itemBinding.itemSearchPageStar4, R.drawable.star_1);
                case 3:
                    ImageBindingUtils.imageWithDrawble(itemBinding.itemSearchPageStar3, R.drawable.star_1);
                case 2:
                    ImageBindingUtils.imageWithDrawble(itemBinding.itemSearchPageStar2, R.drawable.star_1);
                case 1:
                    ImageBindingUtils.imageWithDrawble(itemBinding.itemSearchPageStar1, R.drawable.star_1);
                case 0:
                default:
                    break;
            }
            // Prints the raw float, so a random score can show several decimal places, such as
            // "7.3456783".
            itemBinding.itemMiniboxSearchScore.setText(star + "");
        }
    }

    /**
     * Swaps the list reference and redraws, drawing new random scores for every visible row.
     */
    public void setData(List<GameSearchBean.ProgramSearchInfoBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
