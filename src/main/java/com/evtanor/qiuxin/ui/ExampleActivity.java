/*
 * Shows a paged list of drafts fetched from a server, with pull-to-refresh, load-more, opening a
 * draft and deleting one. onCreate binds the views, builds the empty list, creates the adapter
 * over that same list and sends the first page request. The refresh and load-more listeners change
 * page and request again. networkOrderList parses each reply and appends rows to the shared list,
 * clearing it first for page 1. A confirmed delete in a row calls deleteInfo, which on success
 * resets page to 1 and reloads, so the list is rebuilt from the first page.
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
import com.evtanor.qiuxin.dialog.CommonDialog;
import com.evtanor.qiuxin.http.HttpUtils;
import com.evtanor.qiuxin.model.ExampleModel;
import com.evtanor.qiuxin.utils.ActivityCollector;
import com.evtanor.qiuxin.utils.MApplication;
import com.evtanor.qiuxin.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ExampleActivity extends BaseActivity {
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.listView)
    RecyclerView pullToRefreshRV;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.common_no_data_layout)
    LinearLayout commonNoDataLayout;
    /**
     * The adapter holds this same instance: replies append rows here and the adapter reads them by
     * position.
     */
    List<ExampleModel.DataBeanX.DataBean> list;

    MyRecyclerAdapter adapter;
    /**
     * One-based page number sent with each list request; refresh and a successful delete set it to
     * 1, load-more increments it.
     */
    int page = 1;
    /**
     * Set in onCreate from the stored "type" preference: 2 when it equals "4", and 1 for any other
     * value, null included, since "4".equals(null) is false.
     */
    int level;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.examplelayout);
        ButterKnife.bind(this);
        ActivityCollector.addActivity(this);
        titleTxt.setText("草稿箱");
        list = new ArrayList<>();

        if (!"4".equals(MApplication.mSharedPref.getSharePrefString("type"))) {
            level = 1;
        } else {
            level = 2;
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        pullToRefreshRV.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        networkOrderList();
        adapter = new MyRecyclerAdapter(this, list);
        pullToRefreshRV.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page 1 is requested so that the reply's page-1 branch clears the old rows before
                // adding fresh ones.
                page = 1;
                networkOrderList();
                adapter.notifyDataSetChanged();
                // The refresh indicator is finished in this same call, without waiting for the
                // list reply.
                refreshlayout.finishRefresh(true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more asks for the next page; the reply handler appends its rows after the
                // existing ones.
                page++;
                networkOrderList();
                adapter.notifyDataSetChanged();
                refreshlayout.finishLoadMore(true);
            }
        });

    }

    private void networkOrderList() {
        // The page is captured at send time so the reply is judged by the page it answers, even if
        // page changes before it arrives.
        final int requestedPage = page;
        HttpParams params = new HttpParams();
        params.put("page", "" + page);
        HttpUtils.ResultDatas(this, "https://api.example:82/mobile/dlsCustomersApplyDraftList", params, new HttpUtils.Callback() {
            @Override
            public void callback(String content) {
                try {
                    JSONObject object = new JSONObject(content);
                    String status = object.getString("status");
                    String message = object.getString("message");
                    if ("200".equals(status)) {
                        JSONObject jsonObject = object.getJSONObject("data");
                        String lastpageStr = jsonObject.getString("last_page");
                        // A last_page of 0 means there are no drafts at all: the placeholder
                        // replaces the refresh layout and nothing else happens.
                        if (Integer.valueOf(lastpageStr) == 0) {
                            commonNoDataLayout.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                            return;
                        }
                        // Past the last page nothing is added. For example, with last_page 3 a
                        // load-more to page 4 returns here, and page stays at 4.
                        if (requestedPage > Integer.valueOf(lastpageStr)) {
                            return;
                        }
                        // Only a page-1 reply clears the list, so refresh and post-delete reloads
                        // replace the rows while later pages append to them.
                        if (requestedPage == 1) {
                            if (list.size() > 0) {
                                list.clear();
                                adapter.notifyDataSetChanged();
                            }
                        }
                        // Restores the list view in case an earlier reply had switched to the
                        // empty state.
                        commonNoDataLayout.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        // The array length is checked on the raw JSON. Then the whole reply is
                        // parsed again with Gson into the model to get typed rows from data.data.
                        if (jsonObject.getJSONArray("data").length() > 0) {
                            List<ExampleModel.DataBeanX.DataBean> mList = new Gson().fromJson(content, ExampleModel.class).getData().getData();
                            if (mList.size() > 0) {
                                list.addAll(mList);
                                adapter.updateData(list);
                            }
                        } else {
                            // An empty data array on a valid page shows the placeholder but leaves
                            // the refresh layout visible, unlike the last_page 0 case.
                            commonNoDataLayout.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // Any status other than "200" shows the server message and the
                        // placeholder; the list is left as it was.
                        Toast.makeText(ExampleActivity.this, message, Toast.LENGTH_LONG).show();
                        commonNoDataLayout.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON, or lacks status, message, data, last_page or the
                    // data array, lands here and leaves the list and the visibility unchanged.
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Sends the draft id to the delete endpoint. On status "200" it toasts success and reloads
     * page 1; that reply clears the list, so the deleted row disappears. Any other status shows
     * the server message.
     */
    private void deleteInfo(String id) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        HttpUtils.ResultDatas("https://api.example:82/mobile/dlsApplyDraftDelete", params, new HttpUtils.Callback() {
            @Override
            public void callback(String content) {
                try {
                    JSONObject object = new JSONObject(content);
                    String status = object.getString("status");
                    String message = object.getString("message");
                    if ("200".equals(status)) {
                        ToastUtils.show(ExampleActivity.this, "删除成功");
                        page = 1;
                        networkOrderList();

                    } else {
                        ToastUtils.show(ExampleActivity.this, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Recycler adapter over the activity's draft list. Each row shows the user name and creation
     * time, with an open button and a delete button.
     */
    class MyRecyclerAdapter extends RecyclerView.Adapter<ExampleActivity.MyRecyclerAdapter.MyViewHolder> {

        private Context mContext;
        private List<ExampleModel.DataBeanX.DataBean> mDatas;
        private LayoutInflater inflater;

        public MyRecyclerAdapter(Context mContext, List<ExampleModel.DataBeanX.DataBean> mDatas) {
            this.mContext = mContext;
            this.mDatas = mDatas;
            inflater = LayoutInflater.from(mContext);
        }

        /**
         * The activity passes its own list, so the reference stays the same and the call mainly
         * triggers a full redraw.
         */
        public void updateData(List<ExampleModel.DataBeanX.DataBean> list) {
            this.mDatas = list;
            this.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // The bean is captured final so each click listener acts on the row bound at this
            // position. Listeners are replaced on every rebind, so a recycled holder never keeps
            // an old row's id.
            final ExampleModel.DataBeanX.DataBean bean = mDatas.get(position);
            holder.nameTxt.setText(bean.getUser_name());
            holder.timeTxt.setText(bean.getCreate_time());

            holder.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens CustomApplyAty and passes the draft's id as the "id" extra.
                    mContext.startActivity(new Intent(mContext, CustomApplyAty.class).putExtra("id", bean.getId()));
                }
            });

            holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks for confirmation with cancel and confirm labels; only a callback type
                    // of 1 leads to deleteInfo for this row's id.
                    CommonDialog dialog = new CommonDialog(mContext, "取消", "确定",
                            "是否删除该条数据？");
                    dialog.setmOnclickListener(new CommonDialog.ClickSureListener() {

                        @Override
                        public void onClick(int type) {
                            if (type == 1) {
                                deleteInfo(bean.getId());
                            }
                        }
                    });

                }
            });

        }

        @Override
        public ExampleActivity.MyRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row itself; parent is passed so
            // the layout params are resolved against it.
            View view = inflater.inflate(R.layout.example_item, parent, false);
            return new ExampleActivity.MyRecyclerAdapter.MyViewHolder(view);
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.name_txt)
            TextView nameTxt;
            @BindView(R.id.time_txt)
            TextView timeTxt;
            @BindView(R.id.btn)
            TextView btn;
            @BindView(R.id.delete_btn)
            TextView deleteBtn;

            public MyViewHolder(View view) {
                super(view);
                // Fills the four fields through the generated holder binding; an id missing from
                // example_item makes this call fail.
                ButterKnife.bind(this, view);
            }
        }

    }

    /**
     * Both ids route here, but only return_lin has a case, which closes the activity; a click on
     * nodata_txt matches no case and does nothing.
     */
    @OnClick({R.id.nodata_txt, R.id.return_lin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_lin:
                finish();
                break;
        }
    }
}
