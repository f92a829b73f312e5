/*
 * Shows a paged list of profit statistics for one chosen period, by default the current quarter.
 * onCreateView binds the views, picks an endpoint level from the stored user type, labels the
 * quarter, and wires pull-to-refresh, load-more, a broadcast receiver and a scroll listener.
 * Loading ends in networkOrderList, which posts page, type and date and fills the list from the
 * reply. The adapter holds the same list object the fragment fills, so the callback's clears and
 * appends are what the screen shows; a tap on the period row builds a picker for the current type
 * that resets to page 1 and reloads.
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
import androidx.recyclerview.widget.OrientationHelper;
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

public class gdFrm3 extends BaseFragment {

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
     * Next page to request; reset to 1 on refresh, broadcast or a new period, and raised by one
     * per load-more.
     */
    int page = 1;
    MyRecyclerAdapter adapter;
    List<statisticsProfit.DataBeanX.DataBean> list;
    /**
     * Sent as the date parameter. Day mode formats it as yyyy-MM-dd; month and quarter mode take
     * the dialog's string, whose text before the first dash is shown as the year and after the
     * last dash as the month or quarter.
     */
    String selectTime;
    /**
     * Sets both the type request parameter and which picker onViewClicked builds.
     */
    int type = 3;//1日，2月，3季度
    /**
     * Year and month (made 1-based, since Calendar counts months from 0) at view creation, used
     * only for the default quarter.
     */
    int mYear;
    int mMonth;
    /**
     * Chooses the endpoint in networkOrderList; stays 0 for user types that onCreateView does not
     * match.
     */
    int level = 0;//0代理商，1服务点，2客户
    /**
     * A broadcast with action "gdFrm" reloads page 1 of the current period; it is registered in
     * onCreateView and unregistered in onDestroy.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            bindList();
        }
    };

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tablayout, container, false);
        ButterKnife.bind(this, view);

        // Types 5 to 7 map to level 2, 1 to 3 to level 0 and 4 to level 1; a missing or other
        // value leaves the default 0.
        String userType = MApplication.mSharedPref.getSharePrefString("type");
        if ("5".equals(userType) || "6".equals(userType) ||"7".equals(userType)){
            level = 2;
        }else if ("1".equals(userType)||"2".equals(userType) ||"3".equals(userType)){
            level = 0;
        }else if ("4".equals(userType)){
            level = 1;
        }

        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH) + 1;


        // January is not matched by the first range (it needs a month above 1) and keeps this
        // starting value 1. Example: month 8 falls in 7 to 9, so the quarter is 3 and selectTime
        // becomes the year followed by "-3".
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
        selectTime = mYear + "-" + season;

        // The label takes the text before the first dash as the year and after the last dash as
        // the quarter number, framed by 一 marks.
        if (selectTime.contains("-")) {
            String year = selectTime.substring(0, selectTime.indexOf("-"));
            String seasonText = selectTime.substring(selectTime.lastIndexOf("-") + 1);
            timeTxt.setText("一 " + year + "年" + seasonText + "季度 一");
        }

        // This one list object is also handed to the adapter, so changes made to it in the reply
        // callback are what the RecyclerView shows once notified.
        list = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        pullToRefreshRV.setLayoutManager(linearLayoutManager);
        adapter = new MyRecyclerAdapter(getActivity(), list);
        pullToRefreshRV.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1; old rows are cleared only when a page-1 reply
                // arrives with last_page above 0.
                page = 1;
                networkOrderList();
                // Notifying and finishing happen before the asynchronous reply arrives, so the
                // spinner stops at once and the rows change later in the callback.
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh(true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the next page; a page past last_page is ignored by the callback,
                // leaving the list as it is.
                page++;
                networkOrderList();
                adapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore(true);
            }
        });

        // Set only after the bound views and their listeners are in place.
        isViewCreated = true;
        IntentFilter intentFilter = new IntentFilter("gdFrm");
        // Registered on the hosting activity, so it must be paired with the unregister on that
        // activity in onDestroy.
        getActivity().registerReceiver(broadcastReceiver, intentFilter);

        pullToRefreshRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // At rest the divider is hidden when content lies below, then shown again if
                // content also lies above. It therefore shows at the bottom or in the middle and
                // hides only at the top of a scrollable list, while a list that cannot scroll
                // keeps its previous state; during dragging or settling it is visible.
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
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        return view;
    }

    @Override
    protected void lazyLoad() {
        // Load hook from BaseFragment; starts from page 1 of the current period.
        bindList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreateView on the same activity.
        getActivity().unregisterReceiver(broadcastReceiver);
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Shared by the broadcast receiver and lazyLoad: restart paging at 1 and fetch.
     */
    private void bindList() {
        page = 1;
        networkOrderList();

    }

    private void networkOrderList() {
        // Page and period are captured now because page and selectTime can change before the
        // asynchronous reply returns; the callback judges the reply by these captured values.
        final int requestedPage = page;
        final String requestedDate = selectTime;
        HttpParams params = new HttpParams();
        params.put("page", page + "");
        params.put("type", type + "");
        params.put("date", selectTime);

        String url = "https://api.example:82/mobile/dlsStatisticsProfit";//代理商统计收益
        // Any level other than 1 and 2 keeps the first endpoint.
        if (level == 1) {//服务点
            url = "https://api.example:82/mobile/spotStatisticsProfit";//服务点统计收益
        } else if (level == 2) {//客户
            url = "https://api.example:82/mobile/investCustomerProfit";//客户统计收益
        }

        HttpUtils.ResultDatas(getActivity(), url, params, new HttpUtils.Callback() {
            @Override
            public void callback(String response) {
                // A reply for a period no longer chosen is dropped.
                if (!requestedDate.equals(selectTime)) {
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Both status and message must be present; a reply missing either throws
                    // JSONException, which is only logged, so the list and layouts stay unchanged.
                    String stat = jsonObject.getString("status");
                    String msg = jsonObject.getString("message");
                    if ("200".equals(stat)) {

                        JSONObject data = jsonObject.getJSONObject("data");
                        String lastPager = data.getString("last_page");
                        // A last_page of 0 means the period has no rows: the empty layout replaces
                        // the refresh layout, and the list is left as it was.
                        if (Integer.valueOf(lastPager) == 0) {
                            commonNoDataLayout.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        } else {
                            // Example: with last_page 3, a load-more that asked for page 4 returns
                            // here, so nothing is added or hidden.
                            if (requestedPage > Integer.valueOf(lastPager)) {
                                return;
                            }
                            commonNoDataLayout.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);

                            // A page-1 reply replaces earlier rows instead of appending to them,
                            // so refresh, a new period or a broadcast starts the list over.
                            if (requestedPage == 1 && list.size() > 0) {
                                list.clear();
                                adapter.notifyDataSetChanged();
                            }

                            JSONArray jsonArray = data.getJSONArray("data");
                            if (jsonArray.length() > 0) {
                                Gson gson = new Gson();
                                // The whole reply is parsed a second time into the model, and only
                                // the beans of the inner data array are appended, in reply order.
                                statisticsProfit profit = gson.fromJson(response, statisticsProfit.class);
                                if (profit.getData().getData().size() > 0) {
                                    list.addAll(profit.getData().getData());
                                    // Passes the list the adapter already holds and notifies it,
                                    // redrawing every row.
                                    adapter.updateData(list);
                                }
                            } else {
                                // An empty page within range shows the empty layout but keeps the
                                // refresh layout and the rows of earlier pages (a page-1 list stays cleared).
                                commonNoDataLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // Any status other than "200" shows the server message and the empty
                        // layout; rows already in the list stay, and the refresh layout keeps its
                        // visibility.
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
     * Logs out on the server: on status "200" the saved session data is cleared and the login
     * screen is started, otherwise the server message is shown.
     */
    private void exitLogin() {

        HttpParams params = new HttpParams();
        HttpUtils.ResultDatas(getActivity(), "https://api.example:82/mobile/loginOut", params, new HttpUtils.Callback() {
            @Override
            public void callback(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String stat = jsonObject.getString("status");
                    String msg = jsonObject.getString("message");
                    if ("200".equals(stat)) {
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

    @OnClick({R.id.time_rel})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.time_rel:

                // Each branch builds the picker for the current type; a chosen value sets
                // selectTime, resets page to 1 and reloads.
                if (type == 1) {
                    DataPickerDialog dataPickerDialog = new DataPickerDialog(getActivity(), 0);
                    dataPickerDialog.setmIOnItemClickListener(new DataPickerDialog.IOnItemClickListener() {
                        @Override
                        public void onItemClick(Date date) {

                            // Day picks are sent as yyyy-MM-dd and shown as year年month月day日.
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                            selectTime = formatter.format(date);
                            page = 1;
                            networkOrderList();
                            formatter = new SimpleDateFormat("yyyy年MM月dd日");
                            String dateData = formatter.format(date);
                            timeTxt.setText("一 " + dateData + " 一");
                        }
                    });
                } else if (type == 2) {
                    MonthSelectDialog selectDialog = new MonthSelectDialog(getActivity());
                    selectDialog.setmOnclickListener(new MonthSelectDialog.ClickSureListener() {
                        @Override
                        public void onClick(String date) {
                            // The dialog's string is sent unchanged; the label is updated only
                            // when the string contains a dash.
                            selectTime = date;
                            if (selectTime.contains("-")) {
                                String year = selectTime.substring(0, selectTime.indexOf("-"));
                                String monText = selectTime.substring(selectTime.lastIndexOf("-") + 1);
                                timeTxt.setText("一 " + year + "年" + monText + "月 一");
                            }
                            page = 1;
                            networkOrderList();
                        }
                    });

                } else if (type == 3) {
                    SeasonSelectDialog selectDialog = new SeasonSelectDialog(getActivity());
                    selectDialog.setmOnclickListener(new SeasonSelectDialog.ClickSureListener() {
                        @Override
                        public void onClick(String date) {
                            selectTime = date;
                            if (selectTime.contains("-")) {
                                String year = selectTime.substring(0, selectTime.indexOf("-"));
                                String seasonText = selectTime.substring(selectTime.lastIndexOf("-") + 1);
                                timeTxt.setText("一 " + year + "年" + seasonText + "季度 一");
                            }
                            // The request is sent even when the string has no dash, in which case
                            // the label keeps its old text.
                            page = 1;
                            networkOrderList();
                        }
                    });
                }

                break;
        }

    }


    /**
     * Adapter over the fragment's list; each row shows four money values with a ¥ prefix and a
     * fixed caption.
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
         * Replaces the held list and redraws every row; the fragment passes back the list the
         * adapter already shares, so only the notification matters there.
         */
        public void updateData(List<statisticsProfit.DataBeanX.DataBean> mDatas) {
            this.mDatas = mDatas;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.record_item, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // The count comes straight from the shared list, so a clear in the callback empties
            // the view at its next notification.
            return mDatas.size();
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            statisticsProfit.DataBeanX.DataBean item = mDatas.get(position);

            // The same caption is written for every row.
            holder.txt5.setText("跟单金额");

            // Values are printed exactly as the getters return them, after a ¥ sign, with no
            // number formatting.
            holder.txt1.setText("¥" + item.getTotal_money());
            holder.txt2.setText("¥" + item.getNow_money());
            holder.txt3.setText("¥" + item.getOrder_total());
            holder.txt4.setText("¥" + item.getSjwin_total());
        }

        /**
         * Holder for one record_item row; its fields are filled through the generated binding
         * class.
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
            @BindView(R.id.qdname_txt)
            TextView qdnameTxt;
            @BindView(R.id.txt5)
            TextView txt5;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                // Binding throws if any annotated id is missing from the row layout.
                ButterKnife.bind(this, itemView);
            }
        }

    }

}
