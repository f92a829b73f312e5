/*
 * Shows the review details of one request, identified by the "id" Intent extra, and lets the
 * reviewer pass or reject it. The "status" extra picks the data path: 0 runs issuerGetPoolList,
 * then issuerGetChannelList, then networkOrderList, each started from the previous callback once
 * the pool and channel id lists it needs are filled; any other value loads everything through
 * reviewedOrderDetail in one request. Both paths fill hlist for the three header cells, plist for
 * the channel rows of qdAdapter, and a group list shown by MyRecyclerAdapter or
 * NewMyRecyclerAdapter in teamRecycle. A successful pass or a "RejectActivity" broadcast switches
 * the screen to the reviewed path, and results from CashPoolAty and ChannelAty rewrite the shared
 * id and province lists before loading again.
 */
package com.evtanor.qiuxin.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.evtanor.qiuxin.R;
import com.evtanor.qiuxin.adapter.ContentAdapter;
import com.evtanor.qiuxin.adapter.Entity;
import com.evtanor.qiuxin.adapter.TopTabAdpater;
import com.evtanor.qiuxin.dialog.CommonDialog;
import com.evtanor.qiuxin.http.HttpUtils;
import com.evtanor.qiuxin.model.ChannelModel;
import com.evtanor.qiuxin.model.OrderDetailModel;
import com.evtanor.qiuxin.model.PoolModel;
import com.evtanor.qiuxin.model.ProvincesModel;
import com.evtanor.qiuxin.model.ReviewerDetaiModel;
import com.evtanor.qiuxin.model.issuerGetChannelList;
import com.evtanor.qiuxin.model.issuerGetOrderPlanList;
import com.evtanor.qiuxin.model.issuerGetPoolList;
import com.evtanor.qiuxin.utils.OkgoUtils;
import com.evtanor.qiuxin.utils.StringUtils;
import com.evtanor.qiuxin.utils.ToastUtils;
import com.evtanor.qiuxin.widget.CustomHorizontalScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplyDetailsAty extends BaseActivity {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.txt1)
    TextView txt1;
    @BindView(R.id.txt2)
    TextView txt2;
    @BindView(R.id.txt3)
    TextView txt3;
    @BindView(R.id.qd_recycle)
    RecyclerView qdRecycle;
    @BindView(R.id.loadmore_lin)
    LinearLayout loadmoreLin;
    @BindView(R.id.reject_txt)
    TextView rejectTxt;
    @BindView(R.id.pass_txt)
    TextView passTxt;
    @BindView(R.id.team_recycle)
    RecyclerView teamRecycle;


    @BindView(R.id.img)
    ImageView img;

    @BindView(R.id.qdtxt)
    TextView qdtxt;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.head_recycle)
    RecyclerView headRecycle;
    @BindView(R.id.content_lin)
    LinearLayout contentLin;
    @BindView(R.id.common_no_data_layout)
    LinearLayout commonNoDataLayout;
    @BindView(R.id.btn_lin)
    LinearLayout btnLin;
    /**
     * Channel position last returned by ChannelAty in onActivityResult; -1 until a result arrives.
     */
    int index = -1;
    int clickcount = 0;
    /**
     * Whether qdAdapter shows every channel row or at most three; the loadmore_lin click toggles
     * it.
     */
    boolean expanded = false;
    /**
     * Request id from the launching Intent; every request body carries it, and it is passed to
     * RejectActivity.
     */
    String id;
    List<issuerGetOrderPlanList.DataBeanXX.DataBeanX.DataBean> list;
    headAdapter hAdapter;//头部适配器
    qdAdapter qAdapter;//渠道适配器
    /**
     * Holds three display strings in this order: authorised total, order total, and the ratio with
     * a "%" suffix, matching the positions headAdapter labels.
     */
    List<String> hlist;//头部list
    /**
     * One ProvincesModel per channel with its province list. qdAdapter displays this same list
     * object, ChannelAty results replace one entry's provinces, and clickPass reads the flags to
     * build channel_province.
     */
    ArrayList<ProvincesModel> plist;
    /**
     * Pool models handed to CashPoolAty by btn1; rebuilt by issuerGetPoolList and
     * reviewedOrderDetail, and replaced by a pool selection result.
     */
    ArrayList<PoolModel> zjclist;
    /**
     * Channel models handed to CashPoolAty by btn2; built in the same loop and order as
     * channelId_list on the pending path.
     */
    ArrayList<ChannelModel> qdlist;
    /**
     * Scratch lists that every onBindViewHolder of both group adapters reassigns, so their
     * contents belong only to the row bound last.
     */
    private List<String> topTabs, rightMoveDatas;
    private List<Entity> mEntities;
    /**
     * Selected pool ids sent as pools_id by issuerGetChannelList, networkOrderList and clickPass;
     * set from the pool response or from a CashPoolAty result.
     */
    List<String> poolsId_list;
    /**
     * Selected channel ids sent as channels_id by networkOrderList and clickPass.
     */
    List<String> channelId_list;
    /**
     * Groups for the pending path, shown by MyRecyclerAdapter; networkOrderList replaces the list
     * and passes it to the adapter.
     */
    List<ReviewerDetaiModel.DataBeanXX.DataBeanX> zhlist;
    /**
     * Groups for the reviewed path, shown by NewMyRecyclerAdapter; reviewedOrderDetail replaces
     * the list.
     */
    List<OrderDetailModel.DataBeanX.OrderDataBean> newzhlist;
    MyRecyclerAdapter myAdapter;
    NewMyRecyclerAdapter newmyAdapter;
    /**
     * Parsed from the pool list response; header cell 0 and the divisor for the ratio cell on the
     * pending path.
     */
    double default_total_money;
    /**
     * Order total from the plan list response; header cell 1 and the dividend for the ratio.
     */
    double plan_total_money;

    /**
     * Integer totals shown in units of 万 after integer division by 10000, so any remainder is
     * dropped.
     */
    int pool_total_money;
    int channel_total_money;
    /**
     * 0 means pending review and selects the pool/channel/plan chain and MyRecyclerAdapter; any
     * other value selects reviewedOrderDetail and NewMyRecyclerAdapter. Passing or a reject
     * broadcast sets it to 2. It is also forwarded to CashPoolAty and ChannelAty.
     */
    int status;
    List<ReviewerDetaiModel.DataBeanXX.ChannelsBean> qlist;
    /**
     * Pass and reject are enabled only when status is 0 and this is 0; it is forwarded unchanged
     * to CashPoolAty and ChannelAty.
     */
    int op_status = 0;//按钮状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applydetails_layout);
        // Must follow setContentView, because the views are looked up in the layout just set, and
        // must precede any use of a view field.
        ButterKnife.bind(this);
        titleTxt.setText("审核详情");
        // The lists are created before the adapters below receive them, because the adapters read
        // their size immediately.
        plist = new ArrayList<>();
        hlist = new ArrayList<>();
        qlist = new ArrayList<>();
        zhlist = new ArrayList<>();
        newzhlist = new ArrayList<>();
        // Styles whatever text the layout gave qdtxt after its first "/"; it does nothing if there
        // is no slash.
        changeTxtSize(qdtxt);
        id = getIntent().getStringExtra("id");
        // A missing "status" or "op_status" extra defaults to 0, which means pending and enabled.
        status = getIntent().getIntExtra("status", 0);
        op_status = getIntent().getIntExtra("op_status", 0);
        if (status == 0) {//待审核
            if (op_status == 0) {
                passTxt.setBackground(getResources().getDrawable(R.drawable.yellowcircle_style));
                rejectTxt.setBackground(getResources().getDrawable(R.drawable.yellowcircle_style));
                passTxt.setClickable(true);
                rejectTxt.setClickable(true);
            } else {
                passTxt.setBackground(getResources().getDrawable(R.drawable.graybtn_style));
                rejectTxt.setBackground(getResources().getDrawable(R.drawable.graybtn_style));
                passTxt.setClickable(false);
                rejectTxt.setClickable(false);
            }

            // Only the adapter for the current status is created here; each loader calls
            // updateData on its own adapter, so the path must match the adapter that exists.
            myAdapter = new MyRecyclerAdapter(ApplyDetailsAty.this, zhlist);
            teamRecycle.setAdapter(myAdapter);
        } else {
            passTxt.setBackground(getResources().getDrawable(R.drawable.graybtn_style));
            rejectTxt.setBackground(getResources().getDrawable(R.drawable.graybtn_style));
            passTxt.setClickable(false);
            rejectTxt.setClickable(false);
            newmyAdapter = new NewMyRecyclerAdapter(ApplyDetailsAty.this, newzhlist);
            teamRecycle.setAdapter(newmyAdapter);
        }
        // Three columns, one per header cell in hlist.
        GridLayoutManager manager = new GridLayoutManager(ApplyDetailsAty.this, 3);
        headRecycle.setLayoutManager(manager);
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        qdRecycle.setLayoutManager(manager1);
        // Registered here and unregistered in onDestroy; the receiver turns this screen into the
        // reviewed state when a reject completes.
        IntentFilter filter = new IntentFilter("RejectActivity");
        registerReceiver(broadcastReceiver, filter);
        // Group rows are inflated without a parent, so they carry no layout params of their own
        // and take these defaults: full width and wrapped height instead of wrapping both.
        LinearLayoutManager manager2 = new LinearLayoutManager(this) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        teamRecycle.setLayoutManager(manager2);
        hAdapter = new headAdapter(ApplyDetailsAty.this, hlist);
        headRecycle.setAdapter(hAdapter);
        qAdapter = new qdAdapter(ApplyDetailsAty.this, plist);
        qdRecycle.setAdapter(qAdapter);

        // Initial load follows the status chosen above.
        if (status == 0) {
            issuerGetPoolList();
        } else {
            reviewedOrderDetail();
        }
        refreshLayout.setEnableRefresh(true);
        // Load more is off; extra channel rows are revealed by loadmore_lin instead.
        refreshLayout.setEnableLoadMore(false);
        // A pull reruns the loader for the current status, which may have become 2 since onCreate.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (status == 0) {
                    issuerGetPoolList();
                } else {
                    reviewedOrderDetail();
                }
                // Called right after starting the request, so the spinner stops before the new
                // data arrives.
                refreshlayout.finishRefresh(true);
            }
        });
    }

    /**
     * Gives the part after the first "/" the color color_666666 and an 11dp size. For example, in
     * "5万/1.5万" the slash is at index 2, so indices 3 to the end ("1.5万") are styled. Text without
     * a slash is left unchanged.
     */
    private void changeTxtSize(TextView textView) {
        String text = textView.getText().toString();
        if (text.contains("/")) {
            SpannableString spannableString = new SpannableString(text);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_666666)); //设置颜色
            spannableString.setSpan(colorSpan, text.indexOf("/") + 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(11, true);
            spannableString.setSpan(sizeSpan, text.indexOf("/") + 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        }
    }

    /**
     * Reacts to a "RejectActivity" broadcast by putting the screen into the reviewed state: it
     * greys out both buttons, sets status to 2 and tells other components through a "gdFrm"
     * broadcast. A NewMyRecyclerAdapter is created and attached before reviewedOrderDetail runs,
     * because that loader calls updateData on newmyAdapter, which a screen opened with status 0
     * has not yet created.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, android.content.Intent intent) {
            passTxt.setBackground(getResources().getDrawable(R.drawable.graybtn_style));
            rejectTxt.setBackground(getResources().getDrawable(R.drawable.graybtn_style));
            passTxt.setClickable(false);
            rejectTxt.setClickable(false);
            status = 2;
            sendBroadcast(new Intent("gdFrm"));
            newmyAdapter = new NewMyRecyclerAdapter(ApplyDetailsAty.this, newzhlist);
            teamRecycle.setAdapter(newmyAdapter);
            reviewedOrderDetail();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; the receiver must not outlive this Activity.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * 总资产池列表
     */
    private void issuerGetPoolList() {
        // Fresh lists on each call, so a refresh does not append to the previous pools.
        zjclist = new ArrayList<>();
        poolsId_list = new ArrayList<>();
        HttpParams params = new HttpParams();
        // Sent as form parameters through HttpUtils, unlike the JSON bodies used by the later
        // requests.
        params.put("id", id);
        HttpUtils.ResultDatas("https://api.backend.example:82/mobile/reviewerDetailPoolList", params,
                new HttpUtils.Callback() {
                    @Override
                    public void callback(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // This local status holds the response code as a string and hides the
                            // activity field of the same name inside the callback.
                            String status = jsonObject.getString("status");
                            String message = jsonObject.getString("message");
                            if ("200".equals(status)) {
                                JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                                JSONArray array = jsonObject2.getJSONArray("data");
                                // The whole response is parsed with Gson only when the inner data
                                // array is non-empty; an empty array stops the chain, leaving the
                                // header and lists from the previous load.
                                if (array.length() > 0) {
                                    issuerGetPoolList bean = new Gson().fromJson(result, issuerGetPoolList.class);
                                    default_total_money = Double.valueOf(bean.getData().getDefault_total_money());
                                    // Shows the raw pool total for now; networkOrderList later
                                    // overwrites txt1 with pool_total_money in 万.
                                    txt1.setText("" + default_total_money);
                                    // The server's default pool selection becomes the pools_id
                                    // sent by issuerGetChannelList.
                                    poolsId_list = bean.getData().getDefault_pools_id();
                                    List<issuerGetPoolList.DataBeanX.DataBean> itemList = bean.getData().getData();
                                    if (itemList.size() > 0) {
                                        for (int i = 0; i < itemList.size(); i++) {
                                            issuerGetPoolList.DataBeanX.DataBean item = itemList.get(i);
                                            PoolModel poolModel = new PoolModel(item.getId(), item.getPool_name(), item.getTotal_money(), true);
                                            zjclist.add(poolModel);
                                        }
                                    }
                                    // Chained here because the channel request needs poolsId_list,
                                    // which is only known once this response has arrived.
                                    issuerGetChannelList();
                                }
                            } else {
                                // A non-200 response shows the server's message and the chain
                                // stops.
                                ToastUtils.show(ApplyDetailsAty.this, message);
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only logged; nothing further is loaded.
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 根据总资产池id获取渠道
     */
    private void issuerGetChannelList() {
        // Both lists are reset, so a new pool selection from CashPoolAty replaces the previous
        // channels instead of adding to them.
        qdlist = new ArrayList<>();
        channelId_list = new ArrayList<>();

        HttpParams params = new HttpParams();
        // The pool id list is converted by StringUtils.listchangeArray before it is sent.
        params.put("pools_id", StringUtils.listchangeArray(poolsId_list));
        params.put("id", id);
        HttpUtils.ResultDatas("https://api.backend.example:82/mobile/reviewerDetailChannelList", params,
                new HttpUtils.Callback() {
                    @Override
                    public void callback(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String status = jsonObject.getString("status");
                            String message = jsonObject.getString("message");
                            if ("200".equals(status)) {
                                JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                                JSONArray array = jsonObject2.getJSONArray("data");
                                if (array.length() > 0) {
                                    issuerGetChannelList bean = new Gson().fromJson(result, issuerGetChannelList.class);
                                    List<issuerGetChannelList.DataBeanX.DataBean> qlist = bean.getData().getData();
                                    // The pool total is parsed as an integer and later shown in 万
                                    // by networkOrderList.
                                    pool_total_money = Integer.valueOf(bean.getData().getPool_total_money());
                                    if (qlist.size() > 0) {
                                        for (int i = 0; i < qlist.size(); i++) {
                                            issuerGetChannelList.DataBeanX.DataBean item = qlist.get(i);
                                            // Ids and models are added in the same loop, so
                                            // channelId_list and qdlist stay aligned by index.
                                            channelId_list.add(item.getChannel_id());
                                            ChannelModel model = new ChannelModel(item.getChannel_id(), item.getChannel_name(),
                                                    item.getTotal_money(), true);
                                            qdlist.add(model);
                                        }
                                        // Called only when at least one channel came back, since
                                        // the plan request sends channelId_list.
                                        networkOrderList(); //渠道
                                    }
                                }
                            } else {
                                ToastUtils.show(ApplyDetailsAty.this, message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 计划列表(渠道省份列表)
     */
    private void networkOrderList() {
        // Empties the shared plist and redraws, so old channel rows disappear while the request
        // runs; the callback refills this same list object.
        if (plist.size() > 0) {
            plist.clear();
            qAdapter.notifyDataSetChanged();
        }
        if (poolsId_list.size() >= 0 && channelId_list.size() >= 0) {
            // The body is JSON: {"pools_id": [...], "channels_id": [...], "id": id}, built from
            // the current selections.
            JSONObject jsonObject = new JSONObject();
            try {
                JSONArray array = new JSONArray();
                for (String item : poolsId_list) {
                    array.put(item);
                }
                jsonObject.put("pools_id", array);

                JSONArray array1 = new JSONArray();
                for (String item : channelId_list) {
                    array1.put(item);
                }
                jsonObject.put("channels_id", array1);
                jsonObject.put("id", id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Callback order: header totals, pool total, the group list and its count text, then
            // the channel rows.
            OkgoUtils.ResultDatas(this, "https://api.backend.example:82/mobile/reviewerDetailOrderPlanList", jsonObject, new OkgoUtils.Callback() {
                @Override
                public void callback(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String status = jsonObject.getString("status");
                        jsonObject.getString("message");
                        if ("200".equals(status)) {
                            JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                            // Channel total is an integer string; after division by 10000 it feeds
                            // txt2.
                            channel_total_money = Integer.valueOf(jsonObject2.getString("channel_total_money"));
                            plan_total_money = Double.valueOf(jsonObject2.getString("order_total_money"));
                            // A new list is handed to hAdapter, which keeps the reference it is
                            // given.
                            hlist = new ArrayList<>();
                            hlist.add(StringUtils.twoDecimals(default_total_money));
                            hlist.add(StringUtils.twoDecimals(plan_total_money));
                            // Ratio of plan to authorised total with 2 as the scale argument,
                            // computed by StringUtils.div and shown with a "%" suffix.
                            String ratio = StringUtils.div(plan_total_money, default_total_money, 2);
                            hlist.add(ratio + "%");
                            hAdapter.updateData(hlist);
                            // Integer division truncates: a pool total of 125000 shows as "12万".
                            int total1 = pool_total_money / 10000;
                            txt1.setText(total1 + "万");
                            int total2 = channel_total_money / 10000;
                            JSONArray jsonArray = jsonObject2.getJSONArray("data");
                            // With an empty group array none of the visibility, txt2, group or
                            // channel updates below run, so the previous state stays on screen.
                            if (jsonArray.length() > 0) {
                                ReviewerDetaiModel bean = new Gson().fromJson(result, ReviewerDetaiModel.class);
                                // A new list each time; myAdapter receives it through updateData,
                                // so this path requires myAdapter, which exists when the screen
                                // was opened with status 0.
                                zhlist = new ArrayList<>();
                                List<ReviewerDetaiModel.DataBeanXX.DataBeanX> itemList = bean.getData().getData();
                                if (itemList.size() > 0) {
                                    commonNoDataLayout.setVisibility(View.GONE);
                                    contentLin.setVisibility(View.VISIBLE);
                                    // txt2 reads "total2万/orderableMoney万". changeTxtSize then styles the
                                    // part after the slash, so it must come after setText.
                                    String orderableMoney = StringUtils.multiply(itemList.size() * total2, 0.01);
                                    txt2.setText(total2 + "万/" + orderableMoney + "万");
                                    changeTxtSize(txt2);
                                    btnLin.setVisibility(View.VISIBLE);
                                    zhlist.addAll(itemList);
                                    myAdapter.updateData(zhlist);
                                } else {
                                    // With no groups, the content and buttons are hidden and the
                                    // no-data layout is shown.
                                    commonNoDataLayout.setVisibility(View.VISIBLE);
                                    contentLin.setVisibility(View.GONE);
                                    btnLin.setVisibility(View.GONE);
                                }
                                // Builds one ProvincesModel per channel from the response, with
                                // its provinces as ProvincesModel.ProvincesBean items, and adds it
                                // to plist, which was cleared before the request.
                                List<ReviewerDetaiModel.DataBeanXX.ChannelsBean> channels = bean.getData().getChannels();
                                if (channels.size() > 0) {
                                    for (int i = 0; i < channels.size(); i++) {
                                        ReviewerDetaiModel.DataBeanXX.ChannelsBean bean1 = channels.get(i);
                                        //渠道省份list
                                        ArrayList<ProvincesModel.ProvincesBean> pList = new ArrayList<>();
                                        List<ReviewerDetaiModel.DataBeanXX.ChannelsBean.ProvincesBean> provincesList = bean1.getProvinces();
                                        for (int j = 0; j < provincesList.size(); j++) {
                                            ReviewerDetaiModel.DataBeanXX.ChannelsBean.ProvincesBean provincesBean = provincesList.get(j);
                                            // The province's status is passed twice, as the fourth
                                            // and the last constructor argument.
                                            boolean isSelect = provincesBean.isStatus();
                                            ProvincesModel.ProvincesBean provincesBean1 = new ProvincesModel.ProvincesBean(provincesBean.getProvince_id(),
                                                    provincesBean.getProvince_value(), provincesBean.getChannel_name(), provincesBean.isStatus(), provincesBean.getTotal_money(), isSelect);
                                            pList.add(provincesBean1);
                                        }
                                        ProvincesModel model = new ProvincesModel(bean1.getChannel_name(), bean1.getChannel_id(), bean1.getDefault_total_money(), pList);
                                        plist.add(model);
                                    }
                                    // Same plist object as before, so updateData mainly forces a
                                    // redraw.
                                    qAdapter.updateData(plist);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new OkgoUtils.CallbackFailed() {
                @Override
                public void onFailed() {

                }
            });
        }
    }

    /**
     * 审核详情（总资产池，渠道，渠道省份，计划列表）
     */
    private void reviewedOrderDetail() {
        // Clears and redraws plist before the request, as in networkOrderList.
        if (plist.size() > 0) {
            plist.clear();
            qAdapter.notifyDataSetChanged();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // The body carries only the request id; the server returns pools, channels, provinces
            // and groups together.
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkgoUtils.ResultDatas(this, "https://api.backend.example:82/mobile/reviewedOrderDetail", jsonObject, new OkgoUtils.Callback() {
            @Override
            public void callback(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    String status = object.getString("status");
                    object.getString("message");
                    if ("200".equals(status)) {
                        JSONObject jsonObject2 = object.getJSONObject("data");
                        // On this path the header uses the authorised and order plan totals from
                        // this response rather than the pool and plan totals of the pending chain.
                        double accredit_total_money =
                                Double.valueOf(jsonObject2.getString("accredit_total_money"));
                        double order_plan_total_money =
                                Double.valueOf(jsonObject2.getString("order_plan_total_money"));
                        hlist = new ArrayList<>();
                        hlist.add(StringUtils.twoDecimals(accredit_total_money));
                        hlist.add(StringUtils.twoDecimals(order_plan_total_money));
                        String ratio = StringUtils.div(order_plan_total_money, accredit_total_money, 2);
                        hlist.add(ratio + "%");
                        hAdapter.updateData(hlist);

                        // As on the pending path, integer division by 10000 drops the remainder:
                        // 99999 shows as "9万".
                        int total1 = Integer.valueOf(jsonObject2.getString("pool_total_money")) / 10000;
                        txt1.setText(total1 + "万");
                        int total2 = Integer.valueOf(jsonObject2.getString("channel_total_money")) / 10000;
                        if (jsonObject2 != null) {
                            OrderDetailModel bean = new Gson().fromJson(result, OrderDetailModel.class);
                            // Rebuilt so that btn1 hands CashPoolAty the pools of this response.
                            zjclist = new ArrayList<>();
                            List<OrderDetailModel.DataBeanX.PoolListBean> pool_list = bean.getData().getPool_list();
                            if (pool_list.size() > 0) {
                                for (int i = 0; i < pool_list.size(); i++) {
                                    OrderDetailModel.DataBeanX.PoolListBean bean1 = pool_list.get(i);
                                    PoolModel model = new PoolModel(bean1.getId(), bean1.getPool_name(), bean1.getTotal_money(), true);
                                    zjclist.add(model);
                                }
                            }
                            //计划列表
                            newzhlist = new ArrayList<>();
                            // Groups go to newmyAdapter, which must exist: onCreate creates it for
                            // a non-zero status, and the receiver and clickPass create it before
                            // calling this method.
                            List<OrderDetailModel.DataBeanX.OrderDataBean> orddata = bean.getData().getOrder_data();
                            if (orddata.size() > 0) {
                                commonNoDataLayout.setVisibility(View.GONE);
                                contentLin.setVisibility(View.VISIBLE);
                                btnLin.setVisibility(View.VISIBLE);
                                // Same formula as networkOrderList: the group count times total2,
                                // then scaled by 0.01 in StringUtils.multiply.
                                String orderableMoney = StringUtils.multiply(orddata.size() * total2, 0.01);
                                txt2.setText(total2 + "万/" + orderableMoney + "万");
                                changeTxtSize(txt2);
                                newzhlist.addAll(orddata);
                                newmyAdapter.updateData(newzhlist);
                            } else {
                                commonNoDataLayout.setVisibility(View.VISIBLE);
                                contentLin.setVisibility(View.GONE);
                                btnLin.setVisibility(View.GONE);
                            }
                            //渠道
                            qdlist = new ArrayList<>();
                            plist = new ArrayList<>();
                            List<OrderDetailModel.DataBeanX.ChannelListBean> channel_list = bean.getData().getChannel_list();
                            if (channel_list.size() > 0) {
                                for (int i = 0; i < channel_list.size(); i++) {
                                    OrderDetailModel.DataBeanX.ChannelListBean bean1 = channel_list.get(i);
                                    // Here a channel's id, name and total come from id, user_name
                                    // and invest_total.
                                    ChannelModel model = new ChannelModel(bean1.getId(), bean1.getUser_name(), bean1.getInvest_total(), true);
                                    qdlist.add(model);
                                    //渠道省份
                                    List<OrderDetailModel.DataBeanX.ChannelListBean.ProvinceBean> province = bean1.getProvince();
                                    ArrayList<ProvincesModel.ProvincesBean> pList = new ArrayList<>();
                                    for (int j = 0; j < province.size(); j++) {
                                        OrderDetailModel.DataBeanX.ChannelListBean.ProvinceBean province1 = province.get(j);
                                        boolean flag = true;
                                        ProvincesModel.ProvincesBean pro = new ProvincesModel.ProvincesBean(province1.getProvince_id(),
                                                province1.getProvince_value(), bean1.getUser_name(), true, province1.getTotal(), flag);
                                        pList.add(pro);
                                    }
                                    // The row total handed to ProvincesModel is network_total.
                                    ProvincesModel model1 = new ProvincesModel(bean1.getUser_name(),bean1.getId(),bean1.getNetwork_total(),pList);
                                    plist.add(model1);
                                }
                            }
                            // Runs even when channel_list is empty, leaving an empty channel list
                            // on screen.
                            qAdapter.updateData(plist);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new OkgoUtils.CallbackFailed() {
            @Override
            public void onFailed() {

            }
        });
    }

    /**
     * 列表数据适配器
     */
    class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.MyViewHolder> {
        /**
         * Group list for the pending path; each row holds a horizontally scrollable table whose
         * header and body rows scroll together.
         */
        private Context mContext;
        private List<ReviewerDetaiModel.DataBeanXX.DataBeanX> mDatas;
        private LayoutInflater inflater;

        public MyRecyclerAdapter(Context context, List<ReviewerDetaiModel.DataBeanXX.DataBeanX> listDatas) {
            this.mContext = context;
            // Keeps the caller's list reference; updateData swaps it.
            this.mDatas = listDatas;
            this.inflater = LayoutInflater.from(mContext);
        }

        /**
         * Replaces the list reference and redraws every row.
         */
        public void updateData(List<ReviewerDetaiModel.DataBeanXX.DataBeanX> listDatas) {
            this.mDatas = listDatas;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Requires a non-null list; onCreate and networkOrderList always pass one.
            return mDatas.size();
        }

        @Override
        public void onBindViewHolder(MyRecyclerAdapter.MyViewHolder holder, int position) {
            // Every bind rebuilds the row's header and content adapters from scratch, so no state
            // from a recycled row survives.
            ReviewerDetaiModel.DataBeanXX.DataBeanX bean = mDatas.get(position);
            // The activity-wide scratch lists are reassigned here; this row's ContentAdapter
            // receives the list created in this call, and later binds replace the field without
            // modifying that list.
            mEntities = new ArrayList<>();
            rightMoveDatas = new ArrayList<>();
            topTabs = new ArrayList<>();
            // The title bar is hidden and the group number shown with a "组号：" prefix.
            holder.titleLin.setVisibility(View.GONE);
            holder.numTxt.setVisibility(View.VISIBLE);
            holder.numTxt.setText("组号：" + bean.getGroup_num());
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            //设置为横向
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            //创建布局管理
            holder.rvTabRight.setLayoutManager(manager);
            //创建适配器
            final TopTabAdpater tabAdapter = new TopTabAdpater(mContext);
            //设置适配器展示
            holder.rvTabRight.setAdapter(tabAdapter);
            //初始化数据
            for (int i = 0; i < titles.length; i++) {
                // The six column headers come from titles; each body row below adds six values in
                // the same order, so the two must stay aligned.
                topTabs.add(titles[i]);
            }
            tabAdapter.setDatas(topTabs);
            holder.recyclerContent.setLayoutManager(new LinearLayoutManager(mContext));
            holder.recyclerContent.setHasFixedSize(true);
            final ContentAdapter contentAdapter = new ContentAdapter(mContext);
            holder.recyclerContent.setAdapter(contentAdapter);
            // Each inner item becomes one body row titled "odd_num recommend", followed by type,
            // odds, stake, winnings, order count and order amount.
            List<ReviewerDetaiModel.DataBeanXX.DataBeanX.DataBean> dataBeans = bean.getData();
            for (int i = 0; i < dataBeans.size(); i++) {
                ReviewerDetaiModel.DataBeanXX.DataBeanX.DataBean bean1 = dataBeans.get(i);
                Entity entity = new Entity();
                entity.setLeftTitle(bean1.getOdd_num() + " " + bean1.getRecommend());
                ArrayList<String> rightDatas = new
                        ArrayList<String>();
                rightDatas.add(bean1.getType());
                rightDatas.add(bean1.getPeilv());
                rightDatas.add(bean1.getTouzhu_money());
                rightDatas.add(bean1.getWinning_money());
                rightDatas.add(bean1.getOrder_numbers());
                rightDatas.add(bean1.getOrder_moneys());
                entity.setRightDatas(rightDatas);
                mEntities.add(entity);
            }
            contentAdapter.setDatas(mEntities);
            // When ContentAdapter reports a horizontal offset, the header follows it; the null
            // check covers a binding whose fields were cleared by unbind.
            contentAdapter.setOnContentScrollListener(new ContentAdapter.OnContentScrollListener() {
                @Override
                public void onScroll(int scrollX) {
                    if (holder.horScrollview != null)
                        holder.horScrollview.scrollTo(scrollX, 0);
                }
            });
            // After a vertical scroll, every cached body row is moved to the adapter's stored
            // offset, so rows brought into view line up with the others.
            holder.recyclerContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    List<ContentAdapter.ItemViewHolder> viewHolderList = contentAdapter.getViewHolderCacheList();
                    if (viewHolderList != null) {
                        int viewHolderListSize = viewHolderList.size();
                        for (int i = 0; i < viewHolderListSize; i++) {
                            ContentAdapter.ItemViewHolder mViewHolder = viewHolderList.get(i);
                            mViewHolder.horItemScrollview.scrollTo(contentAdapter.getOffestX(), 0);
                        }
                    }
                }
            });
            // Scrolling the header moves every cached body row to the same x offset.
            holder.horScrollview.setOnCustomScrollChangeListener(new CustomHorizontalScrollView.OnCustomScrollChangeListener() {
                @Override
                public void onCustomScrollChange(CustomHorizontalScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    List<ContentAdapter.ItemViewHolder> viewHolderList = contentAdapter.getViewHolderCacheList();
                    if (viewHolderList != null) {
                        int viewHolderListSize = viewHolderList.size();
                        for (int i = 0; i < viewHolderListSize; i++) {
                            ContentAdapter.ItemViewHolder mViewHolder =
                                    viewHolderList.get(i);
                            mViewHolder.horItemScrollview.scrollTo(scrollX, 0);
                        }
                    }
                }
            });
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Inflated without a parent, so the layout's root params are dropped and the row takes
            // the full-width defaults from the LayoutManager set up in onCreate.
            View view = inflater.inflate(R.layout.causedetails_layout, null,
                    false);
            return new MyViewHolder(view);
        }

        /**
         * Fields are filled by the generated
         * ApplyDetailsAty$MyRecyclerAdapter$MyViewHolder_ViewBinding, started from the
         * constructor.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.title_lin)
            LinearLayout titleLin;
            @BindView(R.id.num_txt)
            TextView numTxt;
            @BindView(R.id.tv_left_title)
            TextView tvLeftTitle;
            @BindView(R.id.rv_tab_right)
            RecyclerView rvTabRight;
            @BindView(R.id.hor_scrollview)
            CustomHorizontalScrollView horScrollview;
            @BindView(R.id.recycler_content)
            RecyclerView recyclerContent;

            public MyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Column headers shared by both group adapters; their count of six must match the six values
     * added per body row.
     */
    String[] titles = {"类型", "预赔率", "单注金额(元)", "预中奖金额(元)", "预出单量(单)", "预出单金额(元)"};
    String[] contents = {"半全场", "4.60", "32", "147.20", "100", "3200"};
    String[] nums = {"01 周日001 胜胜", "02 周日001 胜胜", "03 周日001 胜胜", "04 周日001 胜胜",};

    /**
     * Three header cells in a 3-column grid; the position decides the label and background, and
     * the text comes from hlist.
     */
    class headAdapter extends RecyclerView.Adapter<headAdapter.MyViewHolder> {
        private Context mContext;
        private List<String> mDatas;
        private LayoutInflater inflater;

        public headAdapter(Context context, List<String> listDatas) {
            this.mContext = context;
            this.mDatas = listDatas;
            this.inflater = LayoutInflater.from(mContext);
        }

        public void updateData(List<String> listDatas) {
            this.mDatas = listDatas;
            // hlist is replaced rather than modified by both loaders, so updateData must be called
            // with the new list.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Positions beyond 2 keep this default background, and their label keeps whatever text
            // the view had before.
            int imgId = R.mipmap.sqzzj_bgimg;
            if (position == 0) {
                imgId = R.mipmap.img_sqzzj;
                holder.txt1.setText("授权总资金");
            } else if (position == 1) {
                imgId = R.mipmap.img_cdze;
                holder.txt1.setText("出单总额(元)");
            } else if (position == 2) {
                imgId = R.mipmap.img_cdsq;
                holder.txt1.setText("出单总额/授权总资产");
            }
            // Value for this position, in the order of hlist: authorised total, order total,
            // ratio.
            holder.txt2.setText(mDatas.get(position));
            holder.headLin.setBackgroundResource(imgId);
            ViewGroup.LayoutParams layoutParams = holder.headLin.getLayoutParams();
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            // Display width in pixels; each cell gets half of it, so on a 1080-pixel-wide screen a
            // cell is 540 pixels wide.
            int screenWidth = wm.getDefaultDisplay().getWidth();
            layoutParams.width = screenWidth / 2;
            holder.headLin.setLayoutParams(layoutParams);
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = inflater.inflate(R.layout.head_item, viewGroup, false);
            return new MyViewHolder(view);
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txt1)
            TextView txt1;
            @BindView(R.id.txt2)
            TextView txt2;
            @BindView(R.id.head_lin)
            LinearLayout headLin;

            public MyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * 订单池列表数据适配器
     */
    class NewMyRecyclerAdapter extends RecyclerView.Adapter<NewMyRecyclerAdapter.MyViewHolder> {
        /**
         * Group list for the reviewed path, bound the same way as MyRecyclerAdapter but over
         * OrderDetailModel groups from reviewedOrderDetail.
         */
        private Context mContext;
        private List<OrderDetailModel.DataBeanX.OrderDataBean> mDatas;
        private LayoutInflater inflater;

        public NewMyRecyclerAdapter(Context context, List<OrderDetailModel.DataBeanX.OrderDataBean> listDatas) {
            this.mContext = context;
            this.mDatas = listDatas;
            this.inflater = LayoutInflater.from(mContext);
        }

        /**
         * Replaces the list reference and redraws; reviewedOrderDetail passes a new list on each
         * load.
         */
        public void updateData(List<OrderDetailModel.DataBeanX.OrderDataBean> listDatas) {
            this.mDatas = listDatas;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Requires a non-null list; onCreate, the receiver and clickPass pass newzhlist.
            return mDatas.size();
        }

        @Override
        public void onBindViewHolder(NewMyRecyclerAdapter.MyViewHolder holder, int position) {
            // As in MyRecyclerAdapter, the tab header, body rows and scroll listeners are rebuilt
            // on every bind.
            OrderDetailModel.DataBeanX.OrderDataBean bean = mDatas.get(position);
            mEntities = new ArrayList<>();
            rightMoveDatas = new ArrayList<>();
            topTabs = new ArrayList<>();
            holder.titleLin.setVisibility(View.GONE);
            holder.numTxt.setVisibility(View.VISIBLE);
            holder.numTxt.setText("组号：" + bean.getGroup_num());
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            //设置为横向
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            //创建布局管理
            holder.rvTabRight.setLayoutManager(manager);
            //创建适配器
            final TopTabAdpater tabAdapter = new TopTabAdpater(mContext);
            //设置适配器展示
            holder.rvTabRight.setAdapter(tabAdapter);
            //初始化数据
            for (int i = 0; i < titles.length; i++) {
                topTabs.add(titles[i]);
            }
            tabAdapter.setDatas(topTabs);
            holder.recyclerContent.setLayoutManager(new LinearLayoutManager(mContext));
            holder.recyclerContent.setHasFixedSize(true);
            final ContentAdapter contentAdapter = new ContentAdapter(mContext);
            holder.recyclerContent.setAdapter(contentAdapter);
            List<OrderDetailModel.DataBeanX.OrderDataBean.DataBean> dataBeans = bean.getData();
            // Each order item becomes one body row: "odd_num recommend" on the left, then six
            // values in column order.
            for (int i = 0; i < dataBeans.size(); i++) {
                OrderDetailModel.DataBeanX.OrderDataBean.DataBean bean1 = dataBeans.get(i);
                Entity entity = new Entity();
                entity.setLeftTitle(bean1.getOdd_num() + " " + bean1.getRecommend());
                ArrayList<String> rightDatas = new ArrayList<String>();
                rightDatas.add(bean1.getType());
                rightDatas.add(bean1.getPeilv());
                rightDatas.add(bean1.getTouzhu_money());
                rightDatas.add(bean1.getWinning_money());
                rightDatas.add(bean1.getOrder_numbers());
                rightDatas.add(bean1.getOrder_moneys());
                entity.setRightDatas(rightDatas);
                mEntities.add(entity);
            }
            contentAdapter.setDatas(mEntities);
            // The reported offset moves the header scroll view; the null check covers cleared
            // bindings.
            contentAdapter.setOnContentScrollListener(new ContentAdapter.OnContentScrollListener() {
                @Override
                public void onScroll(int scrollX) {
                    if (holder.horScrollview != null)
                        holder.horScrollview.scrollTo(scrollX, 0);
                }
            });
            // After vertical scrolling, cached body rows are realigned to the adapter's stored
            // horizontal offset.
            holder.recyclerContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    List<ContentAdapter.ItemViewHolder> viewHolderList = contentAdapter.getViewHolderCacheList();
                    if (viewHolderList != null) {
                        int viewHolderListSize = viewHolderList.size();
                        for (int i = 0; i < viewHolderListSize; i++) {
                            ContentAdapter.ItemViewHolder mViewHolder = viewHolderList.get(i);
                            mViewHolder.horItemScrollview.scrollTo(contentAdapter.getOffestX(), 0);
                        }
                    }
                }
            });
            // Header scrolling is mirrored to every cached body row.
            holder.horScrollview.setOnCustomScrollChangeListener(new CustomHorizontalScrollView.OnCustomScrollChangeListener() {
                @Override
                public void onCustomScrollChange(CustomHorizontalScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    List<ContentAdapter.ItemViewHolder> viewHolderList = contentAdapter.getViewHolderCacheList();
                    if (viewHolderList != null) {
                        int viewHolderListSize = viewHolderList.size();
                        for (int i = 0; i < viewHolderListSize; i++) {
                            ContentAdapter.ItemViewHolder mViewHolder =
                                    viewHolderList.get(i);
                            mViewHolder.horItemScrollview.scrollTo(scrollX, 0);
                        }
                    }
                }
            });
        }

        @Override
        public NewMyRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Without a parent the row has no layout params of its own, so it takes the full-width
            // defaults from the LayoutManager created in onCreate.
            View view = inflater.inflate(R.layout.causedetails_layout, null,
                    false);
            return new NewMyRecyclerAdapter.MyViewHolder(view);
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.title_lin)
            LinearLayout titleLin;
            @BindView(R.id.num_txt)
            TextView numTxt;
            @BindView(R.id.tv_left_title)
            TextView tvLeftTitle;
            @BindView(R.id.rv_tab_right)
            RecyclerView rvTabRight;
            @BindView(R.id.hor_scrollview)
            CustomHorizontalScrollView horScrollview;
            @BindView(R.id.recycler_content)
            RecyclerView recyclerContent;

            public MyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Channel rows built from plist: each shows the channel name with the sum of its flagged
     * provinces, and a tap opens ChannelAty to edit those provinces.
     */
    class qdAdapter extends RecyclerView.Adapter<qdAdapter.MyViewHolder> {
        private Context mContext;
        private List<ProvincesModel> mDatas;
        private LayoutInflater inflater;

        public qdAdapter(Context context, List<ProvincesModel> listDatas) {
            this.mContext = context;
            this.mDatas = listDatas;
            this.inflater = LayoutInflater.from(mContext);
        }

        public void updateData(List<ProvincesModel> listDatas) {
            // Both loaders pass the activity's plist here, so the click handler's
            // plist.get(position) reads the same entries that are displayed.
            this.mDatas = listDatas;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Besides counting, this sets the visibility of the loadmore bar. Collapsed with 5
            // channels it returns 3 and shows the bar; with 2 channels it returns 2 and hides it;
            // expanded it returns every channel and shows the bar so the list can be collapsed
            // again.
            int count;
            if (!expanded) {
                if (mDatas.size() > 3) {
                    count = 3;
                    loadmoreLin.setVisibility(View.VISIBLE);
                } else {
                    count = mDatas.size();
                    loadmoreLin.setVisibility(View.GONE);
                }
            } else {
                count = mDatas.size();
                loadmoreLin.setVisibility(View.VISIBLE);
            }
            return count;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            ProvincesModel bean = mDatas.get(position);
            List<ProvincesModel.ProvincesBean> provinces = bean.getProvinces();
            if (provinces.size() >= 0) {
                // Sums total_money over flagged provinces only: flagged 1000 and 2500 plus an
                // unflagged 300 give 3500, which StringUtils.moneyOf formats for the label.
                double total = 0;
                for (int i = 0; i < provinces.size(); i++) {
                    ProvincesModel.ProvincesBean provincesBean = provinces.get(i);
                    if (provincesBean.isFlag()) {
                        total += Double.valueOf(provincesBean.getTotal_money());
                    }
                }
                holder.nameTxt.setText(bean.getChannel_name() + "(" + StringUtils.moneyOf(total) + ")");
            }
            holder.itemRel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Request code 3, but onActivityResult branches on the result code, so the
                    // update is applied only when ChannelAty finishes with result code 3 and
                    // returns the "list", "info" and "index" extras.
                    ArrayList<ProvincesModel.ProvincesBean> pList = plist.get(position).getProvinces();
                    startActivityForResult(new Intent(mContext, ChannelAty.class)
                            .putParcelableArrayListExtra("info", pList).putExtra("index", position)
                            .putExtra("name", bean.getChannel_name()).putExtra("status", status)
                            .putExtra("op_status", op_status), 3);
                }
            });
        }

        @Override
        public qdAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Inflated with its parent, unlike the group rows, so qd_item keeps its own layout
            // params.
            View view = inflater.inflate(R.layout.qd_item, viewGroup, false);
            return new qdAdapter.MyViewHolder(view);
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            /**
             * Bound by the generated ApplyDetailsAty$qdAdapter$MyViewHolder_ViewBinding from the
             * constructor below.
             */
            @BindView(R.id.name_txt)
            TextView nameTxt;
            @BindView(R.id.num_txt)
            TextView numTxt;
            @BindView(R.id.select_txt)
            TextView selectTxt;
            @BindView(R.id.item_rel)
            RelativeLayout itemRel;

            public MyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }


    @OnClick({R.id.btn1, R.id.btn2, R.id.loadmore_lin, R.id.reject_txt, R.id.pass_txt, R.id.return_lin, R.id.btn3})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn1:
                intent = new Intent(ApplyDetailsAty.this, CashPoolAty.class);
                // Sends the current pool models with type 3; the selection comes back through
                // onActivityResult with result code 0.
                intent.putParcelableArrayListExtra("info", zjclist).putExtra("type", 3)
                        .putExtra("status", status).putExtra("op_status", op_status);
                startActivityForResult(intent, 0);
                break;
            case R.id.btn2:
                // The current group count for the active path: zhlist when pending, newzhlist
                // otherwise.
                int listSize;
                if (status == 0) {
                    listSize = zhlist.size();
                } else {
                    listSize = newzhlist.size();
                }
                intent = new Intent(ApplyDetailsAty.this, CashPoolAty.class);
                // Sends the current channel models with type 4 and the group count; a selection
                // comes back with result code 1.
                intent.putParcelableArrayListExtra("info", qdlist).putExtra("type", 4)
                        .putExtra("status", status).putExtra("op_status", op_status).putExtra("num", listSize);
                startActivityForResult(intent, 1);
                break;
            case R.id.loadmore_lin:
                // The bar's selected state is the toggle. expanded mirrors it for qdAdapter, and
                // notifyDataSetChanged makes the adapter re-read its item count.
                if (!loadmoreLin.isSelected()) {
                    expanded = true;
                    loadmoreLin.setSelected(true);
                    img.setImageResource(R.mipmap.icon_up);
                } else {
                    expanded = false;
                    loadmoreLin.setSelected(false);
                    img.setImageResource(R.mipmap.icon_down);
                }
                qAdapter.notifyDataSetChanged();
                break;
            case R.id.pass_txt://通过
                // clickPass runs only when the dialog's listener reports 1; any other value leaves
                // the request pending.
                CommonDialog dialog = new CommonDialog(ApplyDetailsAty.this, "取消", "确定", "否要确定通过出单?");
                dialog.setmOnclickListener(new CommonDialog.ClickSureListener() {
                    @Override
                    public void onClick(int sureORCannel) {
                        if (sureORCannel == 1) {
                            clickPass();
                        }
                    }
                });
                break;
            case R.id.reject_txt://拒绝
                // The result of a rejection does not return as an activity result but through the
                // "RejectActivity" broadcast handled by broadcastReceiver.
                startActivity(new Intent(ApplyDetailsAty.this, RejectActivity.class).putExtra("id", id));
                break;
            case R.id.return_lin:
                finish();
                break;
        }
    }

    /**
     * 通过
     */
    private void clickPass() {
        // Builds {"channel_province": {channelId: [provinceIds]}, "pools_id": [...],
        // "channels_id": [...], "id": id}. For channel "7" with provinces 11 and 13 flagged and 12
        // not, the entry is "7": [11, 13]; a channel with no flagged province gets an empty array.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject channelProvince = new JSONObject();
            for (int i = 0; i < plist.size(); i++) {
                ProvincesModel bean = plist.get(i);
                String channelId = bean.getChannel_id();
                ArrayList<ProvincesModel.ProvincesBean> provinceList = bean.getProvinces();
                ArrayList<Integer> provinceIdList = new ArrayList<>();
                for (int j = 0; j < provinceList.size(); j++) {
                    ProvincesModel.ProvincesBean provincesBean = provinceList.get(j);
                    if (provincesBean.isFlag()) {
                        // Province ids are sent as integers, so each id string must parse as an
                        // int.
                        provinceIdList.add(Integer.valueOf(provincesBean.getProvince_id()));
                    }
                }
                JSONArray jsonArray = new JSONArray();
                for (Integer item : provinceIdList) {
                    jsonArray.put(item);
                }
                channelProvince.put(channelId, jsonArray);
            }
            jsonObject.put("channel_province", channelProvince);

            JSONArray array = new JSONArray();
            for (String item : poolsId_list) {
                array.put(item);
            }
            jsonObject.put("pools_id", array);

            JSONArray array1 = new JSONArray();
            for (String item : channelId_list) {
                array1.put(item);
            }
            jsonObject.put("channels_id", array1);

            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkgoUtils.ResultDatas(ApplyDetailsAty.this, "https://api.backend.example:82/mobile/reviewerAdopt", jsonObject, new OkgoUtils.Callback() {
            @Override
            public void callback(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    jsonObject.getString("message");
                    // On 200 the screen switches to the reviewed state the same way the reject
                    // broadcast does; any other status leaves it unchanged.
                    if ("200".equals(status)) {
                        passTxt.setBackground(getResources().getDrawable(R.drawable.graybtn_style));
                        rejectTxt.setBackground(getResources().getDrawable(R.drawable.graybtn_style));
                        passTxt.setClickable(false);
                        rejectTxt.setClickable(false);
                        // Qualified with ApplyDetailsAty.this because the local status string
                        // hides the activity field here.
                        ApplyDetailsAty.this.status = 2;
                        sendBroadcast(new Intent("gdFrm"));
                        // Created before reviewedOrderDetail, which needs newmyAdapter to receive
                        // the reviewed groups.
                        newmyAdapter = new NewMyRecyclerAdapter(ApplyDetailsAty.this, newzhlist);
                        teamRecycle.setAdapter(newmyAdapter);
                        reviewedOrderDetail();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new OkgoUtils.CallbackFailed() {
            @Override
            public void onFailed() {

            }
        });
    }

    /**
     * Branches on resultCode: 0 is a new pool selection, 1 a new channel selection, 3 the edited
     * provinces of one channel. An empty "list" extra, or a cancelled result with no data,
     * changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pool selection replaces poolsId_list in place and zjclist with the returned models,
        // then reloads channels, which in turn reloads the plan list.
        if (resultCode == 0 && data != null) {
            ArrayList<String> list = data.getStringArrayListExtra("list");
            if (list.size() > 0) {
                poolsId_list.clear();
                poolsId_list.addAll(list);
                zjclist.clear();
                zjclist = data.getParcelableArrayListExtra("info");
                issuerGetChannelList();
            }
        } else if (resultCode == 1) {
            //渠道列表
            ArrayList<String> clist = data.getStringArrayListExtra("list");
            if (clist.size() > 0) {
                channelId_list.clear();
                channelId_list.addAll(clist);
                qdlist.clear();
                qdlist = data.getParcelableArrayListExtra("info");

                networkOrderList();
            }
        } else if (resultCode == 3) {
            // Here "list" is only checked for being non-empty; the new province list for the
            // channel at "index" (default 0) comes from "info".
            ArrayList<String> clist = data.getStringArrayListExtra("list");
            if (clist.size() > 0) {
                ArrayList<ProvincesModel.ProvincesBean> list = data.getParcelableArrayListExtra("info");
                index = data.getIntExtra("index", 0);
                // Only local data changes: the new flags change that row's total now and the
                // channel_province body of the next pass; no request is sent.
                plist.get(index).setProvinces(list);
                qAdapter.updateData(plist);
            }
        }
    }
}
