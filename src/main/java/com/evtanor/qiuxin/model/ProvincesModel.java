/*
 * Groups a channel's name, id and numeric default total with a list of per-province entries, and
 * makes both the group and each entry Parcelable. writeToParcel writes the three scalar fields,
 * then passes the list to writeTypedList, which calls each ProvincesBean's own writeToParcel. On
 * the way back, the Parcel constructor reads the scalars and rebuilds the list with
 * createTypedArrayList and ProvincesBean.CREATOR. Because Parcel data is positional, the outer and
 * inner read orders must each mirror their write orders.
 */
package com.evtanor.qiuxin.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ProvincesModel implements Parcelable {

    private String channel_name;
    private String channel_id;
    /**
     * This is a double, unlike the string money fields in ProvincesBean, so it is parceled with
     * writeDouble and readDouble.
     */
    private double default_total_money;
    /**
     * The list is package-private, so classes in this package can read or replace it directly
     * without going through the setter.
     */
    ArrayList<ProvincesBean> provinces;

    protected ProvincesModel(Parcel in) {
        channel_name = in.readString();
        channel_id = in.readString();
        default_total_money = in.readDouble();
        // Rebuilds the list with ProvincesBean.CREATOR. If writeTypedList was given null, this
        // returns null rather than an empty list.
        provinces = in.createTypedArrayList(ProvincesBean.CREATOR);
    }

    public static final Creator<ProvincesModel> CREATOR = new Creator<ProvincesModel>() {
        @Override
        public ProvincesModel createFromParcel(Parcel in) {
            return new ProvincesModel(in);
        }

        @Override
        public ProvincesModel[] newArray(int size) {
            return new ProvincesModel[size];
        }
    };

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public double getDefault_total_money() {
        return default_total_money;
    }

    public void setDefault_total_money(double default_total_money) {
        this.default_total_money = default_total_money;
    }

    public ArrayList<ProvincesBean> getProvinces() {
        return provinces;
    }

    /**
     * Stores the caller's list object itself, so later changes to that list are visible through
     * getProvinces.
     */
    public void setProvinces(ArrayList<ProvincesBean> provinces) {
        this.provinces = provinces;
    }

    public ProvincesModel(String channel_name, String channel_id, double default_total_money, ArrayList<ProvincesBean> provinces) {
        this.channel_name = channel_name;
        this.channel_id = channel_id;
        this.default_total_money = default_total_money;
        this.provinces = provinces;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channel_name);
        dest.writeString(channel_id);
        dest.writeDouble(default_total_money);
        // Writes the element count followed by each bean in list order. A null list is written as
        // a marker that reads back as null.
        dest.writeTypedList(provinces);
    }

    /**
     * One province entry inside the channel. It also carries a channel_name field, two booleans
     * (status and flag) and a money string.
     */
    public static class ProvincesBean implements Parcelable {

        private String province_id;
        private String province_value;
        private String channel_name;
        private boolean status;
        private String total_money;
        private boolean flag;

        protected ProvincesBean(Parcel in) {
            province_id = in.readString();
            province_value = in.readString();
            channel_name = in.readString();
            // total_money sits between status and flag in the stream, so inserting a field between
            // them needs the same change in writeToParcel.
            status = in.readByte() != 0;
            total_money = in.readString();
            flag = in.readByte() != 0;
        }

        public static final Creator<ProvincesBean> CREATOR = new Creator<ProvincesBean>() {
            @Override
            public ProvincesBean createFromParcel(Parcel in) {
                return new ProvincesBean(in);
            }

            @Override
            public ProvincesBean[] newArray(int size) {
                return new ProvincesBean[size];
            }
        };

        public String getProvince_id() {
            return province_id;
        }

        public void setProvince_id(String province_id) {
            this.province_id = province_id;
        }

        public String getProvince_value() {
            return province_value;
        }

        public void setProvince_value(String province_value) {
            this.province_value = province_value;
        }

        public String getChannel_name() {
            return channel_name;
        }

        public void setChannel_name(String channel_name) {
            this.channel_name = channel_name;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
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

        public ProvincesBean(String province_id, String province_value, String channel_name, boolean status, String total_money, boolean flag) {
            this.province_id = province_id;
            this.province_value = province_value;
            this.channel_name = channel_name;
            this.status = status;
            this.total_money = total_money;
            this.flag = flag;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(province_id);
            dest.writeString(province_value);
            dest.writeString(channel_name);
            // status is written as a byte here and flag is written below it. Each is 1 or 0, and
            // the reader treats any non-zero byte as true.
            dest.writeByte((byte) (status ? 1 : 0));
            dest.writeString(total_money);
            dest.writeByte((byte) (flag ? 1 : 0));
        }
    }

}
