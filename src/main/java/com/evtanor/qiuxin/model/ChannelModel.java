/*
 * Holds one channel's id, name, total money as a string and a boolean flag, and lets Android
 * components pass it around as a Parcelable. writeToParcel writes the four values in a fixed
 * order. The Parcel constructor, reached through CREATOR, reads them back in that same order, so
 * the two must always change together.
 */
package com.evtanor.qiuxin.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ChannelModel implements Parcelable {
    private String channel_id;
    private String channel_name;
    private String total_money;
    private boolean flag = true;

    protected ChannelModel(Parcel in) {
        channel_id = in.readString();
        channel_name = in.readString();
        total_money = in.readString();
        // A boolean travels as one byte, and any non-zero byte reads as true, which matches the 1
        // or 0 written in writeToParcel.
        flag = in.readByte() != 0;
    }

    /**
     * The Android framework looks up this static field by name to rebuild single instances and
     * arrays when a ChannelModel is read back from a Parcel.
     */
    public static final Creator<ChannelModel> CREATOR = new Creator<ChannelModel>() {
        @Override
        public ChannelModel createFromParcel(Parcel in) {
            return new ChannelModel(in);
        }

        @Override
        public ChannelModel[] newArray(int size) {
            return new ChannelModel[size];
        }
    };

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public ChannelModel(String channel_id, String channel_name, String total_money, boolean flag) {
        this.channel_id = channel_id;
        this.channel_name = channel_name;
        this.total_money = total_money;
        this.flag = flag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channel_id);
        dest.writeString(channel_name);
        dest.writeString(total_money);
        dest.writeByte((byte) (flag ? 1 : 0));
    }
}
