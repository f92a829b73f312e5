/*
 * Shows a paged table of floating earnings for either the current month or today, with
 * pull-to-refresh and load-more. Two buttons pick the range: each sets type and the dates, resets
 * page to 1, empties the shared list and requests again. loadFloatEarnings sends the dates and the
 * page. It drops replies for a range no longer chosen or for a page past total_page, and appends
 * the other rows to the list that the activity and adapter share. The pull handler waits 2000 ms
 * before changing page and requesting.
 */
package com.evtanor.qiuxin.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.evtanor.qiuxin.R;
import com.evtanor.qiuxin.http.HttpUtils;
import com.evtanor.qiuxin.model.FloatEarningsModel;
import com.evtanor.qiuxin.widget.NoScrollListView;
import com.evtanor.qiuxin.widget.PtrClassicRefreshLayout;
import com.evtanor.qiuxin.widget.ScrollInterceptScrollView;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FloatEarningsAty extends BaseActivity {
    @BindView(R.id.btn1)
    TextView btn1;
    @BindView(R.id.btn2)
    TextView btn2;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.tab1)
    TextView tab1;
    @BindView(R.id.tab2)
    TextView tab2;
    @BindView(R.id.tab3)
    TextView tab3;
    @BindView(R.id.tab4)
    TextView tab4;
    @BindView(R.id.tab5)
    TextView tab5;
    @BindView(R.id.tablin)
    LinearLayout tablin;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.listView)
    NoScrollListView listView;
    @BindView(R.id.scrollView)
    ScrollInterceptScrollView scrollView;
    @BindView(R.id.pr)
    PtrClassicRefreshLayout pr;
    @BindView(R.id.common_no_data_layout)
    LinearLayout commonNoDataLayout;

    /**
     * Start of the range sent with every request, set by setMonthRange or setDayRange.
     */
    String begin_date;
    String end_date;
    /**
     * One-based page; refresh and either range button reset it to 1, load-more increments it.
     */
    int page = 1;
    /**
     * The adapter holds this same instance; replies append to it.
     */
    List<FloatEarningsModel.DataBean.ListBean> list;
    myAdapter adapter;
    /**
     * 1 selects today's range through btn2. Each request captures this value so that replies
     * arriving after a switch are discarded.
     */
    int type = 0;//type=0是月

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changeinfo_layout);
        ButterKnife.bind(this);
        titleTxt.setText("浮动收益");
        tab1.setText("名称");
        tab2.setText("达成收益目标");
        tab3.setText("浮动收益");
        tab4.setText("初始金额");
        // The disabled button marks the selected range; month (btn1) is the starting state.
        btn1.setEnabled(false);
        btn2.setEnabled(true);
        // Dates must be set before the first loadFloatEarnings call, because the request reads begin_date
        // and end_date.
        setMonthRange();
        tablin.setVisibility(View.VISIBLE);
        // The fifth header column is hidden, matching txt5 being hidden in every row.
        tab5.setVisibility(View.GONE);
        lin.setVisibility(View.VISIBLE);
        list = new ArrayList<>();
        adapter = new myAdapter(this, list);
        listView.setAdapter(adapter);


        loadFloatEarnings();
        pr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The refresh waits 2000 ms before resetting. refreshComplete then runs right
                // after the new request is sent, not when the reply arrives.
                pr.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        // The list is cleared before refetching, and the adapter is told, so the
                        // rows go until the answer comes.
                        list.clear();
                        adapter.updateData(list);
                        loadFloatEarnings();
                        pr.refreshComplete();

                    }
                }, 2000);
            }

            @Override
            public void onLoadMoreBegin(final PtrFrameLayout frame) {
                pr.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Load-more also waits 2000 ms, then asks for the next page, whose rows
                        // are appended to the list.
                        page++;
                        loadFloatEarnings();
                        pr.refreshComplete();
                    }
                }, 2000);

            }
        });


    }

    /**
     * Sets end_date to today as yyyy-MM-dd and begin_date to the first of this month. begin_date
     * is built by concatenation, so the month is not zero-padded: month 3 gives year-3-01, while
     * end_date has a two-digit 03.
     */
    private void setMonthRange() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());
        end_date = simpleDateFormat.format(date);
        Calendar cale = Calendar.getInstance();
        int year = cale.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1.
        int month = cale.get(Calendar.MONTH) + 1;
        begin_date = year + "-" + month + "-" + "01";

    }

    /**
     * The request carries the date range and the page counter, which is checked against
     * total_page in the response.
     */
    private void loadFloatEarnings() {
        // Page and type are captured at send time so the reply is checked against the request it
        // answers.
        final int requestedPage = page;
        final int requestedType = type;
        HttpParams params = new HttpParams();
        params.put("begin_date", begin_date);
        params.put("end_date", end_date);
        params.put("page", page + "");

        HttpUtils.ResultDatas("https://api.example:82/v2/float", params, new HttpUtils.Callback() {
            @Override
            public void callback(String content) {
                // A reply for a range no longer chosen is dropped.
                if (requestedType != type) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(content);
                    String status = object.getString("status");
                    String message = object.getString("message");
                    if ("200".equals(status)) {
                        JSONObject jsonObject = object.getJSONObject("data");
                        String last_page = jsonObject.getString("total_page");
                        // When page 1 was requested through a button or a refresh, the list was
                        // already emptied, so the placeholder stands alone.
                        if (Integer.valueOf(last_page) == 0) {
                            commonNoDataLayout.setVisibility(View.VISIBLE);
                            return;
                        }
                        // For example, with total_page 2 a load-more to page 3 returns here
                        // without rows, and page stays at 3.
                        if (requestedPage > Integer.valueOf(last_page)) {
                            return;
                        }
                        // The whole reply is parsed again with Gson to get typed rows from
                        // data.list.
                        List<FloatEarningsModel.DataBean.ListBean> mList = new Gson().fromJson(content, FloatEarningsModel.class).getData().getList();
                        // An empty page leaves the placeholder's visibility as it was.
                        if (mList.size() > 0) {
                            commonNoDataLayout.setVisibility(View.GONE);
                            list.addAll(mList);
                            adapter.updateData(list);
                        }

                    } else {
                        // A status other than "200" toasts the server message and changes nothing
                        // else.
                        Toast.makeText(FloatEarningsAty.this, message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * return_lin closes the activity; btn1 and btn2 switch the range.
     */
    @OnClick({R.id.return_lin, R.id.btn1, R.id.btn2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn1:
                type = 0;
                btn1.setEnabled(false);
                btn2.setEnabled(true);
                btn1.setTextColor(getResources().getColor(R.color.color_ffd27c));
                btn2.setTextColor(getResources().getColor(R.color.white));
                setMonthRange();
                page = 1;
                list.clear();
                adapter.updateData(list);
                // The request is sent last because it reads the type, dates and page set above.
                loadFloatEarnings();
                break;
            case R.id.btn2:
                // Today-only range; changing type makes any pending month reply be dropped.
                type = 1;
                btn1.setEnabled(true);
                btn2.setEnabled(false);
                btn2.setTextColor(getResources().getColor(R.color.color_ffd27c));
                btn1.setTextColor(getResources().getColor(R.color.white));
                setDayRange();
                page = 1;
                list.clear();
                adapter.updateData(list);
                loadFloatEarnings();
                break;

            case R.id.return_lin:
                finish();
                break;
        }
    }

    /**
     * Both ends are today, so the range covers a single day in yyyy-MM-dd form.
     */
    private void setDayRange() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());
        end_date = simpleDateFormat.format(date);
        begin_date = simpleDateFormat.format(date);
    }

    /**
     * ListView adapter over the activity's list. Each row shows the name plus target, floating and
     * initial amounts, each with a 元 suffix.
     */
    class myAdapter extends BaseAdapter {
        Context context;
        List<FloatEarningsModel.DataBean.ListBean> list;

        public myAdapter(Context context, List<FloatEarningsModel.DataBean.ListBean> list) {
            this.context = context;
            this.list = list;
        }

        /**
         * The activity passes the list the adapter already holds, so the call mainly triggers the
         * redraw.
         */
        public void updateData(List<FloatEarningsModel.DataBean.ListBean> list) {
            this.list = list;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Same result as list.size(); an empty list gives 0.
            return list.size() > 0 ? list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are not stable when the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A row is inflated only when there is no view to reuse. The holder is kept in the
            // view's tag and fetched back on reuse, which avoids repeating the lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.customtotal_item, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            FloatEarningsModel.DataBean.ListBean bean = list.get(position);
            viewHolder.txt1.setText(bean.getName());
            viewHolder.txt2.setText(bean.getTarget_money() + "元");
            viewHolder.txt3.setText(bean.getFloat_income() + "元");
            viewHolder.txt4.setText(bean.getInit_money() + "元");
            // txt5 is hidden on every bind: the row layout has five cells, and this table shows
            // four.
            viewHolder.txt5.setVisibility(View.GONE);
            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.txt1)
            TextView txt1;
            @BindView(R.id.txt2)
            TextView txt2;
            @BindView(R.id.txt3)
            TextView txt3;
            @BindView(R.id.txt4)
            TextView txt4;
            @BindView(R.id.txt5)
            TextView txt5;

            ViewHolder(View view) {
                // Fills the five fields through the generated ViewHolder binding.
                ButterKnife.bind(this, view);
            }
        }
    }

}
