/*
 * Shows a paged list of order-plan groups that the user can tick and then submit for allocation
 * against the chosen fund pools and channels. Loading runs as a chain. The pool request sets the
 * default pool ids and then starts the channel request, which collects channel ids and then
 * requests a page of orders. Refresh, the first lazy load and a successful submit all restart this
 * chain from page 1. The row list and check_array stay index-aligned, and their flags drive the
 * header totals in txt2 and txt4, which both the row binder and the row click handler rewrite.
 * Pool and channel picks come back from CashPoolAty through onActivityResult and restart the chain
 * at the matching step.
 */
package com.evtanor.qiuxin.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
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

public class OrderApplyFrm extends BaseFragment {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.txt1)
    TextView txt1;
    @BindView(R.id.txt2)
    TextView txt2;
    @BindView(R.id.txt3)
    TextView txt3;
    @BindView(R.id.txt4)
    TextView txt4;

    @BindView(R.id.listView)
    RecyclerView pullToRefreshRV;

    @BindView(R.id.qdtxt)
    TextView qdtxt;


    @BindView(R.id.bottom_lin)
    LinearLayout bottomLin;

    @BindView(R.id.checkall_txt)
    TextView checkallTxt;
    @BindView(R.id.common_no_data_layout)
    LinearLayout commonNoDataLayout;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Rows shown by the adapter. The adapter is built on this same instance, and updateData is
     * handed it back, so clearing or appending here is what the adapter sees.
     */
    List<issuerGetOrderPlanList.DataBeanXX.DataBeanX.DataBean> list;
    MyRecyclerAdapter adapter;
    /**
     * Holds one flag per row, index-aligned with list, so entry i holds the group id and tick
     * state of list.get(i). Totals read the flag at index i and the money at the same index in the
     * adapter's data. Submissions collect group ids from the flagged entries. Rows and flags
     * therefore have to be added and cleared together.
     */
    private List<CheckAllModel> check_array;
    /**
     * True while every row is ticked, set by the check-all button or by a row click that completes
     * the set. While true, each bind marks its row selected and recomputes the header totals from
     * the flags.
     */
    private boolean check_all = false;

    /**
     * Pool models from the pool request, sent to CashPoolAty by btn1 and replaced by the list it
     * returns in onActivityResult.
     */
    ArrayList<PoolModel> zjclist;

    /**
     * Channel models from the channel request, sent to CashPoolAty by btn2 and replaced the same
     * way.
     */
    ArrayList<ChannelModel> qdlist;
    /**
     * Pool ids sent with the channel, order-list and submit requests. The field is null until
     * issuerGetPoolList first runs, which networkOrderList checks before sending.
     */
    List<String> poolsId_list;
    /**
     * Group ids of the ticked rows, rebuilt from check_array by btn2 and when btn is confirmed;
     * issuerSetOrderPlan sends them.
     */
    private List<String> groupId_list;

    /**
     * Channel ids from the channel request or from a channel pick. Each channel request starts by
     * replacing this with a new list.
     */
    List<String> channelId_list;
    /**
     * Order-list page to request. Every full reload sets it to 1, and load-more raises it by one.
     */
    int page = 1;
    /**
     * Shown in 万 by integer division, so 1234567 / 10000 gives 123 and the remainder is dropped.
     */
    int channel_total_money;//渠道总金额
    int pool_total_money;//资金池总金额
    double plan_total_money;//方案总金额
    double default_total_money;//默认资金池总金额
    /**
     * True while at least one row is ticked after a row click. When it and check_all are both
     * false, binding and clicks show plan_total_money in txt2 instead of the ticked sum.
     */
    boolean checkTeam = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cdlist_layout, container, false);
        // Binds the @BindView fields and the @OnClick handler. Every field use below depends on
        // this running first.
        ButterKnife.bind(this, view);

        titleTxt.setVisibility(View.VISIBLE);

        // qdtxt's text comes from the layout, so its span is applied once here; without a '/' the
        // text stays unchanged.
        changeTxtSize(qdtxt);
        list = new ArrayList<>();
        check_array = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        pullToRefreshRV.setLayoutManager(layoutManager);

        adapter = new MyRecyclerAdapter(getActivity(), list);

        pullToRefreshRV.setAdapter(adapter);

        // Pull-to-refresh restarts the whole chain at page 1, starting with pools, because the
        // channel request sends pool ids and the order request sends both. finishRefresh is called
        // at once, before any response arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                issuerGetPoolList();
                refreshLayout.finishRefresh(true);
            }
        });
        // Load-more advances page and requests only the order list, reusing the pool and channel
        // ids already held.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                networkOrderList();
                refreshLayout.finishLoadMore(true);
            }
        });


        isViewCreated = true;

        pullToRefreshRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // While idle, the line is hidden when more content lies below and shown when
                // content lies above. If both hold, the second check wins and the line is shown.
                // If neither holds, it keeps its last state. Any moving state shows it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { //当前静止状态

                    //判断垂直向下是否可以继续滑动
                    if (recyclerView.canScrollVertically(1)) {
                        line.setVisibility(View.GONE);
                    }
                    //判断垂直向上是否可以继续滑动
                    if (recyclerView.canScrollVertically(-1)) {
                        line.setVisibility(View.VISIBLE);
                    }

                } else {
                    line.setVisibility(View.VISIBLE);
                }

            }
        });


        return view;
    }

    @Override
    protected void lazyLoad() {
        bindList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //创建adpter
    class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.MyViewHolder> {
        private Context mContext;
        private LayoutInflater inflater;
        private List<issuerGetOrderPlanList.DataBeanXX.DataBeanX.DataBean> mDatas;

        // 创建ViewHolder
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
            // 构造方法，完成初始化工作
            public MyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        public MyRecyclerAdapter(Context mContext, List<issuerGetOrderPlanList.DataBeanXX.DataBeanX.DataBean> mDatas) {
            super();
            this.mContext = mContext;
            this.mDatas = mDatas;
            inflater = LayoutInflater.from(this.mContext);
        }

        /**
         * Returns the live list rather than a copy. The check-all button rebuilds the flags from
         * it.
         */
        public List<issuerGetOrderPlanList.DataBeanXX.DataBeanX.DataBean> getObj() {
            return mDatas;
        }

        /**
         * Called with the fragment's own list after appending, so the reference stays the same and
         * notifyDataSetChanged rebinds every row.
         */
        public void updateData(List<issuerGetOrderPlanList.DataBeanXX.DataBeanX.DataBean> datas) {
            this.mDatas = datas;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        // 指定创建的ViewHolder的实例
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.cdapply_item, parent, false);
            return new OrderApplyFrm.MyRecyclerAdapter.MyViewHolder(view);
        }

        // 绑定数据，holder是MyViewHolder的实例
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Binding a row also redraws the headers: txt3 from pool_total_money, and txt2 and
            // txt4 from the selection state. Whichever row is bound last decides what they show.
            final issuerGetOrderPlanList.DataBeanXX.DataBeanX.DataBean bean = mDatas.get(position);

            // Channel total in 万: 1234567 / 10000 gives 123. cdje is StringUtils.multiply of that
            // value and 0.01, and serves as the default right-hand figure of txt4.
            int qdzzj = channel_total_money / 10000;
            String cdje = StringUtils.multiply(qdzzj,0.01);

            int poolzj = pool_total_money / 10000;
            txt3.setText(poolzj + "万");

            holder.nameTxt.setText("组号：" + bean.getGroup_num());
            holder.numTxt.setText(bean.getF_number_total());
            holder.moneyTxt.setText(StringUtils.stringByMoney(bean.getF_money_total()));

            // Only rows whose order_status is "2" show the reason button. The else branch hides it
            // again because RecyclerView reuses holders.
            if ("2".equals(bean.getOrder_status())) {
                holder.reasonBtn.setVisibility(View.VISIBLE);
            } else {
                holder.reasonBtn.setVisibility(View.GONE);
            }


            // With all rows ticked, the sum runs over every flagged index of check_array and reads
            // money from mDatas at the same index. For example, flagged rows of 1500 and 2500 put
            // 4000 in txt2, and txt4 shows 123万/ followed by StringUtils.multiply(4000, 0.0001)
            // and 万.
            if (check_all) {
                holder.nameTxt.setSelected(true);
                double total_money = 0;
                for (int i = 0; i < check_array.size(); i++) {
                    if (check_array.get(i).isFlag()){
                        total_money+=Double.valueOf(mDatas.get(i).getF_money_total());
                    }
                }
                txt2.setText(StringUtils.moneyOf(total_money));
                String cdze = StringUtils.multiply(total_money,0.0001);
                txt4.setText(qdzzj + "万/" + cdze + "万");




            } else {
                // Each row shows its own flag. The headers keep the selected total that the row
                // clicks set, and show the plan total only when no row is flagged.
                holder.nameTxt.setSelected(check_array.get(position).isFlag());
                if (!checkTeam) {
                    txt2.setText(StringUtils.moneyOf(plan_total_money));

                    String cdje_str = qdzzj + "万/" + cdje + "万";
                    txt4.setText(cdje_str);
                }
            }
            // The setText calls above dropped any spans, so the '/' styling is reapplied after
            // each update of txt4.
            changeTxtSize(txt4);

            final String id = bean.getGroup_id();

            // The listener keeps the position from bind time and uses it to index check_array.
            // Un-ticking turns check-all off. Ticking turns it on only when no flag is left false.
            holder.nameTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.nameTxt.isSelected()) {
                        holder.nameTxt.setSelected(false);
                        check_array.get(position).setFlag(false);
                        checkallTxt.setSelected(false);
                        check_all = false;
                    } else {
                        holder.nameTxt.setSelected(true);
                        check_array.get(position).setFlag(true);
                        // One false flag anywhere keeps check-all off. For example, flags true,
                        // false, true leave check_all false.
                        boolean check_all_flag = true;
                        for (int i = 0; i < check_array.size(); i++) {
                            if (!check_array.get(i).isFlag()) {
                                check_all_flag = false;
                            }
                        }

                        if (check_all_flag == false) {
                            checkallTxt.setSelected(false);
                            check_all = false;
                        }else {
                            checkallTxt.setSelected(true);
                            check_all = true;
                        }

                    }

                    // checkTeam and the sum are rebuilt from scratch on every click. Un-ticking
                    // the last ticked row therefore sets checkTeam false, and the headers return
                    // to the plan total.
                    checkTeam = false;
                    double check_group_money = 0;
                    for (int i = 0; i < check_array.size(); i++) {
                        if (check_array.get(i).isFlag()) {
                            check_group_money += Double.valueOf(mDatas.get(i).getF_money_total());
                            checkTeam = true;
                        }
                    }

                    if (checkTeam == false) {
                        txt2.setText(StringUtils.moneyOf(plan_total_money));
                        String cdje_str = qdzzj + "万/" + cdje + "万";

                        txt4.setText(cdje_str);

                    } else {
                        // The ticked sum goes into txt2, and its product with 0.0001 becomes the 万
                        // figure after the slash in txt4. For example, 1500 + 2500 gives 4000.
                        txt2.setText(StringUtils.moneyOf(check_group_money));
                        String cdze_str = StringUtils.multiply(check_group_money,0.0001);

                        String cdje_str = qdzzj + "万/" + cdze_str + "万";
                        txt4.setText(cdje_str);

                    }
                    changeTxtSize(txt4);

                }
            });


            holder.reasonBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new SeeReasonDialog(mContext, bean.getContent());
                }
            });
            holder.causeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail screen with this row's group id and order plan number as
                    // extras.
                    startActivity(new Intent(getActivity(), CauseDetailsAty.class)
                            .putExtra("group_id", id)
                            .putExtra("order_plan_num", bean.getOrder_plan_num()));
                }
            });
        }

    }


    /**
     * Styles the text after the first '/' as normal weight, color_666666 and 11dp, and leaves the
     * part before it as it was. For "123万/5万" the three spans cover "5万". Text with no '/' is not
     * changed.
     */
    private void changeTxtSize(TextView tv) {
        String s=tv.getText().toString();
        if (s.contains("/")){
            SpannableString ss = new SpannableString(s);
            ForegroundColorSpan colorForground = new ForegroundColorSpan(getResources().getColor(R.color.color_666666));
            ss.setSpan(new StyleSpan(Typeface.NORMAL), s.indexOf("/")+1, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(colorForground, s.indexOf("/")+1, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(11, true), s.indexOf("/")+1, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(ss);
        }



    }


    /**
     * Entry point of a full reload: page 1, then pools, channels and orders in turn.
     */
    private void bindList() {
        page = 1;
        issuerGetPoolList();

    }

    /**
     * First step of the reload chain. zjclist and poolsId_list are replaced before the request, so
     * they stay empty if no pools come back. On a "200" status with pools present, it sets txt1,
     * takes the default pool ids and the pool models, and then starts the channel request. Other
     * statuses show the server message, and parse errors are only printed.
     */
    private void issuerGetPoolList() {
        zjclist = new ArrayList<>();
        poolsId_list = new ArrayList<>();
        HttpParams params = new HttpParams();
        HttpUtils.ResultDatas("https://api.example:82/mobile/issuerGetPoolList", params, new HttpUtils.Callback() {
            @Override
            public void callback(String resultString) {
                try {
                    JSONObject jsonObject = new JSONObject(resultString);
                    String status = jsonObject.getString("status");
                    String message = jsonObject.getString("message");
                    if ("200".equals(status)) {
                        JSONObject dataObj = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = dataObj.getJSONArray("data");
                        // With an empty pool array the chain stops here. Channels and orders are
                        // not requested, and the list and headers keep their earlier content.
                        if (jsonArray.length() > 0) {
                            issuerGetPoolList bean = new Gson().fromJson(resultString, issuerGetPoolList.class);
                            default_total_money = Double.valueOf(bean.getData().getDefault_total_money());
                            txt1.setText(StringUtils.moneyOf(default_total_money));

                            // The default pool ids, not every listed pool, become the ids used by
                            // later requests.
                            poolsId_list = bean.getData().getDefault_pools_id();
                            List<issuerGetPoolList.DataBeanX.DataBean> dataBeanList = bean.getData().getData();

                            if (dataBeanList.size() > 0) {
                                for (int i = 0; i < dataBeanList.size(); i++) {
                                    issuerGetPoolList.DataBeanX.DataBean poolBean = dataBeanList.get(i);
                                    PoolModel poolModel = new PoolModel(poolBean.getId(), poolBean.getPool_name(), poolBean.getTotal_money(), true);
                                    zjclist.add(poolModel);
                                }
                            }

                            // The channel request starts only after poolsId_list is set, because
                            // it reads those ids.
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
     * Second step of the chain. It sends the pool ids as one comma-joined string, so ["a","b","c"]
     * becomes "a,b,c". qdlist and channelId_list are replaced before the request.
     */
    private void issuerGetChannelList() {
        qdlist = new ArrayList<>();
        channelId_list = new ArrayList<>();
        HttpParams params = new HttpParams();

        StringBuffer pools_id_str = new StringBuffer();
        for (int i = 0; i < poolsId_list.size(); i++) {
            pools_id_str.append(poolsId_list.get(i));
            if (i != poolsId_list.size() - 1) {
                pools_id_str.append(",");
            }
        }
        params.put("pools_id", pools_id_str.toString());
        HttpUtils.ResultDatas("https://api.example:82/mobile/issuerGetChannelList", params, new HttpUtils.Callback() {
            @Override
            public void callback(String resultString) {
                try {
                    JSONObject jsonObject = new JSONObject(resultString);
                    String status = jsonObject.getString("status");
                    String message = jsonObject.getString("message");
                    if ("200".equals(status)) {
                        JSONObject dataObj = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = dataObj.getJSONArray("data");
                        if (jsonArray.length() > 0) {
                            issuerGetChannelList bean = new Gson().fromJson(resultString, issuerGetChannelList.class);
                            List<issuerGetChannelList.DataBeanX.DataBean> dataBeanList = bean.getData().getData();
                            // Pool total parsed as an int. It feeds txt3 on page-1 order loads and
                            // on every row bind.
                            pool_total_money = Integer.valueOf(bean.getData().getPool_total_money());
                            if (dataBeanList.size() > 0) {
                                for (int i = 0; i < dataBeanList.size(); i++) {
                                    issuerGetChannelList.DataBeanX.DataBean qdBean = dataBeanList.get(i);
                                    channelId_list.add(qdBean.getChannel_id());

                                    ChannelModel qdModel = new ChannelModel(qdBean.getChannel_id(), qdBean.getChannel_name(), qdBean.getTotal_money(), true);
                                    qdlist.add(qdModel);
                                }

                                // Orders are requested only when at least one channel came back.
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

    @OnClick({R.id.btn1, R.id.btn2, R.id.btn, R.id.checkall_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {



            case R.id.btn1:
                // btn1 sends the pool models to CashPoolAty with type 1 and request code 0.
                startActivityForResult(new Intent(getActivity(), CashPoolAty.class).putParcelableArrayListExtra("info", zjclist).putExtra("type", 1), 0);
                break;
            case R.id.btn2:
                // btn2 sends the channel models with type 2 and a group count. The count is the
                // number of ticked rows, else the number of loaded rows, else 1. For example, 3 of
                // 10 rows ticked gives 3, none ticked gives 10, and an empty list gives 1.
                groupId_list = new ArrayList<>();
                if (check_array.size() > 0) {
                    for (int i = 0; i < check_array.size(); i++) {
                        if (check_array.get(i).isFlag()) {
                            groupId_list.add(check_array.get(i).getGroup_id());
                        }
                    }
                }
                int group_count = 1;
                if (groupId_list.size() > 0) {
                    group_count = groupId_list.size();
                } else {
                    if (list.size() > 0) {
                        group_count = list.size();
                    }
                }
                startActivityForResult(new Intent(getActivity(), CashPoolAty.class)
                        .putParcelableArrayListExtra("info", qdlist)
                        .putExtra("type", 2)
                        .putExtra("num", group_count), 1);

                break;
            case R.id.btn:
                // Submission waits for the dialog, and tag 1 is taken as confirmation. The ticked
                // group ids are gathered at that point; with none ticked, a toast is shown instead
                // of a request.
                new CommonDialog(getActivity(), "取消", "确定", "否要确定分配出单?").setmOnclickListener(new CommonDialog.ClickSureListener() {
                    @Override
                    public void onClick(int tag) {
                        if (tag == 1) {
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
                            }

                        }
                    }
                });

                break;
            case R.id.checkall_txt:
                // Check-all toggles by rebuilding check_array from the adapter's rows with every
                // flag set to the new state, which keeps flags and rows index-aligned. Clearing
                // also resets checkTeam, so the headers fall back to the plan total.
                if (checkallTxt.isSelected()) {
                    checkallTxt.setSelected(false);
                    check_all = false;
                    checkTeam = false;
                    List<issuerGetOrderPlanList.DataBeanXX.DataBeanX.DataBean> datas = adapter.getObj();
                    check_array.clear();
                    for (int i = 0; i < datas.size(); i++) {
                        issuerGetOrderPlanList.DataBeanXX.DataBeanX.DataBean dataBean = datas.get(i);
                        check_array.add(new CheckAllModel(dataBean.getGroup_id(), false));
                    }
                } else {
                    checkallTxt.setSelected(true);
                    check_all = true;

                    List<issuerGetOrderPlanList.DataBeanXX.DataBeanX.DataBean> datas = adapter.getObj();
                    check_array.clear();
                    for (int i = 0; i < datas.size(); i++) {
                        issuerGetOrderPlanList.DataBeanXX.DataBeanX.DataBean dataBean = datas.get(i);
                        check_array.add(new CheckAllModel(dataBean.getGroup_id(), true));
                    }
                }

                // Rebinding every row applies the new flags and recomputes the headers.
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Posts a JSON body with three arrays, for example
     * {"groups_id":["g1","g2"],"pools_id":["p1"],"channels_id":["c1"]}. A JSON error while
     * building is only printed, and the request is still sent with whatever was added.
     */
    private void issuerSetOrderPlan() {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray groups_id = new JSONArray();
            for (String s : groupId_list) {
                groups_id.put(s);
            }
            jsonObject.put("groups_id", groups_id);

            JSONArray pools_id = new JSONArray();
            for (String s : poolsId_list) {
                pools_id.put(s);
            }
            jsonObject.put("pools_id", pools_id);

            JSONArray channels_id = new JSONArray();
            for (String s : channelId_list) {
                channels_id.put(s);
            }
            jsonObject.put("channels_id", channels_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkgoUtils.ResultDatas(getActivity(), "https://api.example:82/mobile/issuerSetOrderPlan", jsonObject, new OkgoUtils.Callback() {
            @Override
            public void callback(String resultString) {
                try {
                    JSONObject jsonObject = new JSONObject(resultString);
                    String status = jsonObject.getString("status");
                    String message = jsonObject.getString("message");
                    // After a successful allocation the whole chain reloads from page 1, which
                    // clears the list and resets the flags.
                    if ("200".equals(status)) {
                        ToastUtils.show(getActivity(), "分配成功");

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

            }
        });
    }

    private void networkOrderList() {
        // The page is copied when the request is sent. The callback therefore checks and clears
        // using the page it asked for, even if page changes before the answer arrives.
        final int requestedPage = page;
        // Both id lists are null until the first pool and channel requests start; before then
        // nothing is sent.
        if(poolsId_list != null && channelId_list != null){
            HttpParams params = new HttpParams();
            params.put("pools_id", StringUtils.listchangeArray(poolsId_list));
            params.put("channels_id", StringUtils.listchangeArray(channelId_list));
            params.put("page", page + "");
            HttpUtils.ResultDatas(getActivity(), "https://api.example:82/mobile/issuerGetOrderPlanList", params, new HttpUtils.Callback() {
                @Override
                public void callback(String resultString) {
                    try {
                        JSONObject jsonObject = new JSONObject(resultString);
                        String status = jsonObject.getString("status");
                        String message = jsonObject.getString("message");
                        if ("200".equals(status)) {
                            JSONObject dataObject = jsonObject.getJSONObject("data");


                            // Header totals are read only on page 1. txt2 shows plan_total_money,
                            // txt3 the pool total in 万, and txt4 the channel total in 万 with its
                            // product by 0.01 after the slash.
                            if (requestedPage == 1) {
                                channel_total_money = Integer.valueOf(dataObject.getString("channel_total_money"));
                                plan_total_money = Double.valueOf(dataObject.getString("plan_total_money"));
                                txt2.setText(StringUtils.moneyOf(plan_total_money));
                                int zjc_zje = pool_total_money / 10000;
                                txt3.setText(zjc_zje + "万");
                                int qd_zje = channel_total_money / 10000;
                                String qdnzje = StringUtils.multiply(qd_zje,0.01);

                                String cdje = qd_zje + "万/" + qdnzje + "万";
                                txt4.setText(cdje);
                                changeTxtSize(txt4);

                            }
                            JSONObject dataObj = dataObject.getJSONObject("data");
                            String last_page = dataObj.getString("last_page");

                            // A last_page of 0 shows the empty view in place of the list and
                            // bottom bar. A page past the last returns with nothing changed, as
                            // with last_page "3" and requestedPage 4.
                            if (Double.valueOf(last_page) == 0) {
                                commonNoDataLayout.setVisibility(View.VISIBLE);
                                pullToRefreshRV.setVisibility(View.GONE);
                                bottomLin.setVisibility(View.GONE);
                                return;
                            } else {
                                //当前页数大于总页数
                                if (requestedPage > Double.valueOf(last_page)) {
                                    return;
                                }
                            }

                            commonNoDataLayout.setVisibility(View.GONE);
                            pullToRefreshRV.setVisibility(View.VISIBLE);
                            bottomLin.setVisibility(View.VISIBLE);

                            // Page 1 replaces the rows, so the old ones are cleared before the new
                            // ones are added.
                            if (requestedPage == 1) {
                                if (list.size() > 0) {
                                    list.clear();
                                    adapter.notifyDataSetChanged();
                                }
                            }


                            JSONArray jsonArray = dataObj.getJSONArray("data");
                            if (jsonArray.length() > 0) {
                                issuerGetOrderPlanList bean = new Gson().fromJson(resultString, issuerGetOrderPlanList.class);
                                List<issuerGetOrderPlanList.DataBeanXX.DataBeanX.DataBean> dataBeans = bean.getData().getData().getData();
                                if (dataBeans.size() > 0) {
                                    // Page 1 also starts a new flag list and un-checks check-all.
                                    // Later pages append flags set to the current check_all, so
                                    // rows loaded while all are ticked arrive ticked.
                                    if (requestedPage == 1) {
                                        checkallTxt.setSelected(false);
                                        check_all = false;
                                        check_array = new ArrayList<>();
                                    }

                                    for (issuerGetOrderPlanList.DataBeanXX.DataBeanX.DataBean dataBean : dataBeans) {
                                        check_array.add(new CheckAllModel(dataBean.getGroup_id(), check_all));
                                    }
                                    // Rows are appended right after their flags, keeping both
                                    // lists the same length.
                                    list.addAll(dataBeans);
                                    adapter.updateData(list);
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

    /**
     * Branches on resultCode rather than requestCode. 0 carries a new pool selection, which
     * reloads channels and then orders. 1 carries a new channel selection, which reloads orders
     * only. An empty "list", or a cancelled result with no data, keeps the previous selection.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 0 && data != null) {
            List<String> poolsTemp = new ArrayList<>();
            poolsTemp = data.getStringArrayListExtra("list");
            // The returned pool ids are copied into the existing list, then the channel request
            // runs from page 1 with them.
            if (poolsTemp.size() > 0) {
                poolsId_list.clear();
                poolsId_list.addAll(poolsTemp);

                // zjclist is cleared and then replaced by the returned models, which btn1 sends
                // next time.
                zjclist.clear();
                zjclist = data.getParcelableArrayListExtra("info");

                page = 1;
                issuerGetChannelList();
            }

        } else if (resultCode == 1) {
            List<String> channelIds = new ArrayList<>();
            channelIds = data.getStringArrayListExtra("list");
            // The returned channel ids are copied into the existing list, and only the order list
            // reloads, keeping the pool ids.
            if (channelIds.size() > 0) {
                channelId_list.clear();
                channelId_list.addAll(channelIds);

                qdlist.clear();
                qdlist = data.getParcelableArrayListExtra("info");

                page = 1;
                networkOrderList();

            }
        }

    }


}
