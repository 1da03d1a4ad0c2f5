/*
 * Holds a sign, a message and a list of entries with name, icon, pic and type strings, and moves
 * them through an Android Parcel. The outer writeToParcel, placed before the field declarations,
 * writes sign, message and then the list. The protected Parcel constructor reads them back in that
 * order and rebuilds the entries via TweetsInfoBean.CREATOR. Only Parcel constructors are declared
 * in either class.
 */
package com.zalterix.miniprogrambox.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TweetsInfoAllBean implements Parcelable {

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order sign, message, list is the contract with the constructor; a new field needs
        // its write and its read added at the same position.
        dest.writeInt(this.sign);
        dest.writeString(this.msg);
        dest.writeTypedList(this.tweetsInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private int sign;
    private String msg;
    private java.util.List<TweetsInfoBean> tweetsInfo;

    protected TweetsInfoAllBean(Parcel in) {
        sign = in.readInt();
        msg = in.readString();
        // A null list written by writeTypedList comes back as null here, so getTweetsInfo can
        // return null after unparcelling.
        tweetsInfo = in.createTypedArrayList(TweetsInfoBean.CREATOR);
    }

    public static final Creator<TweetsInfoAllBean> CREATOR = new Creator<TweetsInfoAllBean>() {
        @Override
        public TweetsInfoAllBean createFromParcel(Parcel in) {
            return new TweetsInfoAllBean(in);
        }

        @Override
        public TweetsInfoAllBean[] newArray(int size) {
            return new TweetsInfoAllBean[size];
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

    public List<TweetsInfoBean> getTweetsInfo() {
        return tweetsInfo;
    }

    public void setTweetsInfo(List<TweetsInfoBean> tweetsInfo) {
        this.tweetsInfo = tweetsInfo;
    }

    /**
     * One entry; all four strings may be null, and a null stays null across the Parcel round trip.
     */
    public static class TweetsInfoBean implements Parcelable {

        private String mpName;
        private String mpIcon;
        private String mpPic;
        private String mpType;

        /**
         * Reads in the order name, icon, pic, type, the same order as writeToParcel at the end of
         * this class.
         */
        protected TweetsInfoBean(Parcel in) {
            mpName = in.readString();
            mpIcon = in.readString();
            mpPic = in.readString();
            mpType = in.readString();
        }

        public static final Creator<TweetsInfoBean> CREATOR = new Creator<TweetsInfoBean>() {
            @Override
            public TweetsInfoBean createFromParcel(Parcel in) {
                return new TweetsInfoBean(in);
            }

            @Override
            public TweetsInfoBean[] newArray(int size) {
                return new TweetsInfoBean[size];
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

        public String getMpType() {
            return mpType;
        }

        public void setMpType(String mpType) {
            this.mpType = mpType;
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
            dest.writeString(this.mpType);
        }
    }
}
