/*
 * Shows a year heading and a two-column grid of the four quarters, highlights the current quarter,
 * and returns the chosen year and quarter to the caller as a result. onCreate reads the check
 * extra, takes the current year and quarter from the device clock, and fills the grid. The arrow
 * handlers change only mYear, which the item click reads later when it builds the result. A result
 * is set and the screen finished only when checkType is 1, both for a quarter click and for
 * cancel.
 */
package com.evtanor.qiuxin.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtanor.qiuxin.MainActivity;
import com.evtanor.qiuxin.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SeasonSelectAty extends BaseActivity {

    @BindView(R.id.title_txt)
    TextView yearTxt;
    @BindView(R.id.listView)
    RecyclerView pullToRefreshRV;

    /**
     * Mode read from the check extra, defaulting to 1; only the value 1 makes clicks set a result
     * and finish.
     */
    int checkType=1;
    int mMonth;
    int mYear;
    String time;
    String current_season;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.month_dialog);
        ButterKnife.bind(this);
        checkType=getIntent().getIntExtra("check",1);

        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        // 获取当前月份
        mMonth = c.get(Calendar.MONTH)+1;
        // 根据月份计算当前季度
        int current_sess=1;
        // Each branch covers three months; for example, month 8 falls in 7..9 and gives quarter 3.
        // Month 1 matches no branch and keeps the default of 1.
        if (mMonth<=3&&mMonth>1){
            current_sess=1;
        }else if(mMonth<=6&&mMonth>3){
            current_sess=2;
        }else if(mMonth<=9&&mMonth>6){
            current_sess=3;
        }else if(mMonth<=12&&mMonth>9){
            current_sess=4;
        }
        yearTxt.setText(mYear+"年");
        // time joins the year and the unpadded quarter; for example, quarter 2 gives the year
        // followed by "-2".
        time=mYear+"-"+current_sess;

        final List<String> data_sess = new ArrayList<String>();
        data_sess.add("一季度");
        data_sess.add("二季度");
        data_sess.add("三季度");
        data_sess.add("四季度");
        // Picks the label whose index plus one equals current_sess; the adapter compares each
        // cell's text with it to choose the highlight.
        for (int i=0;i<data_sess.size();i++){
            if (i+1==current_sess){
                current_season=data_sess.get(i);
            }
        }
        // Two columns, so the four labels are laid out as two rows of two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this , 2);
        pullToRefreshRV.setLayoutManager(gridLayoutManager);
        MyRecyclerAdapter recyclerAdapter = new MyRecyclerAdapter(this, data_sess);
        pullToRefreshRV.setAdapter(recyclerAdapter);

    }

    /**
     * Wired through SeasonSelectAty_ViewBinding; the arrows move mYear by one with no bound and
     * update only the heading, leaving the highlighted cell unchanged.
     */
    @OnClick({R.id.left_lin, R.id.right_lin,R.id.cancle_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_lin:
                mYear=mYear-1;
                yearTxt.setText(mYear+"年");
                break;
            case R.id.right_lin:
                mYear=mYear+1;
                yearTxt.setText(mYear+"年");
                break;
            case R.id.cancle_txt:
                if (checkType==1){
                    // Cancel returns an empty time string with result code checkType, which is 1
                    // here.
                    setResult(checkType, new Intent(SeasonSelectAty.this,MainActivity.class).putExtra("time","") );
                    finish();
                }
                break;
        }
    }
    class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.MyViewHolder> {

        private Context mContext;
        private List<String> mDatas;
        private LayoutInflater inflater;

        public MyRecyclerAdapter(Context context, List<String> mDatas) {
            this.mContext = context;
            this.mDatas = mDatas;
            inflater = LayoutInflater.from(mContext);
        }

        /**
         * Replaces the list and redraws every cell; the highlight is still chosen by
         * current_season.
         */
        public void updateData(List<String> mDatas) {
            this.mDatas = mDatas;
            notifyDataSetChanged();
        }
        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        //在各项绑定数据的时候调用 该方法
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            final String bean=mDatas.get(position);
            holder.contentTxt.setText(bean);
            // The highlight depends only on current_season, so the same cell stays highlighted
            // whatever year the arrows show; String.valueOf turns a null value into "null", which
            // matches no label.
            if (String.valueOf(current_season).equals(bean)){
                holder.contentTxt.setBackgroundColor(getResources().getColor(R.color.main_color));
                holder.contentTxt.setTextColor(getResources().getColor(R.color.white));
            }else{
                holder.contentTxt.setBackgroundColor(getResources().getColor(R.color.white));
                holder.contentTxt.setTextColor(getResources().getColor(R.color.color_333333));
            }
            holder.contentTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Builds the year and quarter with the quarter zero-padded to two digits; for
                    // example, position 2 gives the year followed by "-03", which differs in form
                    // from the time field.
                    String txt=mYear+"";
                    String ses=txt;
                    if (position+1<10){
                        ses=txt+"-0"+(position+1);
                    }else{
                        ses=txt+"-"+(position+1);
                    }
                    if (checkType==1){
                        setResult(checkType, new Intent(mContext,MainActivity.class).putExtra("time",ses) );
                        finish();
                    }
                }
            });

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //实例化展示的view
            View v = inflater.inflate(R.layout.month_item, parent, false);
            //实例化viewholder
            MyViewHolder holder = new MyViewHolder(v);
            return holder;
        }


        /**
         * ButterKnife.bind here goes through the nested _ViewBinding class to fill contentTxt.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.content_txt)
            TextView contentTxt;
            public MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);

            }
        }
    }
}
