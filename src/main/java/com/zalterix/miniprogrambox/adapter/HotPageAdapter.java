/*
 * Renders a list of entries as picture cards in a RecyclerView. setImgHeight sets the card height
 * that each later bind applies, and setData supplies the entries and redraws. Each bind draws the
 * entry's picture and name and shows a small icon for type "1". A tap sends the position, picture,
 * name and type to the main view.
 */
package com.zalterix.miniprogrambox.adapter;

import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.zalterix.miniprogrambox.R;
import com.zalterix.miniprogrambox.databinding.ItemHotPageViewBinding;
import com.zalterix.miniprogrambox.interf.MainInterf;
import com.zalterix.miniprogrambox.model.TweetsInfoAllBean;
import com.zalterix.miniprogrambox.utils.ImageBindingUtils;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class HotPageAdapter extends RecyclerView.Adapter<HotPageAdapter.ViewHolder> {

    /**
     * Gives the inflation context, the lifecycle that ends click streams, and the two tap targets.
     */
    private MainInterf.MainView mMainView;
    private List<TweetsInfoAllBean.TweetsInfoBean> data;
    /**
     * Zero until setImgHeight is called, and a zero height collapses each card bound before then.
     */
    private int imgHeight;

    public HotPageAdapter(MainInterf.MainView mMainView) {
        this.mMainView = mMainView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemHotPageViewBinding view = DataBindingUtil.inflate(LayoutInflater.from(mMainView.getContext()), R.layout.item_hot_page_view, parent, false);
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

    class ViewHolder extends RecyclerView.ViewHolder {

        private ItemHotPageViewBinding itemBinding;
        private Subscription clicks;
        private ShowAppViewAdapter adapter;

        public ViewHolder(ItemHotPageViewBinding view) {
            super(view.getRoot());
            itemBinding = view;
        }

        public void bindItem(final int posiotn) {
            ViewGroup.LayoutParams params = itemBinding.itemHotPageCardview.getLayoutParams();
            // Every card takes the same fixed height; since setImgHeight does not notify, a new
            // height reaches only rows bound afterwards.
            params.height = imgHeight;
            itemBinding.itemHotPageCardview.setLayoutParams(params);
            // One click subscription per row: the earlier bind's ends before this one starts, and
            // the last lasts until activity destroy; taps within one second after the first are
            // dropped.
            if (clicks != null) {
                clicks.unsubscribe();
            }
            clicks = RxView.clicks(itemBinding.getRoot()).compose(mMainView.getActivity().<Void>bindUntilEvent(ActivityEvent.DESTROY)).throttleFirst(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    // On API 21 and up the background image view is passed along with the tap;
                    // older versions get the same position, picture, name and type without it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        mMainView.postHotDetail(itemBinding.hotPageNewBg, posiotn, data.get(posiotn).getMpPic(), data.get(posiotn).getMpName(), data.get(posiotn).getMpType());
                    } else {
                        mMainView.postHotDetailLowVersion(posiotn, data.get(posiotn).getMpPic(), data.get(posiotn).getMpName(), data.get(posiotn).getMpType());
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                }
            });
            ImageBindingUtils.imageRoundShape(itemBinding.hotPageNewBg, data.get(posiotn).getMpPic());
            // getMpType must be non-null here. Type "1" shows the icon and "0" hides it; any other
            // value keeps whatever visibility the recycled row had.
            if (data.get(posiotn).getMpType().equals("1")) {
                itemBinding.hotPageNewIcon.setVisibility(View.VISIBLE);
                ImageBindingUtils.imageRoundShapeLittle(itemBinding.hotPageNewIcon, data.get(posiotn).getMpIcon());
            } else if (data.get(posiotn).getMpType().equals("0")) {
                itemBinding.hotPageNewIcon.setVisibility(View.GONE);
            }
            itemBinding.hotPageNewName.setText(data.get(posiotn).getMpName());
        }


    }

    /**
     * Swaps the list reference and redraws; the card height stays as last set.
     */
    public void setData(List<TweetsInfoAllBean.TweetsInfoBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Only stores the value; call it before setData, or notify, so bound rows pick it up.
     */
    public void setImgHeight(int height){
        this.imgHeight = height;
    }
}
