/*
 * Wraps a sign, a list of search result entries and a message so they can be passed through an
 * Android Parcel. Each entry carries a name, icon, owner and services string. The outer object
 * writes sign, list and message, and its Parcel constructor reads the same three in that order,
 * delegating the list to ProgramSearchInfoBean.CREATOR. Both classes declare only these protected
 * Parcel constructors.
 */
package com.zalterix.miniprogrambox.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GameSearchBean implements Parcelable {

    private int sign;
    private java.util.List<ProgramSearchInfoBean> programSearchInfo;
    private String msg;

    /**
     * This constructor must mirror writeToParcel below (int, typed list, string); reordering
     * either side alone corrupts every value read after the change.
     */
    protected GameSearchBean(Parcel in) {
        sign = in.readInt();
        programSearchInfo = in.createTypedArrayList(ProgramSearchInfoBean.CREATOR);
        msg = in.readString();
    }

    /**
     * The Parcel machinery finds this field by name; createFromParcel simply passes the Parcel to
     * the protected constructor.
     */
    public static final Creator<GameSearchBean> CREATOR = new Creator<GameSearchBean>() {
        @Override
        public GameSearchBean createFromParcel(Parcel in) {
            return new GameSearchBean(in);
        }

        @Override
        public GameSearchBean[] newArray(int size) {
            return new GameSearchBean[size];
        }
    };

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public List<ProgramSearchInfoBean> getProgramSearchInfo() {
        return programSearchInfo;
    }

    public void setProgramSearchInfo(List<ProgramSearchInfoBean> programSearchInfo) {
        this.programSearchInfo = programSearchInfo;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.sign);
        // A null list is written as a -1 marker and read back as null, not as an empty list, so
        // getProgramSearchInfo can return null after unparcelling.
        dest.writeTypedList(this.programSearchInfo);
        dest.writeString(this.msg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One search result of four nullable strings, built only from a Parcel through its CREATOR.
     */
    public static class ProgramSearchInfoBean implements Parcelable {

        private String mpName;
        private String mpIcon;
        private String mpOwner;
        private String mpServices;

        /**
         * The read order here is name, icon, owner, services, which matches the writes at the end
         * of this class; keep the two in step.
         */
        protected ProgramSearchInfoBean(Parcel in) {
            mpName = in.readString();
            mpIcon = in.readString();
            mpOwner = in.readString();
            mpServices = in.readString();
        }

        public static final Creator<ProgramSearchInfoBean> CREATOR = new Creator<ProgramSearchInfoBean>() {
            @Override
            public ProgramSearchInfoBean createFromParcel(Parcel in) {
                return new ProgramSearchInfoBean(in);
            }

            @Override
            public ProgramSearchInfoBean[] newArray(int size) {
                return new ProgramSearchInfoBean[size];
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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mpName);
            dest.writeString(this.mpIcon);
            dest.writeString(this.mpOwner);
            dest.writeString(this.mpServices);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
