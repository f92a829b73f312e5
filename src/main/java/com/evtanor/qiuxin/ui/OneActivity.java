/*
 * Shows a paged, pull-to-refresh list of entries for one id and level, fetched from a remote
 * endpoint. Tapping an entry opens this same screen for the child entry, or a record screen when
 * the entry's level is "4". bindList reads id and level from the launching intent and builds the
 * adapter over the shared clist. It then requests page 1 and wires refresh, load-more and a
 * broadcast receiver; each of these sets page and calls changeInfoList. The request callback sets
 * the title, toggles the empty view and clears or appends rows in clist, which the adapter holds
 * by reference. The receiver registered in bindList is unregistered in onDestroy.
 */
package com.evtanor.qiuxin.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.evtanor.qiuxin.model.CommonModel;
import com.evtanor.qiuxin.model.dlsAreaList;
import com.evtanor.qiuxin.utils.ImageUtils;
import com.evtanor.qiuxin.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OneActivity extends BaseActivity {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.common_no_data_layout)
    LinearLayout commonNoDataLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listView)
    RecyclerView pullToRefreshRV;
    /**
     * Page number sent with the next request. It is reset to 1 on first load, refresh and
     * broadcast, and increased by one on each load-more.
     */
    int page = 1;
    /**
     * Both are read from the launching intent in bindList and sent unchanged with every page
     * request.
     */
    String id = "", level = "";
    /**
     * Rows accumulated across pages. The adapter is built over this same list object, so clearing
     * or appending here changes what it shows once it is notified.
     */
    List<dlsAreaList.DataBeanX.ChildrenBean.DataBean> clist;
    ChangeAdapter cAdapter;
    @BindView(R.id.lines)
    View lines;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.examplelayout);
        // ButterKnife.bind fills the @BindView fields from the content view, so it has to come
        // after setContentView and before bindList, which uses those fields.
        ButterKnife.bind(this);
        lines.setVisibility(View.VISIBLE);
        bindList();
    }

    private void bindList() {
        id = getIntent().getStringExtra("id");
        level = getIntent().getStringExtra("level");
        clist = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        pullToRefreshRV.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        cAdapter = new ChangeAdapter(this, clist);
        pullToRefreshRV.setAdapter(cAdapter);
        // The first load always asks for page 1.
        page = 1;
        changeInfoList();
        // finishRefresh runs as soon as changeInfoList returns. The rows themselves change later,
        // inside the request callback, which notifies the adapter on its own.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                changeInfoList();
                cAdapter.notifyDataSetChanged();
                refreshlayout.finishRefresh(true); //刷新完成
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page advances before the request so that the next page is fetched. Once page
                // passes last_page, the callback returns without changes, so further pulls add
                // nothing until a refresh resets page to 1.
                page += 1;
                changeInfoList();
                cAdapter.notifyDataSetChanged();
                refreshlayout.finishLoadMore(true); //加载更多完成
            }
        });
        // The filter matches only this exact action. The single registration here pairs with the
        // single unregisterReceiver in onDestroy.
        IntentFilter intentFilter = new IntentFilter("jason.broadcast.action");
        registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * 监听广播
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        // Each received broadcast is forwarded as "jason.broadcast.actionmain", then the list
        // reloads from page 1, which replaces the current rows. The forwarded action differs from
        // the filtered one, so this receiver never receives its own broadcast.
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent mainIntent = new Intent("jason.broadcast.actionmain");
            sendBroadcast(mainIntent);
            page = 1;
            changeInfoList();
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }

    //改变信息列表
    private void changeInfoList() {
        // The page is copied before the request, so the callback checks the page this request
        // asked for even if page changes again, for example after another load-more, before the
        // response arrives.
        final int requestedPage = page;
        HttpParams params = new HttpParams();
        params.put("page", page + "");
        params.put("id", id);
        params.put("level", level);
        HttpUtils.ResultDatas(this, "https://api.example:82/mobile/dlsAreaList", params, new HttpUtils.Callback() {
            @Override
            public void callback(String data1) {
                // A missing key or malformed body makes the org.json calls throw JSONException.
                // The catch below only prints it, so the list and views stay as they were.
                try {
                    JSONObject jsonObject = new JSONObject(data1);
                    String status = jsonObject.getString("status");
                    String message = jsonObject.getString("message");
                    // getString returns a string form of numbers too, so both a numeric 200 and
                    // the string "200" match here.
                    if ("200".equals(status)) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String children_level = data.getString("children_level");
                        // The level-2 label is also the default, so any children_level other than
                        // "2", "3" or "4" shows it.
                        String title = "市代理";
                        if ("2".equals(children_level)) {
                            title = "市代理";
                        } else if ("3".equals(children_level)) {
                            title = "区代理";
                        } else if ("4".equals(children_level)) {
                            title = "网点";
                        }
                        titleTxt.setText(title);
                        JSONObject children = data.getJSONObject("children");
                        String last_page = children.getString("last_page");
                        // A last_page of 0 means there are no rows. The code shows the empty view,
                        // hides the list area, and returns before clist is cleared, so earlier
                        // rows stay in the hidden list. A non-numeric last_page makes
                        // Integer.valueOf throw NumberFormatException, which the JSONException
                        // handler does not catch.
                        if (Integer.valueOf(last_page) == 0) {
                            commonNoDataLayout.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                            return;
                        }
                        // Example: with last_page "3", a response for requestedPage 4 returns here
                        // and changes nothing.
                        if (requestedPage > Integer.valueOf(last_page)) {
                            return;
                        }
                        // Only a page-1 response clears the list, so refresh and broadcast replace
                        // the rows while load-more pages append. Clearing here in the callback
                        // keeps the old rows visible until new data has arrived.
                        if (requestedPage == 1 && clist.size() > 0) {
                            clist.clear();
                            cAdapter.notifyDataSetChanged();
                        }
                        commonNoDataLayout.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        JSONArray data2 = children.getJSONArray("data");
                        if (data2.length() > 0) {
                            // The whole response is parsed a second time with Gson to get typed
                            // row objects. The checks above used the untyped JSON tree.
                            dlsAreaList dlsAreaList = new Gson().fromJson(data1, com.evtanor.qiuxin.model.dlsAreaList.class);
                            List<dlsAreaList.DataBeanX.ChildrenBean.DataBean> childrenData = dlsAreaList.getData().getChildren().getData();
                            if (childrenData.size() > 0) {
                                clist.addAll(childrenData);
                                // clist is the list the adapter already holds, so the effective
                                // part of this call is its notifyDataSetChanged.
                                cAdapter.updateData(clist);
                            }
                        } else {
                            // An empty page shows the empty view, but the list area is left
                            // visible.
                            commonNoDataLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // For any status other than "200", the server's message is shown as a
                        // toast. The existing rows and visibility of the list area are left as
                        // they were.
                        Toast.makeText(OneActivity.this, message, Toast.LENGTH_LONG).show();
                        commonNoDataLayout.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * An inner, non-static class, so its bind code can call the activity's getResources,
     * startActivity and callPhone directly.
     */
    class ChangeAdapter extends RecyclerView.Adapter<ChangeAdapter.MyViewHolder> {
        private List<dlsAreaList.DataBeanX.ChildrenBean.DataBean> mDatas;
        private LayoutInflater inflater;
        private Context mContext;

        /**
         * The given list is kept by reference, not copied. Changes the caller makes later show up
         * after a notify call.
         */
        public ChangeAdapter(Context mContext, List<dlsAreaList.DataBeanX.ChildrenBean.DataBean> mDatas) {
            this.mContext = mContext;
            this.mDatas = mDatas;
            inflater = LayoutInflater.from(this.mContext);
        }

        //更新数据
        public void updateData(List<dlsAreaList.DataBeanX.ChildrenBean.DataBean> datas) {
            mDatas = datas;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // The row is not attached to the parent here, because RecyclerView adds it itself.
            View view = inflater.inflate(R.layout.guide_item, viewGroup, false);
            return new MyViewHolder(view);
        }


        @Override
        public void onBindViewHolder(final MyViewHolder myViewHolder, int i) {
            // Holders are recycled, so every visibility, text and colour is set again on each
            // bind. Otherwise a value left over from the previous row would show through.
            myViewHolder.titleTxt1.setText("固定额度");
            ImageUtils.imgLeftByTxt(mContext, myViewHolder.titleTxt1, R.mipmap.gded_img);
            myViewHolder.titleTxt2.setText("留存额度");
            ImageUtils.imgLeftByTxt(mContext, myViewHolder.titleTxt2, R.mipmap.lcje_img);
            myViewHolder.btn.setVisibility(View.GONE);
            myViewHolder.statusImg.setVisibility(View.GONE);
            myViewHolder.typeTxt.setVisibility(View.VISIBLE);
            myViewHolder.clickLin.setVisibility(View.VISIBLE);
            final dlsAreaList.DataBeanX.ChildrenBean.DataBean bean = mDatas.get(i);
            myViewHolder.contentTxt.setText(bean.getCreate_date());
            myViewHolder.contentTxt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            myViewHolder.txt1.setText(StringUtils.stringByMoney(bean.getTotal_money()));
            myViewHolder.txt2.setText(StringUtils.stringByMoney(bean.getNow_money()));
            myViewHolder.txt2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            myViewHolder.txt7.setText(bean.getUser_name());
            int statusImgs = 0; //状态图标
            String statusCodes = ""; //状态文字
            int colors = 0; //颜色值
            String networkStatus = bean.getNetwork_status(); //信用状态(0：正常，1：已预警，2：已报警，3：已超额)
            // An empty status, as StringUtils.isEmpty judges it, is treated as "0" (normal).
            networkStatus = StringUtils.isEmpty(networkStatus) ? "0" : networkStatus;
            // The normal status hides the status label and draws the amount and fhTxt in the plain
            // colour.
            if ("0".equals(networkStatus)) {
                colors = R.color.color_333333;
                myViewHolder.typeTxt.setVisibility(View.GONE);
                myViewHolder.txt2.setTextColor(getResources().getColor(colors));
                myViewHolder.fhTxt.setTextColor(getResources().getColor(colors));
            } else {
                // "1", "2" and "3" each get their own colour, icon and label. Any other value, for
                // example "5", gets color_666666 with an empty label.
                if ("1".equals(networkStatus)) {
                    colors = R.color.color_FEB648;
                    statusImgs = R.mipmap.icon_warning;
                    statusCodes = "已预警";
                } else if ("2".equals(networkStatus)) {
                    colors = R.color.color_FC5F6B;
                    statusImgs = R.mipmap.icon_alarm;
                    statusCodes = "已报警";
                } else if ("3".equals(networkStatus)) {
                    colors = R.color.color_49C798;
                    statusImgs = R.mipmap.icon_excess;
                    statusCodes = "已超额";
                } else {
                    colors = R.color.color_666666;
                }
                if (!"0".equals(networkStatus)) {
                    myViewHolder.typeTxt.setVisibility(View.VISIBLE);
                    myViewHolder.typeTxt.setText(statusCodes);
                    // unknown statuses have no icon
                    myViewHolder.typeTxt.setCompoundDrawablesWithIntrinsicBounds(statusImgs == 0 ? null : mContext.getResources().getDrawable(statusImgs), null, null, null);
                    myViewHolder.typeTxt.setTextColor(mContext.getResources().getColor(colors));
                    myViewHolder.txt2.setTextColor(mContext.getResources().getColor(colors));
                    myViewHolder.fhTxt.setTextColor(getResources().getColor(colors));
                }
            }
            CommonModel model = new CommonModel(bean.getId(), bean.getUser_name(), "100",
                    "10", "2020-07-12", "101", true, "s");
            // bean is the row bound at this moment, captured by the listener. Level "4" opens
            // RemittanceRecordAty with the row's id. Any other level opens a new OneActivity with
            // the row's id and level, so each tap goes one level deeper.
            myViewHolder.itemLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ("4".equals(bean.getLevel())) {
                        startActivity(new Intent(mContext, RemittanceRecordAty.class).putExtra("id", bean.getId()));
                    } else {
                        startActivity(new Intent(mContext, OneActivity.class).putExtra("id", bean.getId()).putExtra("level", bean.getLevel()));
                    }
                }
            });
            myViewHolder.callLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonDialog dialog = new CommonDialog(mContext, "呼叫", "取消", bean.getMobile());
                    // When the dialog's listener reports type 0, the row's mobile number is
                    // dialled. Other types do nothing.
                    dialog.setmOnclickListener(new CommonDialog.ClickSureListener() {
                        @Override
                        public void onClick(int type) {
                            if (type == 0) {
                                callPhone(bean.getMobile());
                            }
                        }
                    });
                }
            });
        }


        class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.content_txt)
            TextView contentTxt;
            @BindView(R.id.status_img)
            ImageView statusImg;
            @BindView(R.id.type_txt)
            TextView typeTxt;
            @BindView(R.id.title_txt1)
            TextView titleTxt1;
            @BindView(R.id.txt1)
            TextView txt1;
            @BindView(R.id.title_txt2)
            TextView titleTxt2;
            @BindView(R.id.txt2)
            TextView txt2;
            @BindView(R.id.btn)
            TextView btn;
            @BindView(R.id.txt7)
            TextView txt7;
            @BindView(R.id.call_lin)
            LinearLayout callLin;
            @BindView(R.id.item_lin)
            LinearLayout itemLin;
            @BindView(R.id.fh_txt)
            TextView fhTxt;
            @BindView(R.id.click_lin)
            LinearLayout clickLin;

            public MyViewHolder(View itemView) {
                super(itemView);
                // Binds the @BindView fields above from this row's view, so the lookups happen
                // once per holder, not once per bind.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    public void callPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    /**
     * Both ids route to this method, which tells the views apart by id. return_lin closes the
     * screen.
     */
    @OnClick({R.id.return_lin, R.id.add_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_lin:
                finish();
                break;
        }
    }
}
