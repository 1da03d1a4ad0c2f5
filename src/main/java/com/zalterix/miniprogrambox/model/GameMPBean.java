/*
 * Holds an int sign, a message and a list of program entries (name, description, mpAldindex,
 * icon), and flattens them into an Android Parcel and back. writeToParcel and the protected Parcel
 * constructor are mirror images of each other, and the outer constructor rebuilds its list by
 * delegating each element to ProgramInfoBean.CREATOR. The only constructors declared take a
 * Parcel, so code outside the package or a subclass gets instances through CREATOR.
 */
package com.zalterix.miniprogrambox.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GameMPBean implements Parcelable {
    private int sign;
    private String msg;
    private java.util.List<com.zalterix.miniprogrambox.model.GameMPBean.ProgramInfoBean> programInfo;

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public java.util.List<ProgramInfoBean> getProgramInfo() {
        return programInfo;
    }

    public void setProgramInfo(java.util.List<ProgramInfoBean> programInfo) {
        this.programInfo = programInfo;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is sign, list, message, not the field declaration order; the Parcel
        // constructor reads in exactly this sequence, so a change on one side without the other
        // makes every later read consume the wrong value.
        dest.writeInt(this.sign);
        // A null list is written as a -1 length marker, which createTypedArrayList turns back into
        // null rather than an empty list.
        dest.writeTypedList(this.programInfo);
        dest.writeString(this.msg);
    }

    protected GameMPBean(Parcel in) {
        this.sign = in.readInt();
        // Each element is built by ProgramInfoBean.CREATOR, which calls the nested class's Parcel
        // constructor.
        this.programInfo = in.createTypedArrayList(ProgramInfoBean.CREATOR);
        this.msg = in.readString();
    }

    /**
     * The platform finds this field by the name CREATOR when unparcelling; createFromParcel only
     * hands the Parcel to the protected constructor.
     */
    public static final Parcelable.Creator<GameMPBean> CREATOR = new Parcelable.Creator<GameMPBean>() {
        @Override
        public GameMPBean createFromParcel(Parcel source) {
            return new GameMPBean(source);
        }

        @Override
        public GameMPBean[] newArray(int size) {
            return new GameMPBean[size];
        }
    };

    /**
     * One program entry of four strings; any of them may be null, and a null survives the Parcel
     * round trip as null.
     */
    public static class ProgramInfoBean implements Parcelable {

        private String mpName;
        private String mpDesc;
        private String mpAldindex;
        private String mpIcon;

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
        }

        /**
         * Reads the four strings in the same order as writeToParcel above: name, description,
         * mpAldindex, icon.
         */
        protected ProgramInfoBean(Parcel in) {
            this.mpName = in.readString();
            this.mpDesc = in.readString();
            this.mpAldindex = in.readString();
            this.mpIcon = in.readString();
        }

        public static final Parcelable.Creator<ProgramInfoBean> CREATOR = new Parcelable.Creator<ProgramInfoBean>() {
            @Override
            public ProgramInfoBean createFromParcel(Parcel source) {
                return new ProgramInfoBean(source);
            }

            @Override
            public ProgramInfoBean[] newArray(int size) {
                return new ProgramInfoBean[size];
            }
        };
    }
}
