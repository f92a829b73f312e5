/*
 * Builds a horizontally scrolling tab strip from a list of titles, with one inflated item view per
 * title holding a text and an underline. setViewPager must run first: it stores the colors, sizes
 * and the row that onClick later walks. A tap restyles every tab so that only the tapped one is
 * bold, colored and underlined, scrolls toward it and reports its index to an optional listener.
 */
package com.evtanor.qiuxin.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanor.qiuxin.R;
import com.evtanor.qiuxin.utils.MApplication;

import java.util.List;

//自定义的横向滚动标签栏
public class MyHorizontalScrollViews extends HorizontalScrollView implements View.OnClickListener {
    List<String> datas_list;
    private LinearLayout linearLayout;
    private ClickSureListener mOnTabClickListener;
    int txtsize;//文字大小
    int linewidth;//下划线宽度
    int selectcolor;//选中颜色
    int defaultcolor;//默认颜色

    public MyHorizontalScrollViews(Context context) {
        super(context);

    }

    public MyHorizontalScrollViews(Context context, AttributeSet attrs) {
        super(context, attrs);


    }

    public MyHorizontalScrollViews(Context context, AttributeSet attrs,
                                   int defStyle) {
        super(context, attrs, defStyle);

    }

    /**
     * selectcolor and defaultcolor are color resource ids, resolved through getResources, and
     * linewidth is in dp.
     */
    public void setViewPager(List<String> datas_list, int selectcolor, int defaultcolor, int linewidth, int txtsize) {
        this.datas_list = datas_list;
        this.selectcolor = selectcolor;
        this.defaultcolor = defaultcolor;
        this.linewidth = linewidth;
        this.txtsize = txtsize;
        // With an empty list no row is built and no tabs exist, so no click can reach onClick.
        if (this.datas_list.size() <= 0)
            return;
        linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        // The row is the scroll view's child, so its tabs scroll together when they are wider than
        // the screen.
        addView(linearLayout);
        //循环加入自定义的布局
        for (int i = 0; i < this.datas_list.size(); i++) {

            View view = View.inflate(getContext(), R.layout.activity_index_gallery_item, null);
            view.setOnClickListener(this);
            TextView txts = (TextView) view.findViewById(R.id.txt);
            View line = view.findViewById(R.id.line);
            txts.setText(datas_list.get(i));
            line.setBackgroundColor(getResources().getColor(selectcolor));
            txts.setTextSize(txtsize);
            // The first tab starts in the selected style, matching the position 0 that onClick
            // falls back to.
            if (i == 0) {
                line.setVisibility(view.VISIBLE);
                txts.setTextColor(getResources().getColor(selectcolor));
                txts.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                line.setVisibility(View.INVISIBLE);
                txts.setTextColor(getResources().getColor(defaultcolor));
                txts.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            LinearLayout.LayoutParams rp = (LinearLayout.LayoutParams) line.getLayoutParams();// 取下划线当前的布局参数
            int tabWidth = LayoutParams.WRAP_CONTENT;
            //判断设置线性宽度
            LinearLayout.LayoutParams lp;
            // Fewer than four tabs share the screen width equally, e.g. a 1080 px screen with 3
            // titles gives each tab 360 px. With four or more, tabs wrap their text and the strip
            // scrolls.
            if (datas_list.size() < 4) {
                tabWidth = MApplication.getApplication().getScreenWidth() / datas_list.size();
                lp = new LinearLayout.LayoutParams(tabWidth, LayoutParams.WRAP_CONTENT);// 定义元素的宽度
            } else {
                tabWidth = LayoutParams.WRAP_CONTENT;
                lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);// 定义元素的宽度
            }
            // A linewidth of zero or less makes the underline as wide as the tab; otherwise it
            // converts dp to pixels, e.g. 20 dp at density 3 gives 60 px.
            if (linewidth <= 0)
                rp.width = tabWidth;// 控件的强制宽度
            else
                rp.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, linewidth, getResources().getDisplayMetrics());// 控件的强制宽度
            line.setLayoutParams(rp);// 使设置好的布局参数应用到下划线
            // These margins are raw pixels, not dp, so the gap changes with screen density.
            lp.setMargins(15, 15, 15, 15);
            linearLayout.addView(view, lp);
        }

    }

    /**
     * 回调点击事件
     */
    @Override
    public void onClick(View v) {
        // Stays 0 if the tapped view is not one of the row's children.
        int postion = 0;
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View view = linearLayout.getChildAt(i);
            TextView txts = (TextView) view.findViewById(R.id.txt);
            View line = view.findViewById(R.id.line);
            // Tabs are matched by identity with the clicked view, so the index follows the order
            // of datas_list.
            if (v == linearLayout.getChildAt(i)) {
                line.setVisibility(view.VISIBLE);
                txts.setTextColor(getResources().getColor(selectcolor));
                txts.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // The target is the tab's left edge minus its own width, leaving about one tab of
                // space before it, e.g. x=600 and width=200 scrolls to 400.
                smoothScrollTo((int) linearLayout.getChildAt(i).getX() - linearLayout.getChildAt(i).getWidth(), 0);
                postion = i;

            } else {
                line.setVisibility(View.INVISIBLE);
                txts.setTextColor(getResources().getColor(defaultcolor));
                txts.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
        // The listener is optional; the tab restyling and scrolling happen even without one.
        if (mOnTabClickListener != null) {
            mOnTabClickListener.onClick(postion);
        }
    }

    public void setmOnclickListener(ClickSureListener onTabClickListener) {
        mOnTabClickListener = onTabClickListener;
    }

    public interface ClickSureListener {
        void onClick(int position);
    }

}
