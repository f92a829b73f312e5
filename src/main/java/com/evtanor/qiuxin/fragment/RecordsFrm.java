/*
 * Shows a paged, per-day list of profit statistics fetched from the server, with a date picker
 * that chooses the day and pull gestures that refresh or load further pages. onCreateView binds
 * the views, picks the statistics endpoint from the saved account type, and sets today as the
 * selected day. It also wires the refresh, load-more, broadcast and scroll listeners. Every load
 * goes through networkOrderList, which sends page, type and date; its callback drops stale
 * replies, toggles the empty-data layout and adds parsed rows to the list the adapter shares.
 * bindList, called from lazyLoad and from the broadcast receiver, restarts from page 1.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.evtanor.qiuxin.R;
import com.evtanor.qiuxin.dialog.DataPickerDialog;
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
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordsFrm extends BaseFragment {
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
    /**
     * Row data; the adapter holds this same list object, so rows added here appear once the
     * adapter is notified.
     */
    List<statisticsProfit.DataBeanX.DataBean> list;
    MyRecyclerAdapter adapter;
    /**
     * Next page to request, starting at 1; refresh, bindList and picking a date reset it, and
     * load-more raises it by one.
     */
    int page = 1;
    /**
     * Sent as the type parameter on every request; nothing in this class changes it from 1.
     */
    int type = 1;
    /**
     * Selected day in yyyy-MM-dd form, sent as the date parameter and compared in the callback to
     * spot replies for an older choice.
     */
    String selectTime;
    /**
     * 1 or 2, set in onCreateView; chooses which statistics endpoint networkOrderList calls.
     */
    int level;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tablayout, container, false);
        ButterKnife.bind(this, v);

        // account type "4" uses the level-2 statistics
        String userType = MApplication.mSharedPref.getSharePrefString("type");
        // A null or any other saved value gives level 1.
        if ("4".equals(userType)) {
            level = 2;
        } else {
            level = 1;
        }
        // The header shows the day with 年, 月 and 日 suffixes, while requests use yyyy-MM-dd; both
        // start from the current date.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        String s = format.format(new Date());
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        selectTime = format1.format(new Date());
        timeTxt.setText("一 " + s + " 一");
        list = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        pullToRefreshRV.setLayoutManager(manager);
        // The adapter wraps list itself, not a copy, so both sides see the same rows.
        adapter = new MyRecyclerAdapter(getActivity(), list);
        pullToRefreshRV.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh restarts at page 1; the page-1 reply clears the old rows before adding
                // the new ones.
                page = 1;
                networkOrderList();
                adapter.notifyDataSetChanged();
                // The spinner closes right away; the rows change later, when the network callback
                // runs.
                refreshlayout.finishRefresh(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more asks for the next page; if that page is beyond last_page, the callback
                // ignores the reply.
                page = page + 1;
                networkOrderList();
                adapter.notifyDataSetChanged();
                refreshlayout.finishLoadMore(true);
            }
        });
        isViewCreated = true;
        //初始化IntentFilter对象
        IntentFilter filter = new IntentFilter("jason.broadcast.actiontwo");
        //注册广播
        getActivity().registerReceiver(broadcastReceiver, filter);
        pullToRefreshRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When idle, a list that can still scroll down hides the line; one that can also
                // scroll up shows it again. At the top only the first check holds, giving GONE. In
                // the middle both hold and VISIBLE wins. At the bottom only the second holds,
                // giving VISIBLE. A list too short to scroll leaves the line as it was.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//静止
                    if (recyclerView.canScrollVertically(1) == true) {
                        line.setVisibility(View.GONE);
                    }
                    if (recyclerView.canScrollVertically(-1) == true) {
                        line.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Any scroll in progress shows the line.
                    line.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        return v;
    }

    @Override
    protected void lazyLoad() {
        bindList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //onDestroy中取消注册;
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Any broadcast with the action registered in onCreateView reloads page 1 for the current
     * date.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            bindList();
        }

    };

    private void bindList() {
        page = 1;
        networkOrderList();
    }

    private void networkOrderList() {
        // Page and date are captured now because refresh, load-more or a new date can change the
        // fields before the reply arrives.
        final int requestedPage = page;
        final String requestedDate = selectTime;
        HttpParams params = new HttpParams();
        params.put("page", "" + page);
        params.put("type", "" + type);
        params.put("date", selectTime);
        String url = null;
        // Any level other than 1 falls to the second endpoint.
        if (level == 1) {//代理商统计
            url = "https://api.example:82/mobile/dlsStatisticsProfit";
        } else {//合营商统计
            url = "https://api.example:82/mobile/spotStatisticsProfit";
        }
        HttpUtils.ResultDatas(getActivity(), url, params, new HttpUtils.Callback() {
            @Override
            public void callback(String json) {
                // A reply for a day no longer chosen is dropped.
                if (!requestedDate.equals(selectTime)) {
                    return;
                }
                try {
                    JSONObject jsonObject =
                            new JSONObject(json);
                    String status = jsonObject.getString("status");
                    String message = jsonObject.getString("message");
                    // Only status "200" counts as success; any other status toasts the server
                    // message and shows the empty-data layout.
                    if ("200".equals(status)) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String last_page =
                                data.getString("last_page");
                        // A last_page of 0 shows the empty layout in place of the list and leaves
                        // the existing rows untouched.
                        if (Integer.valueOf(last_page) == 0) {
                            commonNoDataLayout.setVisibility(View.VISIBLE);
                            pullToRefreshRV.setVisibility(View.GONE);
                            return;
                        }
                        // Example: with last_page 3, a reply for page 4 is discarded, so load-more
                        // past the end changes nothing on screen.
                        if (requestedPage > Integer.valueOf(last_page)) {
                            return;
                        }
                        commonNoDataLayout.setVisibility(View.GONE);
                        pullToRefreshRV.setVisibility(View.VISIBLE);
                        // Page 1 replaces the rows; later pages append to them.
                        if (requestedPage == 1) {
                            if (list.size() > 0) {
                                list.clear();
                                adapter.notifyDataSetChanged();
                            }
                        }
                        JSONArray jsonArray = data.getJSONArray("data");
                        Gson gson = new Gson();
                        // The whole reply is parsed again with Gson, and its data.data list is
                        // appended. An empty array shows the empty layout without hiding the list.
                        if (jsonArray.length() > 0) {
                            statisticsProfit statisticsProfit = gson.fromJson(json, statisticsProfit.class);
                            List<statisticsProfit.DataBeanX.DataBean> data1 = statisticsProfit.getData().getData();
                            if (data1.size() > 0) {
                                list.addAll(data1);
                                // mDatas is already this list, so this call mainly triggers the
                                // redraw.
                                adapter.updateData(list);
                            }
                        } else {
                            commonNoDataLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                        commonNoDataLayout.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.MyViewHolder> {
        private Context mContext;
        private List<statisticsProfit.DataBeanX.DataBean> mDatas;
        private LayoutInflater inflater;

        public MyRecyclerAdapter(Context context, List<statisticsProfit.DataBeanX.DataBean> datas) {
            mContext = context;
            mDatas = datas;
            inflater = LayoutInflater.from(mContext);
        }

        /**
         * Replaces the backing list reference and redraws every row.
         */
        public void updateData(List<statisticsProfit.DataBeanX.DataBean> newData) {
            mDatas = newData;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // The date goes in the first field; the four amounts are printed after a ¥ sign
            // exactly as the getters return them.
            statisticsProfit.DataBeanX.DataBean dataBean = mDatas.get(position);
            holder.contentTxt.setText(dataBean.getDate());
            holder.txt2.setText("¥" + dataBean.getTotal_money());
            holder.txt4.setText("¥" + dataBean.getNow_money());
            holder.txt6.setText("¥" + dataBean.getOrder_total());
            holder.txt8.setText("¥" + dataBean.getSjwin_total());
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = inflater.inflate(R.layout.record_item, parent, false);

            return new MyViewHolder(view);
        }

        /**
         * Holds the five text views of one record_item row, bound by ButterKnife in the
         * constructor.
         */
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

            public MyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Logs out on the server. On status 200 it clears saved login data and opens LoginActivity;
     * otherwise it shows the server message.
     */
    private void exitLogin() {
        HttpParams params = new HttpParams();
        HttpUtils.ResultDatas(getActivity(), "https://api.example:82/mobile/loginOut", params, new HttpUtils.Callback() {
            @Override
            public void callback(String json) {
                try {
                    JSONObject jsonObject =
                            new JSONObject(json);
                    String status = jsonObject.getString("status");
                    String message = jsonObject.getString("message");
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
        // Only time_rel is handled; other ids pass through the switch with no effect.
        switch (view.getId()) {
            case R.id.time_rel:
                DataPickerDialog dataPickerDialog = new DataPickerDialog(getActivity(), 0);
                dataPickerDialog.setmIOnItemClickListener(new DataPickerDialog.IOnItemClickListener() {
                    @Override
                    public void onItemClick(Date date) {
                        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
                        selectTime = format1.format(date);
                        page = 1;
                        networkOrderList();
                        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
                        String s = format.format(date);
                        timeTxt.setText("一 " + s + " 一");
                    }
                });
                break;
        }
    }
}
