/*
 * Shows a vertical list of channels loaded from spotChannelList and lets the user switch to one of
 * them. onCreate binds views and calls bindList, which builds the adapter over the shared clist
 * and starts the fetch; the response is parsed with Gson and appended to clist. Tapping a row
 * calls spotChangeChannel with that row's channel id. On success it stores the returned user
 * fields in shared preferences, finishes, and broadcasts an Intent whose action is the one this
 * activity was started with. Pull-to-refresh and load-more only end their animation and fetch
 * nothing.
 */
package com.evtanor.qiuxin.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.evtanor.qiuxin.model.spotChannelModel;
import com.evtanor.qiuxin.utils.MApplication;
import com.evtanor.qiuxin.utils.StringUtils;
import com.evtanor.qiuxin.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QDSelectActivity extends BaseActivity {
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.listView)
    RecyclerView pullToRefreshRV;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.common_no_data_layout)
    LinearLayout commonNoDataLayout;
    @BindView(R.id.lin)
    LinearLayout lin;

    int page = 1;
    /**
     * The same list instance is handed to the adapter, so rows appended here become visible once
     * the adapter is notified.
     */
    List<spotChannelModel.DataBean> clist;
    ChangeAdapter cAdapter;
    String id;
    /**
     * The launching intent's action is reused as the broadcast action after a successful switch.
     */
    String level,action;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.examplelayout);
        ButterKnife.bind(this);
        bindList();
    }

    private void bindList() {
        lin.setBackgroundColor(getResources().getColor(R.color.white));
        titleTxt.setText("渠道选择");
        action=getIntent().getAction();
        clist = new ArrayList<>();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        pullToRefreshRV.setLayoutManager(mLayoutManager);
        // The adapter is created before any data arrives, so it starts with an empty list and
        // getItemCount returns 0.
        cAdapter = new ChangeAdapter(this, clist);
        pullToRefreshRV.setAdapter(cAdapter);

        changeInfoList();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Ends the refresh at once and reports success without reloading, so the list
                // contents stay as they were.
                refreshLayout.finishRefresh(true);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more likewise ends immediately; no further page is requested.
                refreshLayout.finishLoadMore(true);

            }
        });
    }

    private void spotChangeChannel(String id) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("channel_id", id);

        // Sends channel_id to spotChangeChannel and gets the response body as a string in the
        // callback. status and message are read with getString, so a body without either key
        // throws JSONException, which is only printed, and the user sees nothing.
        HttpUtils.ResultDatas(this, "https://api.example:82/mobile/spotChangeChannel", httpParams, new HttpUtils.Callback() {
            @Override
            public void callback(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String status = jsonObject.getString("status");
                    String message = jsonObject.getString("message");
                    if ("200".equals(status)) {
                        JSONObject object = jsonObject.getJSONObject("data");
                        // terminal_num from the response is stored under the key "type_level", and
                        // mobile under "MOBILE".
                        MApplication.mSharedPref.putSharePrefString("user_name", object.getString("user_name"));
                        MApplication.mSharedPref.putSharePrefString("MOBILE", object.getString("mobile"));
                        MApplication.mSharedPref.putSharePrefString("type_level", object.getString("terminal_num"));
                        MApplication.mSharedPref.putSharePrefString("address",object.getString("address"));
                        // The screen is finished first and then the broadcast goes out under the
                        // caller's action, so a listening screen can reload the switched user
                        // data.
                        finish();
                        Intent intent=new Intent(action);
                        sendBroadcast(intent);
                    } else {
                        ToastUtils.show(QDSelectActivity.this, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void changeInfoList() {
        HttpParams httpParams = new HttpParams();

        // Sends no parameters; the whole channel list comes back in one response.
        HttpUtils.ResultDatas(this, "https://api.example:82/mobile/spotChannelList", httpParams, new HttpUtils.Callback() {
            @Override
            public void callback(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String status = jsonObject.getString("status");
                    String message = jsonObject.getString("message");
                    if ("200".equals(status)) {
                        JSONArray list = jsonObject.getJSONArray("data");
                        // Starts from the empty state and switches only when the array is
                        // non-empty. For example, data [] leaves the no-data layout shown and the
                        // refresh layout hidden.
                        commonNoDataLayout.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                        if (list.length() > 0) {
                            commonNoDataLayout.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                            // The full response is parsed a second time, now by Gson, to get typed
                            // beans instead of the raw JSONArray.
                            spotChannelModel model = new Gson().fromJson(json, spotChannelModel.class);
                            List<spotChannelModel.DataBean> list_sy = model.getData();

                            if (list_sy.size() > 0) {
                                // Adds to the existing contents rather than replacing them; the
                                // same list is then passed back to the adapter, which redraws
                                // every row.
                                clist.addAll(list_sy);
                                cAdapter.updateData(clist);
                            }
                        } else {
                            commonNoDataLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // On a non-200 status the server message is shown and the no-data layout
                        // is made visible; the refresh layout's visibility is left unchanged.
                        Toast.makeText(QDSelectActivity.this, message, Toast.LENGTH_LONG).show();
                        commonNoDataLayout.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void callPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; it places no call, so no
        // call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }


    @OnClick({R.id.return_lin, R.id.add_img})
    public void onViewClicked(View view) {
        // Both return_lin and add_img reach this switch, but only return_lin has a case; it closes
        // the screen.
        switch (view.getId()) {
            case R.id.return_lin:
                finish();
                break;
        }
    }

    /**
     * Non-static inner class, so rows can use the activity's resources and call spotChangeChannel
     * directly.
     */
    class ChangeAdapter extends RecyclerView.Adapter<ChangeAdapter.MyViewHolder> {
        private Context mContext;
        private List<spotChannelModel.DataBean> mDatas;
        private LayoutInflater inflater;

        public ChangeAdapter(Context mContext, List<spotChannelModel.DataBean> datas) {
            this.mContext = mContext;
            this.mDatas = datas;
            inflater = LayoutInflater.from(mContext);
        }

        /**
         * Swaps in the given list and redraws all rows; bindList passes the same clist it was
         * built with.
         */
        public void updateData(List<spotChannelModel.DataBean> datas) {
            this.mDatas = datas;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ChangeAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates against the parent for layout params but does not attach, because
            // RecyclerView attaches the row itself.
            View view = inflater.inflate(R.layout.qdselect_item, parent, false);

            return new ChangeAdapter.MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
            final spotChannelModel.DataBean bean = mDatas.get(position);

            holder.nameTxt.setText(bean.getChannel_name());
            // The count badge is hidden when number is "0" or empty; a value such as "12" is shown
            // as text.
            if ("0".equals(bean.getNumber()) || StringUtils.isEmpty(bean.getNumber())) {
                holder.msgTxt.setVisibility(View.GONE);
            } else {
                holder.msgTxt.setVisibility(View.VISIBLE);
                holder.msgTxt.setText(bean.getNumber());
            }

            // Selected channels are drawn in main_color and the others in color_333333; both
            // branches set a color, so a recycled row never keeps a stale one.
            if (bean.isSelected()) {
                holder.nameTxt.setTextColor(getResources().getColor(R.color.main_color));
            } else {
                holder.nameTxt.setTextColor(getResources().getColor(R.color.color_333333));
            }

            // The listener is replaced on every bind so that it captures this position's bean, not
            // the bean the recycled row showed before.
            holder.itemRel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   spotChangeChannel(bean.getChannel_id());
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {


            @BindView(R.id.name_txt)
            TextView nameTxt;
            @BindView(R.id.msg_txt)
            TextView msgTxt;
            @BindView(R.id.item_rel)
            RelativeLayout itemRel;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                // Fills nameTxt, msgTxt and itemRel from the inflated row through its view
                // binding.
                ButterKnife.bind(this, itemView);
            }
        }

    }

}
