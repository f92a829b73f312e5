/*
 * Shows the provinces passed in the "info" extra in a two-column grid and lets the user flag them
 * while edits are allowed. The flags live on the ProvincesBean objects in plist, and row clicks,
 * the select-all toggle and the confirm button all read or change them there. back() returns that
 * same list, so the flags travel back however the screen is left. Nothing is fetched: the grid
 * only shows plist.
 */
package com.evtanor.qiuxin.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtanor.qiuxin.R;
import com.evtanor.qiuxin.model.ProvincesModel;
import com.evtanor.qiuxin.utils.StringUtils;
import com.evtanor.qiuxin.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * CashPoolAty for the provinces of one channel (extras "info", "index", "name", "status",
 * "op_status"). Every answer has result code 3 with "list" (the flagged province ids), "info"
 * (the provinces with their flags) and "index"; return and Back answer an empty "list".
 */
public class ChannelAty extends BaseActivity {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.listView)
    RecyclerView pullToRefreshRV;
    @BindView(R.id.common_no_data_layout)
    LinearLayout commonNoDataLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.txt1)
    TextView txt1;
    @BindView(R.id.txt2)
    TextView txt2;
    @BindView(R.id.check_lin)
    LinearLayout checkLin;
    @BindView(R.id.right_lin)
    LinearLayout rightLin;
    @BindView(R.id.example_txt)
    TextView exampleTxt;
    @BindView(R.id.btn)
    TextView btn;
    /**
     * Shared by the adapter and every handler. Flags changed here go back in the result even when
     * the user leaves with return or Back.
     */
    ArrayList<ProvincesModel.ProvincesBean> plist;
    /**
     * Ids of the flagged provinces. Only the confirm button rebuilds it.
     */
    ArrayList<String> check_array = new ArrayList<>();
    MyRecyclerAdapter adapter;
    /**
     * Sent back unchanged in the result; it is 0 when the extra is missing.
     */
    int index;
    /**
     * Editable only while the plan is pending (status 0, or -1 when absent) and op_status is 0.
     */
    boolean editable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cashpoollayout);
        ButterKnife.bind(this);
        // The "info" extra is required: plist is used without a null check here and in
        // getItemCount.
        plist = getIntent().getParcelableArrayListExtra("info");
        index = getIntent().getIntExtra("index", 0);
        int status = getIntent().getIntExtra("status", -1);
        // Example: status 0 with op_status 0 allows edits. Status 1, or op_status 1, makes the
        // grid read-only while it still shows the existing flags.
        editable = (status == 0 || status == -1) && getIntent().getIntExtra("op_status", 0) == 0;
        titleTxt.setText(getIntent().getStringExtra("name"));
        checkLin.setVisibility(View.VISIBLE);
        txt1.setText("省份");
        txt2.setText("总资金");
        // Two columns: positions 0 and 1 fill the first row, and 2 and 3 the next.
        pullToRefreshRV.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new MyRecyclerAdapter(this);
        pullToRefreshRV.setAdapter(adapter);
        // The confirm button and example text are shown only when there is a province to pick and
        // edits are allowed. Otherwise they keep whatever visibility the layout gives them.
        if (plist.size() > 0) {
            commonNoDataLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            if (editable) {
                btn.setVisibility(View.VISIBLE);
                exampleTxt.setVisibility(View.VISIBLE);
            }
        } else {
            commonNoDataLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }
        // Refresh and load-more are off because the rows come from the intent, not from a request.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    private void back() {
        // The ApplyDetailsAty component in this Intent does not steer delivery. setResult hands
        // the intent to whichever activity started this one, and that activity reads the extras.
        setResult(3, new Intent(this, ApplyDetailsAty.class).putStringArrayListExtra("list", check_array)
                .putParcelableArrayListExtra("info", plist).putExtra("index", index));
        finish();
    }

    @OnClick({R.id.btn, R.id.right_lin, R.id.return_lin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn:
                // Cleared first so repeated confirms never duplicate ids, and the order follows
                // plist. Example: with provinces A, B and C, where B and C are flagged, the list
                // becomes [B, C].
                check_array.clear();
                for (ProvincesModel.ProvincesBean bean : plist) {
                    if (bean.isFlag()) {
                        check_array.add(bean.getProvince_id());
                    }
                }
                // With no province flagged, the toast shows and the screen stays open, leaving
                // check_array empty.
                if (check_array.size() == 0) {
                    ToastUtils.show(this, "至少选择一个省份");
                    return;
                }
                back();
                break;
            case R.id.right_lin:
                // A read-only plan ignores the select-all tap.
                if (!editable) {
                    return;
                }
                // The toggle's own new state sets every flag, whatever the flags were before. With
                // one of three rows flagged and the toggle unselected, one tap flags all three and
                // the next tap clears all three.
                rightLin.setSelected(!rightLin.isSelected());
                for (ProvincesModel.ProvincesBean bean : plist) {
                    bean.setFlag(rightLin.isSelected());
                }
                // Rebinds the visible rows so their selected state matches the new flags.
                adapter.notifyDataSetChanged();
                break;
            case R.id.return_lin:
                // Only a failed confirm fills check_array, and it leaves it empty.
                back();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            // Returning true keeps the default Back handling from running after back() has already
            // set the result and finished.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.MyViewHolder> {

        private LayoutInflater inflater;

        public MyRecyclerAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            return plist.size();
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            final ProvincesModel.ProvincesBean obj = plist.get(position);
            holder.txt1.setText(obj.getProvince_value());
            // Double.valueOf throws on a null or non-numeric total_money, so the bind of that row
            // fails.
            holder.txt2.setText(StringUtils.multiply(Double.valueOf(obj.getTotal_money()), 0.0001) + "万");
            // Set on every bind because holders are recycled; without it, a reused holder would
            // keep the previous row's selection.
            holder.itemLin.setSelected(obj.isFlag());
            holder.itemLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // editable is fixed in onCreate, so on a read-only screen a tap never changes
                    // a flag.
                    if (!editable) {
                        return;
                    }
                    // Only this holder is updated. No notify call is needed, because the bean in
                    // plist already holds the new flag for later binds and for the result.
                    obj.setFlag(!obj.isFlag());
                    holder.itemLin.setSelected(obj.isFlag());
                }
            });
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(inflater.inflate(R.layout.channel_item, parent, false));
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.txt1)
            TextView txt1;
            @BindView(R.id.txt2)
            TextView txt2;
            @BindView(R.id.item_lin)
            LinearLayout itemLin;

            public MyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
