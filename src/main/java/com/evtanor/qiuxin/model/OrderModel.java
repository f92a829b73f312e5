/*
 * Represents one order record of five strings and two booleans that can be passed between Android
 * components as a Parcelable. writeToParcel and the protected Parcel constructor form a pair. The
 * first writes id, recommend, touzhu_money, f_order_number, p_order_number and then the two flags.
 * The second reads them in that same sequence through CREATOR.
 */
package com.evtanor.qiuxin.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderModel implements Parcelable {

    private String id;
    private String recommend;
    private String touzhu_money;
    private String f_order_number;
    private String p_order_number;
    private boolean is_play_ordered;
    private boolean is_effective;

    /**
     * This protected constructor is invoked by CREATOR below. It assumes the Parcel is positioned
     * at data written by writeToParcel, so a mismatch in field order shifts every later value.
     */
    protected OrderModel(Parcel in) {
        id = in.readString();
        recommend = in.readString();
        touzhu_money = in.readString();
        f_order_number = in.readString();
        p_order_number = in.readString();
        is_play_ordered = in.readByte() != 0;
        // The second byte is is_effective. Since both flags are bytes in sequence, their order
        // here must match the write order in writeToParcel.
        is_effective = in.readByte() != 0;
    }

    /**
     * This is the framework's entry point for unparceling an OrderModel.
     */
    public static final Creator<OrderModel> CREATOR = new Creator<OrderModel>() {
        @Override
        public OrderModel createFromParcel(Parcel in) {
            return new OrderModel(in);
        }

        @Override
        public OrderModel[] newArray(int size) {
            return new OrderModel[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getTouzhu_money() {
        return touzhu_money;
    }

    public void setTouzhu_money(String touzhu_money) {
        this.touzhu_money = touzhu_money;
    }

    public String getF_order_number() {
        return f_order_number;
    }

    public void setF_order_number(String f_order_number) {
        this.f_order_number = f_order_number;
    }

    public String getP_order_number() {
        return p_order_number;
    }

    public void setP_order_number(String p_order_number) {
        this.p_order_number = p_order_number;
    }

    public boolean isIs_play_ordered() {
        return is_play_ordered;
    }

    public void setIs_play_ordered(boolean is_play_ordered) {
        this.is_play_ordered = is_play_ordered;
    }

    public boolean isIs_effective() {
        return is_effective;
    }

    public void setIs_effective(boolean is_effective) {
        this.is_effective = is_effective;
    }

    /**
     * Builds an order directly without any checks, so null strings are accepted and are parceled
     * as null.
     */
    public OrderModel(String id, String recommend, String touzhu_money, String f_order_number, String p_order_number, boolean is_play_ordered, boolean is_effective) {
        this.id = id;
        this.recommend = recommend;
        this.touzhu_money = touzhu_money;
        this.f_order_number = f_order_number;
        this.p_order_number = p_order_number;
        this.is_play_ordered = is_play_ordered;
        this.is_effective = is_effective;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(recommend);
        dest.writeString(touzhu_money);
        dest.writeString(f_order_number);
        dest.writeString(p_order_number);
        dest.writeByte((byte) (is_play_ordered ? 1 : 0));
        dest.writeByte((byte) (is_effective ? 1 : 0));
    }
}
