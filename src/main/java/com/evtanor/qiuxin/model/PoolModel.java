/*
 * Holds an id, a name, a money string and a boolean flag, and implements Parcelable so the object
 * can cross Android component boundaries. writeToParcel writes the fields in id, name, money, flag
 * order, and the protected constructor reads them back in that same order via CREATOR.
 */
package com.evtanor.qiuxin.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PoolModel implements Parcelable {

    private String id;
    private String pool_name;
    private String total_money;
    private boolean flag;

    public PoolModel(String id, String pool_name, String total_money, boolean flag) {
        this.id = id;
        this.pool_name = pool_name;
        this.total_money = total_money;
        this.flag = flag;
    }

    protected PoolModel(Parcel in) {
        id = in.readString();
        pool_name = in.readString();
        total_money = in.readString();
        // The flag is a single byte in the Parcel, and any non-zero value reads as true.
        flag = in.readByte() != 0;
    }

    public static final Creator<PoolModel> CREATOR = new Creator<PoolModel>() {
        @Override
        public PoolModel createFromParcel(Parcel in) {
            return new PoolModel(in);
        }

        @Override
        public PoolModel[] newArray(int size) {
            return new PoolModel[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPool_name() {
        return pool_name;
    }

    public void setPool_name(String pool_name) {
        this.pool_name = pool_name;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(pool_name);
        dest.writeString(total_money);
        // Writes 1 or 0. This must stay the last write so it lines up with the last read in the
        // Parcel constructor.
        dest.writeByte((byte) (flag ? 1 : 0));
    }
}
