/*
 * Carries one record of eight values, seven strings and one boolean, and makes it Parcelable so it
 * can pass between Android components. The public constructor sets every field at once. The Parcel
 * constructor, called through CREATOR, restores them in exactly the order writeToParcel writes
 * them. Reordering, adding or removing a field means changing both methods in step, or every value
 * after the change lands in the wrong field.
 */
package com.evtanor.qiuxin.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonModel implements Parcelable {
    private String id;
    private String recommend;
    private String touzhu_money;
    private String f_order_number;
    private String p_order_number;
    private String documentary_money;
    /**
     * This is the only field that is not a string, and it is parceled as a single byte between
     * documentary_money and remittance_pictures.
     */
    private boolean is_play_ordered;
    private String remittance_pictures;

    public CommonModel(String id, String recommend, String touzhu_money, String f_order_number, String p_order_number, String documentary_money, boolean is_play_ordered, String remittance_pictures) {
        this.id = id;
        this.recommend = recommend;
        this.touzhu_money = touzhu_money;
        this.f_order_number = f_order_number;
        this.p_order_number = p_order_number;
        this.documentary_money = documentary_money;
        this.is_play_ordered = is_play_ordered;
        this.remittance_pictures = remittance_pictures;
    }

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

    public String getDocumentary_money() {
        return documentary_money;
    }

    public void setDocumentary_money(String documentary_money) {
        this.documentary_money = documentary_money;
    }

    public boolean isIs_play_ordered() {
        return is_play_ordered;
    }

    public void setIs_play_ordered(boolean is_play_ordered) {
        this.is_play_ordered = is_play_ordered;
    }

    public String getRemittance_pictures() {
        return remittance_pictures;
    }

    public void setRemittance_pictures(String remittance_pictures) {
        this.remittance_pictures = remittance_pictures;
    }

    /**
     * Fields are read by position, because a Parcel stores no names, so this sequence must mirror
     * writeToParcel line for line. Strings written as null come back as null.
     */
    protected CommonModel(Parcel in) {
        id = in.readString();
        recommend = in.readString();
        touzhu_money = in.readString();
        f_order_number = in.readString();
        p_order_number = in.readString();
        documentary_money = in.readString();
        // A non-zero byte means true, and writeToParcel writes 1 for true and 0 for false.
        is_play_ordered = in.readByte() != 0;
        remittance_pictures = in.readString();
    }

    public static final Creator<CommonModel> CREATOR = new Creator<CommonModel>() {
        @Override
        public CommonModel createFromParcel(Parcel in) {
            return new CommonModel(in);
        }

        @Override
        public CommonModel[] newArray(int size) {
            return new CommonModel[size];
        }
    };

    /**
     * Returns the same static CREATOR instance that the framework reads directly, and creates
     * nothing new.
     */
    public static Creator<CommonModel> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(recommend);
        dest.writeString(touzhu_money);
        dest.writeString(f_order_number);
        dest.writeString(p_order_number);
        dest.writeString(documentary_money);
        // The boolean becomes a byte here, so the reader must call readByte at this same position
        // before it reads remittance_pictures.
        dest.writeByte((byte) (is_play_ordered ? 1 : 0));
        dest.writeString(remittance_pictures);
    }
}
