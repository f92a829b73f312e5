/*
 * Stores one entry of nine values, seven strings and two booleans, and implements Parcelable so
 * instances can be put into Intents or Bundles and rebuilt later. Values go in through the
 * all-arguments constructor or the setters and come out through the getters. writeToParcel
 * serializes them, and CREATOR hands the Parcel to the protected constructor, which reads them
 * back in the identical order. The two booleans sit next to each other in that order, so their
 * relative position matters as much as that of the strings.
 */
package com.evtanor.qiuxin.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GuideModel implements Parcelable {

    private String id;
    private String recommend;
    /**
     * Both p_sum_order_total and money are kept as strings, so any arithmetic on them needs the
     * caller to parse them first.
     */
    private String p_sum_order_total;
    private String p_order_number;
    private String image;
    private boolean is_changes;
    private boolean is_effective;
    private String money;
    private String image_url;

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

    public String getP_sum_order_total() {
        return p_sum_order_total;
    }

    public void setP_sum_order_total(String p_sum_order_total) {
        this.p_sum_order_total = p_sum_order_total;
    }

    public String getP_order_number() {
        return p_order_number;
    }

    public void setP_order_number(String p_order_number) {
        this.p_order_number = p_order_number;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isIs_changes() {
        return is_changes;
    }

    public void setIs_changes(boolean is_changes) {
        this.is_changes = is_changes;
    }

    public boolean isIs_effective() {
        return is_effective;
    }

    public void setIs_effective(boolean is_effective) {
        this.is_effective = is_effective;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public GuideModel(String id, String recommend, String p_sum_order_total, String p_order_number, String image, boolean is_changes, boolean is_effective, String money, String image_url) {
        this.id = id;
        this.recommend = recommend;
        this.p_sum_order_total = p_sum_order_total;
        this.p_order_number = p_order_number;
        this.image = image;
        this.is_changes = is_changes;
        this.is_effective = is_effective;
        this.money = money;
        this.image_url = image_url;
    }

    protected GuideModel(Parcel in) {
        id = in.readString();
        recommend = in.readString();
        p_sum_order_total = in.readString();
        p_order_number = in.readString();
        image = in.readString();
        // is_changes is read before is_effective because it is written first. Swapping either pair
        // of lines would silently exchange the two flags rather than fail.
        is_changes = in.readByte() != 0;
        is_effective = in.readByte() != 0;
        money = in.readString();
        image_url = in.readString();
    }

    /**
     * The framework uses this to recreate a GuideModel from a Parcel. newArray only allocates an
     * array of the given size filled with nulls.
     */
    public static final Creator<GuideModel> CREATOR = new Creator<GuideModel>() {
        @Override
        public GuideModel createFromParcel(Parcel in) {
            return new GuideModel(in);
        }

        @Override
        public GuideModel[] newArray(int size) {
            return new GuideModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(recommend);
        dest.writeString(p_sum_order_total);
        dest.writeString(p_order_number);
        dest.writeString(image);
        // Each boolean is written as 1 or 0 in one byte, and the constructor treats any non-zero
        // byte as true.
        dest.writeByte((byte) (is_changes ? 1 : 0));
        dest.writeByte((byte) (is_effective ? 1 : 0));
        dest.writeString(money);
        dest.writeString(image_url);
    }
}
