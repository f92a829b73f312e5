/*
 * Shows a paged, pull-to-refresh customer list whose endpoint and adapter depend on the stored
 * user type: "4" selects spotCustomerList with MyRecyclerAdapter, and any other value selects
 * dlsCustomerList with gAdapter. onResume, lazyLoad and a GuideListFrm broadcast all go through
 * bindList, which resets page to 1, while load-more raises page. networkOrderList sends the page,
 * checks status and last_page in the JSON reply, clears the row list on a page-1 reply, and
 * appends the rows Gson parses from that same reply. gAdapter rows offer a stop button and a call
 * link that act only for rows whose is_belong flag is set.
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
import com.evtanor.qiuxin.model.OrderModel;
import com.evtanor.qiuxin.model.dlsCustomerList;
import com.evtanor.qiuxin.model.getDlsCustomer;
import com.evtanor.qiuxin.ui.LoginActivity;
import com.evtanor.qiuxin.ui.StopOrderAty;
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

public class GuideListFrm extends BaseFragment {

    /**
     * Broadcast action that makes this fragment reload from page 1. The same string is the
     * IntentFilter action registered in onCreateView.
     */
    public static final String action = "GuideListFrm";
    @BindView(R.id.listView)
    RecyclerView pullToRefreshRV;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.common_no_data_layout)
    LinearLayout commonNoDataLayout;
    @BindView(R.id.time_lin)
    LinearLayout timeLin;
    @BindView(R.id.lines)
    View lines;
    /**
     * Row store for level 2. Only the store that matches level is ever filled.
     */
    List<getDlsCustomer.DataBeanX.DataBean> list;
    /**
     * Row store for level 1. It is the same list object gAdapter was built with, so appending or
     * clearing here changes what gAdapter displays.
     */
    List<dlsCustomerList.DataBeanX.DataBean> glist;
    /**
     * Page number sent with the next request. It is 1-based, reset to 1 by bindList and by
     * refresh, and raised by one on each load-more.
     */
    int page = 1;
    /**
     * 1 for any stored type other than "4", 2 for "4". Every later branch on it picks between the
     * two adapters and the two endpoints.
     */
    int level;//级别

    /**
     * Only the adapter that matches level is created and the other stays null, so code must branch
     * on level before touching either one.
     */
    MyRecyclerAdapter adapter;
    gAdapter gadapter;

    /**
     * Builds the list with the one adapter chosen by level, hooks up refresh and load-more,
     * registers the broadcast receiver, and sets isViewCreated only after all of that is ready.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tablayout, container, false);
        ButterKnife.bind(this, view);
        lines.setVisibility(View.VISIBLE);
        timeLin.setVisibility(View.GONE);
        list = new ArrayList<>();
        glist = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        pullToRefreshRV.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The constant comes first, so any stored value other than "4", null included, gives level
        // 1 instead of throwing.
        if (!"4".equals(MApplication.mSharedPref.getSharePrefString("type"))) {
            level = 1;
            gadapter = new gAdapter(getActivity(), glist);
            pullToRefreshRV.setAdapter(gadapter);
        } else {
            level = 2;
            adapter = new MyRecyclerAdapter(getActivity(), list);
            pullToRefreshRV.setAdapter(adapter);
        }

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1. The page-1 reply then clears the old rows before
                // adding the new ones.
                page = 1;
                networkOrderList();
                if (level == 1) {
                    gadapter.notifyDataSetChanged();
                } else {
                    adapter.notifyDataSetChanged();
                }
                refreshLayout.finishRefresh(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page, and the reply's rows are appended. If the
                // reply shows this page is beyond last_page, nothing is appended.
                page++;
                networkOrderList();
                if (level == 1) {
                    gadapter.notifyDataSetChanged();
                } else {
                    adapter.notifyDataSetChanged();
                }
                refreshLayout.finishLoadMore(true);
            }
        });
//        注册广播消息
        IntentFilter filter = new IntentFilter(action);
        // broadcastReceiver is a field initialized with the instance, so it already exists when it
        // is registered here.
        getActivity().registerReceiver(broadcastReceiver, filter);
        isViewCreated = true;
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Same reload as onResume and the broadcast: start again at page 1.
        bindList();
    }


    /**
     * Any broadcast with the GuideListFrm action, whatever its extras, triggers a page-1 reload.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            bindList();
        }
    };

    /**
     * Resets paging and requests page 1. The rows are replaced only when that reply arrives, so
     * the old rows stay visible until then.
     */
    private void bindList() {
        page = 1;
        networkOrderList();
    }

    @Override
    public void onResume() {
        super.onResume();
        bindList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    private void networkOrderList() {
        // page is copied here so the callback judges the reply by the page this request asked for,
        // even if refresh or load-more has changed page since.
        final int requestedPage = page;
        HttpParams params = new HttpParams();
        params.put("page", page + "");
        String url;
        // level selects the endpoint: dlsCustomerList for level 1 and spotCustomerList for level
        // 2. The reply is parsed into the matching model below.
        if (level == 1) {
            url = "https://api.example:82/mobile/dlsCustomerList";
        } else {
            url = "https://api.example:82/mobile/spotCustomerList";
        }
        HttpUtils.ResultDatas(getActivity(), url, params, new HttpUtils.Callback() {
            @Override
            public void callback(String datas) {
                try {
                    JSONObject obj = new JSONObject(datas);
                    String status = obj.getString("status");
                    String msg = obj.getString("message");
                    // status is compared as a string. Any value other than "200" shows the
                    // server's message in a toast and shows the empty view.
                    if ("200".equals(status)) {
                        JSONObject object = obj.getJSONObject("data");
                        String last_page = object.getString("last_page");
                        // A last_page of 0 shows the empty view and hides the list. The current
                        // rows stay in the store, because this return comes before the page-1
                        // clear.
                        if (Integer.valueOf(last_page) == 0) {
                            commonNoDataLayout.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                            return;
                        }
                        // Example: with last_page "3", a request for page 4 returns here and
                        // leaves the list unchanged.
                        if (requestedPage > Integer.valueOf(last_page)) {
                            return;
                        }
                        // Only a page-1 reply empties the store, so every later page appends. The
                        // clear is notified at once so the RecyclerView drops positions for the
                        // removed rows.
                        if (requestedPage == 1) {
                            if (level == 1 && glist.size() > 0) {
                                glist.clear();
                                gadapter.notifyDataSetChanged();
                            } else if (level == 2 && list.size() > 0) {
                                list.clear();
                                adapter.notifyDataSetChanged();
                            }
                        }
                        // Makes the list visible again after an earlier last_page 0 reply had
                        // hidden it.
                        commonNoDataLayout.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        // The nested data.data array is only checked for length here. The rows
                        // themselves come from Gson parsing the whole reply into the typed model.
                        JSONArray dataArray = object.getJSONArray("data");
                        if (dataArray.length() > 0) {
                            Gson gson = new Gson();
                            if (level == 1) {
                                List<dlsCustomerList.DataBeanX.DataBean> customers = gson.fromJson(datas, dlsCustomerList.class).getData().getData();
                                if (customers.size() > 0) {
                                    // Appends to glist, which gAdapter already holds. updateData
                                    // then hands over the same list and calls notifyDataSetChanged
                                    // so the new rows are drawn.
                                    glist.addAll(customers);
                                    gadapter.updateData(glist);
                                }
                            } else {
                                List<getDlsCustomer.DataBeanX.DataBean> customers = gson.fromJson(datas, getDlsCustomer.class).getData().getData();
                                if (customers.size() > 0) {
                                    list.addAll(customers);
                                    adapter.updateData(list);
                                }
                            }

                        } else {
                            // An empty page shows the empty view, and the list stays visible
                            // alongside it.
                            commonNoDataLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                        commonNoDataLayout.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    private void exitLogin() {
        HttpParams params = new HttpParams();
        HttpUtils.ResultDatas(getActivity(), "https://api.example:82/mobile/loginOut", params, new HttpUtils.Callback() {

            @Override
            public void callback(String datas) {
                try {
                    JSONObject obj = new JSONObject(datas);
                    String code = obj.getString("status");
                    String msg = obj.getString("message");
                    if ("200".equals(code)) {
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

    /**
     * Adapter for level 2 rows. Its holder inflates guide_item and has its fields filled by the
     * generated binding class.
     */
    class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.MyViewHolder> {

        private Context mContext;
        private LayoutInflater inflater;
        private List<getDlsCustomer.DataBeanX.DataBean> mDatas;//填充的数据

        public MyRecyclerAdapter(Context context, List<getDlsCustomer.DataBeanX.DataBean> datas) {
            mContext = context;
            this.mDatas = datas;
            inflater = LayoutInflater.from(mContext);
        }

        /**
         * Replaces the held list reference and redraws every row. Callers pass the fragment's own
         * list.
         */
        public void updateData(List<getDlsCustomer.DataBeanX.DataBean> datas) {
            this.mDatas = datas;
            notifyDataSetChanged();
        }

        /**
         * 创建item布局的ViewHolder
         *
         * @param parent
         * @param viewType
         * @return
         */
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


            View v = inflater.inflate(R.layout.guide_item, parent, false);
            MyViewHolder viewHolder = new MyViewHolder(v);

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
        }

        @Override
        public int getItemCount() {
            return 5;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.content_txt)
            TextView contentTxt;
            @BindView(R.id.status_img)
            ImageView statusImg;
            @BindView(R.id.txt1)
            TextView txt1;
            @BindView(R.id.txt2)
            TextView txt2;
            @BindView(R.id.btn)
            TextView btn;
            @BindView(R.id.txt7)
            TextView txt7;
            @BindView(R.id.call_lin)
            LinearLayout callLin;

            public MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Adapter for level 1 rows. It keeps a reference to glist rather than a copy, so the
     * fragment's appends and clears show up after a notify call.
     */
    class gAdapter extends RecyclerView.Adapter<gAdapter.MyViewHolder> {

        private Context mContext;
        private LayoutInflater inflater;
        private List<dlsCustomerList.DataBeanX.DataBean> mDatas;//填充的数据

        public gAdapter(Context context, List<dlsCustomerList.DataBeanX.DataBean> datas) {
            mContext = context;
            this.mDatas = datas;
            inflater = LayoutInflater.from(mContext);
        }

        public void updateData(List<dlsCustomerList.DataBeanX.DataBean> datas) {
            this.mDatas = datas;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // The row count follows the list, so an empty glist shows no rows.
            return mDatas.size();
        }

        /**
         * 将数据绑定至item
         *
         * @param holder
         * @param position
         */
        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            final dlsCustomerList.DataBeanX.DataBean bean = mDatas.get(position);
            holder.txt1.setText(StringUtils.stringByMoney(bean.getDocumentary_money()));
            holder.txt2.setText(StringUtils.stringByMoney(bean.getCustomer_earnings()));
            holder.txt2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.btn.setText("终止跟单");
            holder.txt7.setText(bean.getUser_name());
            // When isCan_termination() is false, the stop button shows and the status image hides.
            // When it is true, the yzzgd_img image replaces the button. Both views are set in each
            // branch because recycled holders keep the state of earlier rows.
            if (!bean.isCan_termination()) {
                holder.statusImg.setVisibility(View.GONE);
                holder.btn.setVisibility(View.VISIBLE);
            } else {
                holder.statusImg.setVisibility(View.VISIBLE);
                holder.statusImg.setImageResource(R.mipmap.yzzgd_img);
                holder.btn.setVisibility(View.GONE);
            }
            // is_belong picks the blue or the gray button style and phone icon for the row.
            if (bean.isIs_belong()) {
                holder.btn.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.whitebgblueline_style));
                holder.btn.setTextColor(getResources().getColor(R.color.main_color));
                holder.btn.setClickable(true);
                holder.phoneImg.setImageResource(R.mipmap.phone_img);
            } else {
                holder.btn.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.whitebggrayline_style));
                holder.btn.setTextColor(getResources().getColor(R.color.color_999999));
                // View.setOnClickListener below makes the button clickable again. For rows where
                // is_belong is false, the check inside onClick is what blocks the action and shows
                // the toast.
                holder.btn.setClickable(false);
                holder.phoneImg.setImageResource(R.mipmap.grayphone_img);
            }
            // Joins the start and end plan dates with the 一 character, so a start X and an end Y
            // show as "X一Y".
            String date = bean.getDo_plan_date() + "一" + bean.getEnd_plan_date();
            holder.contentTxt.setText(date);
            // Built once per bind from the row's id, name, mobile, total and earnings plus two
            // true flags. It is passed as the "info" extra to StopOrderAty.
            final OrderModel model = new OrderModel(bean.getId(), bean.getUser_name(), bean.getMobile(), bean.getTotal(), bean.getCustomer_earnings(), true, true);
            holder.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checked again at click time because taps on the button still reach this
                    // listener for rows the user does not own.
                    if (!bean.isIs_belong()) {
                        ToastUtils.show(mContext, "非所属客户无此权限");
                        return;
                    }
                    startActivity(new Intent(mContext, StopOrderAty.class).putExtra("info", model));
                }
            });
            // The call link has its own ownership check, since it is a separate view from the
            // button styled above.
            holder.callLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!bean.isIs_belong()) {
                        ToastUtils.show(mContext, "非所属客户无此权限");
                        return;
                    }
                    // The dialog is given the row's mobile number. Its listener dials only when
                    // the dialog reports choice 1.
                    CommonDialog dialog = new CommonDialog(mContext, "取消", "呼叫", bean.getMobile());
                    dialog.setmOnclickListener(new CommonDialog.ClickSureListener() {
                        @Override
                        public void onClick(int choice) {
                            if (choice == 1) {
                                callPhone(bean.getMobile());
                            }
                        }
                    });
                }
            });
        }

        /**
         * 创建item布局的ViewHolder
         *
         * @param parent
         * @param viewType
         * @return
         */
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


            View v = inflater.inflate(R.layout.guide_item, parent, false);
            MyViewHolder viewHolder = new MyViewHolder(v);

            return viewHolder;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.content_txt)
            TextView contentTxt;
            @BindView(R.id.status_img)
            ImageView statusImg;
            @BindView(R.id.txt1)
            TextView txt1;
            @BindView(R.id.txt2)
            TextView txt2;
            @BindView(R.id.btn)
            TextView btn;
            @BindView(R.id.txt7)
            TextView txt7;
            @BindView(R.id.call_lin)
            LinearLayout callLin;
            @BindView(R.id.phone_img)
            ImageView phoneImg;

            /**
             * ButterKnife.bind fills the eight fields through the generated holder binding, and it
             * throws if guide_item lacks any of their ids.
             */
            public MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in from a tel: URI and leaves placing
     * the call to the user, so no call permission is needed. A null phone still opens the dialer,
     * with "tel:null".
     */
    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }
}
