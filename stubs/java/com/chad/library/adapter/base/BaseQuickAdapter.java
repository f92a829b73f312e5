// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry): only the members this app calls.
package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/** One row layout; the holder K is built reflectively from the inflated row (inner classes included). */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private final int layoutResId;
    private final List<T> data;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        Class<?> c = getClass();
        while (!(c.getGenericSuperclass() instanceof ParameterizedType)
                || ((ParameterizedType) c.getGenericSuperclass()).getRawType() != BaseQuickAdapter.class) {
            c = c.getSuperclass();
        }
        Type k = ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[1];
        Class<?> holder = k instanceof Class ? (Class<?>) k : BaseViewHolder.class;
        try {
            boolean inner = holder.isMemberClass() && !Modifier.isStatic(holder.getModifiers());
            Constructor<?> ctor = inner ? holder.getDeclaredConstructor(holder.getEnclosingClass(), View.class)
                    : holder.getDeclaredConstructor(View.class);
            ctor.setAccessible(true);
            @SuppressWarnings("unchecked")
            K h = (K) (inner ? ctor.newInstance(this, view) : ctor.newInstance(view));
            return h;
        } catch (Exception e) {
            // A holder that cannot be built throws here, whereas the library's adapter falls back
            // to a plain BaseViewHolder.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        // Only the data rows are counted; the library also counts header, footer, load-more and
        // empty views.
        return data.size();
    }
}
