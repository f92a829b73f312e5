/*
 * Opens a month-view calendar dialog on construction, preselects today, and closes itself once an
 * accepted date is tapped, handing that date to the registered IOnItemClickListener. The
 * constructor creates the Dialog and the one-slot list dlist before init inflates the layout and
 * installs the selection listener. dlist holds the last accepted date and is the fallback when a
 * tap is rejected. isDate2Bigger is the static day-level comparison the listener relies on.
 */
package com.evtanor.qiuxin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.format.DateFormatTitleFormatter;
import com.evtanor.qiuxin.R;
import com.evtanor.qiuxin.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Month-calendar dialog that passes the tapped date to IOnItemClickListener and then closes. With
 * type 1, days before today are reverted and rejected.
 */
public class DataPickerDialog {
    Context context;
    Dialog ad;
    /**
     * 用于自定义日历
     */
    MaterialCalendarView imcvTemMaterCalendarWeek;
    Date t;
    /**
     * Holds one date after init: today at first, then each accepted selection. A rejected tap
     * reselects dlist.get(0).
     */
    List<Date> dlist;
    private Display display;

    /**
     * Any value other than 1 skips the past-date check entirely.
     */
    int type = 1;//0无时间限制 1时间yu现在之后

    public DataPickerDialog(Context context, int type) {
        this.context = context;
        display = ((WindowManager) context.getSystemService(
                context.WINDOW_SERVICE)).getDefaultDisplay();
        ad = new Dialog(context, R.style.AlertDialogStyle);
        this.type = type;
        dlist = new ArrayList<>();
        init();
    }

    private void init() {
        Window window = ad.getWindow();
        // requestFeature has to precede setContentView. show() also runs before the content is
        // set, so the dialog appears during construction.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setGravity(Gravity.CENTER);
        ad.show();
        // Tapping outside closes the dialog without any callback.
        ad.setCanceledOnTouchOutside(true);
        window.setBackgroundDrawable(new ColorDrawable(0xFFFFFF));
        window.setContentView(R.layout.datepicker_layout);
        View view = window.findViewById(R.id.root);
        imcvTemMaterCalendarWeek= window.findViewById(R.id.imcv_tem_mater_calendar_week);
        view.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.7), FrameLayout.LayoutParams.WRAP_CONTENT));
        imcvTemMaterCalendarWeek
               .state()
               .edit()
               .setCalendarDisplayMode(CalendarMode.MONTHS)//MONTHS显示整月
               .commit();

        Calendar c = Calendar.getInstance();
        imcvTemMaterCalendarWeek.setTitleFormatter(new DateFormatTitleFormatter(new SimpleDateFormat("yyyy年MM月")));
        // Today is selected and stored as the first fallback before the listener is installed, so
        // this initial selection triggers no callback.
        imcvTemMaterCalendarWeek.setSelectedDate(c.getTime());
        dlist.add(c.getTime());
        imcvTemMaterCalendarWeek.setSelectionColor(context.getResources().getColor(R.color.main_color));

        imcvTemMaterCalendarWeek.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                // Takes the widget's current selection rather than the date parameter.
                Date t=imcvTemMaterCalendarWeek.getSelectedDate().getDate();
                if(type==1){
                    long now=CalendarDay.today().getDate().getTime();
                    long data=t.getTime();
                    // The check starts with milliseconds: a selection below today's value (for
                    // example data 500 against now 1000) is then compared as yyyy-MM-dd day
                    // strings. If isDate2Bigger(ts, es) holds, meaning today's day is strictly
                    // earlier than the selected day, the tap is ignored silently. Otherwise a
                    // toast is shown and the selection is reverted.
                    if((data<now)){
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        String ts=simpleDateFormat.format(now);
                        String es=simpleDateFormat.format(data);
                        boolean res=isDate2Bigger(ts,es);
                        if(res){
                            return;
                        }else{
                            ToastUtils.show(context,"只能选择当前时间及之后的时间");
                            // The selection colour is switched to color_f5f5f5 while the last
                            // accepted date is reselected, then set back to main_color.
                            imcvTemMaterCalendarWeek.setSelectionColor(context.getResources().getColor(R.color.color_f5f5f5));
                            imcvTemMaterCalendarWeek.setSelectedDate(dlist.get(0));
                            imcvTemMaterCalendarWeek.setSelectionColor(context.getResources().getColor(R.color.main_color));
                            return;
                        }
                    }
                }
                // Replaces the single stored date, so the next rejection reverts to this one.
                if(dlist.size()>0){
                    dlist.clear();
                }
                dlist.add(t);
                imcvTemMaterCalendarWeek.setSelectionColor(context.getResources().getColor(R.color.main_color));

                if(mIOnItemClickListener!=null){
                    mIOnItemClickListener.onItemClick(t);
                }
                // The dialog dismisses even when no listener is registered.
                ad.dismiss();
            }
        });


    }

    /**
     * Parses both yyyy-MM-dd strings and returns true only when str1's day is strictly before
     * str2's; equal days give false. If a string fails to parse, the stack trace is printed and
     * the null Date makes getTime throw NullPointerException.
     */
    public static boolean isDate2Bigger(String str1, String str2) {
        boolean isBigger = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = sdf.parse(str1);
            dt2 = sdf.parse(str2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (dt1.getTime()< dt2.getTime() && dt1.getTime()< dt2.getTime()) {
            isBigger = true;
        }
        return isBigger;
    }

    private IOnItemClickListener mIOnItemClickListener;


    public IOnItemClickListener getmIOnItemClickListener() {
        return mIOnItemClickListener;
    }

    public void setmIOnItemClickListener(IOnItemClickListener mIOnItemClickListener) {
        this.mIOnItemClickListener = mIOnItemClickListener;
    }

    public interface IOnItemClickListener {
        void onItemClick(Date date);
    }


}
