/*
 * Pairs a group_id, fixed at construction, with a flag that setFlag can change later; it is the
 * only model here with a constructor and a setter.
 */
package com.evtanor.qiuxin.model;

public class CheckAllModel {

    private String group_id;
    private boolean flag;

    public CheckAllModel(String group_id, boolean flag) {
        this.group_id = group_id;
        this.flag = flag;
    }

    public String getGroup_id() {
        return group_id;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
