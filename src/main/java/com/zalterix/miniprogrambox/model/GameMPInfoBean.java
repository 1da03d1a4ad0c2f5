/*
 * Carries a sign, a message, an isFocus int and a list of detailed program records, and moves them
 * through an Android Parcel. Each detailed record holds ten string fields plus a list of
 * screenshot strings. The outer writeToParcel writes the list through each record's own
 * writeToParcel, and the outer constructor rebuilds it via ProgramDetialInfoBean.CREATOR. Both
 * classes pair a writer with a protected Parcel constructor that must read the same fields in the
 * same order, and these constructors are the only ones declared.
 */
package com.zalterix.miniprogrambox.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GameMPInfoBean implements Parcelable {

    private int sign;
    private String msg;
    private int isFocus;  //是否收藏


    public int getIsFocus() {
        return isFocus;
    }
    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }


    /**
     * This field is declared below the isFocus accessors but is written second, right after sign;
     * its position in the parcel is set by writeToParcel, not by where it is declared.
     */
    private List<ProgramDetialInfoBean> programDetialInfo;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public List<ProgramDetialInfoBean> getProgramDetialInfo() {
        return programDetialInfo;
    }

    public void setProgramDetialInfo(List<ProgramDetialInfoBean> programDetialInfo) {
        this.programDetialInfo = programDetialInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor reads sign, list, message and isFocus in this same order; inserting or
        // moving a write without the matching read shifts every value after it.
        dest.writeInt(this.sign);
        dest.writeTypedList(this.programDetialInfo);
        dest.writeString(this.msg);
        dest.writeInt(this.isFocus);
    }

    protected GameMPInfoBean(Parcel in) {
        this.sign = in.readInt();
        // createTypedArrayList calls ProgramDetialInfoBean.CREATOR once per element and returns
        // null when a null list was written.
        this.programDetialInfo = in.createTypedArrayList(ProgramDetialInfoBean.CREATOR);
        this.msg = in.readString();
        this.isFocus = in.readInt();
    }

    public static final Parcelable.Creator<GameMPInfoBean> CREATOR = new Parcelable.Creator<GameMPInfoBean>() {
        @Override
        public GameMPInfoBean createFromParcel(Parcel source) {
            return new GameMPInfoBean(source);
        }

        @Override
        public GameMPInfoBean[] newArray(int size) {
            return new GameMPInfoBean[size];
        }
    };

    /**
     * One program's detail record, in which every field may be null; the Parcel round trip keeps
     * nulls as nulls.
     */
    public static class ProgramDetialInfoBean implements Parcelable {

        private String mpName;
        private String mpDesc;
        private String mpAldindex;
        private String mpIcon;
        private String mpOwner;
        private String mpServices;
        private String mpQrcode;
        private String mpUpdatedate;
        private String mpRating;
        private String mpHeadpic;
        /**
         * This is the only field that is not a string; it goes through writeStringList and
         * createStringArrayList, so after unparcelling it is a newly built ArrayList, not the list
         * that was set.
         */
        private List<String> mpScreenshots;

        public String getMpName() {
            return mpName;
        }

        public void setMpName(String mpName) {
            this.mpName = mpName;
        }

        public String getMpDesc() {
            return mpDesc;
        }

        public void setMpDesc(String mpDesc) {
            this.mpDesc = mpDesc;
        }

        public String getMpAldindex() {
            return mpAldindex;
        }

        public void setMpAldindex(String mpAldindex) {
            this.mpAldindex = mpAldindex;
        }

        public String getMpIcon() {
            return mpIcon;
        }

        public void setMpIcon(String mpIcon) {
            this.mpIcon = mpIcon;
        }

        public String getMpOwner() {
            return mpOwner;
        }

        public void setMpOwner(String mpOwner) {
            this.mpOwner = mpOwner;
        }

        public String getMpServices() {
            return mpServices;
        }

        public void setMpServices(String mpServices) {
            this.mpServices = mpServices;
        }

        public String getMpQrcode() {
            return mpQrcode;
        }

        public void setMpQrcode(String mpQrcode) {
            this.mpQrcode = mpQrcode;
        }

        public String getMpUpdatedate() {
            return mpUpdatedate;
        }

        public void setMpUpdatedate(String mpUpdatedate) {
            this.mpUpdatedate = mpUpdatedate;
        }

        public List<String> getMpScreenshots() {
            return mpScreenshots;
        }

        public void setMpScreenshots(List<String> mpScreenshots) {
            this.mpScreenshots = mpScreenshots;
        }

        public String getMpRating() {
            return mpRating;
        }

        public void setMpRating(String mpRating) {
            this.mpRating = mpRating;
        }

        public String getMpHeadpic() {
            return mpHeadpic;
        }

        public void setMpHeadpic(String mpHeadpic) {
            this.mpHeadpic = mpHeadpic;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mpName);
            dest.writeString(this.mpDesc);
            dest.writeString(this.mpAldindex);
            dest.writeString(this.mpIcon);
            dest.writeString(this.mpOwner);
            dest.writeString(this.mpServices);
            dest.writeString(this.mpQrcode);
            dest.writeString(this.mpUpdatedate);
            // In the parcel the screenshots sit between the update date and the rating, which is
            // not their declaration order; the constructor reads them at the same ninth position,
            // so the two sequences must stay aligned.
            dest.writeStringList(this.mpScreenshots);
            dest.writeString(this.mpRating);
            dest.writeString(this.mpHeadpic);
        }

        protected ProgramDetialInfoBean(Parcel in) {
            this.mpName = in.readString();
            this.mpDesc = in.readString();
            this.mpAldindex = in.readString();
            this.mpIcon = in.readString();
            this.mpOwner = in.readString();
            this.mpServices = in.readString();
            this.mpQrcode = in.readString();
            this.mpUpdatedate = in.readString();
            // This is the ninth read, matching the ninth write; a list written as null comes back
            // null.
            this.mpScreenshots = in.createStringArrayList();
            this.mpRating = in.readString();
            this.mpHeadpic = in.readString();
        }

        /**
         * The platform looks this field up by the name CREATOR to rebuild records, and newArray
         * allocates typed arrays of them.
         */
        public static final Parcelable.Creator<ProgramDetialInfoBean> CREATOR = new Parcelable.Creator<ProgramDetialInfoBean>() {
            @Override
            public ProgramDetialInfoBean createFromParcel(Parcel source) {
                return new ProgramDetialInfoBean(source);
            }

            @Override
            public ProgramDetialInfoBean[] newArray(int size) {
                return new ProgramDetialInfoBean[size];
            }
        };
    }


}
