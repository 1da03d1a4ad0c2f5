/*
 * Holds the body of the focus-list and history-list responses, which Gson fills by field name: a
 * list of FocusInfoBean entries under historyInfo or focusInfo, plus an integer sign. Each entry
 * carries a mini program's name, icon and integer time, and reports itself as a list item to the
 * ViewTypeItem-based adapters.
 */
package com.zalterix.miniprogrambox.model;

import com.wx.lib_opensouce.v7.delegate.ViewTypeItem;

import java.io.Serializable;
import java.util.List;

public class UserFocusBean implements Serializable {
    private List<FocusInfoBean> historyInfo;
    private int sign;

    public List<FocusInfoBean> getHistoryInfo() {
        return historyInfo;
    }

    public void setHistoryInfo(List<FocusInfoBean> historyInfo) {
        this.historyInfo = historyInfo;
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public static class FocusInfoBean implements ViewTypeItem {
        private String mpName;
        private String mpIcon;
        private int mpTime;

        public String getMpName() {
            return mpName;
        }

        public void setMpName(String mpName) {
            this.mpName = mpName;
        }

        public String getMpIcon() {
            return mpIcon;
        }

        public void setMpIcon(String mpIcon) {
            this.mpIcon = mpIcon;
        }

        public int getMpTime() {
            return mpTime;
        }

        public void setMpTime(int mpTime) {
            this.mpTime = mpTime;
        }

        /**
         * Every entry returns type 0, so an adapter that switches on item type binds all focus and
         * history rows with one view type.
         */
        @Override
        public int getItemType() {
            return 0;
        }
    }

    private List<FocusInfoBean> focusInfo;

    public List<FocusInfoBean> getFocusInfo() {
        return focusInfo;
    }

    public void setFocusInfo(List<FocusInfoBean> focusInfo) {
        this.focusInfo = focusInfo;
    }
}
