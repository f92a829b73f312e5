/*
 * Shows a cancelable year-and-month picker: a year title with left and right arrows above a
 * four-column grid of twelve month cells, built and displayed when the object is constructed. The
 * arrows change mYear through onViewClicked. A tapped cell joins mYear with its zero-padded month
 * number into a year-month string, passes it to the ClickSureListener set through
 * setmOnclickListener, and closes the dialog. The adapter reads mYear and the listener at tap
 * time, so later arrow presses, or a listener set after construction, still take effect.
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

public class MonthSelectDialog {

    Context activity;
    private Display display;
    Dialog ad;
    @BindView(R.id.title_txt)
    TextView yearTxt;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.listView)
    RecyclerView pullToRefreshRV;

    /**
     * mYear starts at the current year and is changed only by the arrow handler, with no lower or
     * upper bound.
     */
    int mYear;
    int mMonth;


    public MonthSelectDialog(Context activity) {
        this.activity = activity;
        display = ((WindowManager) activity.getSystemService(
                activity.WINDOW_SERVICE)).getDefaultDisplay();
        Calendar calendar=Calendar.getInstance();
        mYear=calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1.
        mMonth=calendar.get(Calendar.MONTH)+1;
        init();
        // The title is set after init because yearTxt is bound inside init.
        yearTxt.setText(mYear+"年");
    }

    private void init() {
        ad = new Dialog(activity, R.style.AlertDialogStyle);
        Window window = ad.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setGravity(Gravity.CENTER);
        ad.show();
        // Cancelable, so the back key closes the dialog without any callback.
        ad.setCancelable(true);
        window.setBackgroundDrawable(new ColorDrawable(0xFFFFFF));
        window.setContentView(R.layout.month_dialog);
        // Binds yearTxt, root and the RecyclerView and wires both arrows to onViewClicked; these
        // fields are null until this call.
        ButterKnife.bind(this, ad.getWindow().getDecorView());
        View view = window.findViewById(R.id.root);
        // Width is 60% of the display (for example 1080 px gives 648).
        view.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.6), FrameLayout.LayoutParams.WRAP_CONTENT));

        // Twelve labels in calendar order. The adapter turns position plus one into the month
        // number, so this order must be kept.
        List lst = new ArrayList();
        lst.add("一月");
        lst.add("二月");
        lst.add("三月");
        lst.add("四月");
        lst.add("五月");
        lst.add("六月");
        lst.add("七月");
        lst.add("八月");
        lst.add("九月");
        lst.add("十月");
        lst.add("十一月");
        lst.add("十二月");

        // Four columns lay the twelve labels out as three rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
        pullToRefreshRV.setLayoutManager(gridLayoutManager);
        MyRecyclerAdapter mMyRecyclerAdapter = new MyRecyclerAdapter(activity, lst);
        pullToRefreshRV.setAdapter(mMyRecyclerAdapter);

        pullToRefreshRV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    public void showDialog() {
        ad.show();
    }

    public void dismissDialog() {
        ad.dismiss();
    }

    private ClickSureListener mOnTimePickListener;


    /**
     * Only mYear and the title change. The grid needs no rebind because the cells read mYear when
     * tapped.
     */
    @OnClick({R.id.left_lin, R.id.right_lin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_lin:
                mYear--;
                yearTxt.setText(mYear+"年");
                break;
            case R.id.right_lin:
                mYear++;
                yearTxt.setText(mYear+"年");
                break;
        }
    }

    class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.MyViewHolder> {

        private Context mContext;
        private List<String> mDatas;
        private LayoutInflater inflater;


        public MyRecyclerAdapter(Context mContext, List<String> mDatas) {
            this.mContext = mContext;
            this.mDatas = mDatas;
            this.inflater = LayoutInflater.from(mContext);
        }

        public void updateData(List<String> mDatas) {
            this.mDatas = mDatas;
            this.notifyDataSetChanged();
        }


        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            final String data = mDatas.get(position);
            holder.contentTxt.setText(data);
            // A new listener is attached on every bind, replacing the one a recycled view carried
            // for its previous position.
            holder.contentTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the year, a dash and a two-digit month: position 2 gives month 3 and
                    // "Y-03", and position 11 gives "Y-12".
                    String timeStr=mYear+"";
                    int month=position+1;
                    if(month<10){
                        timeStr=timeStr+"-0"+month;
                    }else{
                        timeStr=timeStr+"-"+month;
                    }

                    // The dialog closes only when a listener is set; without one, taps on the
                    // cells do nothing.
                    if (mOnTimePickListener != null) {
                        mOnTimePickListener.onClick(timeStr);
                        dismissDialog();
                    }
                }
            });

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.month_item, parent, false);
            return new MyViewHolder(view);
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.content_txt)
            TextView contentTxt;

            public MyViewHolder(View view) {
                super(view);
                // Fills contentTxt through the holder's own binding class.
                ButterKnife.bind(this, view);
            }
        }
    }

    public void setmOnclickListener(ClickSureListener listener) {
        this.mOnTimePickListener = listener;
    }

    public interface ClickSureListener {
        void onClick(String yearMonth);
    }
}
