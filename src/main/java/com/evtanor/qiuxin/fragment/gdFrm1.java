/*
 * Shows a paged list of order plan groups, which it loads through a chain of three requests: the
 * pool list, then the channel list for the returned pool ids, then pages of order plans for those
 * pools and channels. The header texts show money totals, in 万 where the code divides by 10000.
 * The check_array flags record which rows are selected and are kept index-aligned with list. The
 * check_all and checkTeam flags decide whether a row bind rewrites those totals. After a confirm
 * dialog, the selected group ids are posted together with the current pool and channel ids.
 * Results from CashPoolAty replace the pool or channel ids, and the chain reloads from the
 * matching step.
 */
package com.evtanor.qiuxin.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.evtanor.qiuxin.R;
import com.evtanor.qiuxin.dialog.CommonDialog;
import com.evtanor.qiuxin.dialog.SeeReasonDialog;
import com.evtanor.qiuxin.http.HttpUtils;
import com.evtanor.qiuxin.model.ChannelModel;
import com.evtanor.qiuxin.model.CheckAllModel;
import com.evtanor.qiuxin.model.PoolModel;
import com.evtanor.qiuxin.model.issuerGetChannelList;
import com.evtanor.qiuxin.model.issuerGetOrderPlanList;
import com.evtanor.qiuxin.model.issuerGetPoolList;
import com.evtanor.qiuxin.ui.CashPoolAty;
import com.evtanor.qiuxin.ui.CauseDetailsAty;
import com.evtanor.qiuxin.utils.OkgoUtils;
import com.evtanor.qiuxin.utils.StringUtils;
import com.evtanor.qiuxin.utils.ToastUtils;
import com.evtanor.qiuxin.widget.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class gdFrm1 extends BaseFragment {
    /**
     * The list the user scrolls. It holds MyRecyclerAdapter and is hidden when the server reports
     * no pages.
     */
    @BindView(R.id.listView)
    RecyclerView pullToRefreshRV;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.checkall_txt)
    TextView checkallTxt;
    @BindView(R.id.bottom_lin)
    LinearLayout bottomLin;
    @BindView(R.id.common_no_data_layout)
    LinearLayout commonNoDataLayout;
    /**
     * Rows of every loaded page, in order. The adapter is given this same instance, so adding here
     * and notifying is enough to show new rows.
     */
    List<issuerGetOrderPlanList.DataBeanXX.DataBeanX.DataBean> list;
    @BindView(R.id.txt1)
    TextView txt1;
    @BindView(R.id.txt2)
    TextView txt2;
    @BindView(R.id.txt3)
    TextView txt3;
    @BindView(R.id.qdtxt)
    TextView qdtxt;
    @BindView(R.id.txt4)
    TextView txt4;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    MyRecyclerAdapter adapter;
    /**
     * Value given to the flag of every newly loaded row. With it on, every bound row is drawn as
     * selected; with it off, each row shows its own flag.
     */
    private boolean check_all = false;
    /**
     * One selection flag per row, at the same index as in list. Row clicks, select-all and the
     * header sums all read position i here as the row at position i in the adapter's list.
     */
    private List<CheckAllModel> check_array;
    /**
     * Pool models from the pool response, each created with its flag true. They are handed to
     * CashPoolAty and replaced by the models it returns.
     */
    ArrayList<PoolModel> zjclist;
    /**
     * Pool ids taken from the pool response's default_pools_id. They feed the channel request,
     * every order plan page and the final allocation.
     */
    List<String> poolsId_list;
    /**
     * Next order plan page to fetch. It is reset to 1 by refresh, broadcast, a completed
     * allocation and a returned result, and it is incremented only by load-more.
     */
    int page = 1;
    /**
     * Default total money from the pool response, shown in txt1.
     */
    double default_total_money;
    /**
     * Channel models from the channel response, each created with its flag true. They are handed
     * to CashPoolAty by btn2.
     */
    ArrayList<ChannelModel> qdlist;
    /**
     * Channel ids from the channel response. They are sent with every order plan page and with the
     * allocation.
     */
    List<String> channelId_list;
    /**
     * Channel total from the first order plan page. It is shown in 万 by integer division, so
     * 1,560,000 shows as 156.
     */
    int channel_total_money;
    /**
     * Pool total from the channel response, shown in txt3 as a whole number of 万.
     */
    int pool_total_money;
    /**
     * Plan total from the first order plan page. txt2 falls back to it when no row is flagged.
     */
    double plan_total_money;
    /**
     * Group ids of the flagged rows. It is rebuilt from check_array before btn2 opens CashPoolAty
     * and again when the allocation is confirmed.
     */
    private List<String> groupId_list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view, the list and the flag array must all exist before any request can answer,
        // because the callbacks write into them directly.
        View view = inflater.inflate(R.layout.cdlist_layout, container, false);
        ButterKnife.bind(this, view);
        changeTxtSize(qdtxt);
        list = new ArrayList<>();
        check_array = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        //设置垂直方向
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pullToRefreshRV.setLayoutManager(layoutManager);
        // The adapter shares list, so later addAll calls on list reach it without copying.
        adapter = new MyRecyclerAdapter(getActivity(), list);
        pullToRefreshRV.setAdapter(adapter);
        // A pull refresh restarts the whole chain from the pool list. The spinner is finished at
        // once, not when the reply arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                issuerGetPoolList();
                refreshlayout.finishRefresh(true);
            }
        });
        // Load-more skips the pool and channel steps and reuses their ids, asking only for the
        // next order plan page.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                page++;
                networkOrderList();
                refreshlayout.finishLoadMore(true);
            }
        });
        isViewCreated = true;
        // Any broadcast with action "gdFrm" reloads from page 1. The receiver stays registered
        // until onDestroy.
        IntentFilter intentFilter = new IntentFilter("gdFrm");
        getActivity().registerReceiver(broadcastReceiver, intentFilter);
        pullToRefreshRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //"静止"状态
                    recyclerView.canScrollVertically(1);
                    recyclerView.canScrollVertically(-1);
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
        // The first data load happens here rather than in onCreateView, and it starts the chain
        // from page 1.
        bindList();
    }

    /**
     * Restyles the text after the first "/" as normal weight, color 666666 and 11dip, and leaves
     * text without a slash unchanged. For "150万/1.5万" only "1.5万" changes. Each setText call drops
     * these spans, so txt4 has to pass through here again after every update.
     */
    private void changeTxtSize(TextView txt) {
        String str = txt.getText().toString();
        if (str.contains("/")) {
            SpannableString ss = new SpannableString(str);
            ForegroundColorSpan span2 = new ForegroundColorSpan(getResources().getColor(R.color.color_666666));
            // 设置字体
            ss.setSpan(new StyleSpan(Typeface.NORMAL), str.indexOf("/") + 1, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(span2, str.indexOf("/") + 1, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 设置字体大小 true表示前面的字体大小单位为dip，false表示前面的字体大小单位为px
            ss.setSpan(new AbsoluteSizeSpan(11, true), str.indexOf("/") + 1, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            txt.setText(ss);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView, so the receiver stops reloading once the
        // fragment is destroyed.
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            bindList();
        }
    };

    private void bindList() {
        // Each reload starts again from page 1, so the page-1 branch of networkOrderList replaces
        // the rows instead of appending.
        page = 1;
        issuerGetPoolList();
    }

    /**
     * First step of the chain. On status "200" with a non-empty data array, it shows the default
     * total, takes the default pool ids, wraps each pool as a flagged PoolModel and then asks for
     * channels. An empty array stops the chain there, so the list keeps its old rows. Any other
     * status shows the server message.
     */
    private void issuerGetPoolList() {
        // Both collections are replaced before the request is sent, so until the reply arrives,
        // btn1 hands CashPoolAty an empty pool list.
        zjclist = new ArrayList<>();
        poolsId_list = new ArrayList<>();
        HttpUtils.ResultDatas("https://api.example:82/mobile/issuerGetPoolList", new HttpParams(), new HttpUtils.Callback() {
            @Override
            public void callback(String body) {
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String status = jsonObject.getString("status");
                    String message = jsonObject.getString("message");
                    if ("200".equals(status)) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        JSONArray array = dataObject.getJSONArray("data");
                        if (array.length() > 0) {
                            issuerGetPoolList obj = new Gson().fromJson(body, issuerGetPoolList.class);
                            default_total_money = Double.valueOf(obj.getData().getDefault_total_money());
                            txt1.setText(StringUtils.moneyOf(default_total_money));
                            // The server's pool list replaces the empty one created above, and the
                            // channel request reads from it next.
                            poolsId_list = obj.getData().getDefault_pools_id();
                            List<issuerGetPoolList.DataBeanX.DataBean> data = obj.getData().getData();
                            if (data.size() > 0) {
                                for (int i = 0; i < data.size(); i++) {
                                    issuerGetPoolList.DataBeanX.DataBean dataBean = data.get(i);
                                    PoolModel poolModel = new PoolModel(dataBean.getId(), dataBean.getPool_name(), dataBean.getTotal_money(), true);
                                    zjclist.add(poolModel);
                                }
                            }
                            issuerGetChannelList();
                        }
                    } else {
                        ToastUtils.show(getActivity(), message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Second step of the chain. It sends the pool ids joined by commas, so ["3","7"] becomes
     * "3,7". On success it stores the pool total and collects channel ids and flagged
     * ChannelModels. It continues to the order plan only when at least one channel came back.
     */
    private void issuerGetChannelList() {
        qdlist = new ArrayList<>();
        // Reset before sending. A load-more that runs while this request is still open therefore
        // sends an empty channel list.
        channelId_list = new ArrayList<>();
        HttpParams params = new HttpParams();
        StringBuffer str = new StringBuffer();
        for (int i = 0; i < poolsId_list.size(); i++) {
            str.append(poolsId_list.get(i));
            if (i != poolsId_list.size() - 1) {
                str.append(",");
            }
        }
        params.put("pools_id", str.toString());
        HttpUtils.ResultDatas("https://api.example:82/mobile/issuerGetChannelList", params, new HttpUtils.Callback() {
            @Override
            public void callback(String body) {
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String status = jsonObject.getString("status");
                    String message = jsonObject.getString("message");
                    if ("200".equals(status)) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        JSONArray array = dataObject.getJSONArray("data");
                        if (array.length() > 0) {
                            issuerGetChannelList obj = new Gson().fromJson(body, issuerGetChannelList.class);
                            List<issuerGetChannelList.DataBeanX.DataBean> data = obj.getData().getData();
                            pool_total_money = Integer.valueOf(obj.getData().getPool_total_money());
                            if (data.size() > 0) {
                                for (int i = 0; i < data.size(); i++) {
                                    issuerGetChannelList.DataBeanX.DataBean dataBean = data.get(i);
                                    channelId_list.add(dataBean.getChannel_id());
                                    ChannelModel model = new ChannelModel(dataBean.getChannel_id(), dataBean.getChannel_name(), dataBean.getTotal_money(), true);
                                    qdlist.add(model);
                                }
                                // Called from inside the channel callback, so the order plan
                                // request always sees the channel ids that were just filled in.
                                networkOrderList();
                            }
                        }
                    } else {
                        ToastUtils.show(getActivity(), message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Final step of the chain. It requests one page for the current pool and channel ids and does
     * nothing while either list is null.
     */
    private void networkOrderList() {
        // The page is captured when the request is sent, so the callback compares against the page
        // it asked for even if page changes before the reply.
        final int requestedPage = page;
        if (poolsId_list != null && channelId_list != null) {
            HttpParams params = new HttpParams();
            params.put("pools_id", StringUtils.listchangeArray(poolsId_list));
            params.put("channels_id", StringUtils.listchangeArray(channelId_list));
            params.put("page", page + "");
            HttpUtils.ResultDatas(getActivity(), "https://api.example:82/mobile/issuerGetOrderPlanList", params, new HttpUtils.Callback() {
                @Override
                public void callback(String body) {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        String status = jsonObject.getString("status");
                        String message = jsonObject.getString("message");
                        if ("200".equals(status)) {
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            // Header totals come only with page 1. Example: a pool total of 253000
                            // shows as "25万". A channel total of 1,500,000 gives 150, shown as
                            // "150万/" plus StringUtils.multiply(150, 0.01), and the part after the
                            // slash is then restyled.
                            if (requestedPage == 1) {
                                channel_total_money = Integer.valueOf(dataObject.getString("channel_total_money"));
                                plan_total_money = Integer.valueOf(dataObject.getString("plan_total_money"));
                                txt2.setText(StringUtils.moneyOf(plan_total_money));
                                int num1 = pool_total_money / 10000;
                                txt3.setText(num1 + "万");
                                int num2 = channel_total_money / 10000;
                                String num3 = StringUtils.multiply(num2, 0.01);
                                txt4.setText(num2 + "万/" + num3 + "万");
                                changeTxtSize(txt4);
                            }
                            JSONObject object = dataObject.getJSONObject("data");
                            String last_page = object.getString("last_page");
                            // A last_page of 0 means there are no rows, so the empty layout
                            // replaces the list and the bottom bar.
                            if (Double.valueOf(last_page) == 0) {
                                commonNoDataLayout.setVisibility(View.VISIBLE);
                                pullToRefreshRV.setVisibility(View.GONE);
                                bottomLin.setVisibility(View.GONE);
                            } else {
                                // A page beyond last_page leaves the rows, flags and views as they
                                // were.
                                if (requestedPage > Double.valueOf(last_page)) {
                                } else {
                                    commonNoDataLayout.setVisibility(View.GONE);
                                    pullToRefreshRV.setVisibility(View.VISIBLE);
                                    bottomLin.setVisibility(View.VISIBLE);
                                    // Page 1 drops the old rows and flags before new ones are
                                    // appended, so a reload replaces the list instead of growing
                                    // it.
                                    if (requestedPage == 1) {
                                        if (list.size() > 0) {
                                            list.clear();
                                            check_array.clear();
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                    JSONArray array = object.getJSONArray("data");
                                    if (array.length() > 0) {
                                        issuerGetOrderPlanList obj = new Gson().fromJson(body, issuerGetOrderPlanList.class);
                                        List<issuerGetOrderPlanList.DataBeanXX.DataBeanX.DataBean> data = obj.getData().getData().getData();
                                        if (data.size() > 0) {
                                            // A first page also turns select-all off and starts a
                                            // fresh flag list, so no selection survives a reload.
                                            if (requestedPage == 1) {
                                                checkallTxt.setSelected(false);
                                                check_all = false;
                                                check_array = new ArrayList<>();
                                            }
                                            // Each row gets a flag equal to check_all. With
                                            // select-all on, 10 loaded rows plus a second page of
                                            // 10 give 20 flags, all true.
                                            for (issuerGetOrderPlanList.DataBeanXX.DataBeanX.DataBean bean : data) {
                                                check_array.add(new CheckAllModel(bean.getGroup_id(), check_all));
                                            }
                                            // list is the adapter's own instance, so updateData
                                            // only triggers a full rebind, which also recomputes
                                            // the header sums.
                                            list.addAll(data);
                                            adapter.updateData(list);
                                        }
                                    }
                                }
                            }
                        } else {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @OnClick({R.id.checkall_txt, R.id.btn1, R.id.btn2, R.id.btn})
    public void onViewClicked(View view) {
        // One handler serves select-all, the pool button, the channel button and the allocate
        // button.
        switch (view.getId()) {
            case R.id.checkall_txt:
                // Toggling select-all rebuilds every flag from the adapter's rows, so check_array
                // matches the row count again. Turning it off also clears checkTeam, so the rebind
                // shows the server totals again.
                if (checkallTxt.isSelected()) {
                    checkallTxt.setSelected(false);
                    check_all = false;
                    checkTeam = false;
                    List<issuerGetOrderPlanList.DataBeanXX.DataBeanX.DataBean> obj = adapter.getObj();
                    check_array.clear();
                    for (issuerGetOrderPlanList.DataBeanXX.DataBeanX.DataBean bean : obj) {
                        check_array.add(new CheckAllModel(bean.getGroup_id(), false));
                    }
                } else {
                    checkallTxt.setSelected(true);
                    check_all = true;
                    //循环
                    List<issuerGetOrderPlanList.DataBeanXX.DataBeanX.DataBean> obj = adapter.getObj();
                    check_array.clear();
                    for (issuerGetOrderPlanList.DataBeanXX.DataBeanX.DataBean bean : obj) {
                        check_array.add(new CheckAllModel(bean.getGroup_id(), true));
                    }
                }
                // The rebind triggered here is what recomputes the header sums in
                // onBindViewHolder.
                adapter.notifyDataSetChanged();
                break;
            case R.id.btn1:
                // Opens pool selection with the current pool models under request code 0.
                startActivityForResult(new Intent(getActivity(), CashPoolAty.class).putParcelableArrayListExtra("info", zjclist).putExtra("type", 1), 0);
                break;
            case R.id.btn2:
                // The count passed on is the number of flagged rows, or failing that the number of
                // loaded rows, and never less than 1. Examples: 3 flagged of 20 gives 3, none
                // flagged of 20 gives 20, and an empty list gives 1.
                groupId_list = new ArrayList<>();
                if (check_array.size() > 0) {
                    for (int i = 0; i < check_array.size(); i++) {
                        if (check_array.get(i).isFlag()) {
                            groupId_list.add(check_array.get(i).getGroup_id());
                        }
                    }
                }
                int num;
                if (groupId_list.size() > 0) {
                    num = groupId_list.size();
                } else {
                    if (list.size() > 0) {
                        num = list.size();
                    } else {
                        num = 1;
                    }
                }
                // Opens channel selection with the channel models and that count under request
                // code 1.
                startActivityForResult(new Intent(getActivity(), CashPoolAty.class).putParcelableArrayListExtra("info", qdlist).putExtra("type", 2).putExtra("num", num), 1);
                break;
            case R.id.btn:
                // The allocation waits for the dialog's answer. Flags are read when the user
                // answers, not when the button is pressed.
                new CommonDialog(getActivity(), "取消", "确定", "否要确定分配出单?")
                        .setmOnclickListener(new CommonDialog.ClickSureListener() {
                            @Override
                            public void onClick(int index) {
                                // The allocation is sent only when the dialog reports index 1. It
                                // needs at least one selected row; otherwise a prompt is shown and
                                // nothing is sent.
                                if (index == 1) {
                                    groupId_list = new ArrayList<>();
                                    for (int i = 0; i < check_array.size(); i++) {
                                        if (check_array.get(i).isFlag()) {
                                            groupId_list.add(check_array.get(i).getGroup_id());
                                        }
                                    }
                                    if (groupId_list.size() > 0) {
                                        issuerSetOrderPlan();
                                    } else {
                                        ToastUtils.show(getActivity(), "请选择出单方案");
                                        return;
                                    }
                                }
                            }
                        });
                break;
        }
    }

    /**
     * An inner class, so binding a row reads the fragment's flags and totals directly and can
     * rewrite the header texts as a side effect.
     */
    class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.MyViewHolder> {

        private List<issuerGetOrderPlanList.DataBeanXX.DataBeanX.DataBean> mDatas;
        private LayoutInflater inflater;
        private Context mContext;

        /**
         * Returns the live row list, not a copy. Select-all builds its flags from these same rows.
         */
        public List<issuerGetOrderPlanList.DataBeanXX.DataBeanX.DataBean> getObj() {
            return mDatas;
        }

        public MyRecyclerAdapter(Context context, List<issuerGetOrderPlanList.DataBeanXX.DataBeanX.DataBean> datas) {
            this.mContext = context;
            this.mDatas = datas;
            inflater = LayoutInflater.from(mContext);
        }

        /**
         * 更新数据
         *
         * @param datas
         */
        public void updateData(List<issuerGetOrderPlanList.DataBeanXX.DataBeanX.DataBean> datas) {
            // Replaces the held reference and rebinds every visible row.
            this.mDatas = datas;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public void onBindViewHolder(MyRecyclerAdapter.MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            final issuerGetOrderPlanList.DataBeanXX.DataBeanX.DataBean bean = mDatas.get(position);
            // Channel total in 万 by integer division, plus 1% of that figure for the header text
            // after the slash.
            int num1 = channel_total_money / 10000;
            String num2 = StringUtils.multiply(num1, 0.01);
            int num3 = pool_total_money / 10000;
            // txt3 is rewritten on every row bind with the same pool total.
            txt3.setText(num3 + "万");
            holder.nameTxt.setText("组号：" + bean.getGroup_num());
            holder.numTxt.setText(bean.getF_number_total());
            holder.moneyTxt.setText(StringUtils.stringByMoney(bean.getF_money_total()));
            // An order_status of "2" is the only value that shows the reason button.
            boolean statusFaile = "2".equals(bean.getOrder_status());
            if (statusFaile) {
                holder.reasonBtn.setVisibility(View.VISIBLE);
            } else {
                holder.reasonBtn.setVisibility(View.GONE);
            }
            // With select-all on, the row is drawn selected and the header is rebuilt from every
            // flagged row, pairing flag i with row i. Example: flagged rows with totals "1000" and
            // "2500" give moneyOf(3500) in txt2, and txt4 gets StringUtils.multiply(3500, 0.0001)
            // after the slash.
            if (check_all) {
                holder.nameTxt.setSelected(true);
                double num = 0;
                for (int i = 0; i < check_array.size(); i++) {
                    if (check_array.get(i).isFlag()) {
                        num += Double.valueOf(mDatas.get(i).getF_money_total());
                    }
                }
                txt2.setText(StringUtils.moneyOf(num));
                String num6 = StringUtils.multiply(num, 0.0001);
                txt4.setText(num1 + "万/" + num6 + "万");

            } else {
                // With select-all off, the row shows its own flag. The header keeps the selected
                // sum that the row clicks set, and falls back to the server's plan total only when
                // no row is flagged.
                holder.nameTxt.setSelected(check_array.get(position).isFlag());
                if (!checkTeam) {
                    txt2.setText(StringUtils.moneyOf(plan_total_money));
                    txt4.setText(num1 + "万/" + num2 + "万");
                }
            }
            // txt4 may have just been set as plain text, so its suffix is restyled after every
            // bind.
            changeTxtSize(txt4);
            // The group id is read at bind time and used by the cause button's click below.
            String id = bean.getGroup_id();
            // The click handler keeps the position it was bound with. Replacing the flag by a
            // remove followed by an add at that index keeps check_array aligned with the rows.
            holder.nameTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean selected = holder.nameTxt.isSelected();
                    // Unselecting a row always turns select-all off, since at least one flag is
                    // now false.
                    if (selected) {
                        holder.nameTxt.setSelected(false);
                        check_array.remove(position);
                        check_array.add(position, new CheckAllModel(bean.getGroup_id(), false));
                        checkallTxt.setSelected(false);
                        check_all = false;
                        checkTeam = false;

                    } else {
                        holder.nameTxt.setSelected(true);
                        check_array.remove(position);
                        check_array.add(position, new CheckAllModel(bean.getGroup_id(), true));
                        // Select-all turns back on only if every flag is true after this row is
                        // flagged.
                        boolean checkAll = true;
                        for (int i = 0; i < check_array.size(); i++) {
                            if (!check_array.get(i).isFlag()) {
                                checkAll = false;
                            }
                        }
                        if (!checkAll) {
                            checkallTxt.setSelected(false);
                            check_all = false;
                        } else {
                            checkallTxt.setSelected(true);
                            check_all = true;

                        }
                    }
                    // The sum is recomputed over all flagged rows. checkTeam ends up true if at
                    // least one row is flagged, and later binds read it to decide whether to keep
                    // this sum.
                    checkTeam = false;
                    double num = 0;
                    for (int i = 0; i < check_array.size(); i++) {
                        if (check_array.get(i).isFlag()) {
                            checkTeam = true;
                            num += Double.valueOf(mDatas.get(i).getF_money_total());
                        }
                    }
                    // With no row flagged, the header goes back to the server's plan and channel
                    // figures.
                    if (!checkTeam) {
                        txt2.setText(StringUtils.moneyOf(plan_total_money));
                        txt4.setText(num1 + "万/" + num2 + "万");
                    } else {
                        txt2.setText(StringUtils.moneyOf(num));
                        String chuni = StringUtils.multiply(num, 0.0001);
                        txt4.setText(num1 + "万/" + chuni + "万");
                    }
                    changeTxtSize(txt4);
                }
            });
            holder.reasonBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows this row's content text in a SeeReasonDialog.
                    new SeeReasonDialog(mContext, bean.getContent());
                }
            });
            holder.causeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens CauseDetailsAty for this row's group and order plan number.
                    startActivity(new Intent(getActivity(), CauseDetailsAty.class).putExtra("group_id", id).putExtra("order_plan_num", bean.getOrder_plan_num()));
                }
            });
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row inflates cdapply_item without attaching it to the parent, as RecyclerView
            // requires.
            View view = inflater.inflate(R.layout.cdapply_item, parent, false);
            return new MyViewHolder(view);
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.name_txt)
            TextView nameTxt;
            @BindView(R.id.num_txt)
            TextView numTxt;
            @BindView(R.id.money_txt)
            TextView moneyTxt;
            @BindView(R.id.reason_btn)
            TextView reasonBtn;
            @BindView(R.id.cause_btn)
            TextView causeBtn;

            public MyViewHolder(View view) {
                super(view);
                // Fills the five row fields by id from the inflated row.
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * A BaseQuickAdapter over the same row layout and row type. Its rows are selected purely by
     * check_all, with no per-row flags.
     */
    class myAdapter extends BaseQuickAdapter<issuerGetOrderPlanList.DataBeanXX.DataBeanX.DataBean, myAdapter.ViewHolder1> {
        private List<issuerGetOrderPlanList.DataBeanXX.DataBeanX.DataBean> mDatas;
        private Context mContext;

        public List<issuerGetOrderPlanList.DataBeanXX.DataBeanX.DataBean> getObj() {
            return mDatas;
        }

        public void updateData(List<issuerGetOrderPlanList.DataBeanXX.DataBeanX.DataBean> datas) {
            this.mDatas = datas;
            notifyDataSetChanged();
        }

        public myAdapter(Context context, List<issuerGetOrderPlanList.DataBeanXX.DataBeanX.DataBean> datas) {
            super(R.layout.cdapply_item, datas);
            this.mContext = context;
            this.mDatas = datas;
        }

        @Override
        protected void convert(ViewHolder1 holder, issuerGetOrderPlanList.DataBeanXX.DataBeanX.DataBean bean) {
            // Here the money total is shown as received, without the stringByMoney formatting the
            // other adapter uses.
            holder.setText(R.id.name_txt, "组号：" + bean.getGroup_num());
            holder.setText(R.id.num_txt, bean.getF_number_total());
            holder.setText(R.id.money_txt, bean.getF_money_total());
            if (check_all) {
                holder.nameTxt.setSelected(true);
            } else {
                holder.nameTxt.setSelected(false);
            }
            boolean statusFaile = "2".equals(bean.getOrder_status());
            if (statusFaile) {
                holder.reasonBtn.setVisibility(View.VISIBLE);
            } else {
                holder.reasonBtn.setVisibility(View.GONE);
            }
            //是否选中某个item
            holder.addOnClickListener(R.id.name_txt);
            String id = bean.getGroup_id();
            holder.reasonBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new SeeReasonDialog(mContext, bean.getContent());
                }
            });
            holder.causeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), CauseDetailsAty.class).putExtra("group_id", id).putExtra("order_plan_num", bean.getOrder_plan_num()));
                }
            });
            holder.btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The three buttons open CashPoolAty with type 0, 1 and 2 and request codes 0,
                    // 1 and 2. The first two carry the pool and channel models, the third no list.
                    startActivityForResult(new Intent(getActivity(), CashPoolAty.class).putParcelableArrayListExtra("info", zjclist).putExtra("type", 0), 0);
                }
            });
            holder.btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(getActivity(), CashPoolAty.class).putParcelableArrayListExtra("info", qdlist).putExtra("type", 1), 1);
                }
            });
            holder.btn3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(getActivity(), CashPoolAty.class).putExtra("type", 2), 2);
                }
            });
        }

        /**
         * Binds fourteen views. It expects the header ids as well as the five row ids, and each of
         * them is required.
         */
        class ViewHolder1 extends BaseViewHolder {
            @BindView(R.id.txt1)
            TextView txt1;
            @BindView(R.id.txt2)
            TextView txt2;
            @BindView(R.id.txt3)
            TextView txt3;
            @BindView(R.id.btn1)
            TextView btn1;
            @BindView(R.id.txt4)
            TextView txt4;
            @BindView(R.id.btn2)
            TextView btn2;
            @BindView(R.id.txt5)
            TextView txt5;
            @BindView(R.id.btn3)
            TextView btn3;
            @BindView(R.id.header_lin)
            LinearLayout headerLin;
            @BindView(R.id.name_txt)
            TextView nameTxt;
            @BindView(R.id.num_txt)
            TextView numTxt;
            @BindView(R.id.money_txt)
            TextView moneyTxt;
            @BindView(R.id.reason_btn)
            TextView reasonBtn;
            @BindView(R.id.cause_btn)
            TextView causeBtn;

            public ViewHolder1(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Posts the allocation as JSON of the form {"groups_id":[…],"pools_id":[…],"channels_id":[…]},
     * built from the flagged group ids and the current pool and channel ids. groupId_list must be
     * filled first; the confirm dialog does that just before calling here.
     */
    private void issuerSetOrderPlan() {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray1;
        JSONArray jsonArray2;
        JSONArray jsonArray3;
        try {
            jsonArray1 = new JSONArray();
            for (String str : groupId_list) {
                jsonArray1.put(str);
            }
            jsonObject.put("groups_id", jsonArray1);
            jsonArray2 = new JSONArray();
            for (String str : poolsId_list) {
                jsonArray2.put(str);
            }
            jsonObject.put("pools_id", jsonArray2);
            jsonArray3 = new JSONArray();
            for (String str : channelId_list) {
                jsonArray3.put(str);
            }
            jsonObject.put("channels_id", jsonArray3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkgoUtils.ResultDatas(getActivity(), "https://api.example:82/mobile/issuerSetOrderPlan", jsonObject,
                new OkgoUtils.Callback() {
                    @Override
                    public void callback(String body) {
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String status = jsonObject.getString("status");
                            String message = jsonObject.getString("message");
                            // After a successful allocation the whole chain reloads from the pool
                            // list at page 1, so the header totals and the rows reflect the
                            // server's new state.
                            if ("200".equals(status)) {
                                ToastUtils.show(getActivity(), "分配成功");
                                //刷新一遍
                                page = 1;
                                issuerGetPoolList();
                            } else {
                                ToastUtils.show(getActivity(), message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new OkgoUtils.CallbackFailed() {
                    @Override
                    public void onFailed() {
                        //失败
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, not requestCode: 0 carries pool ids and 1 carries channel ids.
        // An empty returned list, or a cancelled result with no data, leaves everything as it was.
        if (resultCode == 0 && data != null) {
            // Pool result: the returned ids and models replace the current ones. The reload then
            // restarts from the channel step, so the channels follow the new pools.
            ArrayList<String> objList = data.getStringArrayListExtra("list");
            if (objList.size() > 0) {
                poolsId_list.clear();
                poolsId_list.addAll(objList);
                zjclist.clear();
                zjclist = data.getParcelableArrayListExtra("info");
                page = 1;
                issuerGetChannelList();
            }
        } else if (resultCode == 1) {
            // Channel result: the returned ids and models replace the current ones, and only the
            // order plan's first page is fetched again.
            ArrayList<String> objList = data.getStringArrayListExtra("list");
            if (objList.size() > 0) {
                channelId_list.clear();
                channelId_list.addAll(objList);
                qdlist.clear();
                qdlist = data.getParcelableArrayListExtra("info");
                page = 1;
                networkOrderList();
            }
        }
    }

    /**
     * True after a row click when at least one row is flagged; turning select-all off clears it.
     */
    boolean checkTeam = false;
}
