/*
 * Lists the prize claims for the site id stored in MApplication's shared preferences, paged
 * through a SmartRefreshLayout. Pull-to-refresh and onResume reset page to 1, load-more increments
 * it, and each path calls changeInfoList(). That method reads the answer twice: org.json for
 * status and last_page, then Gson into ChangeInfoModel for the rows. The rows live in list, which
 * the adapter holds by reference, so changes appear after notifyDataSetChanged.
 */
package com.evtanor.qiuxin.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.evtanor.qiuxin.R;
import com.evtanor.qiuxin.http.HttpUtils;
import com.evtanor.qiuxin.model.ChangeInfoModel;
import com.evtanor.qiuxin.utils.MApplication;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The prize claims entered for this point, page by page. A row opens UpdatePrizeInfoAty for that
 * record; the list reloads from page 1 whenever the screen shows again.
 */
public class ChangeInfoAty extends BaseActivity {
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.listView)
    RecyclerView pullToRefreshRV;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.common_no_data_layout)
    LinearLayout commonNoDataLayout;
    /**
     * The same instance as the adapter's mDatas. It must be changed in place and never reassigned,
     * or the adapter keeps showing the old list.
     */
    List<ChangeInfoModel.DataBeanX.DataBean> list;
    MyRecyclerAdapter adapter;
    /**
     * The page to request next. It is shared by every path, so a load-more sent while a refresh is
     * in flight carries whatever value page holds at that moment.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.examplelayout);
        ButterKnife.bind(this);
        titleTxt.setText("兑奖记录");
        list = new ArrayList<>();
        pullToRefreshRV.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyRecyclerAdapter(this, list);
        pullToRefreshRV.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                changeInfoList();
                // The refresh indicator closes as soon as the request is queued; the rows appear
                // later, in the callback.
                refreshlayout.finishRefresh(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before requesting, so the first load-more asks for page 2.
                page++;
                changeInfoList();
                refreshlayout.finishLoadMore(true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this covers the first load as well as coming
        // back from UpdatePrizeInfoAty.
        page = 1;
        changeInfoList();
    }

    /**
     * A page-1 answer replaces the rows and later pages append; last_page 0 shows the empty view.
     */
    private void changeInfoList() {
        // Captured before sending, so the callback chooses replace or append by the page this
        // request asked for, even if page changes before the answer arrives.
        final int requestedPage = page;
        HttpParams params = new HttpParams();
        params.put("site_id", MApplication.mSharedPref.getSharePrefString("id"));
        // Prefixing "" turns the int into its decimal text, for example "3".
        params.put("page", "" + page);
        HttpUtils.ResultDatas(this, "https://api.prize.example:82/v1/changeInfoList", params, new HttpUtils.Callback() {
            @Override
            public void callback(String content) {
                try {
                    JSONObject object = new JSONObject(content);
                    String status = object.getString("status");
                    String message = object.getString("message");
                    // Success here is status "1", unlike the "200" checked by CauseDetailsAty.
                    if ("1".equals(status)) {
                        // getJSONObject and getInt throw when data or last_page is missing. That
                        // ends in the catch with no change to the screen.
                        int lastPage = object.getJSONObject("data").getInt("last_page");
                        if (lastPage == 0) {
                            commonNoDataLayout.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                            return;
                        }
                        // A page beyond the last is dropped without touching the list: with
                        // last_page 3, requestedPage 4 leaves the rows as they are.
                        if (requestedPage > lastPage) {
                            return;
                        }
                        commonNoDataLayout.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        if (requestedPage == 1) {
                            list.clear();
                        }
                        // Parses the same content again, this time with Gson, and appends the
                        // whole data.data list.
                        list.addAll(new Gson().fromJson(content, ChangeInfoModel.class).getData().getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(ChangeInfoAty.this, message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * An inner class: it shows the list it was given and uses the context it holds to start
     * UpdatePrizeInfoAty.
     */
    class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.MyViewHolder> {

        private Context mContext;
        private List<ChangeInfoModel.DataBeanX.DataBean> mDatas;
        private LayoutInflater inflater;

        public MyRecyclerAdapter(Context mContext, List<ChangeInfoModel.DataBeanX.DataBean> mDatas) {
            this.mContext = mContext;
            this.mDatas = mDatas;
            inflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getItemCount() {
            // Reads the size of the shared list, so it follows clear() and addAll() once notified.
            return mDatas.size();
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // bean is final, so the click listener opens the record bound at this moment. A
            // recycled holder gets a new listener when it is bound again.
            final ChangeInfoModel.DataBeanX.DataBean bean = mDatas.get(position);
            holder.nameTxt.setText("订单号：" + bean.getOrder_number());
            holder.moneyTxt.setText("¥" + bean.getMoney());
            holder.contentTxt.setText(bean.getRecommend());
            holder.timeTxt.setText(bean.getCreate_time());
            holder.itemLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // UpdatePrizeInfoAty reads "site_id" as the record id.
                    mContext.startActivity(new Intent(mContext, UpdatePrizeInfoAty.class).putExtra("site_id", bean.getId()));
                }
            });
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the item view itself.
            return new MyViewHolder(inflater.inflate(R.layout.changeinfo_item, parent, false));
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.item_lin)
            LinearLayout itemLin;
            @BindView(R.id.name_txt)
            TextView nameTxt;
            @BindView(R.id.money_txt)
            TextView moneyTxt;
            @BindView(R.id.content_txt)
            TextView contentTxt;
            @BindView(R.id.time_txt)
            TextView timeTxt;

            public MyViewHolder(View view) {
                super(view);
                // Fills this holder's fields through the MyViewHolder_ViewBinding class. The
                // Unbinder it returns is not kept.
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Reached through the binding's listener on return_lin. finish() leaves without setting a
     * result.
     */
    @OnClick(R.id.return_lin)
    public void onViewClicked(View view) {
        finish();
    }
}
