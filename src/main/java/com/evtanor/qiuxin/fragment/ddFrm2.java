/*
 * Shows a month's profit records as a paged list whose source and row layout depend on the
 * signed-in account. onCreateView reads the stored account type and level into level and type;
 * level chooses the endpoint, and type chooses between two adapters and two Gson models.
 * networkOrderList sends one page request. Its callback clears the list on page 1, appends the
 * page to list or glist, and adds each row's date to tlist so the header can follow the top row
 * while scrolling. A full reload starts on lazy loading, on a broadcast that can switch type, and
 * after a month is picked in MonthSelectAty.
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
import com.evtanor.qiuxin.ui.MonthSelectAty;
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

public class ddFrm2 extends BaseFragment {

    @BindView(R.id.time_txt)
    TextView timeTxt;
    @BindView(R.id.type_txt)
    TextView typeTxt;
    @BindView(R.id.listView)
    RecyclerView pullToRefreshRV;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.common_no_data_layout)
    LinearLayout commonNoDataLayout;
    @BindView(R.id.line)
    View line;
    /**
     * page is the next page to request. It goes back to 1 on refresh, on a type switch and on a
     * new month, and only load-more raises it.
     */
    int page = 1;
    int mYear, mMonth;
    /**
     * list and glist are the same objects the adapters hold, so appending to them and notifying is
     * how new rows appear. Neither is cleared on a type switch until that type's page-1 reply
     * arrives.
     */
    List<statisticsProfit.DataBeanX.DataBean> list;
    List<dlsStatisticsProfit.DataBeanX.DataBean> glist;
    MyRecyclerAdapter adapter;
    gdAdapter gAdapter;
    public static final String action = "ddFrm2";
    /**
     * selectTime is the chosen month written as year, dash, month; for example, month 3 of year Y
     * is Y-03. It is sent as the date parameter, and every reply is checked against it.
     */
    String selectTime;
    /**
     * tlist gets one date for each row a reply appends, in append order. It is emptied when a
     * page-1 request goes out, not when its reply arrives.
     */
    List<String> tlist;

    /**
     * Defaults to 0. A level-2 agent starts at 1, its only record kind; otherwise it changes only
     * through the broadcast.
     */
    int type = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tablayout, container, false);
        ButterKnife.bind(this, view);
        tlist = new ArrayList<>();
        glist = new ArrayList<>();
        String typeStr = MApplication.mSharedPref.getSharePrefString("type");
        // Stored types 5 to 7, like 4 and any other value, leave level at 0 and type at 0, so they
        // use the level-0 endpoint and MyRecyclerAdapter.
        if ("5".equals(typeStr) || "6".equals(typeStr) || "7".equals(typeStr)) {
            //5、6、7 保持默认层级
        }else if ("1".equals(typeStr) || "2".equals(typeStr) || "3".equals(typeStr)) {
            // Only these three types read the stored level. A level other than 1, 2 or 3 still
            // leaves level at 0, but typeTxt is shown.
            String levelStr = MApplication.mSharedPref.getSharePrefString("level");
            typeTxt.setVisibility(View.VISIBLE);
            if ("3".equals(levelStr)) {
                //3级
                level = 3;
            } else if ("1".equals(levelStr)) {
                //一级
                level = 1;
            } else if ("2".equals(levelStr)) {
                //二级
                level = 2;
                // This is set before the adapter choice below, so a level-2 account starts on
                // gdAdapter and the type-1 model.
                type = 1;
            }
        }else if ("4".equals(typeStr)) {
            //4 渠道商 spotStatisticsOrderProfit
            level = 0;
        }


        // Calendar.MONTH counts from 0, hence the + 1. A month below 10 gets a leading zero, so
        // month 3 gives Y-03 and month 11 gives Y-11.
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH) + 1;
        if (mMonth < 10) {
            selectTime = mYear + "-0" + mMonth;
        } else {
            selectTime = mYear + "-" + mMonth;
        }
        // This is the same split as in onActivityResult: the year is the text before the first
        // dash and the month the text after the last, so Y-03 shows as Y年03月 with the zero kept.
        if (selectTime.contains("-")) {
            String year = selectTime.substring(0, selectTime.indexOf("-"));
            String monText = selectTime.substring(selectTime.lastIndexOf("-") + 1);
            timeTxt.setText(year + "年" + monText + "月");
        }
        list = new ArrayList<>();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pullToRefreshRV.setLayoutManager(mLayoutManager);
        // The adapter must match type, because the callback updates only the adapter for the
        // type its request asked for.
        if(type==0) {
            adapter = new MyRecyclerAdapter(getActivity(), list);
            pullToRefreshRV.setAdapter(adapter);
        }else{
            gAdapter = new gdAdapter(getActivity(), glist);
            pullToRefreshRV.setAdapter(gAdapter);
        }
        // Pull-to-refresh reloads from page 1. The notify and finishRefresh run right after the
        // request is sent, so the rows change only when the callback later clears and appends
        // them.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                networkOrderList();
                if (type == 0) {
                    adapter.notifyDataSetChanged();
                } else {
                    gAdapter.notifyDataSetChanged();
                }
                refreshLayout.finishRefresh(true);
            }
        });
        // Load-more asks for the next page. The callback drops a reply for a page past last_page,
        // so the list then stays as it is.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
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
        // This is set once the views, lists and adapter exist, because the request that lazyLoad
        // starts touches all of them.
        isViewCreated = true;
        //初始化广播过滤器并注册
        IntentFilter intentFilter = new IntentFilter(action);
        // The receiver is registered on the host activity, so type switches sent under action
        // reach this fragment; onDestroy unregisters it.
        getActivity().registerReceiver(broadcastReceiver, intentFilter);
        pullToRefreshRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, the divider is hidden if the list can still scroll down,
                // then shown again if it can also scroll up. It therefore stays hidden only at the
                // top of a list that can scroll, and it is shown while the list is dragged or
                // settling.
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
                LinearLayoutManager ln = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The first visible position indexes tlist, which is filled in the same order as
                // the rows, so the header shows the date of the top row. The size check skips this
                // while no dates are loaded.
                int index = ln.findFirstVisibleItemPosition();
                if (tlist.size() > 0) {
                    timeTxt.setText(tlist.get(index));
                }
            }


            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        return view;
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing type extra keeps the current type. The label below depends on level, and
            // only at level 3 does type choose it.
            type = intent.getIntExtra("type", type);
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
            // A fresh adapter for the new type is attached over the existing list or glist. The
            // no-data view stays up until a reply with at least one page hides it.
            if(type==0) {
                adapter = new MyRecyclerAdapter(getActivity(), list);
                pullToRefreshRV.setAdapter(adapter);
            }else{
                gAdapter = new gdAdapter(getActivity(), glist);
                pullToRefreshRV.setAdapter(gAdapter);
            }
            commonNoDataLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            // Reloads page 1 with the new type, which at level 3 also selects the other endpoint.
            bindList();
        }
    };
    /**
     * level picks the endpoint in networkOrderList and, at 0, shows the channel name in
     * MyRecyclerAdapter rows. Only onCreateView assigns it.
     */
    int level = 0;

    @Override
    protected void lazyLoad() {
        bindList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreateView; both go through the host activity.
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Starting from page 1 makes the reply clear the current type's list before appending.
     */
    private void bindList() {
        page = 1;
        networkOrderList();
    }

    private void networkOrderList() {
        // page, selectTime and type are copied now because load-more, a new month or a broadcast
        // can change them before the reply comes back. The callback judges the reply by these
        // copies.
        final int requestedPage = page;
        final String requestedDate = selectTime;
        final int requestedType = type;
        // For page 1, tlist is cleared when the request is sent, while list or glist is cleared
        // only when the reply arrives.
        if (page == 1) {
            if (tlist.size() > 0) {
                tlist.clear();
            }
        }
        HttpParams params = new HttpParams();
        params.put("page", "" + page);
        // The type parameter is always 2 and is separate from the type field, which only picks the
        // level-3 endpoint and the parser.
        params.put("type", "2");
        params.put("date", selectTime);
        String url = null;
        // Levels 0, 1 and 2 each have a fixed endpoint. Level 3 uses the level-1 endpoint for type
        // 0 and the level-2 endpoint for type 1.
        switch (level) {
            case 0://4、渠道商
                url = "https://app.example:82/mobile/spotStatisticsOrderProfit";
                break;
            case 1:
                url = "https://app.example:82/mobile/dlsStatisticsSpotProfit";
                break;
            case 2:
                url = "https://app.example:82/mobile/dlsStatisticsProfit";
                break;
            case 3:
                if (type == 0) {
                    url = "https://app.example:82/mobile/dlsStatisticsSpotProfit";
                } else if (type == 1) {
                    url = "https://app.example:82/mobile/dlsStatisticsProfit";
                }
                break;
        }
        HttpUtils.ResultDatas(getActivity(), url, params, new HttpUtils.Callback() {
            @Override
            public void callback(String result) {
                // A reply for a period no longer chosen is dropped.
                if (!requestedDate.equals(selectTime)) {
                    return;
                }
                try {
                    // The reply must carry status and message strings and a data object holding
                    // last_page and an inner data array. Any missing key throws JSONException,
                    // which is only printed.
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("status");
                    String msg = jsonObject.getString("message");
                    if ("200".equals(code)) {
                        JSONObject object = jsonObject.getJSONObject("data");
                        String lastPage = object.getString("last_page");
                        // A last_page of 0 means the month has no records. The no-data view
                        // replaces the list, and nothing is cleared.
                        if (Integer.valueOf(lastPage).intValue() == 0) {
                            commonNoDataLayout.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                            return;
                        }
                        // A page beyond the last one is ignored; for example, page 3 with
                        // last_page 2 adds nothing.
                        if (requestedPage > Integer.valueOf(lastPage).intValue()) {
                            return;
                        }
                        commonNoDataLayout.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        // Clearing uses the requested type, so a reply empties only the list it
                        // will fill. Page 1 clears before appending, and later pages just append.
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
                        // org.json only checks that the inner array is non-empty. Gson then parses
                        // the whole response again into the model for the type requested.
                        JSONArray dataArray = object.getJSONArray("data");
                        if (dataArray.length() > 0) {
                            Gson gson = new Gson();
                            List<statisticsProfit.DataBeanX.DataBean> dataList = null;
                            List<dlsStatisticsProfit.DataBeanX.DataBean> dataList2 = null;
                            if (requestedType == 0) {
                                statisticsProfit listObj = gson.fromJson(result, statisticsProfit.class);
                                dataList = listObj.getData().getData();
                                // Each row's date goes to tlist in the same order the rows are
                                // appended. updateData receives the same list the adapter already
                                // holds, so it mainly triggers a full rebind.
                                if (dataList.size() > 0) {
                                    for (int i = 0; i < dataList.size(); i++) {
                                        tlist.add(dataList.get(i).getFormat_date());
                                    }
                                    list.addAll(dataList);
                                    adapter.updateData(list);
                                }
                            } else {
                                dlsStatisticsProfit listObj2 = gson.fromJson(result, dlsStatisticsProfit.class);
                                dataList2 = listObj2.getData().getData();
                                if (dataList2.size() > 0) {
                                    for (int i = 0; i < dataList2.size(); i++) {
                                        tlist.add(dataList2.get(i).getFormat_date());
                                    }
                                    glist.addAll(dataList2);
                                    gAdapter.updateData(glist);
                                }
                            }
                        }
                    } else {
                        // A status other than 200 shows the server message and the no-data view,
                        // but leaves the list and refresh layout as they were.
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                        commonNoDataLayout.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Binds type-0 rows from statisticsProfit into record_item: five money values, the date and,
     * at level 0, the channel name.
     */
    class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.MyViewHolder> {

        private Context mContext;
        private LayoutInflater inflater;
        private List<statisticsProfit.DataBeanX.DataBean> mDatas;

        public MyRecyclerAdapter(Context context, List<statisticsProfit.DataBeanX.DataBean> datas) {
            mContext = context;
            mDatas = datas;
            inflater = LayoutInflater.from(mContext);
        }

        /**
         * This receives the same list object the fragment keeps appending to, so it mainly
         * notifies.
         */
        public void updateData(List<statisticsProfit.DataBeanX.DataBean> datas) {
            mDatas = datas;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int i) {
            statisticsProfit.DataBeanX.DataBean d = mDatas.get(i);
            holder.timeTxt.setText(d.getFormat_date());
            holder.txt1.setText(StringUtils.stringByMoney(d.getTotal_money()));
            holder.txt2.setText(StringUtils.stringByMoney(d.getRecovery_money()));
            holder.txt3.setText(StringUtils.stringByMoney(d.getNow_money()));
            holder.txt4.setText(StringUtils.stringByMoney(d.getOrder_total()));
            holder.txt5.setText(StringUtils.stringByMoney(d.getSjwin_total()));
            // Row 0 hides its own date and writes it into the fragment header instead. The else
            // branch restores the date on recycled holders that were once row 0.
            if (i == 0) {
                holder.timeTxt.setVisibility(View.GONE);
                timeTxt.setText(d.getFormat_date());
            } else {
                holder.timeTxt.setVisibility(View.VISIBLE);
            }
            // The channel name shows only at level 0. Setting visibility both ways keeps recycled
            // holders correct.
            if (level == 0) {
                holder.qdnameTxt.setVisibility(View.VISIBLE);
            } else {
                holder.qdnameTxt.setVisibility(View.GONE);
            }
            holder.qdnameTxt.setText(d.getChannel_name());
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = inflater.inflate(R.layout.record_item, viewGroup, false);
            return new MyViewHolder(view);
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.time_txt)
            TextView timeTxt;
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

            public MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

    }

    /**
     * Binds type-1 rows from dlsStatisticsProfit into gdrecord_item: four money values and the
     * date, with no recovery amount or channel name.
     */
    class gdAdapter extends RecyclerView.Adapter<gdAdapter.MyViewHolder> {

        private Context mContext;
        private LayoutInflater inflater;
        private List<dlsStatisticsProfit.DataBeanX.DataBean> mDatas;

        public gdAdapter(Context context, List<dlsStatisticsProfit.DataBeanX.DataBean> datas) {
            mContext = context;
            mDatas = datas;
            inflater = LayoutInflater.from(mContext);
        }

        public void updateData(List<dlsStatisticsProfit.DataBeanX.DataBean> datas) {
            mDatas = datas;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int i) {
            dlsStatisticsProfit.DataBeanX.DataBean d = mDatas.get(i);
            holder.timeTxt.setText(d.getFormat_date());
            holder.txt1.setText(StringUtils.stringByMoney(d.getTotal_money()));
            holder.txt2.setText(StringUtils.stringByMoney(d.getNow_money()));
            holder.txt3.setText(StringUtils.stringByMoney(d.getOrder_total()));
            holder.txt4.setText(StringUtils.stringByMoney(d.getSjwin_total()));
            // Same header rule as MyRecyclerAdapter: row 0's date moves to the fragment header,
            // and later rows show their own.
            if (i == 0) {
                holder.timeTxt.setVisibility(View.GONE);
                timeTxt.setText(d.getFormat_date());
            } else {
                holder.timeTxt.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = inflater.inflate(R.layout.gdrecord_item, viewGroup, false);
            return new MyViewHolder(view);
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.time_txt)
            TextView timeTxt;
            @BindView(R.id.txt1)
            TextView txt1;
            @BindView(R.id.txt2)
            TextView txt2;
            @BindView(R.id.txt3)
            TextView txt3;
            @BindView(R.id.txt4)
            TextView txt4;

            public MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

    }

    /**
     * Asks the server to log out. On status 200 it clears saved data through
     * MApplication.clearSavedInfo and opens LoginActivity; otherwise it shows the message.
     */
    private void exitLogin() {
        HttpParams params = new HttpParams();
        HttpUtils.ResultDatas(getActivity(), "https://app.example:82/mobile/loginOut", params, new HttpUtils.Callback() {
            @Override
            public void callback(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("status");
                    String msg = jsonObject.getString("message");
                    if ("200".equals(code)) {
                        //清除保存的信息
                        MApplication.clearSavedInfo();
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        ToastUtils.show(getActivity(), msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick(R.id.rili_lin)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rili_lin:
                // Opens the month picker with check set to 1 under request code 1; the chosen
                // month returns through onActivityResult.
                startActivityForResult(new Intent(getActivity(), MonthSelectAty.class).putExtra("check", 1), 1);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is accepted by result code 1 alone, not by request code. A missing intent or
        // an empty time leaves the month and the list unchanged.
        if (data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        if (resultCode == 1) {
            String time = bundle.getString("time");
            if (StringUtils.isEmpty(time)) {
                return;
            }
            selectTime = time;
            if (selectTime.contains("-")) {
                String year = selectTime.substring(0, selectTime.indexOf("-"));
                String monText = selectTime.substring(selectTime.lastIndexOf("-") + 1);
                timeTxt.setText(year + "年" + monText + "月");
            }
            // A new month restarts from page 1. Replies still pending for the old month are then
            // dropped by the date check in the callback.
            page = 1;
            networkOrderList();
        }
    }
}
