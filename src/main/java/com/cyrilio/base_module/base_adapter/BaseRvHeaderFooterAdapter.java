/*
 * Subclasses turn a position into a view type, a view type into a layout, and then fill the
 * inflated binding in bindItem. The rows come from the adapter's own list, which setData refills.
 * The click listener is read when a row is tapped, so it may be set at any time.
 */
package com.cyrilio.base_module.base_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the older screens' lists: each row is a data-bound layout from getLayoutId(), filled by
 * bindItem(); a row click reports its position. The context is the one given, or the list's.
 */
public abstract class BaseRvHeaderFooterAdapter<T> extends RecyclerView.Adapter<BaseRvHeaderFooterAdapter.Holder> {
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Null until attached when the no-argument constructor was used; onAttachedToRecyclerView
     * fills it only if still null.
     */
    protected Context context;
    /**
     * setData copies into this list, so later changes to the caller's list do not show.
     */
    private final List<T> data = new ArrayList<>();
    private ItemClickListener itemClickListener;
    /**
     * NO_POSITION until the first bind; afterwards it keeps the last bound position.
     */
    private int bindPosition = RecyclerView.NO_POSITION;

    public BaseRvHeaderFooterAdapter() {
    }

    public BaseRvHeaderFooterAdapter(Context context) {
        this.context = context;
    }

    protected abstract int getDataViewType(int position);

    protected abstract int getLayoutId(int viewType);

    protected abstract void bindItem(ViewDataBinding binding, T item, int position);

    /** The position being bound, while bindItem runs. */
    public int getBindPosition() {
        return bindPosition;
    }

    public List<T> getData() {
        // The live list is returned; changing it directly needs a notify call by the caller.
        return data;
    }

    public void setData(List<T> list) {
        data.clear();
        // A null list just empties the adapter.
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (context == null) {
            context = recyclerView.getContext();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getDataViewType(position);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        bindPosition = position;
        bindItem(holder.binding, data.get(position), position);
        // The variables bindItem set are applied now, so the row is measured with its data and not
        // on a later frame.
        holder.binding.executePendingBindings();
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // The position is read at tap time, so a moved row reports where it is now; a row
                // removed meanwhile reports NO_POSITION (-1).
                itemClickListener.onItemClick(v, holder.getBindingAdapterPosition());
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ViewDataBinding binding;

        Holder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
