package com.evtanor.qiuxin.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.Arrays;
import java.util.List;

/**
 * SeasonSelectAty with the twelve months: the same month_dialog screen and "check" result code,
 * "time" = "yyyy-MM" for a tapped month and "" on 取消.
 */
public class MonthSelectAty extends SeasonSelectAty {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> months = Arrays.asList("一月", "二月", "三月", "四月", "五月", "六月",
                "七月", "八月", "九月", "十月", "十一月", "十二月");
        // Highlights the current month; the inherited adapter returns position + 1, zero padded.
        current_season = months.get(mMonth - 1);
        pullToRefreshRV.setLayoutManager(new GridLayoutManager(this, 4));
        pullToRefreshRV.setAdapter(new MyRecyclerAdapter(this, months));
    }
}
