/*
 * Shows a paged list of profit statistics for one chosen period and reloads it when the period
 * changes. onCreateView binds the layout, picks one of two endpoints from the saved account type,
 * and sets the starting period to the current month. It also hooks pull-to-refresh, load-more,
 * scroll and broadcast listeners. The broadcast listener, the refresh and load-more listeners, the
 * lazyLoad hook and the time pickers all end in networkOrderList, which posts page, type and date.
 * Its callback fills the list that the adapter renders, or shows the no-data panel. The fields
 * page and selectTime are shared state that every request reads when it is sent and every reply
 * reads when it arrives.
 */
package com.evtanor.qiuxin.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.evtanor.qiuxin.R;
import com.evtanor.qiuxin.dialog.DataPickerDialog;
import com.evtanor.qiuxin.dialog.MonthSelectDialog;
import com.evtanor.qiuxin.dialog.SeasonSelectDialog;
import com.evtanor.qiuxin.http.HttpUtils;
import com.evtanor.qiuxin.model.statisticsProfit;
import com.evtanor.qiuxin.ui.LoginActivity;
import com.evtanor.qiuxin.utils.MApplication;
import com.evtanor.qiuxin.utils.ToastUtils;
import com.evtanor.qiuxin.widget.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 利润统计记录列表
 */
public class RecordsFrm2 extends BaseFragment {
    @BindView(R.id.listView)
    RecyclerView pullToRefreshRV;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.common_no_data_layout)
    LinearLayout commonNoDataLayout;
    @BindView(R.id.time_txt)
    TextView timeTxt;
    @BindView(R.id.line)
    View line;
    int level;  // 决定请求哪个统计接口：1或2
    MyRecyclerAdapter adapter;
    /**
     * This is the same list object the adapter holds, so clearing or appending here changes what
     * the adapter shows once it is notified.
     */
    List<statisticsProfit.DataBeanX.DataBean> list;
    /**
     * The 1-based page for the next request: reset to 1 on refresh, reload or a new period, and
     * incremented on load-more.
     */
    int page = 1;
    int type = 2; // 1表示按日，2表示按月，3表示按季度
    /**
     * Sent as "date". Month mode starts with year-dash-two-digit-month and day mode uses
     * year-month-day, while values from the month and season dialogs are sent exactly as returned.
     */
    String selectTime; //时间选择
    int mYear, mMonth;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tablayout, container, false);
        ButterKnife.bind(this, view);
        // A saved account type of "4" selects level 2, the spot endpoint; any other value selects
        // level 1.
        if ("4".equals(MApplication.mSharedPref.getSharePrefString("type"))) {
            level = 2;
        } else {
            level = 1;
        }
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added. Months below 10 get a leading zero: month 3
        // becomes "-03", while month 11 stays "-11".
        mMonth = calendar.get(Calendar.MONTH) + 1;
        if (mMonth < 10) {
            selectTime = mYear + "-0" + mMonth;
        } else {
            selectTime = mYear + "-" + mMonth;
        }
        // The year is the text before the first dash and the month the text after the last, so a
        // "YYYY-MM" value shows as "一 YYYY年MM月 一".
        if (selectTime.contains("-")) {
            String year = selectTime.substring(0, selectTime.indexOf("-"));
            String month = selectTime.substring(selectTime.lastIndexOf("-") + 1);
            timeTxt.setText("一 " + year + "年" + month + "月 一");
        }
        list = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        pullToRefreshRV.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new MyRecyclerAdapter(getActivity(), list);
        pullToRefreshRV.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1, and the page-1 reply clears the old rows before
                // adding new ones.
                page = 1;
                networkOrderList();
                adapter.notifyDataSetChanged();
                // The spinner is finished at once with success, not when the reply arrives; the
                // rows change later, in the callback.
                refreshlayout.finishRefresh(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more requests the next page. With last_page 3, a load-more from page 3 asks
                // for page 4, whose reply is ignored, so the rows stay as they are.
                page++;
                networkOrderList();
                adapter.notifyDataSetChanged();
                refreshlayout.finishLoadMore(true);
            }
        });
        // Set only once the list, adapter and refresh listeners are in place.
        isViewCreated = true;
        // 创建IntentFilter过滤器
        IntentFilter intentFilter = new IntentFilter("jason.broadcast.actiontwo");
// 注册
        getActivity().registerReceiver(broadcastReceiver, intentFilter);
        pullToRefreshRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When scrolling stops, the divider hides if more rows lie below and shows if rows
                // lie above. If both are true, the second check wins and the divider stays
                // visible. If neither is true, as with a list that fits, it keeps its last state.
                // Any other scroll state shows it.
                super.onScrollStateChanged(recyclerView, newState);
                // 停止滚动时根据能否继续滚动决定分割线显示，滚动中一直显示
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {  // 停止滚动
                    // canScrollVertically：true表示该方向还能继续滚动
                    // 向下滚动  false表示滚动到底部
                    if (recyclerView.canScrollVertically(1)) {
                        line.setVisibility(View.GONE);
                    }
                    // 向上滚动  false表示滚动到顶部
                    if (recyclerView.canScrollVertically(-1)) {
                        line.setVisibility(View.VISIBLE);
                    }
                } else {  // 在滚动的时候显示
                    line.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Loading starts at page 1 for the current period and endpoint.
        bindList();
    }

    /**
     * Kept as a field so onDestroy unregisters the same instance that onCreateView registered;
     * every "jason.broadcast.actiontwo" broadcast reloads page 1.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            bindList();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Resets paging and requests page 1, whose reply replaces the list rather than appending to
     * it.
     */
    private void bindList() {
        page = 1;
        networkOrderList();
    }

    private void networkOrderList() {
        // Page and date are copied now because the fields may change before the reply arrives, and
        // the reply is judged against these copies.
        final int requestedPage = page;
        final String requestedDate = selectTime;
        HttpParams params = new HttpParams();
        params.put("page", page + "");
        params.put("type", type + "");
        params.put("date", selectTime);
        String url;
        // Level 1 and level 2 choose between two statistics endpoints; the same params go to
        // either.
        if (level == 1) {
            url = "https://service.example:82/mobile/dlsStatisticsProfit";
        } else {
            url = "https://service.example:82/mobile/spotStatisticsProfit";
        }
        HttpUtils.ResultDatas(getActivity(), url, params, new HttpUtils.Callback() {
            @Override
            public void callback(String response) {
                // A reply for a period no longer chosen is dropped.
                if (!requestedDate.equals(selectTime)) {
                    return;
                }
                JSONObject jsonObject1 = null;
                try {
                    jsonObject1 = new JSONObject(response);
                    String status = jsonObject1.getString("status");
                    String message = jsonObject1.getString("message");
                    if ("200".equals(status)) {
                        JSONObject data = jsonObject1.getJSONObject("data");
                        String last_page = data.getString("last_page");
                        // A last_page of 0 means there are no records at all, so the no-data panel
                        // replaces the whole list area.
                        if ((Integer.valueOf(last_page)) == 0) {
                            commonNoDataLayout.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        } else if (requestedPage > Integer.valueOf(last_page)) {
                            return;
                        } else {
                            commonNoDataLayout.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                            // Page 1 replaces the rows by clearing the old ones first; later pages
                            // append.
                            if (requestedPage == 1) {
                                if (list.size() > 0) {
                                    list.clear();
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            // The array is only checked for emptiness. The rows themselves come
                            // from parsing the full reply again with Gson into statisticsProfit
                            // and taking its data.data list.
                            JSONArray jsonArray = data.getJSONArray("data");
                            if (jsonArray.length() > 0) {
                                Gson gson = new Gson();
                                statisticsProfit bean = gson.fromJson(response, statisticsProfit.class);
                                List<statisticsProfit.DataBeanX.DataBean> data1 = bean.getData().getData();
                                if (data1.size() > 0) {
                                    list.addAll(data1);
                                    // list is already the adapter's list, so this call mainly
                                    // triggers notifyDataSetChanged.
                                    adapter.updateData(list);
                                }
                            } else {
                                // An empty page shows the no-data panel but, unlike a last_page of
                                // 0, keeps the list visible.
                                commonNoDataLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // Any status other than "200" shows the server message and the no-data
                        // panel and leaves the current rows in place.
                        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                        commonNoDataLayout.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    // Malformed JSON or a missing key is only logged, and the screen keeps its
                    // previous state.
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * Renders one record_item row per record from a list shared by reference with the fragment.
     */
    class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.MyViewHolder> {
        private Context mContext;
        private List<statisticsProfit.DataBeanX.DataBean> mDatas;
        private LayoutInflater inflater;

        public MyRecyclerAdapter(Context mContext, List<statisticsProfit.DataBeanX.DataBean> mDatas) {
            this.mContext = mContext;
            this.mDatas = mDatas;
            inflater = LayoutInflater.from(mContext);
        }

        /**
         * Replaces the backing list and redraws every row; the only call passes the same list the
         * adapter already holds.
         */
        public void updateData(List<statisticsProfit.DataBeanX.DataBean> mDatas) {
            this.mDatas = mDatas;
            notifyDataSetChanged();
        }

        public int getItemCount() {
            return mDatas.size();
        }

        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.record_item, parent, false);
            return new MyViewHolder(view);
        }

        public void onBindViewHolder(MyViewHolder holder, final int position) {
            final statisticsProfit.DataBeanX.DataBean bean = mDatas.get(position);
            // Shows the record date and four amounts, each prefixed with "¥" and otherwise left as
            // the bean getters return them.
            holder.contentTxt.setText(bean.getDate());
            holder.txt2.setText("¥" + bean.getTotal_money());
            holder.txt4.setText("¥" + bean.getNow_money());
            holder.txt6.setText("¥" + bean.getOrder_total());
            holder.txt8.setText("¥" + bean.getSjwin_total());

        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.content_txt)
            TextView contentTxt;
            @BindView(R.id.txt2)
            TextView txt2;
            @BindView(R.id.txt4)
            TextView txt4;
            @BindView(R.id.txt6)
            TextView txt6;
            @BindView(R.id.txt8)
            TextView txt8;


            public MyViewHolder(View view) {
                super(view);
                // Fills the five TextView fields from the row view through the holder's binding
                // class.
                ButterKnife.bind(this, view);
            }
        }
    }


    /**
     * Posts to the logout endpoint. On status "200" it clears the saved login data and opens
     * LoginActivity; otherwise it shows the server message.
     */
    private void exitLogin() {
        HttpParams params = new HttpParams();
        HttpUtils.ResultDatas(getActivity(), "https://service.example:82/mobile/loginOut", params, new HttpUtils.Callback() {
            @Override
            public void callback(String response) {
                JSONObject jsonObject1;
                try {
                    jsonObject1 = new JSONObject(response);
                    String status = jsonObject1.getString("status");
                    String message = jsonObject1.getString("message");
                    if ("200".equals(status)) {
                        MApplication.clearSavedInfo();
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        ToastUtils.show(getActivity(), message);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }


    @OnClick(R.id.time_rel)
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // The picker matches the period type: 1 opens a day picker, 2 a month picker and 3 a
            // season picker. Each choice sets selectTime, resets to page 1 and reloads.
            case R.id.time_rel:  // 选择时间
                if (type == 1) {  // 按天
                    DataPickerDialog dataPickerDialog = new DataPickerDialog(getActivity(), 0);
                    dataPickerDialog.setmIOnItemClickListener(new DataPickerDialog.IOnItemClickListener() {
                        @Override
                        public void onItemClick(Date date) {
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            // Day mode sends "yyyy-MM-dd" and shows the date as "yyyy年MM月dd日"
                            // between dashes.
                            selectTime = simpleDateFormat.format(date);
                            page = 1;
                            networkOrderList();
                            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy年MM月dd日");
                            String formatted = simpleDateFormat2.format(date);
                            timeTxt.setText("一 " + formatted + " 一");
                        }
                    });
                } else if (type == 2) {  //按月
                    MonthSelectDialog dialog = new MonthSelectDialog(getActivity());
                    dialog.setmOnclickListener(new MonthSelectDialog.ClickSureListener() {
                        @Override
                        public void onClick(String timeResult) {
                            // The dialog result is sent as it is. The label changes only if the
                            // result contains a dash, and it is split at the first and the last
                            // dash.
                            selectTime = timeResult;
                            if (selectTime.contains("-")) {
                                String year = selectTime.substring(0, selectTime.indexOf("-"));
                                String month = selectTime.substring(selectTime.lastIndexOf("-") + 1);
                                timeTxt.setText("一 " + year + "年" + month + "月 一");
                            }
                            page = 1;
                            networkOrderList();
                        }
                    });
                } else if (type == 3) {  //按季度
                    SeasonSelectDialog dialog = new SeasonSelectDialog(getActivity());
                    dialog.setmOnclickListener(new SeasonSelectDialog.ClickSureListener() {
                        @Override
                        public void onClick(String timeResult) {
                            selectTime = timeResult;
                            if (selectTime.contains("-")) {
                                String year = selectTime.substring(0, selectTime.indexOf("-"));
                                // The part after the last dash is shown as the season number
                                // before "季度".
                                String season = selectTime.substring(selectTime.lastIndexOf("-") + 1);
                                timeTxt.setText("一 " + year + "年" + season + "季度 一");
                            }
                            page = 1;
                            networkOrderList();
                        }
                    });
                }


                break;
        }
    }


}
