/*
 * Binds header labels into the same cell layout the row adapter inflates, using the same
 * position-based widths so header cells line up with the data columns below. For columns after the
 * first two, any label text from the first "(" onward is drawn smaller. Every label is colored
 * grey, and setDatas replaces the list and redraws everything.
 */
package com.evtanor.qiuxin.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanor.qiuxin.R;

import java.util.List;

public class TopTabAdpater extends RecyclerView.Adapter<TopTabAdpater.TabViewHolder> {
    private List<String> datas;
    private Context context;

    public TopTabAdpater(Context context) {
        this.context = context;
    }

    public void setDatas(List<String> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TopTabAdpater.TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_item_scroll, parent, false);
        return new TabViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull TopTabAdpater.TabViewHolder holder, int position) {
        holder.mTabTv.setText(datas.get(position));

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.lin.getLayoutParams();

        
        // Widths match the row adapter exactly, 150 px for columns 0 and 1 and 300 px after,
        // otherwise headers and data would drift out of alignment.
        if (position == 0 || position == 1) {
            layoutParams.width = 150;
        } else {
            layoutParams.width = 300;
        }

        holder.lin.setLayoutParams(layoutParams);

        // Reads the label back from the view just set; only labels past index 1 that contain "("
        // are restyled, the rest keep plain text.
        if(position>1){
            String rightName = holder.mTabTv.getText().toString();

            if(rightName.contains("(")){
                SpannableString msp = new SpannableString(rightName);
                // The span runs from the first "(" to the end, so "Price(kg)" keeps "Price" at
                // normal size and shows "(kg)" at 10; the true flag makes that size
                // density-independent.
                msp.setSpan(new AbsoluteSizeSpan(10, true), rightName.indexOf("("), rightName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.mTabTv.setText(msp);
            }

        }
        // Set on each bind so recycled header cells always get the grey color.
        holder.mTabTv.setTextColor(context.getResources().getColor(R.color.color_9D9D9D));
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class TabViewHolder extends RecyclerView.ViewHolder {
        TextView mTabTv;
        LinearLayout lin;

        public TabViewHolder(@NonNull View itemView) {
            super(itemView);
            mTabTv = itemView.findViewById(R.id.tv_right_scroll);
            lin = itemView.findViewById(R.id.lin);
        }
    }
}
