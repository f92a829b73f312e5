/*
 * Shows the child agents or network points under the stored user id as a paged, pull-to-refresh
 * list, with a title naming their level, and also offers logout. bindList and the refresh and
 * load-more listeners set page and call changeInfoList. Its response callback clears the shared
 * clist on page 1, appends the parsed rows and tells ChangeAdapter to redraw. ChangeAdapter holds
 * the same list object, colours each row by its network status, and opens a detail screen or a
 * dial dialog on tap. A click on the exit view leads through a confirm dialog to exitLogin, which
 * clears saved info and opens the login screen.
 */
package com.evtanor.qiuxin.fragment;

import android.content.Context;
import android.content.Intent;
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
import com.evtanor.qiuxin.model.dlsAreaList;
import com.evtanor.qiuxin.ui.OneLoginActivity;
import com.evtanor.qiuxin.ui.OneActivity;
import com.evtanor.qiuxin.ui.RemittanceRecordAty;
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

public class FourFrm extends BaseFragment {

    @BindView(R.id.listView)
    RecyclerView pullToRefreshRV;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.common_no_data_layout)
    LinearLayout commonNoDataLayout;
    @BindView(R.id.time_lin)
    LinearLayout timeLin;
    @BindView(R.id.title_lin)
    LinearLayout titleLin;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.lines)
    View lines;
    @BindView(R.id.add_img)
    ImageView addImg;


    /**
     * cAdapter is built over clist itself, so changeInfoList adds rows by mutating clist and then
     * only needs to notify the adapter.
     */
    ChangeAdapter cAdapter;
    List<dlsAreaList.DataBeanX.ChildrenBean.DataBean> clist;

    /**
     * One-based page number sent with the next request; bindList and pull-to-refresh reset it to
     * 1, and load-more increments it.
     */
    int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tablayout, container, false);
        ButterKnife.bind(this, v);
        // The shared tablayout layout is adapted for this screen: the add button and time row are
        // hidden, while the divider and the level title row are shown.
        addImg.setVisibility(View.GONE);
        lines.setVisibility(View.VISIBLE);
        timeLin.setVisibility(View.GONE);
        titleLin.setVisibility(View.VISIBLE);
        // The list must exist before the adapter is created, because the adapter stores this same
        // reference rather than a copy.
        clist = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        pullToRefreshRV.setLayoutManager(manager);
        cAdapter = new ChangeAdapter(getActivity(), clist);
        pullToRefreshRV.setAdapter(cAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout1) {
                // Pull-to-refresh restarts from page 1; the response for page 1 clears the old
                // rows before adding the new ones.
                page = 1;
                changeInfoList();
                cAdapter.notifyDataSetChanged();
                refreshLayout1.finishRefresh(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout1) {
                // Load-more asks for the next page; if that page is past last_page, the response
                // is ignored and nothing is appended.
                page++;
                changeInfoList();
                cAdapter.notifyDataSetChanged();
                refreshLayout1.finishLoadMore(true);
            }
        });
        isViewCreated = true;
        return v;
    }

    @Override
    protected void lazyLoad() {
        bindList();
    }

    @Override
    public void onResume() {
        super.onResume();
        bindList();
    }

    /**
     * 退出登录
     */
    private void exitLogin() {
        // Sends the logout request with no parameters. On status "200" the saved info is cleared
        // before the login screen starts; otherwise the server's message is shown. A missing
        // status or message key raises JSONException, which is only printed.
        HttpParams params = new HttpParams();
        HttpUtils.ResultDatas(getActivity(), "https://api.example:82/mobile/loginOut", params, new HttpUtils.Callback() {
            @Override
            public void callback(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    String status = object.getString("status");
                    String message = object.getString("message");
                    if ("200".equals(status)) {
                        MApplication.clearSavedInfo();
                        startActivity(new Intent(getActivity(), OneLoginActivity.class));
                    } else {
                        ToastUtils.show(getActivity(), message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.exit_txt})
    public void onViewClicked(View view) {
        // Only the exit view is routed here, and the confirm dialog's listener calls exitLogin
        // only when it reports type 0.
        switch (view.getId()) {
            case R.id.exit_txt:
                new CommonDialog(getActivity(), "退出登录", "取消", "你是否要退出登录?").setmOnclickListener(new CommonDialog.ClickSureListener() {
                    @Override
                    public void onClick(int type) {
                        if (0 == type) {
                            exitLogin();
                        }
                    }
                });
                break;
        }
    }


    /**
     * Row adapter over the fragment's list; as an inner class it calls the fragment's getResources
     * and startActivity directly.
     */
    class ChangeAdapter extends RecyclerView.Adapter<ChangeAdapter.MyViewHolder> {

        private Context mContext;
        private List<dlsAreaList.DataBeanX.ChildrenBean.DataBean> mDatas;
        private LayoutInflater inflater;

        public ChangeAdapter(Context mContext, List<dlsAreaList.DataBeanX.ChildrenBean.DataBean> list) {
            this.mContext = mContext;
            mDatas = list;
            inflater = LayoutInflater.from(mContext);
        }

        /**
         * Replaces the backing list and redraws all rows; changeInfoList passes clist itself, so
         * the reference stays the same.
         */
        public void updateData(List<dlsAreaList.DataBeanX.ChildrenBean.DataBean> list) {
            mDatas = list;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Every view whose visibility changes per row is reset here first, because a recycled
            // holder still carries the state of the row it showed before.
            holder.titleTxt1.setText("固定额度");
            ImageUtils.imgLeftByTxt(mContext, holder.titleTxt1, R.mipmap.gded_img);
            holder.titleTxt2.setText("留存额度");
            ImageUtils.imgLeftByTxt(mContext, holder.titleTxt2, R.mipmap.lcje_img);
            holder.btn.setVisibility(View.GONE);
            holder.statusImg.setVisibility(View.GONE);
            holder.typeTxt.setVisibility(View.VISIBLE);
            holder.clickLin.setVisibility(View.VISIBLE);

            final dlsAreaList.DataBeanX.ChildrenBean.DataBean bean = mDatas.get(position);
            holder.contentTxt.setText(bean.getCreate_date());
            holder.contentTxt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.txt1.setText(StringUtils.stringByMoney(bean.getTotal_money()));

            holder.txt2.setText(StringUtils.stringByMoney(bean.getNow_money()));
            holder.txt2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.txt7.setText(bean.getUser_name());
            // A missing or empty network_status is treated as "0", which hides the status label.
            String status = bean.getNetwork_status();
            if (StringUtils.isEmpty(status)) {
                status = "0";
            }
            // These are the defaults used by the "0" case. Statuses "1", "2" and "3" each replace
            // the colour, icon and label; for example, "2" yields color_FC5F6B, icon_alarm and its
            // alarm label.
            String stTxt = "";
            int imgs = 0;
            int colorId = R.color.color_333333;
            if ("0".equals(status)) {
                // Status "0" hides the label and resets both amount texts to color_333333, so a
                // recycled row keeps no status colour from an earlier row.
                holder.typeTxt.setVisibility(View.GONE);
                holder.txt2.setTextColor(getResources().getColor(R.color.color_333333));
                holder.fhTxt.setTextColor(getResources().getColor(R.color.color_333333));
            } else if ("1".equals(status)) {
                colorId = R.color.color_FEB648;
                imgs = R.mipmap.icon_warning;
                stTxt = "已预警";
            } else if ("2".equals(status)) {
                colorId = R.color.color_FC5F6B;
                imgs = R.mipmap.icon_alarm;
                stTxt = "已报警";
            } else if ("3".equals(status)) {
                colorId = R.color.color_49C798;
                imgs = R.mipmap.icon_excess;
                stTxt = "已超额";
            }

            // For a flagged status, the label, its left icon and both txt2 and fhTxt take the
            // chosen colour, so the amount matches the label.
            if (!"0".equals(status)) {
                holder.typeTxt.setVisibility(View.VISIBLE);
                holder.typeTxt.setText(stTxt);
                holder.typeTxt.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(imgs), null, null, null);
                holder.typeTxt.setTextColor(mContext.getResources().getColor(colorId));

                holder.txt2.setTextColor(mContext.getResources().getColor(colorId));
                holder.fhTxt.setTextColor(getResources().getColor(colorId));
            }

            // Listeners are set anew on each bind and capture this row's bean, so a recycled
            // holder never opens the previous row's item.
            holder.itemLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // level 4 is a network point with no sub-level
                    if("4".equals(bean.getLevel())){
                        startActivity(new Intent(mContext, RemittanceRecordAty.class).putExtra("id", bean.getId()));
                    }else{
                        startActivity(new Intent(mContext, OneActivity.class).putExtra("id", bean.getId()).putExtra("level", bean.getLevel()));
                    }
                }
            });

            holder.callLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog shows the mobile number, and only a type 1 result dials it.
                    new CommonDialog(mContext, "取消", "呼叫", bean.getMobile()).setmOnclickListener(new CommonDialog.ClickSureListener() {
                        public void onClick(int type) {
                            if (1 == type) {
                                callPhone(bean.getMobile());
                            }
                        }
                    });
                }
            });
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are inflated with attachToRoot false because RecyclerView attaches them itself.
            View v = inflater.inflate(R.layout.guide_item, parent, false);
            return new MyViewHolder(v);
        }


        /**
         * Holds one row's views; the constructor binds the annotated fields through the paired
         * ViewBinding class.
         */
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
                ButterKnife.bind(this, itemView);
            }
        }
    }


    private void bindList() {
        // Starts over from page 1, so the callback clears clist before adding the first page.
        page = 1;
        changeInfoList();
    }

    private void changeInfoList() {
        // Captures the page this request is for, so the callback compares and clears against it
        // even if page changes before the response arrives.
        final int requestedPage = page;
        HttpParams params = new HttpParams();
        params.put("page", page + "");
        params.put("id", MApplication.mSharedPref.getSharePrefString("id"));
        HttpUtils.ResultDatas(getActivity(), "https://api.example:82/mobile/dlsAreaList", params, new HttpUtils.Callback() {
            @Override
            public void callback(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    String status = object.getString("status");
                    String message = object.getString("message");
                    if ("200".equals(status)) {
                        JSONObject jsonObject = object.getJSONObject("data");

                        // children_level picks the list title: "3" and "4" get their own titles,
                        // while "2" and any other value keep the default city-agent title.
                        String children_level = jsonObject.getString("children_level");
                        String title = "市代理";
                        if (!"2".equals(children_level)) {
                            if ("3".equals(children_level)) {
                                title = "区代理";
                            } else if ("4".equals(children_level)) {
                                title = "网点";
                            }
                        }
                        titleTxt.setText(title);

                        JSONObject childrenObj = jsonObject.getJSONObject("children");
                        String last_page = childrenObj.getString("last_page");
                        // A last_page of 0 means there are no rows at all: the empty view replaces
                        // the list, and nothing is cleared or appended.
                        if (Integer.valueOf(last_page) == 0) {
                            commonNoDataLayout.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                            return;
                        }
                        // Past the end, for example page 4 when last_page is 3, the response is
                        // ignored, so load-more adds nothing.
                        if (requestedPage > Integer.valueOf(last_page)) {
                            return;
                        }
                        // Page 1 replaces the list: old rows are removed before appending, so a
                        // refresh does not duplicate them.
                        if (requestedPage == 1 && clist.size() > 0) {
                            clist.clear();
                            cAdapter.notifyDataSetChanged();
                        }
                        commonNoDataLayout.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        // The array is checked only for emptiness; the rows themselves come from
                        // parsing the whole response again with Gson into dlsAreaList.
                        JSONArray jsonArray = childrenObj.getJSONArray("data");
                        if (jsonArray.length() > 0) {
                            Gson gson = new Gson();
                            dlsAreaList mainBean = gson.fromJson(json, dlsAreaList.class);
                            List<dlsAreaList.DataBeanX.ChildrenBean.DataBean> list = mainBean.getData().getChildren().getData();
                            if (list.size() > 0) {
                                clist.addAll(list);
                                // Passing clist keeps the adapter on the same list while
                                // triggering a full redraw.
                                cAdapter.updateData(clist);
                            }
                        } else {
                            commonNoDataLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A non-200 status shows the server message and the empty view, but leaves
                        // any rows already in clist.
                        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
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

    public void callPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves the user to place the
        // call, so no call permission is needed.
        Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
        phoneIntent.setData(Uri.parse("tel:" + phone));
        startActivity(phoneIntent);
    }
}
