package com.evtanor.qiuxin.ui;

import android.content.Intent;
import android.os.Bundle;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.format.DateFormatTitleFormatter;
import com.evtanor.qiuxin.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Day picker for a result: the calendar of DataPickerDialog as a screen. A tapped day returns
 * result code "check" with the long "time" in ms; Back returns the same code with time 1, which
 * callers read as "nothing picked". An Intent is always returned.
 */
public class TimeSelectAty extends BaseActivity {

    int check;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.datepicker_layout);
        check = getIntent().getIntExtra("check", 1);
        MaterialCalendarView calendarView = findViewById(R.id.imcv_tem_mater_calendar_week);
        calendarView.state().edit().setCalendarDisplayMode(CalendarMode.MONTHS).commit();
        calendarView.setTitleFormatter(new DateFormatTitleFormatter(new SimpleDateFormat("yyyy年MM月")));
        calendarView.setSelectedDate(new Date());
        calendarView.setSelectionColor(getResources().getColor(R.color.main_color));
        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                back(date.getDate().getTime());
            }
        });
    }

    private void back(long time) {
        setResult(check, new Intent().putExtra("time", time));
        finish();
    }

    @Override
    public void onBackPressed() {
        back(1);
    }
}
