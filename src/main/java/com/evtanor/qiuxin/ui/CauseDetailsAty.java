/*
 * Fetches one plan group's detail rows and shows them as a table. A horizontal header list shows
 * the six titles, and below it is a vertical list whose rows each scroll sideways. onCreate sets
 * up both lists and the three scroll links, then sends the request. The callback turns each JSON
 * object into a casedetailModel, then an Entity, and hands the full list to ContentAdapter. The
 * horizontal offset is kept aligned through horScrollview, contentAdapter.getOffestX() and the
 * adapter's cached row holders.
 */
package com.evtanor.qiuxin.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.HttpParams;
import com.evtanor.qiuxin.R;
import com.evtanor.qiuxin.adapter.ContentAdapter;
import com.evtanor.qiuxin.adapter.Entity;
import com.evtanor.qiuxin.adapter.TopTabAdpater;
import com.evtanor.qiuxin.http.HttpUtils;
import com.evtanor.qiuxin.model.casedetailModel;
import com.evtanor.qiuxin.utils.ToastUtils;
import com.evtanor.qiuxin.widget.CustomHorizontalScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail table of one plan group (extras "group_id" and "order_plan_num"), drawn like the group
 * rows of ApplyDetailsAty: a fixed first column and six columns that scroll together.
 */
public class CauseDetailsAty extends BaseActivity {

    @BindView(R.id.num_txt)
    TextView numTxt;
    @BindView(R.id.rv_tab_right)
    RecyclerView rvTabRight;
    @BindView(R.id.hor_scrollview)
    CustomHorizontalScrollView horScrollview;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    ContentAdapter contentAdapter;
    /**
     * The header count must equal the six values each row gets in the callback. Header and rows
     * are separate adapters, so nothing checks that the two match.
     */
    String[] titles = {"类型", "预赔率", "单注金额(元)", "预中奖金额(元)", "预出单量(单)", "预出单金额(元)"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.causedetails_layout);
        // Must follow setContentView so the bound views exist.
        ButterKnife.bind(this);
        // String concatenation turns a missing extra into the text "null" rather than failing.
        numTxt.setText("方案号：" + getIntent().getStringExtra("order_plan_num"));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // A horizontal manager lays all the titles out in a single row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTabRight.setLayoutManager(manager);
        TopTabAdpater tabAdapter = new TopTabAdpater(this);
        rvTabRight.setAdapter(tabAdapter);
        tabAdapter.setDatas(Arrays.asList(titles));
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        contentAdapter = new ContentAdapter(this);
        recyclerContent.setAdapter(contentAdapter);
        // A row scrolled sideways moves the header; the header moves every row; rows bound later
        // take the current offset.
        contentAdapter.setOnContentScrollListener(new ContentAdapter.OnContentScrollListener() {
            @Override
            public void onScroll(int scrollX) {
                horScrollview.scrollTo(scrollX, 0);
            }
        });
        // Runs on every vertical scroll step and brings freshly bound rows to the adapter's
        // current offset by walking all cached holders each time.
        recyclerContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollRows(contentAdapter.getOffestX());
            }
        });
        horScrollview.setOnCustomScrollChangeListener(new CustomHorizontalScrollView.OnCustomScrollChangeListener() {
            @Override
            public void onCustomScrollChange(CustomHorizontalScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Any header scroll, whether dragged by the user or driven by scrollTo from a row,
                // is pushed to every cached row.
                scrollRows(scrollX);
            }
        });
        orderPlanDetail();
    }

    /**
     * Moves the scroll view of each cached row holder to x. Rows not in the cache are not touched
     * here, and a null cache list is skipped.
     */
    private void scrollRows(int x) {
        List<ContentAdapter.ItemViewHolder> viewHolderList = contentAdapter.getViewHolderCacheList();
        if (viewHolderList != null) {
            for (ContentAdapter.ItemViewHolder mViewHolder : viewHolderList) {
                mViewHolder.horItemScrollview.scrollTo(x, 0);
            }
        }
    }

    private void orderPlanDetail() {
        HttpParams params = new HttpParams();
        params.put("group_id", getIntent().getStringExtra("group_id"));
        params.put("order_plan_num", getIntent().getStringExtra("order_plan_num"));
        // The callback gets the raw response text. getString turns a numeric status of 200 into
        // "200" as well, so both forms pass the check below.
        HttpUtils.ResultDatas(this, "https://api.example:82/mobile/issuerOrderPlanDetail", params, new HttpUtils.Callback() {
            @Override
            public void callback(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws JSONException when status or message is absent, so both
                    // must be present even on success. The catch only logs, and the table stays as
                    // it was.
                    String status = jsonObject.getString("status");
                    String message = jsonObject.getString("message");
                    if ("200".equals(status)) {
                        JSONArray data = jsonObject.getJSONArray("data");
                        List<Entity> mEntities = new ArrayList<>();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject o = data.getJSONObject(i);
                            // All six keys must exist in every row. One missing key aborts the
                            // loop, and no rows at all reach the adapter.
                            casedetailModel bean = new casedetailModel(o.getString("type"), o.getString("peilv"),
                                    o.getString("touzhu_money"), o.getString("winning_money"),
                                    o.getString("order_numbers"), o.getString("order_moneys"));
                            Entity entity = new Entity();
                            // The left column is the 1-based row number padded to two digits: i =
                            // 0 gives "01" and i = 11 gives "12". From row 100 it simply grows to
                            // three digits.
                            entity.setLeftTitle(String.format("%02d", i + 1));
                            // Same column order as titles.
                            entity.setRightDatas(Arrays.asList(bean.getType(), bean.getPeilv(), bean.getTouzhu_money(),
                                    bean.getWinning_money(), bean.getOrder_numbers(), bean.getOrder_moneys()));
                            mEntities.add(entity);
                        }
                        // Called only after the whole array has parsed. An empty array still calls
                        // setDatas, with an empty list, which clears the table.
                        contentAdapter.setDatas(mEntities);
                    } else {
                        // Non-200 answers only show the server's message; the rows already shown
                        // stay.
                        ToastUtils.show(CauseDetailsAty.this, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
