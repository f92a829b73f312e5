/*
 * Builds the rows of a table whose right-hand cells scroll sideways together. Each row holder is
 * created by onCreateViewHolder, adds itself to a shared holder list and installs one scroll
 * listener. That listener records the new X, moves every listed row to it, then reports it to the
 * header listener. Binding only fills a holder's left title and hands the row's right cells to the
 * holder's own RightScrollAdapter. setDatas swaps the whole list and rebinds.
 */
package com.evtanor.qiuxin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanor.qiuxin.R;
import com.evtanor.qiuxin.widget.CustomHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Table body: one row per Entity, a fixed left title and the other cells in a horizontal scroller.
 * Scrolling any row moves every row created so far and the header (through
 * OnContentScrollListener) to the same X.
 */
public class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ItemViewHolder> {

    private Context context;
    private List<Entity> datas;
    /**
     * Grows by one in each ItemViewHolder constructor and is never trimmed. Holders the
     * RecyclerView no longer shows still get scrollTo calls.
     */
    private List<ItemViewHolder> mViewHolderList = new ArrayList<>();
    /**
     * Written only by the scroll listener, so it is 0 until some row has been scrolled.
     */
    private int offestX;
    private OnContentScrollListener onContentScrollListener;

    public ContentAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<Entity> datas) {
        // The caller's list is held by reference. notifyDataSetChanged rebinds every visible row
        // rather than animating single changes.
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setOnContentScrollListener(OnContentScrollListener onContentScrollListener) {
        this.onContentScrollListener = onContentScrollListener;
    }

    /**
     * Every row holder created so far, recycled ones included.
     */
    public List<ItemViewHolder> getViewHolderCacheList() {
        return mViewHolderList;
    }

    /**
     * The X the rows were last scrolled to.
     */
    public int getOffestX() {
        return offestX;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_layout_content, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // RecyclerView asks only for positions below getItemCount, which is 0 while datas is null,
        // so datas is non-null here.
        Entity entity = datas.get(position);
        holder.mTvLeftTitle.setText(entity.getLeftTitle());
        // Reuses the adapter built once in the holder's constructor instead of making one per
        // bind.
        holder.rightScrollAdapter.setDatas(entity.getRightDatas());
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty table instead of throwing.
        return datas == null ? 0 : datas.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView mTvLeftTitle;
        RecyclerView mRvItemRight;
        public CustomHorizontalScrollView horItemScrollview;
        RightScrollAdapter rightScrollAdapter;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvLeftTitle = itemView.findViewById(R.id.tv_left_title);
            mRvItemRight = itemView.findViewById(R.id.rv_item_right);
            horItemScrollview = itemView.findViewById(R.id.hor_item_scrollview);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            // Horizontal, so the right cells lie in one line inside the horizontal scroll view.
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRvItemRight.setLayoutManager(manager);
            rightScrollAdapter = new RightScrollAdapter(context);
            mRvItemRight.setAdapter(rightScrollAdapter);
            // Nothing here moves a new row to offestX. getOffestX exposes that value for callers.
            mViewHolderList.add(this);
            // Rows already at scrollX don't report again, so the rows moving each other stops.
            horItemScrollview.setOnCustomScrollChangeListener(new CustomHorizontalScrollView.OnCustomScrollChangeListener() {
                @Override
                public void onCustomScrollChange(CustomHorizontalScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Stored before the loop, so getOffestX already returns the new X while the
                    // rows are being moved.
                    offestX = scrollX;
                    for (ItemViewHolder holder : mViewHolderList) {
                        // The loop includes the row that fired, which is already at scrollX.
                        holder.horItemScrollview.scrollTo(scrollX, 0);
                    }
                    // The listener is optional. With none set, only the rows move.
                    if (onContentScrollListener != null) {
                        onContentScrollListener.onScroll(scrollX);
                    }
                }
            });
        }
    }

    public interface OnContentScrollListener {
        void onScroll(int scrollX);
    }
}
