/*
 * Shows a centred dialog for picking a year and a quarter. The title holds the year, two arrows
 * step it down or up, and a two-column grid lists four quarter cells. A tap on a cell builds a
 * "year-quarter" string from the title and the cell's position, passes it to the listener set
 * through setmOnclickListener, then closes the dialog. Construction runs init, which calls show,
 * so the dialog is open as soon as the object exists; showDialog reopens it after a dismiss.
 */
package com.evtanor.qiuxin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtanor.qiuxin.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SeasonSelectDialog {


    private ClickSureListener mOnTimePickListener;
    Context activity;
    private Display display;
    Dialog dialog;
    @BindView(R.id.title_txt)
    TextView yearTxt;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.listView)
    RecyclerView pullToRefreshRV;
    /**
     * mYear starts at the current year and is what the arrows change; mMonth is the current month,
     * 1 to 12, since Calendar counts months from 0.
     */
    int mYear, mMonth;
    String syear;

    class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.MyViewHolder> {
        private Context mContext;
        private List<String> mDatas;
        private LayoutInflater inflater;

        public MyRecyclerAdapter(Context mContext, List<String> mDatas) {
            this.mContext = mContext;
            this.mDatas = mDatas;
            inflater = LayoutInflater.from(mContext);
        }

        public void updateData(List<String> mDatas) {
            this.mDatas = mDatas;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            final String data = mDatas.get(position);
            holder.contentTxt.setText(data);

            holder.contentTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The quarter number comes from the cell's position, not its label: position
                    // 2, the third cell, gives "3", so a title reading Y yields "Y-3". The four
                    // labels in init must therefore stay in first-to-fourth order.
                    String quarter = (position + 1) + "";
                    String yearQuarter = yearTxt.getText().toString() + '-' + quarter;
                    // With no listener set, a tap does nothing and the dialog stays open.
                    if (null != mOnTimePickListener) {
                        mOnTimePickListener.onClick(yearQuarter);
                        dismissDialog();
                    }
                }
            });
        }

        @Override
        public MyRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.month_item, parent, false);
            return new MyRecyclerAdapter.MyViewHolder(view);
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.content_txt)
            TextView contentTxt;

            public MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);

            }
        }
    }


    public SeasonSelectDialog(Context context) {
        activity = context;
        WindowManager windowManager = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        Calendar cal_1 = Calendar.getInstance();// 获取当前日期
        mYear = cal_1.get(Calendar.YEAR);
        mMonth = cal_1.get(Calendar.MONTH) + 1;
        init();
        // Must follow init, because yearTxt is bound only once init has set the content view and
        // run ButterKnife.
        yearTxt.setText(mYear + "");
    }

    private void init() {
        dialog = new Dialog(activity, R.style.AlertDialogStyle);
        Window window = dialog.getWindow();
        // A window feature can be requested only before content is added, so this precedes
        // setContentView.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setGravity(Gravity.CENTER);
        dialog.show();
        dialog.setCancelable(true);
        // 清除自带黑色边框
        window.setBackgroundDrawable(new ColorDrawable(0x00ffffff));
        window.setContentView(R.layout.month_dialog);
        // Binding looks the annotated views up in the decor view, so it has to run after
        // setContentView; until then yearTxt and pullToRefreshRV are null.
        ButterKnife.bind(this, dialog.getWindow().getDecorView());
        View v = window.findViewById(R.id.root);
        // The root takes 60% of the display width and wraps its height, e.g. a 1080 px display
        // gives 648 px.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (display.getWidth() * 0.6), FrameLayout.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(params);
        List<String> list = new ArrayList<>();
        list.add("一季度");
        list.add("二季度");
        list.add("三季度");
        list.add("四季度");
        // Two columns, so the four quarters sit in a two-by-two grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        pullToRefreshRV.setLayoutManager(gridLayoutManager);
        MyRecyclerAdapter myRecyclerAdapter = new MyRecyclerAdapter(activity, list);
        pullToRefreshRV.setAdapter(myRecyclerAdapter);
    }


    public void showDialog() {
        dialog.show();
    }


    public void dismissDialog() {
        dialog.dismiss();
    }


    public void setmOnclickListener(ClickSureListener mOnTimePickListener) {
        this.mOnTimePickListener = mOnTimePickListener;
    }


    /**
     * Each tap moves the year by one, with no lower or upper bound; any other view id is ignored.
     */
    @OnClick({R.id.left_lin, R.id.right_lin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_lin:
                mYear--;
                yearTxt.setText(mYear + "");
                break;
            case R.id.right_lin:
                mYear++;
                yearTxt.setText(mYear + "");
                break;
        }
    }


    public interface ClickSureListener {
        void onClick(String resultDate);
    }
}
