/*
 * Bundles a sign, a message and a list of entries, each holding a name, icon, pic and content
 * string, and serializes them through an Android Parcel. In these classes the list is written
 * after the message, and writeToParcel appears at the top of the class, ahead of the fields it
 * writes. The protected Parcel constructors are the only ones declared; the nested CREATOR
 * supplies the entries while the outer constructor rebuilds its list.
 */
package com.zalterix.miniprogrambox.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TweetsDetailInfoAllBean implements Parcelable {

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is sign, message, list; the constructor reads in the same order, so swapping
        // only one side would make each read consume the wrong value.
        dest.writeInt(this.sign);
        dest.writeString(this.msg);
        dest.writeTypedList(this.tweetsDetialInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private int sign;
    private String msg;
    private java.util.List<TweetsDetialInfoBean> tweetsDetialInfo;

    protected TweetsDetailInfoAllBean(Parcel in) {
        sign = in.readInt();
        msg = in.readString();
        // Builds each entry with TweetsDetialInfoBean.CREATOR; a list written as null comes back
        // as null.
        tweetsDetialInfo = in.createTypedArrayList(TweetsDetialInfoBean.CREATOR);
    }

    /**
     * Looked up by the name CREATOR when the platform recreates this bean from a Parcel.
     */
    public static final Creator<TweetsDetailInfoAllBean> CREATOR = new Creator<TweetsDetailInfoAllBean>() {
        @Override
        public TweetsDetailInfoAllBean createFromParcel(Parcel in) {
            return new TweetsDetailInfoAllBean(in);
        }

        @Override
        public TweetsDetailInfoAllBean[] newArray(int size) {
            return new TweetsDetailInfoAllBean[size];
        }
    };

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<TweetsDetialInfoBean> getTweetsDetialInfo() {
        return tweetsDetialInfo;
    }

    public void setTweetsDetialInfo(List<TweetsDetialInfoBean> tweetsDetialInfo) {
        this.tweetsDetialInfo = tweetsDetialInfo;
    }

    /**
     * An entry of four nullable strings; with no public constructor, new entries come only from
     * its CREATOR, the same package or a subclass.
     */
    public static class TweetsDetialInfoBean implements Parcelable {

        private String mpName;
        private String mpIcon;
        private String mpPic;
        private String mpContent;

        /**
         * Reads name, icon, pic and content, the same order used by writeToParcel at the bottom of
         * this class.
         */
        protected TweetsDetialInfoBean(Parcel in) {
            mpName = in.readString();
            mpIcon = in.readString();
            mpPic = in.readString();
            mpContent = in.readString();
        }

        public static final Creator<TweetsDetialInfoBean> CREATOR = new Creator<TweetsDetialInfoBean>() {
            @Override
            public TweetsDetialInfoBean createFromParcel(Parcel in) {
                return new TweetsDetialInfoBean(in);
            }

            @Override
            public TweetsDetialInfoBean[] newArray(int size) {
                return new TweetsDetialInfoBean[size];
            }
        };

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

        public String getMpPic() {
            return mpPic;
        }

        public void setMpPic(String mpPic) {
            this.mpPic = mpPic;
        }

        public String getMpContent() {
            return mpContent;
        }

        public void setMpContent(String mpContent) {
            this.mpContent = mpContent;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mpName);
            dest.writeString(this.mpIcon);
            dest.writeString(this.mpPic);
            dest.writeString(this.mpContent);
        }
    }
}
