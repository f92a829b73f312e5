/*
 * Shows a paged list of remittance records for the id passed in the fragment arguments, with
 * pull-to-refresh and load-more. Every load goes through changeInfoList, which posts the page, id
 * and a fixed type, and its callback either shows the empty-data panel or appends the parsed rows
 * to clist, the list the adapter also holds. bindList restarts from page 1 and runs on lazy load,
 * on each resume and on the "RemittanceRecordAty" broadcast. Rows open a picture screen on tap and
 * offer to dial the record's mobile number.
 */
package com.evtanor.qiuxin.fragment;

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

import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.evtanor.qiuxin.R;
import com.evtanor.qiuxin.dialog.CommonDialog;
import com.evtanor.qiuxin.http.HttpUtils;
import com.evtanor.qiuxin.model.dlsExpenditureRecords;
import com.evtanor.qiuxin.ui.LoginActivity;
import com.evtanor.qiuxin.ui.SeeOrderAty;
import com.evtanor.qiuxin.utils.ImageUtils;
import com.evtanor.qiuxin.utils.MApplication;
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

public class RemittanceFrm extends BaseFragment {
    @BindView(R.id.listView)
    RecyclerView pullToRefreshRV;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.common_no_data_layout)
    LinearLayout commonNoDataLayout;
    /**
     * This list is shared with the adapter, which is built with this same list. Clearing or
     * appending here changes what the adapter shows once it is notified.
     */
    List<dlsExpenditureRecords.DataBeanX.DataBean> clist;
    ChangeAdapter cAdapter;
    @BindView(R.id.time_lin)
    LinearLayout timeLin;
    /**
     * One-based page number sent to the server. Refresh and bindList reset it to 1, and load-more
     * adds one before it requests.
     */
    int page = 1;

    /**
     * Read from the arguments in onCreateView. While it is empty, changeInfoList sends no request.
     */
    String id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tablayout, container, false);
        ButterKnife.bind(this, view);

        timeLin.setVisibility(View.GONE);

        clist = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        pullToRefreshRV.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        cAdapter = new ChangeAdapter(getActivity(), clist);
        pullToRefreshRV.setAdapter(cAdapter);


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The request is asynchronous, so the notify and finishRefresh below run before
                // its response arrives. The list content changes only later, in the callback.
                page = 1;
                changeInfoList();
                cAdapter.notifyDataSetChanged();
                refreshLayout.finishRefresh(true);
            }

        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after pages 1 and 2 have loaded, page becomes 3 here, and the callback
                // appends the page 3 rows to the end of clist unless the server's last_page is
                // below 3.
                page++;
                changeInfoList();
                cAdapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore(true);
            }
        });

        //收到RemittanceRecordAty广播后重新加载列表
        IntentFilter filter = new IntentFilter("RemittanceRecordAty");
        // The receiver is registered with the activity, so each view creation must be paired with
        // the unregisterReceiver call in onDestroyView.
        getActivity().registerReceiver(broadcastReceiver, filter);

        // getArguments() must be non-null here, so the fragment has to be created with a bundle. A
        // missing "id" key gives null, and the list then never loads.
        id = getArguments().getString("id");
        // This flag is set only after the views, the adapter and the id are ready, because
        // lazyLoad calls bindList, which needs all three.
        isViewCreated = true;
        return view;
    }

    @Override
    protected void lazyLoad() {
        //表示初始化参数完成，可以加载数据了
        bindList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, so coming back from another screen drops any later
        // pages that were loaded and shows a fresh first page.
        bindList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void bindList() {
        //每次重新绑定数据的时候，页码从第一页开始加载
        page = 1;
        changeInfoList();
    }

    private void changeInfoList() {
        //id为空时不加载数据
        if (StringUtils.isEmpty(this.id)){
            return;
        }
        // page is copied because load-more or bindList may change the field before the response
        // arrives. The checks below must use the page this response belongs to.
        final int requestedPage = page;
        HttpParams params = new HttpParams();
        params.put("page", page + "");
        params.put("id", id);
        params.put("type", "1");
        // All parameters are strings: the page as decimal text, the id, and type fixed at "1".
        HttpUtils.ResultDatas(getActivity(), "https://api.example:82/mobile/dlsExpenditureRecords", params, new HttpUtils.Callback() {
            @Override
            public void callback(String responseString) {
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    // getString throws JSONException when status or message is missing. The catch
                    // below only prints the error, so the list and panels stay as they were.
                    String status = jsonObject.getString("status");
                    String message = jsonObject.getString("message");
                    if ("200".equals(status)) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String last_page = data.getString("last_page");

                        //如果数据没有，则直接显示没有数据
                        if (Integer.valueOf(last_page) == 0){
                            commonNoDataLayout.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                            return;
                        }

                        // Example: with last_page "3", a load-more that asked for page 4 returns
                        // here without changing clist, so scrolling past the end adds nothing.
                        if (requestedPage > Integer.valueOf(last_page)){
                            return;
                        }

                        // A first-page response replaces the list instead of adding to it. Without
                        // this clear, a refresh or a resume would append page 1 again after the
                        // rows already shown.
                        if (requestedPage == 1 && clist.size() > 0){
                            clist.clear();
                            cAdapter.notifyDataSetChanged();
                        }

                        // Undoes any empty state that an earlier response may have set, since
                        // records now exist.
                        commonNoDataLayout.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);


                        JSONArray data1 = data.getJSONArray("data");
                        if (data1.length() > 0){
                            Gson gson = new Gson();
                            // The whole response is parsed a second time, with Gson, into the
                            // model class. The JSONArray above only decided whether to do so.
                            dlsExpenditureRecords cashExpenses = gson.fromJson(responseString, dlsExpenditureRecords.class);
                            List<dlsExpenditureRecords.DataBeanX.DataBean> data2 = cashExpenses.getData().getData();
                            if (data2.size() > 0) {
                                clist.addAll(data2);
                                // Passing clist back keeps the adapter on the same shared list and
                                // redraws every row.
                                cAdapter.updateData(clist);
                            }
                        }else {
                            // Only the empty panel is shown here; the refresh container stays
                            // visible, unlike in the last_page 0 case.
                            commonNoDataLayout.setVisibility(View.VISIBLE);//直接显示没有数据的提示
                        }
                    } else {
                        // Any status other than the string "200" shows the server's message and
                        // the empty panel, and leaves clist unchanged.
                        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                        commonNoDataLayout.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Adapter over the shared records list. Each row gets fixed titles with icons, plus values
     * taken from the record at its position.
     */
    class ChangeAdapter extends RecyclerView.Adapter<ChangeAdapter.MyViewHolder> {

        private Context mContext;
        private List<dlsExpenditureRecords.DataBeanX.DataBean> mDatas;
        private LayoutInflater inflater;

        public ChangeAdapter(Context mContext, List<dlsExpenditureRecords.DataBeanX.DataBean> mDatas) {
            this.mContext = mContext;
            this.mDatas = mDatas;
            inflater = LayoutInflater.from(mContext);
        }

        /**
         * Replaces the adapter's list reference and redraws all rows. The fragment passes in the
         * same list the adapter already holds.
         */
        public void updateData(List<dlsExpenditureRecords.DataBeanX.DataBean> rs) {
            this.mDatas = rs;
            notifyDataSetChanged();
        }


        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // The titles and icons are set on every bind because holders are reused for different
            // positions.
            holder.titleTxt1.setText("实际汇款金额");
            ImageUtils.imgLeftByTxt(mContext, holder.titleTxt1, R.mipmap.sjhkje_img);
            holder.titleTxt2.setText("留存额度");
            ImageUtils.imgLeftByTxt(mContext, holder.titleTxt2, R.mipmap.lcje_img);

            // Declared final so the click listeners below capture this row's record, not whatever
            // the holder shows after it is reused.
            final dlsExpenditureRecords.DataBeanX.DataBean bean = mDatas.get(position);
            holder.contentTxt.setText(bean.getCreate_date());
            holder.contentTxt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            StringUtils.isEmpty(bean.getDocumentary_money());
            holder.txt1.setText(StringUtils.stringByMoney(bean.getDocumentary_money()));
            holder.txt2.setText(StringUtils.stringByMoney(bean.getNow_money()));
            holder.txt2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.txt7.setText(bean.getUser_name());

            // The button and the status image are hidden on every bind, so a reused holder never
            // shows them.
            holder.btn.setVisibility(View.GONE);

            holder.statusImg.setVisibility(View.GONE);
            holder.clickLin.setVisibility(View.VISIBLE);


            holder.itemLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The record's remittance picture URL is passed to SeeOrderAty as the "img"
                    // extra.
                    startActivity(new Intent(mContext, SeeOrderAty.class)
                            .putExtra("img", bean.getRemittance_pictures_url()));
                }
            });

            holder.callLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog's listener receives the position of the clicked choice. Only
                    // position 1 leads to callPhone with this record's mobile number.
                    new CommonDialog(mContext, "取消", "呼叫", bean.getMobile()).setmOnclickListener(new CommonDialog.ClickSureListener() {
                        @Override
                        public void onClick(int position) {
                            if (position == 1) {
                                callPhone(bean.getMobile());
                            }
                        }
                    });
                }
            });

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated with the RecyclerView as its parent but not attached, since the
            // RecyclerView attaches rows itself.
            View view = inflater.inflate(R.layout.guide_item, parent, false);
            return new MyViewHolder(view);
        }

        //recyclerview的viewholder
        class MyViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.content_txt)
            TextView contentTxt;
            @BindView(R.id.status_img)
            ImageView statusImg;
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
            @BindView(R.id.click_lin)
            LinearLayout clickLin;

            /**
             * ButterKnife.bind here creates the generated row binding, which fills the annotated
             * fields above.
             */
            public MyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }


        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView. Unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    /**
     * Posts to the logout endpoint with no parameters. On status "200" it clears the saved info
     * and opens LoginActivity; otherwise it toasts the server's message.
     */
    private void exitLogin() {
        HttpParams params = new HttpParams();
        HttpUtils.ResultDatas(getActivity(), "https://api.example:82/mobile/loginOut", params, new HttpUtils.Callback() {
            @Override
            public void callback(String responseString) {
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    String status = jsonObject.getString("status");
                    String message = jsonObject.getString("message");
                    if ("200".equals(status)) {
                        MApplication.clearSavedInfo();//清空本地保存的信息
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

    public void callPhone(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);

    }

    /**
     * Any broadcast with the action "RemittanceRecordAty" reloads the list from page 1.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            bindList();
        }
    };
}
