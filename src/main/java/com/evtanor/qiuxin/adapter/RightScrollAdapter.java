/*
 * Binds one row's column strings into side-by-side cells, sizing each cell by its column position.
 * setDatas swaps in a new list and triggers a full rebind, and until it is called the adapter
 * reports no items. The sixth value, at index 5, is passed through StringUtils.stopByFloats before
 * display.
 */
package com.evtanor.qiuxin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanor.qiuxin.R;
import com.evtanor.qiuxin.utils.StringUtils;

import java.util.List;

public class RightScrollAdapter extends RecyclerView.Adapter<RightScrollAdapter.ScrollViewHolder> {

    private Context context;
    private List<String> rightDatas;

    public RightScrollAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<String> rightDatas) {
        this.rightDatas = rightDatas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RightScrollAdapter.ScrollViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_item_scroll, parent, false);
        return new ScrollViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RightScrollAdapter.ScrollViewHolder holder, int position) {
        String text = rightDatas.get(position);

        // The same params object is edited and set back below so the new width is applied;
        // recycled holders keep old params, so every position assigns a width.
        final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.lin.getLayoutParams();
        
        // Columns 0 and 1 are 150 px wide and all later ones 300 px; for example, position 5 gets
        // 300 px and its reformatted text.
        if (position == 0 || position == 1) {
            layoutParams.width = 150;
        }else{
            layoutParams.width = 300;
            if(position==5){
                text = StringUtils.stopByFloats(text);
            }
        }

        holder.mTvScrollItem.setText(text);

        holder.lin.setLayoutParams(layoutParams);
        // Color is set on each bind rather than once, so a recycled cell always shows the row
        // color.
        holder.mTvScrollItem.setTextColor(context.getResources().getColor(R.color.color_333333));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items, so onBindViewHolder, which reads rightDatas directly, is
        // not reached before setDatas.
        return rightDatas == null ? 0 : rightDatas.size();
    }

    class ScrollViewHolder extends RecyclerView.ViewHolder {
        TextView mTvScrollItem;
        LinearLayout lin;

        public ScrollViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvScrollItem = itemView.findViewById(R.id.tv_right_scroll);
            lin = itemView.findViewById(R.id.lin);
        }
    }
}
