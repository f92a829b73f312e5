/*
 * Shows one quarter's profit statistics as a paged, pull-to-refresh list with two row kinds: type
 * 0 rows (statisticsProfit, MyRecyclerAdapter) and type 1 rows (dlsStatisticsProfit, gdAdapter).
 * The user's level, read from shared preferences in onCreateView, picks the endpoint and may force
 * type 1, and a broadcast on action may change type. The reload paths (lazyLoad, the broadcast,
 * the season picker, refresh and load-more) all end in networkOrderList. It posts page and
 * selectTime, then appends the reply rows to list or glist and their dates to tlist. The scroll
 * listener and the first bound row copy a row date into the header timeTxt.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.evtanor.qiuxin.R;
import com.evtanor.qiuxin.http.HttpUtils;
import com.evtanor.qiuxin.model.dlsStatisticsProfit;
import com.evtanor.qiuxin.model.statisticsProfit;
import com.evtanor.qiuxin.ui.LoginActivity;
import com.evtanor.qiuxin.ui.SeasonSelectAty;
import com.evtanor.qiuxin.utils.MApplication;
import com.evtanor.qiuxin.utils.StringUtils;
import com.evtanor.qiuxin.utils.ToastUtils;
import com.evtanor.qiuxin.widget.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ddFrm3 extends BaseFragment {

    @BindView(R.id.line)
    View line;
    /**
     * Adapter for type 0 rows; it is built with the list field itself, so it shares that list
     * rather than holding a separate one.
     */
    MyRecyclerAdapter adapter;
    /**
     * Adapter for type 1 rows, backed by glist in the same way; only the adapter matching type is
     * attached at a time.
     */
    gdAdapter gAdapter;
    @BindView(R.id.common_no_data_layout)
    LinearLayout commonNoDataLayout;
    @BindView(R.id.time_txt)
    TextView timeTxt;
    @BindView(R.id.listView)
    RecyclerView pullToRefreshRV;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.type_txt)
    TextView typeTxt;
    /**
     * 1-based page to request; every full reload resets it to 1 and load-more increments it.
     */
    int page = 1;
    int mYear;
    /**
     * Calendar month plus one, so 1 to 12; used only to pick the starting quarter.
     */
    int mMonth;

    /**
     * Rows shown for type 0, appended in page order by networkOrderList and cleared when a page 1
     * reply with data arrives.
     */
    List<statisticsProfit.DataBeanX.DataBean> list;
    /**
     * Format dates of the loaded rows in adapter order, so index i is the date of row i; cleared
     * when a page 1 request is sent.
     */
    List<String> tlist;
    /**
     * Rows shown for type 1, kept the same way as list.
     */
    List<dlsStatisticsProfit.DataBeanX.DataBean> glist;

    /**
     * Broadcast action the receiver listens for while this fragment's view exists.
     */
    public static final String action = "ddFrm3";
    /**
     * Quarter being shown, as year, '-', quarter number; sent as the date parameter and compared
     * in replies to drop those for an older choice.
     */
    String selectTime;
    /**
     * 0 selects 打单 rows and MyRecyclerAdapter, any other value selects 跟单 rows and gdAdapter; at
     * level 3 it also picks the endpoint.
     */
    int type = 0;
    /**
     * 0 to 3, set from shared preferences; picks the endpoint and the typeTxt label, and at 0
     * shows the channel name on 打单 rows.
     */
    int level = 0;

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra keeps the current type, so a broadcast without it only relabels and
            // reloads.
            type = intent.getIntExtra("type", type);

            // Level 0 hides the label, levels 1 and 2 get a fixed label, and level 3 follows the
            // type just received.
            if (level == 0) {
                typeTxt.setVisibility(View.GONE);
            } else if (level == 1) {
                typeTxt.setVisibility(View.VISIBLE);
                typeTxt.setText("打单记录");
            } else if (level == 2) {
                typeTxt.setVisibility(View.VISIBLE);
                typeTxt.setText("跟单记录");
            } else if (level == 3) {
                typeTxt.setVisibility(View.VISIBLE);
                if (type == 0) {
                    typeTxt.setText("打单记录");
                } else {
                    typeTxt.setText("跟单记录");
                }
            }

            // A new adapter is attached each time so the list matches a possibly changed type; old
            // rows in list or glist stay until a page 1 reply clears them.
            if (type == 0) {
                adapter = new MyRecyclerAdapter(getActivity(), list);
                pullToRefreshRV.setAdapter(adapter);
            } else {
                gAdapter = new gdAdapter(getActivity(), glist);
                pullToRefreshRV.setAdapter(gAdapter);
            }
            // The empty view stays up until a reply with data switches back to refreshLayout.
            commonNoDataLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            bindList();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.tablayout, container, false);
        ButterKnife.bind(this, view);
        // tlist and glist must exist before any reply or scroll event; list is created further
        // down, before the adapters that wrap it.
        tlist = new ArrayList<>();
        glist = new ArrayList<>();
        //初始化level
        String userType = MApplication.mSharedPref.getSharePrefString("type");
        // User types 5, 6 and 7 and any unlisted type keep level 0 and type 0; types 1 to 3 read
        // level, and an unrecognised level string also leaves 0.
        if ("5".equals(userType) || "6".equals(userType) || "7".equals(userType)) {
        } else if ("1".equals(userType) || "2".equals(userType) || "3".equals(userType)) {
            String levelStr = MApplication.mSharedPref.getSharePrefString("level");
            typeTxt.setVisibility(View.VISIBLE);
            if ("3".equals(levelStr)) {
                this.level = 3;
            } else if ("1".equals(levelStr)) {
                this.level = 1;
            } else if ("2".equals(levelStr)) {
                this.level = 2;
                // Level 2 always posts to the dlsStatisticsProfit endpoint, so type 1 rows are
                // shown from the start.
                type = 1;
            }
        } else if ("4".equals(userType)) {
            this.level = 0;
        }
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH) + 1;
        // Month 1 fails every branch, because the first needs mMonth > 1, and keeps this default
        // of 1. For May, mMonth is 5, the second branch matches and season is 2.
        int season = 1;
        if (mMonth <= 3 && mMonth > 1) {
            season = 1;
        } else if (mMonth <= 6 && mMonth > 3) {
            season = 2;
        } else if (mMonth <= 9 && mMonth > 6) {
            season = 3;
        } else if (mMonth <= 12 && mMonth > 9) {
            season = 4;
        }
        // A year Y in quarter 2 gives "Y-2", which the label below shows as Y年2季度.
        selectTime = mYear + "-" + season;
        if (selectTime.contains("-")) {
            String year = selectTime.substring(0, selectTime.indexOf("-"));
            String seasonText = selectTime.substring(selectTime.lastIndexOf("-") + 1);
            timeTxt.setText(year + "年" + seasonText + "季度");
        }


        list = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pullToRefreshRV.setLayoutManager(linearLayoutManager);
        // type may already be 1 here for level 2, so the matching adapter is attached before the
        // first load.
        if (type == 0) {
            adapter = new MyRecyclerAdapter(getActivity(), list);
            pullToRefreshRV.setAdapter(adapter);
        } else {
            gAdapter = new gdAdapter(getActivity(), glist);
            pullToRefreshRV.setAdapter(gAdapter);
        }

        // Refresh restarts from page 1; the page 1 clear in networkOrderList then replaces the old
        // rows.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                networkOrderList();
                if (type == 0) {
                    adapter.notifyDataSetChanged();
                } else {
                    gAdapter.notifyDataSetChanged();
                }
                // finishRefresh is called right after the request is issued, not from the reply
                // callback.
                refreshLayout.finishRefresh(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page is appended by networkOrderList; a reply saying this page is past
                // last_page is ignored there.
                page++;
                networkOrderList();
                if (type == 0) {
                    adapter.notifyDataSetChanged();
                } else {
                    gAdapter.notifyDataSetChanged();
                }
                refreshLayout.finishLoadMore(true);
            }
        });
        // Flag inherited from BaseFragment, set once the views, adapter and listeners are ready.
        isViewCreated = true;
        IntentFilter intentFilter = new IntentFilter(action);
        // Registered here and unregistered in onDestroy; the receiver updates views, so it relies
        // on this view existing.
        getActivity().registerReceiver(broadcastReceiver, intentFilter);
        pullToRefreshRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // At rest the divider is hidden when more content lies below and shown when the
                // list can scroll up; mid-list the second check wins and it stays visible. While
                // moving it is always shown.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (recyclerView.canScrollVertically(1)) {
                        line.setVisibility(View.GONE);
                    }
                    if (recyclerView.canScrollVertically(-1)) {
                        line.setVisibility(View.VISIBLE);
                    }
                } else {
                    line.setVisibility(View.VISIBLE);
                }
                // tlist is filled in the same order as the rows, so the first visible position
                // indexes the date of the top row for the header.
                int firstVisbleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (tlist.size() > 0) {
                    timeTxt.setText(tlist.get(firstVisbleItem));
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        return view;
    }

    @Override
    protected void lazyLoad() {
        // A lazy load is a full reload from page 1 for the current selectTime and type.
        bindList();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registerReceiver call in onCreateView.
        super.onDestroy();
        //取消注册广播
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void bindList() {
        // Every full reload starts from page 1, so the reply clears the old rows.
        page = 1;
        networkOrderList();
    }

    private void networkOrderList() {
        // page, selectTime and type are captured now because the fields can change before the
        // reply arrives; the reply is handled against what was requested.
        final int requestedPage = page;
        final String requestedDate = selectTime;
        final int requestedType = type;
        // Dates are cleared when the page 1 request is sent, while the rows themselves are cleared
        // only when its reply arrives with data.
        if (page == 1 && tlist.size() > 0) {
            tlist.clear();
        }
        String url = null;
        HttpParams params = new HttpParams();
        params.put("page", page + "");
        // The type parameter sent is the fixed string "3"; it does not follow the type field.
        params.put("type", "3");
        params.put("date", selectTime);
        // Level 0 uses spotStatisticsOrderProfit, level 1 dlsStatisticsSpotProfit, level 2
        // dlsStatisticsProfit, and level 3 picks between the last two by type 0 or 1.
        if (level == 0) {
            url = "https://api.sportsstats.example:82/mobile/spotStatisticsOrderProfit";
        } else if (level == 1) {
            url = "https://api.sportsstats.example:82/mobile/dlsStatisticsSpotProfit";
        } else if (level == 2) {
            url = "https://api.sportsstats.example:82/mobile/dlsStatisticsProfit";
        } else if (level == 3) {
            if (type == 0) {
                url = "https://api.sportsstats.example:82/mobile/dlsStatisticsSpotProfit";
            } else if (type == 1) {
                url = "https://api.sportsstats.example:82/mobile/dlsStatisticsProfit";
            }
        }
        HttpUtils.ResultDatas(getActivity(), url, params, new HttpUtils.Callback() {
            @Override
            public void callback(String result) {
                // A reply for a period no longer chosen is dropped.
                if (!requestedDate.equals(selectTime)) {
                    return;
                }
                try {
                    // The reply is read twice: with org.json for status, last_page and the row
                    // count, and again with Gson into the model matching the requested type.
                    JSONObject object = new JSONObject(result);
                    String status = object.getString("status");
                    String message = object.getString("message");
                    if ("200".equals(status)) {
                        JSONObject data = object.getJSONObject("data");
                        String last_page = data.getString("last_page");
                        // last_page 0 means the quarter has no data, so the empty view replaces
                        // the list without clearing the rows.
                        if (Integer.valueOf(last_page) == 0) { // 暫無數據
                            commonNoDataLayout.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        } else {
                            // A load-more past the last page leaves the current rows and
                            // visibility as they are; with last_page 3, a request for page 4 ends
                            // here.
                            if (requestedPage > Integer.valueOf(last_page)) { //已經都一頁了
                                return;
                            }
                            commonNoDataLayout.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                            // Only a page 1 reply clears old rows, so later pages append; the list
                            // used follows the type at request time.
                            if (requestedType == 0) {
                                if (requestedPage == 1 && list.size() > 0) {
                                    list.clear();
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                if (requestedPage == 1 && glist.size() > 0) {
                                    glist.clear();
                                    gAdapter.notifyDataSetChanged();
                                }
                            }
                            JSONArray array = data.getJSONArray("data");
                            // An empty data array still shows the list and applies the page 1
                            // clear, but adds nothing.
                            if (array.length() > 0) {
                                Gson gson = new Gson();
                                if (requestedType == 0) {
                                    statisticsProfit mstatisticsProfit = gson.fromJson(result, statisticsProfit.class);

                                    List<statisticsProfit.DataBeanX.DataBean> list1 = mstatisticsProfit.getData().getData();
                                    if (list1.size() > 0) {
                                        for (int index = 0; index < list1.size(); index++) {
                                            // Dates are added in row order, keeping tlist aligned
                                            // with adapter positions.
                                            tlist.add(list1.get(index).getFormat_date());
                                        }
                                        list.addAll(list1);
                                        // list is the same instance the adapter was built with, so
                                        // this mostly triggers a full redraw.
                                        adapter.updateData(list);
                                    }
                                } else {
                                    dlsStatisticsProfit mdlsStatisticsProfit = gson.fromJson(result, dlsStatisticsProfit.class);
                                    List<dlsStatisticsProfit.DataBeanX.DataBean> list1 = mdlsStatisticsProfit.getData().getData();
                                    if (list1.size() > 0) {
                                        for (int index = 0; index < list1.size(); index++) {
                                            tlist.add(list1.get(index).getFormat_date());
                                        }
                                        glist.addAll(list1);
                                        gAdapter.updateData(glist);
                                    }
                                }
                            }

                        }

                    } else {
                        // Any status other than "200" shows the server message and the empty view;
                        // refreshLayout visibility is left unchanged.
                        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                        commonNoDataLayout.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    // Malformed JSON or a missing key only prints the trace, so the screen keeps
                    // its previous state.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts loginOut with no parameters; on status "200" MApplication.clearSavedInfo runs and
     * LoginActivity is started, otherwise the server message is shown.
     */
    private void exitLogin() {
        HttpParams params = new HttpParams();
        HttpUtils.ResultDatas(getActivity(), "https://api.sportsstats.example:82/mobile/loginOut", params, new HttpUtils.Callback() {
            @Override
            public void callback(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    String status = object.getString("status");
                    String message = object.getString("message");
                    if ("200".equals(status)) {
                        //清空所有保存的信息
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

    @OnClick(R.id.rili_lin)
    public void onViewClicked(View v) {
        switch (v.getId()) {

            case R.id.rili_lin:
                // Opens the season picker with extra check set to 1 and request code 1; its answer
                // is handled in onActivityResult.
                startActivityForResult(new Intent(getActivity(), SeasonSelectAty.class).putExtra("check", 1), 1);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // cancelled selections come back without an intent
        if (data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        // Only the result code is checked, not the request code; code 1 with a non-empty time
        // extra is taken as a new quarter.
        if (resultCode == 1) {
            String time = bundle.getString("time");
            if (StringUtils.isEmpty(time)) {
                return;
            }
            // Changing selectTime also makes pending replies for the old quarter be dropped by the
            // check in networkOrderList.
            selectTime = time;
            if (selectTime.contains("-")) {
                String year = selectTime.substring(0, selectTime.indexOf("-"));
                String seasonText = selectTime.substring(selectTime.lastIndexOf("-") + 1);
                timeTxt.setText(year + "年" + seasonText + "季度");
            }
            // A new quarter reloads from page 1, so its reply replaces the rows.
            page = 1;
            networkOrderList();
        }
    }

    /**
     * 打单
     */
    class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.MyViewHolder> {
        private LayoutInflater inflater;
        private Context mContext;
        /**
         * The fragment's list itself, not a copy, so appends there show after a notify.
         */
        private List<statisticsProfit.DataBeanX.DataBean> mDatas;

        public MyRecyclerAdapter(Context mContext, List<statisticsProfit.DataBeanX.DataBean> mDatas) {
            this.mContext = mContext;
            this.mDatas = mDatas;
            inflater = LayoutInflater.from(mContext);
        }

        /**
         * Replaces the backing list reference and redraws every row.
         */
        public void updateData(List<statisticsProfit.DataBeanX.DataBean> mDatas) {
            this.mDatas = mDatas;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // txt1 to txt5 show getTotal_money, getRecovery_money, getNow_money, getOrder_total
            // and getSjwin_total, each formatted by StringUtils.stringByMoney.
            statisticsProfit.DataBeanX.DataBean mt = mDatas.get(position);
            holder.timeTxt.setText(mt.getFormat_date());
            holder.txt1.setText(StringUtils.stringByMoney(mt.getTotal_money()));
            holder.txt2.setText(StringUtils.stringByMoney(mt.getRecovery_money()));
            holder.txt3.setText(StringUtils.stringByMoney(mt.getNow_money()));
            holder.txt4.setText(StringUtils.stringByMoney(mt.getOrder_total()));
            holder.txt5.setText(StringUtils.stringByMoney(mt.getSjwin_total()));
            // Row 0 hides its own date and writes it to the fragment header instead; other rows
            // show theirs. Both cases set visibility because holders are reused.
            if (position == 0) {
                holder.timeTxt.setVisibility(View.GONE);
                timeTxt.setText(mt.getFormat_date());
            } else {
                holder.timeTxt.setVisibility(View.VISIBLE);
            }
            // The channel name is shown only at level 0.
            if(level == 0){
                holder.qdnameTxt.setVisibility(View.VISIBLE);
            }else{
                holder.qdnameTxt.setVisibility(View.GONE);
            }
            holder.qdnameTxt.setText(mt.getChannel_name());
        }

        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.record_item, parent, false);
            return new MyViewHolder(view);
        }

        /**
         * Fields are filled by ButterKnife.bind through the matching _ViewBinding class.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {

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
            @BindView(R.id.qdname_txt)
            TextView qdnameTxt;
            @BindView(R.id.time_txt)
            TextView timeTxt;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * 跟单
     */
    class gdAdapter extends RecyclerView.Adapter<gdAdapter.MyViewHolder> {
        private LayoutInflater inflater;
        private Context mContext;
        private List<dlsStatisticsProfit.DataBeanX.DataBean> mDatas;

        /**
         * Like MyRecyclerAdapter, it keeps the passed list itself, here glist.
         */
        public gdAdapter(Context mContext, List<dlsStatisticsProfit.DataBeanX.DataBean> mDatas) {
            this.mContext = mContext;
            this.mDatas = mDatas;
            inflater = LayoutInflater.from(mContext);
        }

        public void updateData(List<dlsStatisticsProfit.DataBeanX.DataBean> mDatas) {
            this.mDatas = mDatas;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // Four money columns: txt2 shows getNow_money and there is no recovery column, unlike
            // MyRecyclerAdapter.
            dlsStatisticsProfit.DataBeanX.DataBean mt = mDatas.get(position);
            holder.timeTxt.setText(mt.getFormat_date());
            holder.txt1.setText(StringUtils.stringByMoney(mt.getTotal_money()));
            holder.txt2.setText(StringUtils.stringByMoney(mt.getNow_money()));
            holder.txt3.setText(StringUtils.stringByMoney(mt.getOrder_total()));
            holder.txt4.setText(StringUtils.stringByMoney(mt.getSjwin_total()));
            // Same header rule as MyRecyclerAdapter: row 0 moves its date to the fragment header.
            if (position == 0) {
                holder.timeTxt.setVisibility(View.GONE);
                timeTxt.setText(mt.getFormat_date());
            } else {
                holder.timeTxt.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // gdrecord_item must contain txt1 to txt4 and time_txt for the holder binding to
            // succeed.
            View view = inflater.inflate(R.layout.gdrecord_item, parent, false);
            return new MyViewHolder(view);
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.txt1)
            TextView txt1;
            @BindView(R.id.txt2)
            TextView txt2;
            @BindView(R.id.txt3)
            TextView txt3;
            @BindView(R.id.txt4)
            TextView txt4;
            @BindView(R.id.time_txt)
            TextView timeTxt;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
