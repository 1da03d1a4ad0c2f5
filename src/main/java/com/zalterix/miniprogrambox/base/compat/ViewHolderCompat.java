package com.zalterix.miniprogrambox.base.compat;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

/**
 * View holders shared by the list adapters.
 */
public class ViewHolderCompat {

    /**
     * Holds a row's binding; the row view is the binding's root.
     */
    public static class BaseBindViewHolder extends RecyclerView.ViewHolder {
        private final ViewDataBinding binding;

        public BaseBindViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @SuppressWarnings("unchecked")
        public <B extends ViewDataBinding> B getBinding() {
            return (B) binding;
        }
    }
}
