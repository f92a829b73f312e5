/*
 * Shows a paged, pull-to-refresh list of customer check entries and picks one of two list kinds
 * from a type value read from shared preferences when the view is created. That choice sets level,
 * which then selects the endpoint, the JSON model and the adapter for every later load. Each load
 * goes through changeInfoList, which posts the current page; in its callback it clears the
 * matching list on page 1, appends the parsed entries and passes the list to the adapter. A first
 * load, each resume, each broadcast with this fragment's action and the refresh gestures all feed
 * that path, and row taps open a detail screen or a dial prompt.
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
import com.evtanor.qiuxin.model.CommonModel;
import com.evtanor.qiuxin.model.dlsCustomersCheckList;
import com.evtanor.qiuxin.model.postCustomersCheckList;
import com.evtanor.qiuxin.ui.GuideApplyAty;
import com.evtanor.qiuxin.ui.LoginActivity;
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

public class GuideApplyFrm extends BaseFragment {

    /**
     * Intent action that the receiver registered in onCreateView listens for; sending a broadcast
     * with this action reloads the list from page 1.
     */
    public static final String action="GuideApplyFrm";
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
     * One-based page sent as the page parameter: set back to 1 to restart and incremented by
     * load-more. The callback reads it when the response arrives, so it decides both whether the
     * list is cleared and whether the page is past last_page.
     */
    int page=1;
    gAdapter guideAdapter;
    ChangeAdapter cAdapter;
    String type;
    /**
     * gAdapter is constructed with this same list object, so clearing and appending here change
     * what it shows once it is notified.
     */
    List<dlsCustomersCheckList.DataBeanX.DataBean> glist;
    List<postCustomersCheckList.DataBeanX.DataBean> clist;
    /**
     * 1 when the stored type is anything other than "4", and 2 when it is "4". Only one of
     * guideAdapter and cAdapter is created, so code must check level before touching either.
     */
    int level;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tablayout, viewGroup, false);
        ButterKnife.bind(this, view);

        lines.setVisibility(View.VISIBLE);
        timeLin.setVisibility(View.GONE);
        glist=new ArrayList<>();
        clist=new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pullToRefreshRV.setLayoutManager(layoutManager);
        // A null type compares unequal to "4" and therefore selects level 1.
        type= MApplication.mSharedPref.getSharePrefString("type");
        if(!"4".equals(type)){
            level=1;
            guideAdapter=new gAdapter(getActivity(),glist);
            pullToRefreshRV.setAdapter(guideAdapter);
        }else {
            level=2;
            cAdapter=new ChangeAdapter(getActivity(),clist);
            pullToRefreshRV.setAdapter(cAdapter);
        }
        // Refresh restarts at page 1. The request is asynchronous, so the list changes later in
        // the callback, while finishRefresh here ends the spinner right away.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=1;
                changeInfoList();
                if(level==1){
                    guideAdapter.notifyDataSetChanged();
                }else {
                    cAdapter.notifyDataSetChanged();
                }
                refreshLayout.finishRefresh(true);
            }
        });
        // Load-more advances page before requesting. For example, with page 3 loaded the next
        // request asks for page 4, and if last_page is 3 the callback returns without touching the
        // list.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page=page+1;
                changeInfoList();
                if(level==1){
                    guideAdapter.notifyDataSetChanged();
                }else {
                    cAdapter.notifyDataSetChanged();
                }
                refreshLayout.finishLoadMore(true);
            }
        });
        IntentFilter intentFilter = new IntentFilter(action);
        // The receiver is registered on the host activity, and onDestroy unregisters the same
        // instance, so these two calls must stay paired.
        getActivity().registerReceiver(broadcastReceiver, intentFilter);

        // Set only after the views, layout manager and adapter exist, because a load touches all
        // of them.
        isViewCreated=true;
        return view;
    }

    @Override
    protected void lazyLoad() {
        // The first load uses the same page-1 path as resume and broadcasts.
        bindList();
    }

    private void bindList() {
        // Starting from page 1 makes the callback clear the current list before it adds the fresh
        // first page.
        page=1;
        changeInfoList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from a screen started here shows the list as the
        // server now returns it.
        bindList();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(broadcastReceiver);
    }
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast that matches the action triggers a full reload; the intent's contents
            // are ignored.
            bindList();
        }
    };
    /**
     * Fetches the current page from the level-specific endpoint. The response must hold status and
     * message, and on status 200 also data.last_page and the entry array data.data.
     */
    private void changeInfoList(){
        HttpParams params = new HttpParams();
        params.put("page", page+"");
        String url = "";
        if(level==1){
            url = "https://api.example:82/mobile/dlsCustomersCheckList";
        }else {
            url = "https://api.example:82/mobile/spotCustomersCheckList";
        }
        // The callback gets the raw response text and parses it twice: once as a JSONObject for
        // the status and paging checks, and once through Gson into the typed model for the
        // entries.
        HttpUtils.ResultDatas(getActivity(),url,params, new HttpUtils.Callback() {
            @Override
            public void callback(String results)  {
                try {
                    JSONObject json = new JSONObject(results);
                    // getString throws JSONException when status or message is absent, so every
                    // view update is skipped and only the stack trace is printed.
                    String status=json.getString("status");
                    String message=json.getString("message");
                    if("200".equals(status)){
                        JSONObject obj=json.getJSONObject("data");
                        String lastpage=obj.getString("last_page");
                        // A last_page of 0 is treated as no data: the empty panel replaces the
                        // refresh layout, and the list is left as it was.
                        if(Integer.valueOf(lastpage)==0){
                            commonNoDataLayout.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                            return;
                        }
                        // A response for a page past the last one is ignored, so load-more at the
                        // end changes neither the list nor the views.
                        if(page>Integer.valueOf(lastpage))return;
                        // Only a page-1 response clears the list, so a refresh replaces the
                        // entries while later pages append to them.
                        if(page==1){
                            if(level==1){
                                if(glist.size()>0){
                                    glist.clear();
                                }
                            }else {
                                if(clist.size()>0){
                                    clist.clear();
                                }
                            }
                        }
                        // Undoes an earlier empty state before entries are shown.
                        commonNoDataLayout.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        JSONArray resultary=obj.getJSONArray("data");
                        // An empty data array shows the empty panel but keeps the refresh layout
                        // visible and leaves the list untouched.
                        if (resultary.length()>0) {
                            Gson gson=new Gson();
                            if(level==1){
                                // The full response text is parsed again with Gson, and its
                                // data.data entries are appended.
                                dlsCustomersCheckList responseBean = gson.fromJson(results, dlsCustomersCheckList.class);
                                List<dlsCustomersCheckList.DataBeanX.DataBean> list=responseBean.getData().getData();
                                if(list.size()>0){
                                    glist.addAll(list);
                                    // glist is the list the adapter already holds, so this call
                                    // mostly triggers the redraw.
                                    guideAdapter.updateData(glist);
                                }
                            }else {
                                postCustomersCheckList responseBean = gson.fromJson(results, postCustomersCheckList.class);
                                List<postCustomersCheckList.DataBeanX.DataBean> list=responseBean.getData().getData();
                                if(list.size()>0){
                                    clist.addAll(list);
                                    cAdapter.updateData(clist);
                                }
                            }
                        }else{
                            commonNoDataLayout.setVisibility(View.VISIBLE);
                        }
                    }else{
                        // A non-200 status shows the server's message and the empty panel, and the
                        // list keeps its earlier entries.
                        Toast.makeText(getActivity(),message, Toast.LENGTH_LONG).show();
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

    /**
     * Binds level-1 entries to rows of the guide_item layout. It reads the list it holds at each
     * bind, so changes the fragment makes to that list appear after a notify.
     */
    class gAdapter extends RecyclerView.Adapter<gAdapter.MyViewHolder> {
        private Context mContext;
        private LayoutInflater inflater;

        private List<dlsCustomersCheckList.DataBeanX.DataBean> mDatas;


        public gAdapter(Context context, List<dlsCustomersCheckList.DataBeanX.DataBean> datas) {

            this.mContext = context;

            this.mDatas = datas;
            inflater = LayoutInflater.from(mContext);

        }
        /**
         * Replaces the held list and redraws every row; passing the list it already holds only
         * redraws.
         */
        public void updateData(List<dlsCustomersCheckList.DataBeanX.DataBean> mDatas){
            this.mDatas = mDatas;
            this.notifyDataSetChanged();
        }
        @Override
        public gAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.guide_item,parent,false);
            gAdapter.MyViewHolder holder = new gAdapter.MyViewHolder(view);


            return holder;
        }

        @Override
        public int getItemCount() {
            // The held list must not be null, because its size is read on every layout pass.
            return mDatas.size();
        }

        @Override
        public void onBindViewHolder(gAdapter.MyViewHolder holder, int position) {
            // Titles, visibility and images are set again on each bind because holders are reused
            // across positions and would otherwise keep a previous entry's state.
            holder.titleTxt1.setText("跟单金额");
            holder.titleTxt2.setText("跟单方式");
            holder.titleTxt2.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.gdfs_img),null,null, null);
            holder.fhTxt.setVisibility(View.GONE);
            holder.clickLin.setVisibility(View.VISIBLE);
            final dlsCustomersCheckList.DataBeanX.DataBean bean=mDatas.get(position);
            holder.contentTxt.setText(bean.getCreate_date());
            holder.contentTxt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.txt1.setText(StringUtils.stringByMoney(bean.getPlan_money()));
            holder.txt2.setText(bean.getOrder_time());
            holder.txt7.setText(bean.getUser_name());
            holder.btn.setVisibility(View.GONE);
            holder.statusImg.setVisibility(View.VISIBLE);
            if(bean.isCheck_status()){
                holder.statusImg.setImageResource(R.mipmap.ysh_img);
            }else{
                holder.statusImg.setImageResource(R.mipmap.wsh_img);
            }
            if(bean.isCan_phone()){
                holder.phoneImg.setImageResource(R.mipmap.phone_img);
            }else{
                holder.phoneImg.setImageResource(R.mipmap.grayphone_img);
            }
            String remark="";
            if(!StringUtils.isEmpty(bean.getDocumentary_money())){
                remark= bean.getDocumentary_money();
            }
            // Captured as a final value so the click listener can put the plan amount into the
            // detail model.
            final String finalTotal = bean.getPlan_money();
            // Tapping a checked entry opens the detail screen with do_plan_time as pay_id. An
            // unchecked entry opens it with its id only when can_check is true; otherwise a toast
            // is shown and nothing opens.
            holder.itemLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String time="";
                    String plan_pay_id="";
                    if(bean.isCheck_status()){
                        time = bean.getDo_plan_time();
                    }else{
                        if(!bean.isCan_check()){//不可审核
                            ToastUtils.show(mContext,"请联系省代审核此客户");
                            return;
                        }
                        plan_pay_id=bean.getId();
                    }
                    // reviewed entries pass the plan time, unreviewed ones the entry id
                    String pay_id = bean.isCheck_status() ? time : plan_pay_id;
                    // putExtra accepts an object only as a Serializable or Parcelable, so
                    // CommonModel must remain one of those for this call to compile.
                    CommonModel model=new CommonModel(pay_id,bean.getUser_name(),bean.getBank_account(),finalTotal,bean.getCreate_date(),bean.getDocumentary_money(),bean.isCheck_status(),bean.getRemittance_pictures());
                    startActivity(new Intent(mContext,GuideApplyAty.class).putExtra("info",model));
                }
            });
            // Without can_phone a tap only shows a toast. With it, a dialog shows the mobile
            // number, and a callback id of 1 passes that number to callPhone.
            holder.callLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!bean.isCan_phone()){
                        ToastUtils.show(mContext,"非所属客户无此权限");
                        return;
                    }
                    new CommonDialog(mContext,"取消","呼叫",bean.getMobile()).setmOnclickListener(new CommonDialog.ClickSureListener() {
                        @Override
                        public void onClick(int id) {
                            if(id==1){
                                callPhone(bean.getMobile());
                            }
                        }
                    });
                }
            });
        }


        /**
         * ButterKnife.bind in the constructor fills these fields through the generated binding
         * class, so guide_item must contain every one of these ids.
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
            @BindView(R.id.btn)
            TextView btn;
            @BindView(R.id.txt7)
            TextView txt7;
            @BindView(R.id.item_lin)
            LinearLayout itemLin;
            @BindView(R.id.call_lin)
            LinearLayout callLin;
            @BindView(R.id.click_lin)
            LinearLayout clickLin;
            @BindView(R.id.title_txt1)
            TextView titleTxt1;
            @BindView(R.id.title_txt2)
            TextView titleTxt2;
            @BindView(R.id.fh_txt)
            TextView fhTxt;
            @BindView(R.id.phone_img)
            ImageView phoneImg;


            public MyViewHolder(View view){
                super(view);
                ButterKnife.bind(this, view);
            }

        }
    }
    /**
     * Posts a logout request with no parameters. On status 200 it clears the saved info through
     * MApplication and opens the login screen; on any other status it shows the server message.
     */
    private void exitLogin() {
        HttpParams params = new HttpParams();
        HttpUtils.ResultDatas(getActivity(),"https://api.example:82/mobile/loginOut",params, new HttpUtils.Callback() {
            @Override
            public void callback(String results) {
                try {
                    JSONObject json = new JSONObject(results);
                    String status = json.getString("status");
                    String message = json.getString("message");
                    if ("200".equals(status)) {
                        MApplication.clearSavedInfo();

                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        ToastUtils.show(getActivity(),message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * ACTION_DIAL opens the dialer with the number filled in rather than placing the call, so it
     * needs no call permission.
     */
    public void callPhone(String content) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + content);
        intent.setData(data);
        startActivity(intent);
    }
    /**
     * Adapter used for level 2, built on the same guide_item row layout; updateData swaps the held
     * list and redraws.
     */
    class ChangeAdapter extends RecyclerView.Adapter<ChangeAdapter.MyViewHolder> {
        private Context mContext;
        private LayoutInflater inflater;

        private List<postCustomersCheckList.DataBeanX.DataBean> mDatas;


        public ChangeAdapter(Context context, List<postCustomersCheckList.DataBeanX.DataBean> datas) {

            this.mContext = context;

            this.mDatas = datas;
            inflater = LayoutInflater.from(mContext);

        }
        public void updateData(List<postCustomersCheckList.DataBeanX.DataBean> mDatas){
            this.mDatas = mDatas;
            this.notifyDataSetChanged();
        }
        @Override
        public ChangeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.guide_item,parent,false);
            ChangeAdapter.MyViewHolder holder = new ChangeAdapter.MyViewHolder(view);


            return holder;
        }

        @Override
        public int getItemCount() {
            return 5;
        }

        @Override
        public void onBindViewHolder(ChangeAdapter.MyViewHolder holder, int position) {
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
}
