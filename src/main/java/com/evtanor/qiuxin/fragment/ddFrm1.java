/*
 * Shows a paged list of per-day profit figures for one chosen date, fetched from an endpoint
 * picked by the user's stored level and the current record type. onCreateView reads the level from
 * shared preferences, sets the type label, installs one of two adapters and registers a broadcast
 * receiver. lazyLoad, pull-to-refresh, load-more, a date returned by TimeSelectAty and the
 * broadcast all call networkOrderList. Its callback fills list for type 0 or glist for type 1,
 * plus tlist with each row's date, which the scroll listener reads for the date header. page,
 * type, level and selectTime are shared by all these paths.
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
import com.evtanor.qiuxin.ui.TimeSelectAty;
import com.evtanor.qiuxin.utils.MApplication;
import com.evtanor.qiuxin.utils.StringUtils;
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

public class ddFrm1 extends BaseFragment {
    /**
     * Intent action the receiver listens for. A broadcast with it may carry an int extra "type"
     * that switches which list is shown.
     */
    public static final String action = "ddFrm1";

    @BindView(R.id.line)
    View line;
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
    /**
     * Page to request next. It is reset to 1 for a fresh load and raised by one on each load-more.
     */
    int page = 1;
    /**
     * Rows for type 0, shared by reference with MyRecyclerAdapter.
     */
    List<statisticsProfit.DataBeanX.DataBean> list;
    /**
     * Rows for type 1, shared by reference with gdAdapter.
     */
    List<dlsStatisticsProfit.DataBeanX.DataBean> glist;
    MyRecyclerAdapter adapter;
    /**
     * 0 selects MyRecyclerAdapter over list, 1 selects gdAdapter over glist. At level 3 it also
     * picks the endpoint.
     */
    int type = 0;
    /**
     * Chosen day in yyyy-MM-dd form. It is sent as the date parameter and checked in the callback
     * to drop replies for an earlier choice.
     */
    String selectTime;
    /**
     * Format_date of each loaded row, appended in the same order the rows are appended, so row
     * position n maps to tlist.get(n).
     */
    List<String> tlist;
    gdAdapter gAdapter;
    /**
     * Ranges from 0 to 3 and is set once in onCreateView. It chooses the endpoint and whether the
     * type label is shown.
     */
    int level =0;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tablayout, container, false);
        ButterKnife.bind(this, view);
        tlist=new ArrayList<>();
        glist=new ArrayList<>();
        String userType = MApplication.mSharedPref.getSharePrefString("type");
        // User types 5, 6 and 7, type 4, and any other value all leave level at 0. Only types 1, 2
        // and 3 read the stored level, and a level string other than 1, 2 or 3 also leaves 0.
        if ("5".equals(userType) || "6".equals(userType) || "7".equals(userType)) {
            // level keeps its default value
        } else if ("1".equals(userType) || "2".equals(userType) || "3".equals(userType)) {
            String levelStr=MApplication.mSharedPref.getSharePrefString("level");
            if ("3".equals(levelStr)){
                level=3;
            }else {
                if ("1".equals(levelStr)){
                    level=1;
                }else if ("2".equals(levelStr)){
                    level=2;
                }
            }

        } else if ("4".equals(userType)) {
            level=0;
        }
        // Level 1 forces type 0 and level 2 forces type 1. Level 3 keeps type, which is still 0
        // here, and labels it. Level 0 hides the label and keeps type 0.
        if (level==0){
            typeTxt.setVisibility(View.GONE);
        }else if (level==1){
            typeTxt.setVisibility(View.VISIBLE);
            typeTxt.setText("打单记录");
            type=0;
        }else if (level==2){
            typeTxt.setVisibility(View.VISIBLE);
            typeTxt.setText("跟单记录");
            type=1;
        }else if (level==3){
            typeTxt.setVisibility(View.VISIBLE);
            if (type==0){
                typeTxt.setText("打单记录");
            }else {
                typeTxt.setText("跟单记录");
            }
        }
        // The request uses the yyyy-MM-dd form, while the header shows the same day in the
        // year/month/day pattern, so one Date feeds both formats.
        SimpleDateFormat aSDF = new SimpleDateFormat( "yyyy年MM月dd日" );
        SimpleDateFormat aSDF1 = new SimpleDateFormat( "yyyy-MM-dd" );
        Date now_date = new Date();
        selectTime=aSDF1.format(now_date);
        timeTxt.setText(aSDF.format(now_date));
        list = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pullToRefreshRV.setLayoutManager(layoutManager);
        // Only the adapter for the current type is created, so the other stays null until the
        // receiver switches type.
        if (type==0){
            adapter = new MyRecyclerAdapter(getActivity(), list);

            pullToRefreshRV.setAdapter(adapter);
        }else{
            gAdapter=new gdAdapter(getActivity(),glist);
            pullToRefreshRV.setAdapter(gAdapter);
        }


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // networkOrderList only sends the request, so the notify and finishRefresh below
                // run before the reply arrives. The rows actually change later, in the callback.
                page = 1;
                networkOrderList();

                if (type==0){
                    adapter.notifyDataSetChanged();
                }else{
                    gAdapter.notifyDataSetChanged();
                }
                refreshLayout.finishRefresh(true);/*传入false表示刷新失败*/
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Each load-more asks for the next page. A reply for a page past last_page returns
                // early in the callback and adds nothing.
                page++;
                networkOrderList();
                if (type==0){
                    adapter.notifyDataSetChanged();
                }else{
                    gAdapter.notifyDataSetChanged();
                }
                refreshLayout.finishLoadMore(true);/*传入false表示刷新失败*/
            }
        });


        isViewCreated = true;

        // The receiver is registered on the activity and removed in onDestroy, so it stays active
        // for the fragment's whole life, not just its view's.
        IntentFilter intentFilter = new IntentFilter(action);
        getActivity().registerReceiver(broadcastReceiver, intentFilter);


        pullToRefreshRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, line is hidden if more rows lie below and shown if the
                // list is scrolled past the top. The upward check runs second, so it wins
                // mid-list, and at the bottom line is shown. While scrolling, line is always
                // shown.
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
                // The first visible row's index picks its date from tlist, so the header follows
                // the top row.
                int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (tlist.size() > 0) {

                    timeTxt.setText(tlist.get(position));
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
        // The first load of the visible fragment starts at page 1.
        bindList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreateView.
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void bindList() {
        // Restarting at page 1 makes networkOrderList empty tlist now and empty the row list when
        // a successful reply comes.
        page = 1;
        networkOrderList();
    }

    private void networkOrderList() {
        // Page, date and type are copied now because the fields can change before the reply. The
        // callback uses these copies to choose which list to clear and fill.
        final int requestedPage = page;
        final String requestedDate = selectTime;
        final int requestedType = type;
        HttpParams params = new HttpParams();
        // tlist is cleared when the request is sent, while list and glist are cleared only when
        // the reply is handled.
        if (page == 1 && tlist.size() > 0) {
            tlist.clear();
        }
        params.put("page", page + "");
        // The "type" parameter is always sent as 1, whatever the type field holds. The field
        // instead affects the choice of URL.
        params.put("type", 1 + "");
        params.put("date", selectTime);
        String url = null;
        // Level 0 has its own path, and levels 1 and 2 have one fixed path each. Level 3 uses the
        // level 1 path for type 0 and the level 2 path for type 1.
        if (level == 0) {
            url = "https://stats.example:82/mobile/spotStatisticsOrderProfit";
        } else if (level == 1) {
            url = "https://stats.example:82/mobile/dlsStatisticsSpotProfit";
        } else if (level == 2) {

            url = "https://stats.example:82/mobile/dlsStatisticsProfit";
        } else if (level == 3) {
            if (type == 0) {
                url = "https://stats.example:82/mobile/dlsStatisticsSpotProfit";
            } else if (type == 1) {
                url = "https://stats.example:82/mobile/dlsStatisticsProfit";
            }
        }
        HttpUtils.ResultDatas(getActivity(), url, params, new HttpUtils.Callback() {
            @Override
            public void callback(String datas) {
                // A reply for a day no longer chosen is dropped.
                if (!requestedDate.equals(selectTime)) {
                    return;
                }

                try {
                    JSONObject object = new JSONObject(datas);
                    String status = object.getString("status");
                    String message = object.getString("message");
                    // Only status "200" counts as success. Any other status shows the message in a
                    // long toast and reveals the no-data layout.
                    if ("200".equals(status)) {

                        JSONObject data = object.getJSONObject("data");
                        String last_page = data.getString("last_page");
                        // A last_page of 0 means the day has no rows. The empty layout replaces
                        // the list and the rows are left untouched.
                        if (Integer.valueOf(last_page)==0){
                            commonNoDataLayout.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                            return;
                        }

                        // A page beyond the last one, such as page 3 when last_page is 2, returns
                        // without changing anything.
                        if (requestedPage > Integer.valueOf(last_page)) {
                            return;
                        }
                        commonNoDataLayout.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        // Old rows are dropped only once a successful page 1 reply with last_page
                        // above 0 arrives, so the previous rows stay until then.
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

                        // The array length is checked with org.json, and then the whole reply is
                        // parsed again with Gson into the model class for the type the request was
                        // made with.
                        JSONArray dataJSONArray = data.getJSONArray("data");
                        if (dataJSONArray.length() > 0) {
                            Gson gson = new Gson();

                            if (requestedType==0){
                                statisticsProfit m = gson.fromJson(datas, statisticsProfit.class);

                                statisticsProfit.DataBeanX model = m.getData();
                                List<statisticsProfit.DataBeanX.DataBean> dataList = model.getData();

                                if (dataList.size() > 0) {
                                    for (int i = 0; i < dataList.size(); i++) {
                                        // One date per row, added in the same order as the rows,
                                        // keeps tlist aligned with adapter positions.
                                        tlist.add(dataList.get(i).getFormat_date());
                                    }
                                    list.addAll(dataList);
                                    // adapter was built over this same list instance, so
                                    // updateData in effect only triggers notifyDataSetChanged.
                                    adapter.updateData(list);
                                }
                            }else {
                                dlsStatisticsProfit m = gson.fromJson(datas, dlsStatisticsProfit.class);

                                dlsStatisticsProfit.DataBeanX model = m.getData();
                                List<dlsStatisticsProfit.DataBeanX.DataBean> dataList = model.getData();

                                if (dataList.size() > 0) {
                                    for (int i = 0; i < dataList.size(); i++) {
                                        tlist.add(dataList.get(i).getFormat_date());
                                    }
                                    // As with list, glist grows by appending, so page 2 rows
                                    // follow page 1 rows.
                                    glist.addAll(dataList);
                                    gAdapter.updateData(glist);
                                }
                            }


                        }
                    } else {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                        commonNoDataLayout.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    // A reply that lacks status, message or data, or has them with the wrong JSON
                    // type, ends here. Only the stack trace is printed and the list stays as it
                    // was.
                    e.printStackTrace();
                }
            }
        });
    }

    private void exitLogin() {
        // Sends a logout request. On status 200 it clears the saved info and opens LoginActivity,
        // and otherwise it shows the message as a toast.
        HttpParams params = new HttpParams();
        HttpUtils.ResultDatas(getActivity(), "https://stats.example:82/mobile/loginOut", params, new HttpUtils.Callback() {
            @Override
            public void callback(String datas) {

                try {
                    JSONObject object = new JSONObject(datas);
                    String status = object.getString("status");
                    String message = object.getString("message");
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



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 3 with extras is handled. The "time" value is read as milliseconds for
        // new Date, and a value of exactly 1 returns without any change.
        if (resultCode == 3 && data != null) {
            Bundle bundle = data.getExtras();
            long time = bundle.getLong("time");
            if (time == 1) {
                return;
            }
            SimpleDateFormat aSDF1 = new SimpleDateFormat( "yyyy-MM-dd" );
            selectTime=aSDF1.format(new Date(time));
            // A new date restarts at page 1. The header text is set right after the request is
            // sent, before the reply arrives.
            page = 1;
            networkOrderList();
            SimpleDateFormat aSDF = new SimpleDateFormat("yyyy年MM月dd日");
            timeTxt.setText(aSDF.format(new Date(time)));
        }

    }

    @OnClick({R.id.rili_lin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rili_lin:
                // Request code 3 and the "check" extra of 3 are passed to TimeSelectAty.
                // onActivityResult tests the result code, not this request code.
                startActivityForResult(new Intent(getActivity(), TimeSelectAty.class).putExtra("check", 3), 3);
                break;
        }
    }


    /**
     * Binds type 0 rows from list into record_item views, with five money fields, a date and a
     * channel name.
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
         * Replaces the backing list and redraws every row. The fragment passes the same list the
         * adapter already holds.
         */
        public void updateData(List<statisticsProfit.DataBeanX.DataBean> updateList) {
            this.mDatas = updateList;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            statisticsProfit.DataBeanX.DataBean model = mDatas.get(position);
            holder.timeTxt.setText(model.getFormat_date());
            holder.txt1.setText(StringUtils.stringByMoney(model.getTotal_money()));
            holder.txt2.setText(StringUtils.stringByMoney(model.getRecovery_money()));
            holder.txt3.setText(StringUtils.stringByMoney(model.getNow_money()));
            holder.txt4.setText(StringUtils.stringByMoney(model.getOrder_total()));
            holder.txt5.setText(StringUtils.stringByMoney( model.getSjwin_total()));
            // Row 0 hides its own date and writes it into the fragment's header instead, so the
            // top date appears once. Every other row shows its own date.
            if (position==0){
                holder.timeTxt.setVisibility(View.GONE);
                timeTxt.setText(model.getFormat_date());
            }else {
                holder.timeTxt.setVisibility(View.VISIBLE);
            }
            // The channel name is shown only at level 0, although its text is set in every case.
            if (level==0){
                holder.qdnameTxt.setVisibility(View.VISIBLE);
            }else{
                holder.qdnameTxt.setVisibility(View.GONE);
            }
            holder.qdnameTxt.setText(model.getChannel_name());

        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // 第一个参数是id  第二个参数的根布局 第三个参数false
            View view = inflater.inflate(R.layout.record_item, parent, false);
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
            @BindView(R.id.txt5)
            TextView txt5;
            @BindView(R.id.qdname_txt)
            TextView qdnameTxt;
            @BindView(R.id.time_txt)
            TextView timeTxt;

            public MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

    }


    /**
     * Binds type 1 rows from glist into gdrecord_item views, with four money fields and a date but
     * no channel name.
     */
    class gdAdapter extends RecyclerView.Adapter<gdAdapter.MyViewHolder> {
        private Context mContext;
        private List<dlsStatisticsProfit.DataBeanX.DataBean> mDatas;
        private LayoutInflater inflater;

        public gdAdapter(Context mContext, List<dlsStatisticsProfit.DataBeanX.DataBean> mDatas) {
            this.mContext = mContext;
            this.mDatas = mDatas;
            inflater = LayoutInflater.from(mContext);
        }

        public void updateData(List<dlsStatisticsProfit.DataBeanX.DataBean> updateList) {
            this.mDatas = updateList;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            dlsStatisticsProfit.DataBeanX.DataBean model = mDatas.get(position);
            holder.timeTxt.setText(model.getFormat_date());
            holder.txt1.setText(StringUtils.stringByMoney(model.getTotal_money()));
            // Unlike MyRecyclerAdapter there is no recovery value, so the now, order and sjwin
            // values move up into txt2 through txt4.
            holder.txt2.setText(StringUtils.stringByMoney(model.getNow_money()));
            holder.txt3.setText(StringUtils.stringByMoney(model.getOrder_total()));
            holder.txt4.setText(StringUtils.stringByMoney(model.getSjwin_total()));
            if (position==0){
                holder.timeTxt.setVisibility(View.GONE);
                // As in the other adapter, binding row 0 also sets the header date, which the
                // scroll listener then updates from tlist.
                timeTxt.setText(model.getFormat_date());
            }else {
                holder.timeTxt.setVisibility(View.VISIBLE);
            }

        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // 第一个参数是id  第二个参数的根布局 第三个参数false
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

            public MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

    }

    /**
     * Sets type from the broadcast, relabels the header as onCreateView does, and installs a fresh
     * adapter over the existing list for that type. It then shows the empty layout and reloads
     * page 1. A successful reply with last_page above 0 swaps the list back in.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra keeps the current type. Unlike onCreateView, levels 1 and 2 do not
            // force type here, so the extra alone decides which list and adapter are used.
            type = intent.getIntExtra("type",type);
            if (level==0){
                typeTxt.setVisibility(View.GONE);
            }else if (level==1){
                typeTxt.setVisibility(View.VISIBLE);
                typeTxt.setText("打单记录");
            }else if (level==2){
                typeTxt.setVisibility(View.VISIBLE);
                typeTxt.setText("跟单记录");
            }else if (level==3){
                typeTxt.setVisibility(View.VISIBLE);
                if (type==0){
                    typeTxt.setText("打单记录");
                }else {
                    typeTxt.setText("跟单记录");
                }
            }

            if (type==0){
                adapter=new MyRecyclerAdapter(getActivity(),list);
                pullToRefreshRV.setAdapter(adapter);
            }else{
                gAdapter=new gdAdapter(getActivity(),glist);
                pullToRefreshRV.setAdapter(gAdapter);
            }
            // The list stays hidden until the reply to bindList shows whether the day has rows.
            commonNoDataLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            bindList();

        }
    };
}
