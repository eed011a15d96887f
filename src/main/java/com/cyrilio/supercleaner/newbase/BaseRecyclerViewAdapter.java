/*
 * Generic RecyclerView adapter that lays out header views, then the data list, then footer views,
 * as one sequence of adapter positions. Headers and footers are keyed by view type in sparse
 * arrays. getItemViewType returns those keys for header and footer positions, and
 * onCreateViewHolder maps a key back to the stored view; other types inflate getItemLayout.
 * Binding converts an adapter position into a data index for bindItem and the click listeners. In
 * grid and staggered layouts, header and footer rows span the full width.
 */
package com.cyrilio.supercleaner.newbase;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

abstract public class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private List<T> data;
    private Function2<? super View, ? super Integer, Unit> onItemClickListener;
    private Function2<? super View, ? super Integer, Unit> onItemLongClickListener;
    /**
     * Keyed by view type; a key doubles as the type reported for its position and as the lookup
     * that returns the stored view instead of inflating one.
     */
    private final SparseArray<View> headerViews;
    private final SparseArray<View> footerViews;

    abstract public int getItemLayout(int viewType);
    abstract public void bindItem(T item, View view, int position);

    /**
     * This adapter starts with null data.
     */
    public BaseRecyclerViewAdapter() {
        this(null);
    }

    private final boolean hasFooterViews() {
        return this.footerViews.size() > 0;
    }

    private final boolean hasHeaderViews() {
        return this.headerViews.size() > 0;
    }

    /**
     * Footers follow all headers and data: with 2 headers, 3 items and 1 footer, position 5 is a
     * footer because 5 >= 2 + 3.
     */
    private final boolean isFooterPosition(int position) {
        return hasFooterViews() && position >= getHeaderCount() + getDataCount();
    }

    private final boolean isHeaderPosition(int position) {
        return hasHeaderViews() && position < getHeaderCount();
    }

    public BaseRecyclerViewAdapter(List<T> list) {
        this.data = list;
        this.headerViews = new SparseArray<>();
        this.footerViews = new SparseArray<>();
    }

    public final int getDataCount() {
        List<T> list = this.data;
        return list == null ? 0 : list.size();
    }

    /**
     * Returns null when no list is set; otherwise an index outside the list throws from List.get.
     */
    public final T getItem(int position) {
        List<T> list = this.data;
        if (list == null) {
            return null;
        }
        return list.get(position);
    }

    public int getDefaultViewType(int position) {
        return 0;
    }

    public final int getFooterCount() {
        return this.footerViews.size();
    }

    public final int getHeaderCount() {
        return this.headerViews.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return getHeaderCount() + getDataCount() + getFooterCount();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        SparseArray<View> sparseArray;
        if (isHeaderPosition(position)) {
            sparseArray = this.headerViews;
        } else {
            if (!isFooterPosition(position)) {
                return getDefaultViewType(position);
            }
            sparseArray = this.footerViews;
            position = (position - getDataCount()) - getHeaderCount();
        }
        return sparseArray.keyAt(position);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
                public int getSpanSize(int position) {
                    return !isHeaderPosition(position) && !isFooterPosition(position) ? 1 : ((GridLayoutManager) layoutManager).getSpanCount();
                }
            });
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type that matches a header or footer key reuses that stored view; any other type
        // is inflated from getItemLayout.
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view;
        if (hasHeaderViews() && this.headerViews.get(viewType) != null) {
            view = this.headerViews.get(viewType);
        } else if (hasFooterViews() && this.footerViews.get(viewType) != null) {
            view = this.footerViews.get(viewType);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(getItemLayout(viewType), parent, false);
        }
        return new BaseViewHolder(view);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(isHeaderPosition(holder.getLayoutPosition()) || isFooterPosition(holder.getLayoutPosition()));
        }
    }

    public final void setOnItemClickListener(Function2<? super View, ? super Integer, Unit> listener) {
        this.onItemClickListener = listener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            return;
        }

        // Adapter position minus headers: with 2 headers, position 3 is data index 1. That index,
        // not the adapter position, goes to bindItem and to both listeners.
        final int dataIndex = position - getHeaderCount();

        final List<T> list = this.data;
        if (list == null) {
            return;
        }

        final T item = list.get(dataIndex);
        if (item == null) {
            return;
        }

        bindItem(item, holder.getHolderView(), dataIndex);

        // Listeners are reset on every bind, so the captured dataIndex matches the item this
        // recycled holder now shows.
        holder.itemView.setOnClickListener((View view) -> {
            Function2<? super View, ? super Integer, Unit> listener;
            listener = this.onItemClickListener;
            if (listener != null) {
                listener.invoke(holder.getHolderView(), dataIndex);
            }
        });
        holder.itemView.setOnLongClickListener((View view) -> {
            Function2<? super View, ? super Integer, Unit> listener;
            listener = this.onItemLongClickListener;
            if (listener != null) {
                listener.invoke(holder.getHolderView(), dataIndex);
            }
            // Returning true consumes the long press even when no listener is set.
            return true;
        });
    }

    public void setData(List<T> data) {
        this.data = data;
        // Rebinds everything; a null list leaves only headers and footers counted.
        notifyDataSetChanged();
    }
}
