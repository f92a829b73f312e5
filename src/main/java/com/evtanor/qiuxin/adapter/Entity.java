/*
 * Holds one table row, a first-column title plus the remaining column values, with getters that
 * return empty values in place of unset fields.
 */
package com.evtanor.qiuxin.adapter;

import java.util.ArrayList;
import java.util.List;

public class Entity {
    //第一列数据
    private String leftTitle;
    //其余列数据集合
    private List<String> rightDatas;

    public String getLeftTitle() {
        return leftTitle == null ? "" : leftTitle;
    }

    /**
     * When unset, a fresh empty list is returned and not stored, so adding to it does not change
     * this entity.
     */
    public List<String> getRightDatas() {
        return rightDatas == null ? new ArrayList<>() : rightDatas;
    }

    public void setLeftTitle(String leftTitle) {
        this.leftTitle = leftTitle;
    }

    public void setRightDatas(List<String> rightDatas) {
        this.rightDatas = rightDatas;
    }
}
