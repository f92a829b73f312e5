/*
 * Holds six string values for one case-detail row. They are set all at once through the
 * constructor and read or changed through the getters and setters. Unlike the Parcelable models in
 * this package, it has no Parcel support, so it cannot be put into an Intent or Bundle as it is.
 */
package com.evtanor.qiuxin.model;

public class casedetailModel {

    private String type;
    private String peilv;
    private String touzhu_money;
    private String winning_money;
    private String order_numbers;
    private String order_moneys;

    /**
     * This is the only constructor, and it requires all six values, so no empty instance can be
     * made. It accepts nulls without checks.
     */
    public casedetailModel(String type, String peilv, String touzhu_money, String winning_money, String order_numbers, String order_moneys) {
        this.type = type;
        this.peilv = peilv;
        this.touzhu_money = touzhu_money;
        this.winning_money = winning_money;
        this.order_numbers = order_numbers;
        this.order_moneys = order_moneys;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPeilv() {
        return peilv;
    }

    public void setPeilv(String peilv) {
        this.peilv = peilv;
    }

    public String getTouzhu_money() {
        return touzhu_money;
    }

    public void setTouzhu_money(String touzhu_money) {
        this.touzhu_money = touzhu_money;
    }

    public String getWinning_money() {
        return winning_money;
    }

    public void setWinning_money(String winning_money) {
        this.winning_money = winning_money;
    }

    public String getOrder_numbers() {
        return order_numbers;
    }

    public void setOrder_numbers(String order_numbers) {
        this.order_numbers = order_numbers;
    }

    public String getOrder_moneys() {
        return order_moneys;
    }

    public void setOrder_moneys(String order_moneys) {
        this.order_moneys = order_moneys;
    }
}
