/*
 * Shows a two-column grid of either pool items (type 1 or 3) or channel items (type 2 or 4), all
 * passed in through the starting intent, lets the user tick entries, and returns the ticked ids to
 * the caller as an activity result. onCreate reads type, status, op_status, num and the "info"
 * parcelable list, copies it into zjclist or qdlist and hands the same list to the matching
 * adapter. Row taps and the select-all toggle change isFlag on those shared model objects. A
 * confirm click gathers the flagged ids into check_array, while return and back finish with the
 * type as the result code.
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
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtanor.qiuxin.MainActivity;
import com.evtanor.qiuxin.R;
import com.evtanor.qiuxin.model.ChannelModel;
import com.evtanor.qiuxin.model.PoolModel;
import com.evtanor.qiuxin.utils.ActivityCollector;
import com.evtanor.qiuxin.utils.StringUtils;
import com.evtanor.qiuxin.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CashPoolAty extends BaseActivity {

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
    /**
     * Set by the select-all toggle and read during each row bind, but the row's own flag is
     * applied afterwards and decides the final selected state.
     */
    private boolean check_all = true;

    /**
     * type picks the branch in onCreate and onViewClicked: 1 or 3 means pool, 2 or 4 means
     * channel. Any other value leaves the title null, attaches no adapter and makes confirm and
     * select-all do nothing to the list.
     */
    int type;
    /**
     * status and op_status control editing. The confirm button and example text appear only when
     * status is 0 or -1 (the default when the extra is absent) and op_status is 0. Row taps are
     * ignored when status is 1 or 2 or when op_status is 1.
     */
    int status;
    int op_status=0;

    String title;
    @BindView(R.id.example_txt)
    TextView exampleTxt;
    @BindView(R.id.btn)
    TextView btn;


    zjcAdapter zjcadapter;
    /**
     * zjclist holds the same PoolModel objects, in the same order, that the adapter reads. A
     * setFlag call through zjclist.get(position) therefore changes what the adapter shows on its
     * next bind.
     */
    ArrayList<PoolModel> zjclist;
    qdAdapter qdadapter;
    ArrayList<ChannelModel> qdlist;
    /**
     * Multiplies each channel's total in qdAdapter. It is read only on the channel branch and
     * defaults to 1.
     */
    int num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cashpoollayout);
        ButterKnife.bind(this);
        ActivityCollector.addActivity(this);
        zjclist = new ArrayList<>();
        qdlist = new ArrayList<>();

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        pullToRefreshRV.setLayoutManager(layoutManager);

        //竖直方向的
        layoutManager.setOrientation(OrientationHelper.VERTICAL);

        // A missing type extra gives 0, which matches neither branch.
        type = getIntent().getIntExtra("type", 0);
        status = getIntent().getIntExtra("status", -1);
        op_status = getIntent().getIntExtra("op_status", 0);
        //type 资金池【1、3】，渠道【2、4】
        if (type == 1 || type == 3) {
            title = "资金池";
            checkLin.setVisibility(View.VISIBLE);
            txt2.setText("总资金");
            ArrayList<PoolModel> arrayList = new ArrayList<>();
            zjcadapter = new zjcAdapter(this, arrayList);
            pullToRefreshRV.setAdapter(zjcadapter);

            Bundle extras = getIntent().getExtras();
            // An empty list shows the no-data layout and hides the grid. A non-empty list hides
            // the no-data layout.
            ArrayList<PoolModel> info = extras.getParcelableArrayList("info");
            if (info.size() > 0) {
                zjclist.addAll(info);
                // The adapter keeps the info list itself, while zjclist only copies its
                // references, so both lists point at the same items.
                zjcadapter.updateData(info);
                commonNoDataLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                if (status==0||status==-1) {
                    if (op_status==0) {
                        btn.setVisibility(View.VISIBLE);
                        exampleTxt.setVisibility(View.VISIBLE);
                    }
                }

            } else {
                commonNoDataLayout.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            }
        } else if (type == 2 || type == 4) {
            title = "渠道";
            checkLin.setVisibility(View.VISIBLE);
            txt2.setText("总资金/出单金额");
            ArrayList<ChannelModel> arrayList = new ArrayList<>();
            qdadapter = new qdAdapter(this, arrayList);
            pullToRefreshRV.setAdapter(qdadapter);

            Bundle extras = getIntent().getExtras();
            ArrayList<ChannelModel> info = extras.getParcelableArrayList("info");
            // Defaults to 1 when the caller passes no num extra.
            num = getIntent().getIntExtra("num", 1);
            if (info.size() > 0) {
                qdlist.addAll(info);
                qdadapter.updateData(info);
                commonNoDataLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                if (status==0||status==-1) {
                    if (op_status==0) {
                        btn.setVisibility(View.VISIBLE);
                        exampleTxt.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                commonNoDataLayout.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            }
        }

        titleTxt.setText(title);
        txt1.setText(title);

        // Refresh and load-more are turned off, and the list is never reloaded here; everything
        // shown comes from the intent.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    @OnClick({R.id.btn, R.id.right_lin, R.id.return_lin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn:
                // The list is rebuilt from scratch on each confirm, so it carries only the ids
                // that are flagged at that moment.
                check_array.clear();
                //资金池
                if (type == 1 || type == 3) {
                    for (int i = 0; i < zjclist.size(); i++) {
                        if (zjclist.get(i).isFlag()) {
                            check_array.add(zjclist.get(i).getId());
                        }
                    }
                    // When nothing is flagged, a toast is shown and the activity stays open with
                    // check_array left empty.
                    if (check_array.size() == 0) {
                        ToastUtils.show(this, "至少选择一个资金池");
                        return;
                    }

                    if (type == 1) {
                        // Pool selections finish with result code 0 and channel selections with
                        // code 1. Along with the ids, the result carries the full list with its
                        // current flags.
                        setResult(0, new Intent(this, MainActivity.class).putStringArrayListExtra("list", check_array).putParcelableArrayListExtra("info", zjclist));
                    } else if (type == 3) {
                        setResult(0, new Intent(this, ApplyDetailsAty.class).putStringArrayListExtra("list", check_array).putParcelableArrayListExtra("info", zjclist));
                    }
                    finish();
                }
                //渠道
                else if (type == 2 || type == 4) {
                    for (int i = 0; i < qdlist.size(); i++) {
                        if (qdlist.get(i).isFlag()) {
                            check_array.add(qdlist.get(i).getChannel_id());
                        }
                    }
                    if (check_array.size() == 0) {
                        ToastUtils.show(this, "至少选择一个渠道");
                        return;
                    }
                    if (type == 2) {
                        setResult(1, new Intent(this, MainActivity.class).putStringArrayListExtra("list", check_array).putParcelableArrayListExtra("info", qdlist));
                    } else if (type == 4) {
                        setResult(1, new Intent(this, ApplyDetailsAty.class).putStringArrayListExtra("list", check_array).putParcelableArrayListExtra("info", qdlist));
                    }
                    finish();
                }

                break;
            case R.id.right_lin:
                // Flips rightLin's selected state and sets check_all to match, then writes that
                // value into every item's flag and rebinds all rows. For example, with three items
                // and one ticked, clicking while rightLin is unselected sets all three flags to
                // true.
                if (rightLin.isSelected()) {
                    rightLin.setSelected(false);
                    check_all = false;
                } else {
                    rightLin.setSelected(true);
                    check_all = true;
                }

                //资金池
                if (type == 1 || type == 3) {
                    for (int i = 0; i < zjclist.size(); i++) {
                        if (check_all) {
                            zjclist.get(i).setFlag(true);
                        } else {
                            zjclist.get(i).setFlag(false);
                        }
                    }
                    zjcadapter.notifyDataSetChanged();
                }
                //渠道
                else if (type == 2 || type == 4) {
                    for (int i = 0; i < qdlist.size(); i++) {
                        if (check_all) {
                            qdlist.get(i).setFlag(true);
                        } else {
                            qdlist.get(i).setFlag(false);
                        }
                    }
                    qdadapter.notifyDataSetChanged();
                }


                break;
            case R.id.return_lin:
                // Return and back both finish with type as the result code. check_array is empty
                // unless a confirm click has filled it.
                setResult(type, new Intent(this, MainActivity.class).putStringArrayListExtra("list", check_array));
                finish();
                break;
        }
    }

    /**
     * Initialized along with the instance, before onCreate runs, so it is never null when clicks
     * arrive.
     */
    ArrayList<String> check_array = new ArrayList<>();

    /**
     * Binds PoolModel items into channel_item rows, showing the name and the total in units of ten
     * thousand. Tapping a row toggles its flag.
     */
    class zjcAdapter extends RecyclerView.Adapter<zjcAdapter.MyViewHolder> {

        private List<PoolModel> mDatas;
        private LayoutInflater inflater;
        private Context mContext;

        public List<PoolModel> getObj() {
            return mDatas;
        }

        public zjcAdapter(Context context, List<PoolModel> list) {
            this.mContext = context;
            this.mDatas = list;
            inflater = LayoutInflater.from(mContext);
        }

        public void updateData(List<PoolModel> list) {
            // Swaps the reference instead of copying, so later changes to the caller's list show
            // up on the next rebind.
            this.mDatas = list;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            final PoolModel obj = mDatas.get(position);
            holder.txt1.setText(obj.getPool_name());
            // total_money is parsed as an int and divided with integer division. For example,
            // "123456" gives 12, shown as "12万". A non-numeric string throws
            // NumberFormatException.
            int wan = Integer.valueOf(obj.getTotal_money()) / 10000;
            holder.txt2.setText(wan + "万");

            if (check_all) {
                holder.itemLin.setSelected(true);
            } else {
                holder.itemLin.setSelected(false);
            }

            if (obj.isFlag()) {
                holder.itemLin.setSelected(true);
            } else {
                holder.itemLin.setSelected(false);
            }


            holder.itemLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A locked status or op_status leaves both the view and the flag unchanged.
                    if (status==1||status==2){
                        return;
                    }
                    if (op_status==1){
                        return;
                    }
                    // The view's selected state and the model flag change together, so a later
                    // rebind shows the same state the tap produced.
                    if (holder.itemLin.isSelected()) {
                        holder.itemLin.setSelected(false);
                        zjclist.get(position).setFlag(false);
                    } else {
                        holder.itemLin.setSelected(true);
                        zjclist.get(position).setFlag(true);
                    }
                }
            });

        }


        @Override
        public zjcAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Both adapters inflate the same row layout, which is why the two holder bindings look
            // up identical ids.
            View view = inflater.inflate(R.layout.channel_item, parent, false);
            MyViewHolder holder = new MyViewHolder(view);
            return holder;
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
                // Fills txt1, txt2 and itemLin from the row view, so these field names must match
                // the holder's binding class.
                ButterKnife.bind(this, itemView);
            }
        }

    }


    /**
     * Binds ChannelModel items into the same row layout. The second text pairs the total with a
     * figure derived from num.
     */
    class qdAdapter extends RecyclerView.Adapter<qdAdapter.MyViewHolder> {

        private List<ChannelModel> mDatas;
        private LayoutInflater inflater;
        private Context mContext;


        public List<ChannelModel> getObj() {
            return mDatas;
        }

        public qdAdapter(Context context, List<ChannelModel> list) {
            this.mContext = context;
            this.mDatas = list;
            inflater = LayoutInflater.from(mContext);
        }

        public void updateData(List<ChannelModel> list) {
            this.mDatas = list;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            final ChannelModel obj = mDatas.get(position);
            holder.txt1.setText(obj.getChannel_name());
            // The int product num * wan is what gets scaled. For example, a total of "250000" with
            // num 4 gives wan 25 and passes 100 to multiply.
            int wan = Integer.valueOf(obj.getTotal_money()) / 10000;
            // The second figure after the slash comes from StringUtils.multiply applied to num times
            // wan and 0.01.
            String orderableMoney = StringUtils.multiply(num * wan, 0.01);
            holder.txt2.setText(wan + "万/" + orderableMoney + "万");

            if (check_all) {
                holder.itemLin.setSelected(true);
            } else {
                holder.itemLin.setSelected(false);
            }

            if (obj.isFlag()) {
                holder.itemLin.setSelected(true);
            } else {
                holder.itemLin.setSelected(false);
            }

            holder.itemLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (status==1||status==2){
                        return;
                    }
                    if (op_status==1){
                        return;
                    }
                    // Same toggle as in the pool adapter, but it writes to qdlist, whose items are
                    // shared with this adapter's list.
                    if (holder.itemLin.isSelected()) {
                        holder.itemLin.setSelected(false);
                        qdlist.get(position).setFlag(false);
                    } else {
                        holder.itemLin.setSelected(true);
                        qdlist.get(position).setFlag(true);
                    }
                }
            });

        }


        @Override
        public qdAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.channel_item, parent, false);
            MyViewHolder holder = new MyViewHolder(view);
            return holder;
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and returns true, so the result is set before finishing instead of
        // the default back handling running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(type, new Intent(this, MainActivity.class).putStringArrayListExtra("list", check_array));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
