/*
 * Shows one day's paged list of reviewer entries fetched from the server and lets the user open an
 * entry's details or pick another day. onCreateView sets the day to today, binds the views, hooks
 * pull-to-refresh and load-more to networkOrderList through the page counter, and registers a
 * broadcast receiver; lazyLoad, that broadcast and a day chosen in TimeSelectAty each fetch page 1
 * again. networkOrderList's callback edits the single list the inner adapter also holds, then
 * toggles between the list and the empty layout. Each row's button opens ApplyDetailsAty with that
 * entry's id and codes.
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
import com.evtanor.qiuxin.http.HttpUtils;
import com.evtanor.qiuxin.model.getReviewerListModel;
import com.evtanor.qiuxin.ui.ApplyDetailsAty;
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

public class gdFrm2 extends BaseFragment {
    @BindView(R.id.listView)
    RecyclerView pullToRefreshRV;
    /**
     * The one list both the fragment and the adapter read: networkOrderList clears and appends to
     * this object, and updateData is handed it back, so the adapter's mDatas stays this same
     * object.
     */
    List<getReviewerListModel.DataBeanX.DataBean> list;
    MyRecyclerAdapter adapter;
    /**
     * Starts at 1; load-more increments it before fetching, while refresh, lazyLoad, the broadcast
     * and a new day reset it to 1.
     */
    int page = 1;//加载数据页码
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.common_no_data_layout)
    LinearLayout commonNoDataLayout;
    @BindView(R.id.time_txt)
    TextView timeTxt;
    /**
     * Day sent as the date parameter in yyyy-MM-dd form; replies are applied only while it still
     * equals the day they were requested for.
     */
    String selectTime;
    int type = 2;
    int level = 0;
    @BindView(R.id.line)
    View line;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tablayout, container, false);
        ButterKnife.bind(this, view);
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy年MM月dd日");
        selectTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        timeTxt.setText(dateFormat1.format(new Date()));
        list = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        pullToRefreshRV.setLayoutManager(layoutManager);
        adapter = new MyRecyclerAdapter(getActivity(), list);
        pullToRefreshRV.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, so the callback clears the old rows before appending
                // the new ones.
                page = 1;
                networkOrderList();
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more advances the page before asking; with last_page 3, a pull while on
                // page 3 asks for page 4, whose reply is dropped without touching the list, and
                // page stays at 4.
                page++;
                networkOrderList();
                adapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore(true);
            }
        });
        isViewCreated = true;
        IntentFilter intentFilter = new IntentFilter("gdFrm");
        // Any broadcast with the action "gdFrm" reloads page 1 for the chosen day; onDestroy
        // unregisters it from the same activity.
        getActivity().registerReceiver(broadcastReceiver, intentFilter);
        pullToRefreshRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, the divider hides if the list can still scroll down and
                // shows if it can scroll up, so it is hidden only at the top of a list longer than
                // the screen; with neither, it keeps its last state, and while moving it always
                // shows.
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
        });
        return view;
    }

    @Override
    protected void lazyLoad() {
        bindList();
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            bindList();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void bindList() {
        page = 1;
        networkOrderList();
    }

    /**
     * Requests page and selectTime from the reviewer list endpoint and applies the reply: page 1
     * replaces the rows, later pages append, a last_page of 0 swaps in the empty layout, and a
     * page beyond last_page is ignored.
     */
    private void networkOrderList() {
        // The reply is handled as the page it asked for; a reply for a day no longer chosen is
        // dropped.
        final int requestedPage = page;
        final String requestedDate = selectTime;
        HttpParams httpParams = new HttpParams();
        httpParams.put("page", page + "");
        httpParams.put("date", selectTime);
        HttpUtils.ResultDatas(getActivity(), "https://api.example:82/mobile/getReviewerList", httpParams, new HttpUtils.Callback() {
            @Override
            public void callback(String jsonstr) {
                if (!requestedDate.equals(selectTime)) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(jsonstr);
                    String status = jsonObject.getString("status");
                    String message = jsonObject.getString("message");
                    // status is compared as text; a missing status or message key throws
                    // JSONException, which is only logged, leaving list and layouts unchanged.
                    if ("200".equals(status)) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        String last_page = dataObject.getString("last_page");
                        // A last_page of 0 means the day has no entries, so the list area is
                        // hidden for the empty layout whatever page was asked for; the rows
                        // already in list stay there.
                        if (Integer.valueOf(last_page) == 0) {
                            commonNoDataLayout.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        } else {
                            if (requestedPage > Integer.valueOf(last_page)) {
                                return;
                            }
                            commonNoDataLayout.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                            // Old rows are cleared only after a 200 reply with a non-zero
                            // last_page, so a failed page-1 request keeps the previous rows on
                            // screen.
                            if (requestedPage == 1) {
                                if (list.size() > 0) {
                                    list.clear();
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            JSONArray dataArray = dataObject.getJSONArray("data");
                            // dataArray is only used to check emptiness; Gson then parses the
                            // whole reply again into getReviewerListModel to get typed rows from
                            // data.data.
                            if (dataArray.length() > 0) {
                                Gson gson = new Gson();
                                getReviewerListModel reviewerList = gson.fromJson(jsonstr, getReviewerListModel.class);
                                List<getReviewerListModel.DataBeanX.DataBean> list1 = reviewerList.getData().getData();
                                if (list1.size() > 0) {
                                    list.addAll(list1);
                                    // updateData is given the list the adapter already holds, so
                                    // in effect it only calls notifyDataSetChanged.
                                    adapter.updateData(list);
                                }
                            } else {
                                // An empty page shows the empty layout but leaves refreshLayout
                                // and the rows of earlier pages visible (a page-1 list stays cleared).
                                commonNoDataLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // The server's message is shown and the empty layout appears, but
                        // refreshLayout and its rows stay visible.
                        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                        commonNoDataLayout.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 退出登录
    private void exitLogin() {
        // Sends an empty logout request; on status 200 the saved user info is cleared and
        // LoginActivity opens, otherwise the server's message is shown through ToastUtils.
        HttpParams params = new HttpParams();
        HttpUtils.ResultDatas(getActivity(), "https://api.example:82/mobile/loginOut", params, new HttpUtils.Callback() {
            @Override
            public void callback(String jsonstr) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonstr);
                    String status = jsonObject.getString("status");
                    String message = jsonObject.getString("message");
                    if ("200".equals(status)) {
                        MApplication.clearSavedInfo();//清理用户信息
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

    // 日期选择
    @OnClick(R.id.time_lin)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_lin:
                startActivityForResult(new Intent(getActivity(), TimeSelectAty.class).putExtra("check", 3), 3);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data may be null, so extras are read only when present; only request code 3 is handled
        // and resultCode plays no part.
        Bundle bundle = data != null ? data.getExtras() : null;
        if (requestCode == 3 && bundle != null) {
            long time = bundle.getLong("time");
            // A time of 1 returns early, keeping the current day, label and list.
            if (time == 1) {
                return;
            }
            // The new day is stored before fetching, so the callback's date check takes this reply
            // and drops any still pending for the old day; list is not cleared here but replaced
            // when a valid page 1 arrives.
            selectTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
            page = 1;
            networkOrderList();
            timeTxt.setText(new SimpleDateFormat("yyyy年MM月dd日").format(new Date(time)));
        }
    }

    /**
     * Draws the shared list as cdsh_item rows; being an inner class it uses the fragment's
     * getResources, getActivity and startActivity.
     */
    class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.MyViewHolder> {
        private Context mContext;
        private LayoutInflater inflater;
        private List<getReviewerListModel.DataBeanX.DataBean> mDatas;

        public MyRecyclerAdapter(Context context, List<getReviewerListModel.DataBeanX.DataBean> mDatas) {
            this.mContext = context;
            this.mDatas = mDatas;
            this.inflater = LayoutInflater.from(mContext);
        }

        public void updateData(List<getReviewerListModel.DataBeanX.DataBean> mDatas) {
            this.mDatas = mDatas;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            getReviewerListModel.DataBeanX.DataBean bean = mDatas.get(position);
            // txt1 carries a 1-based row number: position 0 shows 1.
            holder.txt1.setText("列数：" + (position + 1));
            String status = bean.getStatus();
            int color1 = R.color.color_999999;
            String showStatus = status;
            // Codes "0", "1" and "2" map to unreviewed (highlighted), reviewed and rejected. Any
            // other value is shown as raw text, in the layout's grey.
            if ("0".equals(status)) {
                showStatus = "未审核";
                color1 = R.color.color_FC5F6B;
            } else if ("1".equals(status)) {
                showStatus = "已审核";
                color1 = R.color.color_999999;
            } else if ("2".equals(status)) {
                showStatus = "已驳回";
                color1 = R.color.color_999999;
            }
            holder.txt2.setText(showStatus);
            holder.txt2.setTextColor(getResources().getColor(color1));
            holder.txt3.setText(StringUtils.stringByMoney(bean.getTotal_money()));
            holder.txt4.setText("申请人：" + bean.getUser_name());
            // A new listener is set on every bind, replacing the one left from the row this holder
            // showed before, so a tap opens the entry now displayed.
            holder.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // op_status is inverted into an int (true sends 0, false sends 1) and status
                    // goes as the int parsed from its code, e.g. "2" becomes 2.
                    int opStatus = bean.isOp_status() ? 0 : 1;
                    startActivity(new Intent(getActivity(), ApplyDetailsAty.class).
                            putExtra("id", bean.getId()).
                            putExtra("status", Integer.valueOf(bean.getStatus())).
                            putExtra("op_status", opStatus));
                }
            });
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row to its parent itself.
            View view = inflater.inflate(R.layout.cdsh_item, parent, false);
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
            @BindView(R.id.btn)
            TextView btn;

            public MyViewHolder(View itemView) {
                super(itemView);
                // ButterKnife fills the five views from the row, so cdsh_item must contain txt1 to
                // txt4 and btn.
                ButterKnife.bind(this, itemView);
            }

        }
    }

}
