/*
 * Shows a list of strings in a drop-down popup under an anchor view, colors the entry equal to
 * content differently, and reports the tapped entry through MySelectPopupWindow. The constructor
 * inflates pop_view and attaches the adapter once, while each show call builds a new
 * SupportPopupWindow as wide as the anchor. Tapping an item stores its index, calls the listener,
 * redraws the list and dismisses the popup, so setMySelectPopupWindow and show must both be called
 * before any tap.
 */
package com.evtanor.qiuxin.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanor.qiuxin.R;

import java.util.List;

/**
 * 自定义PopupWindow
 */
public class SelectPopupWindow {
    private Context mContext;
    private LayoutInflater layoutInflater;
    private SupportPopupWindow popupWindow;
    View popupView;
    private List<String> data;
    /**
     * Set on each tap; the highlight is chosen by matching content, not by this index.
     */
    private int selected;
    String content;
    private MySelectPopupWindow mySelectPopupWindow;
    private ListView listView;
    private LinearLayout linearLayout;


    public void setMySelectPopupWindow(MySelectPopupWindow mySelectPopupWindow) {
        this.mySelectPopupWindow = mySelectPopupWindow;
    }

    public SelectPopupWindow(String content,List<String> data,Context context) {
        this.content=content;
        mContext=context;
        if (popupWindow == null) {
            layoutInflater = LayoutInflater.from(context);
            this.data=data;
            popupView = layoutInflater.inflate(R.layout.pop_view, null);
            listView = (ListView) popupView.findViewById(R.id.listView);
            linearLayout = (LinearLayout) popupView.findViewById(R.id.ll);
            //添加内容适配器
            listView.setAdapter(new MyBaseAdpter());

        }
    }

    /**
     * src must be an Activity or the cast throws ClassCastException; bgAlpha sets the alpha of the
     * whole activity window, and FLAG_DIM_BEHIND is added on every call.
     */
    public void setBackgroundAlpha(float bgAlpha, Context src) {

        Activity activity = (Activity) src;
        // 设置窗口透明度
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags( WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);

    }
    public void show(View view){
        // Width is read from the anchor now, so an anchor that has not been laid out yet gives a
        // width of 0; height wraps the list.
        popupWindow = new SupportPopupWindow(popupView, view.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        //给popupwindow添加背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //添加点击外部消失
        popupWindow.setOutsideTouchable(true);
        //添加布局触摸监听
        linearLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popupWindow.dismiss();
                return true;
            }
        });

        popupWindow.showAsDropDown(view);
    }

    //适配器
    public class MyBaseAdpter extends BaseAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycles rows: a new row is inflated only when convertView is null, and its holder
            // is kept in the tag for reuse.
            HolderView holderView = null;
            if (convertView == null) {
                holderView = new HolderView();
                convertView = layoutInflater.inflate(R.layout.spinner_item, null);
                holderView.tv_text = (TextView) convertView.findViewById(R.id.txt);
                convertView.setTag(holderView);
            } else {
                holderView = (HolderView) convertView.getTag();
            }
            String strs = data.get(position);
            holderView.tv_text.setText(strs);
            // content must not be null, since equals is called on it; the match is on exact text.
            if (content.equals(strs)){
                holderView.tv_text.setTextColor(Color.parseColor("#ffd27c"));
            }else {
                holderView.tv_text.setTextColor(Color.parseColor("#333333"));
            }
            // A fresh listener on every bind carries this row's position and text, so a recycled
            // row reports its current item.
            holderView.tv_text.setOnClickListener(new MyOnClickListener(position, strs));
            return convertView;
        }

        public class HolderView {
            TextView tv_text;
        }

        public class MyOnClickListener implements View.OnClickListener {
            private int postion;
            private String text;

            public MyOnClickListener(int postion, String text) {
                this.postion = postion;
                this.text = text;
            }

            @Override
            public void onClick(View v) {
                // mySelectPopupWindow must be set before any tap, or this throws
                // NullPointerException.
                selected = postion;
                mySelectPopupWindow.itemOnclick(selected,text);
                notifyDataSetChanged();//更新界面
                popupWindow.dismiss();
            }
        }
    }

    public interface MySelectPopupWindow{
        void itemOnclick(int postion,String selcltStr);
    }
}
