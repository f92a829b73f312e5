/*
 * Shows a paged, date-filtered list of prize entries in one of two forms, chosen once in
 * onCreateView from the stored user type: stored type "4" lists change info through ChangeAdapter,
 * and any other value lists tickets through MyAdapter. Every load goes through changeInfoList,
 * which requests the page and day held in page and selectTime. On reply it clears the list for
 * page 1 and appends later pages. bindList resets to page 1 and runs on lazy load, on resume and
 * on each PrizeFrm broadcast. Picking a day on the calendar screen resets the page and reloads for
 * that day.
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
import com.evtanor.qiuxin.model.GuideModel;
import com.evtanor.qiuxin.model.changeInfoList;
import com.evtanor.qiuxin.model.getNetWorkTicket;
import com.evtanor.qiuxin.ui.LoginActivity;
import com.evtanor.qiuxin.ui.ShowImgActivity;
import com.evtanor.qiuxin.ui.TimeSelectAty;
import com.evtanor.qiuxin.ui.UpdatePrizeAty;
import com.evtanor.qiuxin.utils.ImageUtils;
import com.evtanor.qiuxin.utils.MApplication;
import com.evtanor.qiuxin.utils.StringUtils;
import com.evtanor.qiuxin.utils.ToastUtils;
import com.evtanor.qiuxin.widget.BaseFragment;
import com.evtanor.qiuxin.widget.XCRoundRectImageView;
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

public class PrizeFrm extends BaseFragment {

    /**
     * Divider whose visibility the scroll listener sets from the list's scroll position.
     */
    @BindView(R.id.line)
    View line;
    @BindView(R.id.time_txt)
    TextView timeTxt;
    @BindView(R.id.listView)
    RecyclerView pullToRefreshRV;
    @BindView(R.id.common_no_data_layout)
    LinearLayout commonNoDataLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Backing rows for MyAdapter (type 1) and ChangeAdapter (type 2). Only the list for the
     * current type is filled, and its adapter holds this same list object, so changeInfoList
     * clears and appends in place.
     */
    List<getNetWorkTicket.DataBeanX.DataBean> list;
    List<changeInfoList.DataBeanX.DataBean> clist;
    MyAdapter myAdapter;
    ChangeAdapter cAdapter;

    /**
     * Page the next changeInfoList request asks for. It becomes 1 after any reset and rises by one
     * per load-more.
     */
    int page = 1;

    /**
     * Day sent as the date parameter, in yyyy-MM-dd form. Replies for any other day are ignored.
     */
    String selectTime;
    /**
     * 1 selects the ticket endpoint and MyAdapter, 2 the spot endpoint and ChangeAdapter. Set once
     * in onCreateView.
     */
    int type = 1;

    /**
     * Broadcast action this fragment listens on. It is also set as the action of the intent that
     * opens UpdatePrizeAty.
     */
    public static final String action = "PrizeFrm";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mView = inflater.inflate(R.layout.tablayout, container, false);
        ButterKnife.bind(this, mView);

        // Today's date in two forms: a label with year, month and day markers for timeTxt, and the
        // yyyy-MM-dd string sent as the date parameter.
        String dateLabel = new SimpleDateFormat("yyyy年MM月dd日").format(new Date());

        selectTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        timeTxt.setText(dateLabel);

        // Both lists are created whatever the type, so neither field is left null.
        clist = new ArrayList<changeInfoList.DataBeanX.DataBean>();
        list = new ArrayList<getNetWorkTicket.DataBeanX.DataBean>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pullToRefreshRV.setLayoutManager(layoutManager);
        // Only the stored value "4" gets the ChangeAdapter layout; any other value gets MyAdapter.
        // The adapter that is not chosen stays null, so later code checks type before touching an
        // adapter.
        if ("4".equals(MApplication.mSharedPref.getSharePrefString("type"))) {
            type = 2;
            cAdapter = new ChangeAdapter(getActivity(), clist);
            pullToRefreshRV.setAdapter(cAdapter);
        } else {
            type = 1;
            myAdapter = new MyAdapter(getActivity(), list);
            pullToRefreshRV.setAdapter(myAdapter);
        }

        // Pull-down resets to page 1 and starts a request. notifyDataSetChanged and finishRefresh
        // are called right after the request is started, not from its callback; the callback
        // refreshes the adapter itself.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                changeInfoList();

                if (type == 1) {
                    myAdapter.notifyDataSetChanged();
                } else {
                    cAdapter.notifyDataSetChanged();
                }

                refreshLayout.finishRefresh(true);
            }
        });
        // Load-more asks for the next page, and changeInfoList appends its rows. A page past
        // last_page is dropped without changing the list.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                changeInfoList();

                if (type == 1) {
                    myAdapter.notifyDataSetChanged();
                } else {
                    cAdapter.notifyDataSetChanged();
                }
                refreshLayout.finishLoadMore(true);
            }
        });

        // 数据初始化完成标志
        isViewCreated = true;
        // 动态注册广播接收者
        IntentFilter intentFilter = new IntentFilter(action);
        // Registered against the hosting activity; onDestroy unregisters the same receiver.
        getActivity().registerReceiver(broadcastReceiver, intentFilter);

        pullToRefreshRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // At rest the divider is hidden when more content lies below, then shown again if
                // content lies above, so it ends hidden only at the top of a scrollable list. A
                // list too short to scroll leaves it as it was. While dragging or settling it is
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
        // The first visible load goes through bindList, starting from page 1.
        bindList();
    }

    /**
     * 收到广播后通知其他页面并刷新列表
     **/
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent intent1 = new Intent(ddFrm.actFrm);
            getActivity().sendBroadcast(intent1);

            Intent intent2 = new Intent("jason.broadcast.actionmain");
            getActivity().sendBroadcast(intent2);
            bindList();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销动态广播接收者
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, so returning from another screen shows fresh rows.
        bindList();
    }

    /**
     * Resetting the page first makes the reply replace the rows rather than append to them.
     */
    private void bindList() {
        page = 1;
        changeInfoList();
    }

    /**
     * Requests one page for selectTime from the endpoint picked by type and merges the reply into
     * the current list. requestedPage and requestedDate capture the values sent, so the callback
     * judges the reply by what was asked, not by fields that may have changed since.
     */
    private void changeInfoList() {
        final int requestedPage = page;
        final String requestedDate = selectTime;
        HttpParams params = new HttpParams();
        params.put("page", page + "");
        params.put("date", selectTime);
        String httpUrl = type == 1 ? "https://app.example:82/mobile/dlsChangeInfoList" : "https://app.example:82/mobile/spotChangeInfoList";
        HttpUtils.ResultDatas(getActivity(), httpUrl, params, new HttpUtils.Callback() {
            @Override
            public void callback(String json) {
                // A reply for a day no longer chosen is dropped.
                if (!requestedDate.equals(selectTime)) {
                    return;
                }
                JSONObject jsonObject;

                try {
                    jsonObject = new JSONObject(json);
                    // status and message must both be present, or getString throws and the reply
                    // is only logged in the catch.
                    String status = jsonObject.getString("status");
                    String message = jsonObject.getString("message");
                    if ("200".equals(status)) {
                        JSONObject jData = jsonObject.getJSONObject("data");
                        String last_page = jData.getString("last_page");
                        // A last_page of 0 means the day has no entries. The no-data view replaces
                        // the list, and the old rows are neither cleared nor shown.
                        if (Integer.valueOf(last_page) == 0) {
                            commonNoDataLayout.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                            return;
                        }
                        // A page beyond last_page adds nothing. For example, with last_page 3, a
                        // load-more asking for page 4 returns here and the list keeps its rows.
                        if (requestedPage > Integer.valueOf(last_page)) {
                            return;
                        }

                        // Only a page-1 reply clears the list, so any later page appends to what
                        // is shown. The notify tells the adapter the rows are gone before new ones
                        // are added.
                        if (requestedPage == 1) {
                            if (type == 1) {
                                if (list.size() > 0) {
                                    list.clear();
                                    myAdapter.notifyDataSetChanged();
                                }
                            } else {
                                if (clist.size() > 0) {
                                    clist.clear();
                                    cAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                        commonNoDataLayout.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        // The array is only checked for length here. The rows themselves are
                        // parsed by Gson from the whole reply into the bean class for the current
                        // type.
                        JSONArray jsonArray = jData.getJSONArray("data");

                        if (jsonArray.length() > 0) {
                            Gson gson = new Gson();
                            if (type == 1) {
                                getNetWorkTicket netWorkTicket = gson.fromJson(json, getNetWorkTicket.class);
                                List<getNetWorkTicket.DataBeanX.DataBean> data = netWorkTicket.getData().getData();
                                if (data.size() > 0) {
                                    // Appends to the list object the adapter already holds;
                                    // updateData then redraws it.
                                    list.addAll(data);
                                    myAdapter.updateData(list);
                                }
                            } else {
                                changeInfoList changeInfoList = gson.fromJson(json, changeInfoList.class);
                                List<changeInfoList.DataBeanX.DataBean> data = changeInfoList.getData().getData();
                                if (data.size() > 0) {
                                    clist.addAll(data);
                                    cAdapter.updateData(clist);
                                }
                            }
                        } else {
                            // An empty page adds no rows (a page-1 list stays cleared) and shows
                            // the no-data layout.
                            commonNoDataLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A status other than "200" shows the no-data layout but leaves the list
                        // visible with its rows unchanged.
                        commonNoDataLayout.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    // Malformed JSON is only logged, and the screen keeps its previous state.
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * 拨号
     *
     * @param phoneNumber
     */
    public void callPhone(String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in; the call is placed only if the
        // user confirms there.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Rows for type 1. Binds ticket beans to dlsprize_item rows and offers a call dialog on each
     * row.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {

        private Context mContext;
        private List<getNetWorkTicket.DataBeanX.DataBean> mDatas;
        private LayoutInflater inflater;

        public MyAdapter(Context context, List<getNetWorkTicket.DataBeanX.DataBean> datas) {
            this.mContext = context;
            this.mDatas = datas;
            this.inflater = LayoutInflater.from(mContext);
        }

        /**
         * Swaps in the given list and redraws every row. changeInfoList passes the same list the
         * adapter already holds.
         */
        public void updateData(List<getNetWorkTicket.DataBeanX.DataBean> datas) {
            this.mDatas = datas;
            this.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {

            final getNetWorkTicket.DataBeanX.DataBean bean = mDatas.get(position);
            holder.contentTxt.setText(bean.getRecommend());

            String p_sum_order_total = bean.getP_sum_order_total();
            // An empty value or "0" shows 0; any other value is formatted by stopByFloat.
            String totalText = StringUtils.isEmpty(p_sum_order_total) ? "0" : "0".equals(p_sum_order_total) ? "0" : StringUtils.stopByFloat(p_sum_order_total);
            holder.txt1.setText(totalText);

            String sjwin_money = bean.getSjwin_money();
            // Here the zero check is against "0.00", so an amount of "0" goes through stopByFloat
            // instead.
            String winText = StringUtils.isEmpty(sjwin_money) ? "0" : "0.00".equals(sjwin_money) ? "0" : StringUtils.stopByFloat(sjwin_money);
            holder.txt2.setText(winText);

            // 判断是否已中奖
            float sjwin = StringUtils.isEmpty(sjwin_money) ? 0 : Float.valueOf(sjwin_money);
            // Any positive amount picks ywcdj_img. An empty or zero amount picks wwcdj_img.
            if (sjwin > 0) {
                holder.statusImg.setImageResource(R.mipmap.ywcdj_img);
            } else {
                holder.statusImg.setImageResource(R.mipmap.wwcdj_img);
            }

            holder.nameTxt.setText(bean.getUser_name());
            holder.qynameTxt.setText(bean.getArea_name());

            String now_money = bean.getNow_money();
            String nowMoneyText = StringUtils.isEmpty(now_money) ? "0" : "0".equals(now_money) ? "0" : StringUtils.stopByFloat(now_money);
            holder.txt3.setText(nowMoneyText);

            // The dialog shows the row's mobile number. Only button position 0 opens the dialer
            // with that number; any other choice does nothing.
            holder.callLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new CommonDialog(mContext, "呼叫", "取消", bean.getMobile())
                            .setmOnclickListener(new CommonDialog.ClickSureListener() {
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
            // Each row inflates dlsprize_item without attaching it to the parent; the holder binds
            // its views at once.
            View view = inflater.inflate(R.layout.dlsprize_item, parent, false);
            return new MyViewHolder(view);
        }

        /**
         * Holds one row's views, which ButterKnife.bind fills through the matching ViewBinding
         * class.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.content_txt)
            TextView contentTxt;
            @BindView(R.id.status_img)
            ImageView statusImg;
            @BindView(R.id.txt1)
            TextView txt1;
            @BindView(R.id.txt2)
            TextView txt2;
            @BindView(R.id.txt3)
            TextView txt3;
            @BindView(R.id.qyname_txt)
            TextView qynameTxt;
            @BindView(R.id.name_txt)
            TextView nameTxt;
            @BindView(R.id.call_lin)
            LinearLayout callLin;

            public MyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Rows for type 2. Binds change-info beans to main_item rows with a picture, a status image
     * and a button that opens UpdatePrizeAty.
     */
    class ChangeAdapter extends RecyclerView.Adapter<ChangeAdapter.MyViewHolder> {

        private Context mContext;
        private List<changeInfoList.DataBeanX.DataBean> mDatas;
        private LayoutInflater inflater;

        public ChangeAdapter(Context context, List<changeInfoList.DataBeanX.DataBean> datas) {
            this.mContext = context;
            this.mDatas = datas;
            this.inflater = LayoutInflater.from(mContext);
        }

        public void updateData(List<changeInfoList.DataBeanX.DataBean> datas) {
            this.mDatas = datas;
            this.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {

            final changeInfoList.DataBeanX.DataBean bean = mDatas.get(position);
            holder.contentTxt.setText(bean.getRecommend());

            String p_sum_order_total = bean.getP_sum_order_total();
            // Unlike MyAdapter, only an empty value becomes 0; every other value, "0" included,
            // goes through stopByFloat.
            String totalText = StringUtils.isEmpty(p_sum_order_total) ? "0" : StringUtils.stopByFloat(p_sum_order_total);
            holder.txt1.setText(totalText);

            String money = bean.getMoney();
            String moneyText = StringUtils.isEmpty(bean.getMoney()) ? "0" : StringUtils.stopByFloat(money);
            holder.txt2.setText(moneyText);
            String image = bean.getImage();
            // image decides whether a picture exists, but the picture is loaded from image_url. A
            // row with no image shows the defaults drawable.
            if (!StringUtils.isEmpty(image)) {
                ImageUtils.setImg(mContext, holder.img, bean.getImage_url());
            } else {
                holder.img.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.defaults));
            }

            holder.qdnumTxt.setText(bean.getChannel_name());

            // is_changes picks the button text and the status image: true gives 修改兑奖 with
            // ywcdj_img, false gives 确认兑奖 with wwcdj_img.
            if (bean.isIs_changes()) {
                holder.btn.setText("修改兑奖");
                holder.statusImg.setVisibility(View.VISIBLE);
                holder.statusImg.setImageResource(R.mipmap.ywcdj_img);
            } else {
                holder.btn.setText("确认兑奖");
                holder.statusImg.setVisibility(View.VISIBLE);
                holder.statusImg.setImageResource(R.mipmap.wwcdj_img);
            }

            // Only effective entries show the button. INVISIBLE keeps its space, so rows keep the
            // same layout either way.
            if (bean.isIs_effective()) {
                holder.btn.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.whitebgblueline_style));
                holder.btn.setVisibility(View.VISIBLE);
            } else {
                holder.btn.setVisibility(View.INVISIBLE);
            }

            // Copies the bean's fields into the GuideModel passed as the info extra. The intent
            // also carries this fragment's action.
            final GuideModel model = new GuideModel(bean.getId(), bean.getRecommend(), bean.getTouzhu_money(), bean.getP_order_number(),
                    bean.getImage(), bean.isIs_changes(), bean.isIs_effective(), bean.getMoney(), bean.getImage_url());

            holder.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(mContext, UpdatePrizeAty.class).putExtra("info", model).setAction(action));
                }
            });
            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the picture opens ShowImgActivity with image_url as the path,
                    // including for a row showing the default drawable.
                    startActivity(new Intent(mContext, ShowImgActivity.class).putExtra("path", bean.getImage_url()));
                }
            });
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row inflates main_item without attaching it; the holder binds its seven views
            // at once.
            View view = inflater.inflate(R.layout.main_item, parent, false);
            return new MyViewHolder(view);
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.content_txt)
            TextView contentTxt;
            @BindView(R.id.status_img)
            ImageView statusImg;
            @BindView(R.id.img)
            XCRoundRectImageView img;
            @BindView(R.id.txt1)
            TextView txt1;
            @BindView(R.id.txt2)
            TextView txt2;
            @BindView(R.id.qdnum_txt)
            TextView qdnumTxt;
            @BindView(R.id.btn)
            TextView btn;


            public MyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 退出登录接口
     */
    private void exitLogin() {
        HttpParams params = new HttpParams();
        HttpUtils.ResultDatas(getActivity(), "https://app.example:82/mobile/loginOut", params, new HttpUtils.Callback() {
            @Override
            public void callback(String json) {
                JSONObject jsonObject;
                try {

                    jsonObject = new JSONObject(json);
                    String status = jsonObject.getString("status");
                    String msg = jsonObject.getString("message");
                    if ("200".equals(status)) {
                        MApplication.clearSavedInfo();
                        // 跳转登录页面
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

    /**
     * The calendar row opens TimeSelectAty with request code 2, and onActivityResult handles the
     * picked time.
     */
    @OnClick({R.id.rili_lin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rili_lin:
                startActivityForResult(new Intent(getActivity(), TimeSelectAty.class).putExtra("check", 2), 2);
                break;
        }
    }

    // 按指定时间刷新列表和日期显示
    public void updateTime(long time) {
        selectTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
        // The page is reset before the request, so the reply for the new day clears the old rows.
        // Because selectTime changed first, a reply still pending for the previous day is dropped.
        page = 1;
        changeInfoList();
        String dateLabel = new SimpleDateFormat("yyyy年MM月dd日").format(new Date(time));
        timeTxt.setText(dateLabel);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle bundle = data.getExtras();

        switch (requestCode) {
            case 2:
                long time = bundle.getLong("time");
                // A time of 1 returns without changing the day, the label or the list.
                if (time == 1) {
                    return;
                }
                // Same steps as updateTime: set the day, reset to page 1, reload, then relabel.
                // Changing selectTime first makes changeInfoList drop any reply still pending for
                // the previous day.
                selectTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
                page = 1;
                changeInfoList();
                String dateLabel = new SimpleDateFormat("yyyy年MM月dd日").format(new Date(time));
                timeTxt.setText(dateLabel);
                break;
        }
    }

}
