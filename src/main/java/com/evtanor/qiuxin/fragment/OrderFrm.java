/*
 * Shows one day's order list in a pull-to-refresh RecyclerView, fetching it page by page from one
 * of two server lists chosen by the saved user type. onCreateView picks the adapter, sets today as
 * the chosen day, and hooks the refresh, load-more, scroll and broadcast listeners. lazyLoad, the
 * broadcast receiver, the refresh gestures and a day picked in TimeSelectAty all lead to
 * networkOrderList. That method posts page and date; its callback clears the list on page 1,
 * appends parsed rows to the shared list and hands that list to the adapter. The request reads
 * page, selectTime and type, so these are set before each call.
 */
package com.evtanor.qiuxin.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.evtanor.qiuxin.R;
import com.evtanor.qiuxin.dialog.CommonDialog;
import com.evtanor.qiuxin.http.HttpUtils;
import com.evtanor.qiuxin.model.NetworkOrderList;
import com.evtanor.qiuxin.model.OrderModel;
import com.evtanor.qiuxin.model.getNetWorkOrder;
import com.evtanor.qiuxin.ui.LoginActivity;
import com.evtanor.qiuxin.ui.OneLoginActivity;
import com.evtanor.qiuxin.ui.TimeSelectAty;
import com.evtanor.qiuxin.ui.UpdateOrderAty;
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

public class OrderFrm extends BaseFragment {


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
     * 1-based page number sent with the next request. A reload resets it to 1 and load-more raises
     * it by one.
     */
    int page = 1;
    /**
     * Chosen day in yyyy-MM-dd form. It is sent as the date parameter and compared in the callback
     * to drop replies for an older day.
     */
    String selectTime;
    /**
     * Used both as the broadcast filter of this fragment's receiver and as the action of the
     * Intent that opens UpdateOrderAty.
     */
    public static final String action = "OrderFrm";
    public static final String actions = "refresh";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.tablayout, container, false);
        ButterKnife.bind(this, mView);
        // Two formats of the same day: format is shown in timeTxt, and format1 is what the server
        // receives. onActivityResult repeats the same pair for a picked day.
        SimpleDateFormat format= new SimpleDateFormat("yyyy年MM月dd日");
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        selectTime = format1.format(new Date());
        timeTxt.setText(format.format(new Date()));
        // Both lists are created before either adapter, since each adapter keeps the list it is
        // given and reads its size in getItemCount.
        list = new ArrayList<>();
        glist = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        pullToRefreshRV.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // Any saved type other than "4", including none, gives type 1 with gAdapter and the dls
        // list. Only "4" gives type 2 with MyRecyclerAdapter. Only one adapter is created, so code
        // elsewhere must branch on type before touching adapter or gadapter.
        if (!"4".equals(MApplication.mSharedPref.getSharePrefString("type"))){
            type = 1;
            gadapter = new gAdapter(getActivity(), glist);
            pullToRefreshRV.setAdapter(gadapter);
        }else{
            type = 2;
            adapter = new MyRecyclerAdapter(getActivity(),list);
            pullToRefreshRV.setAdapter(adapter);
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reload from page 1; the page-1 reply clears the list before appending. The
                // notify below redraws the list as it is now, and rows from the reply are added
                // through updateData in the callback.
                page = 1;
                networkOrderList();
                if (type == 1){
                    gadapter.notifyDataSetChanged();
                }else{
                    adapter.notifyDataSetChanged();
                }
                refreshLayout.finishRefresh(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page is appended to what is shown. For last_page 3, a load-more from
                // page 3 asks for page 4, and the callback adds nothing.
                page++;
                networkOrderList();
                if (type == 1){
                    gadapter.notifyDataSetChanged();
                }else{
                    adapter.notifyDataSetChanged();
                }
                refreshLayout.finishLoadMore(true);
            }
        });
        isViewCreated = true;
        // The receiver is registered here and unregistered in onDestroy. Any broadcast with the
        // OrderFrm action reloads the list in between.
        IntentFilter filter = new IntentFilter(action);
        getActivity().registerReceiver(broadcastReceiver, filter);
        pullToRefreshRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Once scrolling stops, the second check wins. At the top (can go down, not up),
                // line is hidden. In the middle or at the bottom (can go up), it is shown. A list
                // too short to scroll leaves it as it was, and while moving it always shows.
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    if (recyclerView.canScrollVertically(1)){
                        line.setVisibility(View.GONE);
                    }
                    if (recyclerView.canScrollVertically(-1)){
                        line.setVisibility(View.VISIBLE);
                    }
                }else{
                    line.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        return mView;
    }

    @Override
    protected void lazyLoad() {
        // Each lazy load restarts at page 1 for the current selectTime.
        bindList();
    }

    /**
     * Passes the event on as two broadcasts, ddFrm.actFrm and "jason.broadcast.actionmain", then
     * reloads this list from page 1.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent intents = new Intent(ddFrm.actFrm);
            getActivity().sendBroadcast(intents);

            Intent intent1 = new Intent("jason.broadcast.actionmain");
            getActivity().sendBroadcast(intent1);
            bindList();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreateView.
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reset page before the call, since networkOrderList reads page both for the request and for
     * its requestedPage snapshot.
     */
    private void bindList() {
        page = 1;
        networkOrderList();
    }

    /**
     * 1 selects gAdapter, glist and the dls list URL; 2 selects MyRecyclerAdapter, list and the
     * spot list URL. Set once in onCreateView.
     */
    int type = 1;
    /**
     * Rows for type 2. MyRecyclerAdapter holds this same list object, so appending here and
     * calling updateData shows them.
     */
    List<NetworkOrderList.DataBeanX.DataBean> list;
    MyRecyclerAdapter adapter;

    /**
     * Rows for type 1, shared the same way with gAdapter.
     */
    List<getNetWorkOrder.DataBeanX.DataBean> glist;
    gAdapter gadapter;
    private void networkOrderList() {
        // Snapshot page and date now. The callback checks against these rather than the fields,
        // which may have moved on by the time the reply is handled.
        final int requestedPage = page;
        final String requestedDate = selectTime;
        HttpParams params = new HttpParams();
        params.put("page",""+page);
        params.put("date",selectTime);
        // type decides the list endpoint. Both take the same page and date parameters, and the
        // callback reads data.last_page and data.data from either reply.
        String url = "";
        if (type == 1){
            url = "https://api.example:82/mobile/dlsNetWorkOrderList";
        }else{
            url = "https://api.example:82/mobile/spotNetworkOrderList";
        }
        HttpUtils.ResultDatas(getActivity(),url, params, new HttpUtils.Callback() {
            @Override
            public void callback(String s) {
                // A reply for a day no longer chosen is dropped.
                if (!requestedDate.equals(selectTime)) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(s);
                    String status = json.getString("status");
                    String message = json.getString("message");
                    // Checked before status, so a message containing the login prompt clears saved
                    // info and opens OneLoginActivity whatever the status is.
                    if (message.contains("请登录")){
                        MApplication.clearSavedInfo();
                        startActivity(new Intent(getActivity(), OneLoginActivity.class));
                        return;
                    }
                    if ("200".equals(status)){
                        // data holds last_page and the page's data array. The same reply string is
                        // parsed twice: here as JSON, and below by Gson into the type's model.
                        JSONObject st = json.getJSONObject("data");
                        String last_page = st.getString("last_page");
                        // last_page 0 means the day has no orders. The empty view replaces the
                        // refresh layout, and the lists are left untouched.
                        if (Integer.valueOf(last_page) == 0){//没有信息
                            commonNoDataLayout.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        }else{//有数据
                            // A page past the last one is ignored; with last_page 3, page 4
                            // returns here with nothing cleared or added.
                            if (requestedPage>Integer.valueOf(last_page)){
                                return;
                            }
                            // Page 1 replaces rather than appends, so refreshes, broadcasts and a
                            // new day do not duplicate rows.
                            if (requestedPage == 1){
                                if (type == 1){
                                    if (glist.size() > 0){
                                        glist.clear();
                                        gadapter.notifyDataSetChanged();
                                    }
                                }else{
                                    if (list.size()>0){
                                        list.clear();
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                            JSONArray jsonArray = st.getJSONArray("data");
                            // An empty data array for a page within range adds nothing: a page-1
                            // list stays cleared and the empty view keeps its previous state.
                            if (jsonArray.length() > 0){
                                commonNoDataLayout.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.VISIBLE);
                                Gson gson = new Gson();
                                if (type == 1){
                                    // Gson reads the whole reply into the type 1 model, and only
                                    // its data.data rows are used.
                                    getNetWorkOrder getNetWorkOrder = gson.fromJson(s, com.evtanor.qiuxin.model.getNetWorkOrder.class);
                                    List<getNetWorkOrder.DataBeanX.DataBean> data = getNetWorkOrder.getData().getData();

                                    if (data.size()>0){
                                        glist.addAll(data);
                                        // glist is the list gadapter already holds, so updateData
                                        // here just redraws. Passing another list would make the
                                        // adapter show that one instead.
                                        gadapter.updateData(glist);
                                    }
                                }else {
                                    NetworkOrderList networkOrderList = gson.fromJson(s, NetworkOrderList.class);
                                    List<NetworkOrderList.DataBeanX.DataBean> data = networkOrderList.getData().getData();

                                    if (data.size()>0){
                                        list.addAll(data);
                                        adapter.updateData(list);
                                    }
                                }
                            }
                        }
                    }else{
                        // Any status other than "200" shows the empty view but leaves the
                        // visibility of refreshLayout as it was.
                        commonNoDataLayout.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON, or lacks the status, message or data fields, is
                    // only logged. The list keeps its previous contents.
                    e.printStackTrace();
                }
            }
        });
    }

    //打开拨号界面
    public void callPhone(String phone) {
        // The DIAL action opens the dialer with the number filled in; the user still places the
        // call.
        Intent phoneintent = new Intent(
                "android.intent.action.DIAL");
        phoneintent.setData(Uri.parse("tel:" + phone));
        startActivity(phoneintent);
    }

    /**
     * Adapter for type 2 rows. It shows each order's fields, a status image, and a button that
     * opens UpdateOrderAty for effective orders.
     */
    class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.MyViewHolder> {
        private LayoutInflater inflater;
        private List<NetworkOrderList.DataBeanX.DataBean> mDatas;
        private Context mContext;

        public MyRecyclerAdapter(Context context, List<NetworkOrderList.DataBeanX.DataBean> data) {
            this.mContext = context;
            this.mDatas = data;
            inflater = LayoutInflater.from(mContext);
        }
        /**
         * Takes the list to show and redraws all rows; OrderFrm passes the same list each time.
         */
        public void updateData(List<NetworkOrderList.DataBeanX.DataBean> data) {
            this.mDatas = data;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            final NetworkOrderList.DataBeanX.DataBean bean = mDatas.get(position);
            holder.contentTxt.setText(bean.getRecommend());
            // Amounts go through StringUtils.stringByMoney before display, while the multiple and
            // order numbers are shown as given.
            String touzhu_money = bean.getTouzhu_money();
            holder.txt1.setText(StringUtils.stringByMoney(touzhu_money));
            holder.txt2.setText(bean.getMultiple());
            holder.txt3.setText(bean.getF_order_number());
            holder.txt4.setText(bean.getP_order_number());
            String p_sum_order_total = bean.getP_sum_order_total();
            holder.txt5.setText(StringUtils.stringByMoney(p_sum_order_total));
            holder.qdnumTxt.setText(bean.getChannel_name());//渠道

            // Both text and image are set on every bind, since a recycled holder keeps what the
            // previous row set.
            holder.btn.setText("确认打单");
            if (bean.isIs_play_ordered()){
                holder.btn.setText("修改打单");
                holder.statusImg.setVisibility(View.VISIBLE);
                holder.statusImg.setImageResource(R.mipmap.yqrdd_img);
            }else{
                holder.btn.setText("确认打单");
                holder.statusImg.setVisibility(View.VISIBLE);
                holder.statusImg.setImageResource(R.mipmap.wwcds_img);
                //未完成
            }
            // An order that is not effective keeps its button's space but hides it with INVISIBLE.
            // The click handler below repeats the test for the same bean.
            if (bean.isIs_effective()) {
                holder.btn.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.whitebgblueline_style));
                holder.btn.setVisibility(View.VISIBLE);
            }else {
                holder.btn.setVisibility(View.INVISIBLE);
            }
            // The model copies the row's fields at bind time, and the click sends those values.
            final OrderModel model = new OrderModel(bean.getId(), bean.getRecommend(), bean.getTouzhu_money(),bean.getF_order_number(),bean.getP_order_number(),bean.isIs_play_ordered(),bean.isIs_effective());

            holder.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!bean.isIs_effective()) {
                        ToastUtils.show(mContext,"已失效，不能点击!");
                    } else {
                        // The intent carries the OrderFrm action string that this fragment's
                        // receiver also listens for.
                        startActivity(new Intent(mContext, UpdateOrderAty.class)
                                .putExtra("info",model)
                                .setAction(action));
                    }
                }
            });
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Both adapters inflate order_item, and each holder binds only its own subset of the
            // row's views.
            View view = inflater.inflate(R.layout.order_item, parent, false);
            return new MyViewHolder(view);
        }

        /**
         * Views of one type 2 row, filled by OrderFrm$MyRecyclerAdapter$MyViewHolder_ViewBinding
         * when ButterKnife.bind runs.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.content_txt)
            TextView contentTxt;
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
            @BindView(R.id.call_lin)
            LinearLayout callLin;
            @BindView(R.id.btn)
            TextView btn;
            @BindView(R.id.order_lin)
            LinearLayout orderLin;
            @BindView(R.id.status_img)
            ImageView statusImg;
            @BindView(R.id.qdnum_txt)
            TextView qdnumTxt;
            public MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Logs out on the server. Status "200" clears saved info and opens LoginActivity; any other
     * status shows the server's message.
     */
    private void exitLogin() {
        HttpParams params = new HttpParams();
        HttpUtils.ResultDatas(getActivity(),"https://api.example:82/mobile/loginOut", params, new HttpUtils.Callback() {
            @Override
            public void callback(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    String status = json.getString("status");
                    String message = json.getString("message");
                    if ("200".equals(status)){
                        MApplication.clearSavedInfo();
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }else {
                        ToastUtils.show(getActivity(), message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens TimeSelectAty with check 1 and request code 1; the picked day comes back through
     * onActivityResult.
     */
    @OnClick(R.id.rili_lin)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rili_lin:
                 startActivityForResult(new Intent(getActivity(),TimeSelectAty.class).putExtra("check",1),1);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no Intent there is nothing to read, so the chosen day stays.
        if (data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        // Only resultCode 1 is read as a picked day, whatever the request code.
        if (resultCode==1) {

            long time = bundle.getLong("time");
            // A time of 1 is treated as no choice: the day, page and list stay as they were.
            if (time == 1){
                return;
            }
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
            // selectTime changes before the request, so the request posts the new day. Any reply
            // still due for the old day is dropped by the date check in networkOrderList.
            selectTime = format1.format(new Date(time));
            page = 1;
            networkOrderList();
            SimpleDateFormat format= new SimpleDateFormat("yyyy年MM月dd日");
            // The header shows the same instant in the display format.
            timeTxt.setText(format.format(new Date(time)));
        }
    }
    /**
     * Adapter for type 1 rows. It shows order and area fields, a status image chosen from
     * p_order_number, and a call row that opens a dialog to dial the order's mobile number.
     */
    class gAdapter extends RecyclerView.Adapter<gAdapter.MyViewHolder> {
        private LayoutInflater inflater;
        private List<getNetWorkOrder.DataBeanX.DataBean> mDatas;
        private Context mContext;

        public gAdapter(Context context, List<getNetWorkOrder.DataBeanX.DataBean> data) {
            this.mContext = context;
            this.mDatas = data;
            inflater = LayoutInflater.from(mContext);
        }
        public void updateData(List<getNetWorkOrder.DataBeanX.DataBean> data) {
            this.mDatas = data;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            final getNetWorkOrder.DataBeanX.DataBean bean = mDatas.get(position);
            holder.contentTxt.setText(bean.getRecommend());
            String touzhu_money = bean.getTouzhu_money();
            // Empty amounts show "0", an amount of exactly "0" is kept, and anything else goes
            // through StringUtils.stopByFloat.
            if (StringUtils.isEmpty(touzhu_money)){
                touzhu_money = "0";
            }else{
                if ("0".equals(touzhu_money)){
                    touzhu_money = "0";
                }else{
                    touzhu_money = StringUtils.stopByFloat(touzhu_money);
                }
            }
            holder.txt1.setText(touzhu_money);
            holder.txt3.setText(bean.getF_order_number());
            holder.txt4.setText(bean.getP_order_number());
            holder.txt7.setText(bean.getUser_name());
            holder.qynameTxt.setText(bean.getArea_name());

            holder.statusImg.setVisibility(View.VISIBLE);
            // A p_order_number of exactly "0" picks wwcds_img; any other value, including null,
            // picks ywcdd_img.
            if ("0".equals(bean.getP_order_number())){
                holder.statusImg.setImageResource(R.mipmap.wwcds_img);
            }else{
                holder.statusImg.setImageResource(R.mipmap.ywcdd_img);
            }

            // This row type hides orderLin, bsLin and jeLin and shows only the call row. The
            // holder's btn, txt2 and txt5 are not filled here.
            holder.orderLin.setVisibility(View.GONE);
            holder.bsLin.setVisibility(View.GONE);
            holder.jeLin.setVisibility(View.GONE);
            holder.callLin.setVisibility(View.VISIBLE);
            holder.callLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //手机号
                    CommonDialog commonDialog = new CommonDialog(mContext, "呼叫", "取消",bean.getMobile());
                    // The dialog gets the two button labels and the mobile number. Its listener
                    // reports 0 for the first button, and only 0 dials.
                    commonDialog.setmOnclickListener(new CommonDialog.ClickSureListener() {
                        @Override
                        public void onClick(int position) {
                            if (position == 0) {
                                callPhone(bean.getMobile());
                            }
                        }
                    });
                }
            });

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.order_item, parent, false);
            return new MyViewHolder(view);
        }

        /**
         * Views of one type 1 row, filled by OrderFrm$gAdapter$MyViewHolder_ViewBinding when
         * ButterKnife.bind runs.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.status_img)
            ImageView statusImg;
            @BindView(R.id.content_txt)
            TextView contentTxt;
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
            @BindView(R.id.txt7)
            TextView txt7;
            @BindView(R.id.qyname_txt)
            TextView qynameTxt;
            @BindView(R.id.btn)
            TextView btn;
            @BindView(R.id.call_lin)
            LinearLayout callLin;
            @BindView(R.id.order_lin)
            LinearLayout orderLin;
            @BindView(R.id.bs_lin)
            LinearLayout bsLin;
            @BindView(R.id.je_Rel)
            RelativeLayout jeLin;
            public MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}
