package com.evtanor.qiuxin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 季统计: RecordsFrm2's list, bindings and TwoFrm broadcast with type 3, so time_rel opens the
 * quarter dialog. The date is "yyyy-q", the form that dialog returns.
 */
public class RecordsFrm3 extends RecordsFrm2 {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        type = 3;
        int season = (mMonth + 2) / 3;
        selectTime = mYear + "-" + season;
        timeTxt.setText("一 " + mYear + "年" + season + "季度 一");
        return view;
    }
}
