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
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Positions are laid out as headers, then data, then footers. Header and footer SparseArray keys
 * serve as their view types, so they must not clash with each other or with item view types.
 */
abstract public class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private List<T> data;
    private Function2<? super View, ? super Integer, Unit> onItemClickListener;
    private Function2<? super View, ? super Integer, Unit> onItemLongClickListener;
    private final SparseArray<View> headerViews;
    private final SparseArray<View> footerViews;

    abstract public int getItemLayout(int i);
    abstract public void bindItem(T t, View view, int position);

    /**
     * Mask 1 makes the list argument ignored, so this adapter starts with null data.
     */
    public BaseRecyclerViewAdapter() {
        this((List) null, 1, (DefaultConstructorMarker) null);
    }

    private final boolean hasFooterViews() {
        return this.footerViews.size() > 0;
    }

    private final boolean hasHeaderViews() {
        return this.headerViews.size() > 0;
    }

    /**
     * Example: with 2 headers and 5 items, positions 7 and above are footers.
     */
    private final boolean isFooterPosition(int i) {
        return hasFooterViews() && i >= getHeaderCount() + getDataCount();
    }

    private final boolean isHeaderPosition(int i) {
        return hasHeaderViews() && i < getHeaderCount();
    }

    public BaseRecyclerViewAdapter(List<T> list) {
        this.data = list;
        this.headerViews = new SparseArray<>();
        this.footerViews = new SparseArray<>();
    }

    /**
     * When bit 1 of mask is set, null is used instead of list.
     */
    public BaseRecyclerViewAdapter(List list, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : list);
    }

    /**
     * Null data counts as empty.
     */
    public final int getDataCount() {
        List<T> list = this.data;
        return list == null ? 0 : list.size();
    }

    public final T getItem(int i) {
        List<T> list = this.data;
        if (list == null) {
            return null;
        }
        return list.get(i);
    }

    public int getDefaultViewType(int i) {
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
    public int getItemViewType(int i) {
        SparseArray<View> sparseArray;
        if (isHeaderPosition(i)) {
            sparseArray = this.headerViews;
        } else {
            if (!isFooterPosition(i)) {
                return getDefaultViewType(i);
            }
            sparseArray = this.footerViews;
            // Example: with 2 headers and 5 items, position 8 gives footer index 8 - 5 - 2 = 1,
            // which is the second footer's key.
            i = (i - getDataCount()) - getHeaderCount();
        }
        return sparseArray.keyAt(i);
    }

    /**
     * Headers and footers take the full span count and items take one span. This applies only if a
     * GridLayoutManager is already set when the adapter is attached.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
                public int getSpanSize(int i) {
                    return !isHeaderPosition(i) && !isFooterPosition(i) ? 1 : ((GridLayoutManager) layoutManager).getSpanCount();
                }
            });
        }
    }

    /**
     * A header or footer view instance is itself used as the item view, so each one can back only
     * one holder at a time.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View view;
        if (hasHeaderViews() && this.headerViews.get(i) != null) {
            Object header = this.headerViews.get(i);
            Intrinsics.checkNotNullExpressionValue(header, "mHeaderViewList.get(viewType)");
            view = (View) header;
        } else if (hasFooterViews() && this.footerViews.get(i) != null) {
            Object footer = this.footerViews.get(i);
            Intrinsics.checkNotNullExpressionValue(footer, "mFooterViewList.get(viewType)");
            view = (View) footer;
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(getItemLayout(i), viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf\u2026viewType), parent, false)");
        }
        return new BaseViewHolder(view);
    }

    /**
     * Staggered grids have no span lookup, so headers and footers are made full-span per holder
     * here.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(isHeaderPosition(holder.getLayoutPosition()) || isFooterPosition(holder.getLayoutPosition()));
        }
    }

    public final void setOnItemClickListener(Function2<? super View, ? super Integer, Unit> pVar) {
        this.onItemClickListener = pVar;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(final BaseViewHolder holder, final int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (isHeaderPosition(i) || isFooterPosition(i)) {
            return;
        }

        // Converts the adapter position to a data index. Example: with 2 headers, position 3 is
        // data index 1.
        final int headerCount = i - getHeaderCount();

        final List<T> list = this.data;
        if (list == null) {
            return;
        }

        final T t = list.get(headerCount);
        // A null element is neither bound nor given click listeners.
        if (t == null) {
            return;
        }

        bindItem(t, holder.getHolderView(), headerCount);

        // Listeners receive the data index, not the adapter position.
        holder.itemView.setOnClickListener((View view) -> {
            Function2<? super View, ? super Integer, Unit> listener;
            listener = this.onItemClickListener;
            if (listener != null) {
                listener.invoke(holder.getHolderView(), headerCount);
            }
        });
        // Always returns true, so the long click is consumed even when no listener is set.
        holder.itemView.setOnLongClickListener((View view) -> {
            Function2<? super View, ? super Integer, Unit> listener;
            listener = this.onItemLongClickListener;
            if (listener != null) {
                listener.invoke(holder.getHolderView(), headerCount);
            }
            return true;
        });
    }

    /**
     * Passing null empties the list. Every change redraws everything.
     */
    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
