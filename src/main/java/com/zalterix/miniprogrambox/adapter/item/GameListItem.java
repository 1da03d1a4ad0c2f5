package com.zalterix.miniprogrambox.adapter.item;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalterix.miniprogrambox.base.compat.ViewHolderCompat;
import com.zalterix.miniprogrambox.databinding.ItemCollectionBinding;
import com.zalterix.miniprogrambox.model.UserFocusBean;
import com.zalterix.miniprogrambox.utils.ImageBindingUtils;
import com.zalterix.miniprogrambox.utils.Tools;
import com.wx.lib_opensouce.v7.delegate.RecyclerAdapter;
import com.wx.lib_opensouce.v7.delegate.ViewTypeHolder;

/**
 * Row of the collection and history lists: icon, name, and the time the program was followed or
 * visited.
 */
public class GameListItem implements ViewTypeHolder<UserFocusBean.FocusInfoBean, ViewHolderCompat.BaseBindViewHolder> {

    /**
     * "收藏记录" or "浏览历史": the list this row serves, which names its time.
     */
    private String title;

    public GameListItem(String title) {
        this.title = title;
    }

    @Override
    public int getItemViewType(RecyclerAdapter<UserFocusBean.FocusInfoBean, ViewHolderCompat.BaseBindViewHolder> adapter) {
        // FocusInfoBean.getItemType() is always 0.
        return 0;
    }

    @Override
    public ViewHolderCompat.BaseBindViewHolder onCreateViewHolder(RecyclerAdapter<UserFocusBean.FocusInfoBean, ViewHolderCompat.BaseBindViewHolder> adapter, ViewGroup parent) {
        ItemCollectionBinding binding = ItemCollectionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The row shares its layout with search results; it has no score, stars or open button.
        binding.itemSearchPageStar1.setVisibility(View.GONE);
        binding.itemSearchPageStar2.setVisibility(View.GONE);
        binding.itemSearchPageStar3.setVisibility(View.GONE);
        binding.itemSearchPageStar4.setVisibility(View.GONE);
        binding.itemSearchPageStar5.setVisibility(View.GONE);
        binding.itemMiniboxSearchScore.setVisibility(View.GONE);
        binding.itemMiniboxSearchOpenBtn.setVisibility(View.GONE);
        binding.itemMiniboxSearchInstalled.setVisibility(View.GONE);
        return new ViewHolderCompat.BaseBindViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerAdapter<UserFocusBean.FocusInfoBean, ViewHolderCompat.BaseBindViewHolder> adapter, int position, @NonNull ViewHolderCompat.BaseBindViewHolder holder) {
        UserFocusBean.FocusInfoBean bean = adapter.getItem(position);
        ItemCollectionBinding binding = holder.getBinding();
        binding.itemMiniboxSearchName.setText(bean.getMpName());
        ImageBindingUtils.imageCircleShape(binding.itemMiniboxSearchIcon, bean.getMpIcon());
        // mpTime is in seconds; getTimeByLong shows it as yyyy-MM-dd.
        String label = title.equals("收藏记录") ? "收藏时间: " : "浏览时间: ";
        binding.itemMiniboxSearchDesc.setText(label + Tools.getTimeByLong(String.valueOf(bean.getMpTime())));
    }
}
