/*
 * Lists permissions in a RecyclerView, one row each, showing a title and a description. The
 * adapter holds the list itself and reads it on every bind and count. A caller that changes the
 * list in place must still call setList or a notify method for the rows to update.
 */
package com.cyrilio.antivirusv2.ui.permission;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrilio.supercleaner.bean.PermissionItem;
import com.mera.antivirus.supercleaner.R;

import java.util.List;

public class PermissionAdapter extends RecyclerView.Adapter<PermissionAdapter.PermissionViewHolder> {

    private List<PermissionItem> permissions;

    public PermissionAdapter() {
    }

    public PermissionAdapter(List<PermissionItem> permissions) {
        this.permissions = permissions;
    }

    /** Shows these permissions instead; the list is kept by reference. */
    public void setList(List<PermissionItem> permissions) {
        this.permissions = permissions;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(PermissionViewHolder permissionViewHolder, int index) {
        // index maps straight to the list, since this adapter adds no header or footer rows.
        PermissionItem permissionItem = permissions.get(index);
        permissionViewHolder.titleView.setText(permissionItem.getPermissionTitle());
        permissionViewHolder.descView.setText(permissionItem.getPermissionDescription());
    }

    @Override
    public PermissionViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new PermissionViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.recycler_permission_item, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        // A null list, as the no-argument constructor leaves it, counts as empty, so the adapter
        // can be attached before setList is called.
        return permissions == null ? 0 : permissions.size();
    }

    class PermissionViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView descView;

        PermissionViewHolder(View itemView) {
            super(itemView);

            // Both views are looked up once per holder, not on each bind.
            titleView = itemView.findViewById(R.id.permission_title);
            descView = itemView.findViewById(R.id.permission_desc);
        }
    }

}
