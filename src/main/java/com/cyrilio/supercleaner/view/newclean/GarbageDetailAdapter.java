/*
 * Binds cache garbage entries, either single files or groups of files, to the rows of the garbage
 * detail list, and tracks a tri-state selection per row in a parallel int array. setData rebuilds
 * that array from the items before handing the list to the base adapter, and bindItem reads it to
 * draw each checkbox. A checkbox click toggles the stored value, redraws only that icon and calls
 * the file or group listener set by the owning fragment. The array and the adapter's data must
 * stay the same length, because bindItem and the click handlers index both with the same position.
 */
package com.cyrilio.supercleaner.view.newclean;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.cyrilio.supercleaner.entity.CacheGarbageKt;
import com.cyrilio.supercleaner.entity.FileCacheGarbage;
import com.cyrilio.supercleaner.entity.GroupCacheGarbage;
import com.cyrilio.supercleaner.entity.ICacheGarbage;
import com.cyrilio.supercleaner.util.file.ApkIconLoader;
import util.FileSizeFormatter;
import com.cyrilio.supercleaner.newbase.BaseRecyclerViewAdapter;
import com.cyrilio.supercleaner.newbase.CollectionExtKt;
import com.mera.antivirus.supercleaner.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Locale;

public final class GarbageDetailAdapter extends BaseRecyclerViewAdapter<ICacheGarbage> {
    /**
     * Called after a group row's checkbox toggles, with the group and its row position; it
     * receives no state value.
     */
    private Function2<? super GroupCacheGarbage, ? super Integer, Unit> groupStateListener;

    /**
     * Called after a file row's checkbox toggles, with the file, its row position and the new
     * state (0 or 2).
     */
    private Function3<? super FileCacheGarbage, ? super Integer, ? super Integer, Unit> fileStateListener;

    // Selection state per item: 0 selected, 1 partly selected, 2 unselected
    private int[] states = new int[0];

    /**
     * Stores the new state before redrawing the icon, so a later rebind of this row shows the same
     * icon. The adapter is not notified, and the listener receives states[position] after the
     * toggle.
     */
    private final void onFileStateClick(final int position, final Context context, final View itemView, final ICacheGarbage data, View view) {
        final int switchState = toggleState(states[position]);
        states[position] = switchState;
        updateStateIcon(context, switchState, itemView);
        Function3<? super FileCacheGarbage, ? super Integer, ? super Integer, Unit> listener = fileStateListener;
        if (listener != null) {
            listener.invoke((FileCacheGarbage) data, position, states[position]);
        }
    }

    /**
     * Works like onFileStateClick but passes no state; what happens to the group's files is left
     * to the listener.
     */
    private final void onGroupStateClick(final int position, final Context context, final View itemView, final ICacheGarbage data, View view) {
        final int switchState = toggleState(states[position]);
        states[position] = switchState;
        updateStateIcon(context, switchState, itemView);
        Function2<? super GroupCacheGarbage, ? super Integer, Unit> listener = groupStateListener;
        if (listener != null) {
            listener.invoke((GroupCacheGarbage) data, position);
        }
    }

    /**
     * Maps 0 to the selected icon, 1 to the partly selected icon and any other value to the
     * unselected icon, loaded with Glide into the row's state view.
     */
    private final void updateStateIcon(Context context, final int state, final View itemView) {
        Glide.with(context).load((state != 0) ? ((state != 1) ? R.drawable.blue_unselected : R.drawable.blue_selected_part) : R.drawable.blue_selected).into((ImageView) itemView.findViewById(com.cyrilio.supercleaner.R.id.garbage_detail_item_state));
    }

    // A selected item becomes unselected; an unselected or partly selected one becomes selected
    private final int toggleState(int state) {
        // Example: 1 gives 0, then 0 gives 2, then 2 gives 0 again, so a row is never partly
        // selected right after a toggle.
        return (state == 0) ? 2 : 0;
    }

    public final void setFileStateListener(Function3<? super FileCacheGarbage, ? super Integer, ? super Integer, Unit> listener) {
        fileStateListener = listener;
    }

    public final void setGroupStateListener(Function2<? super GroupCacheGarbage, ? super Integer, Unit> listener) {
        groupStateListener = listener;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.recycler_garbage_detail_item;
    }

    @Override
    public void setData(final List<ICacheGarbage> list) {
        // Null or empty input leaves an empty state array, and super.setData still receives the
        // list as given.
        if (list == null || list.isEmpty()) {
            states = new int[0];
        } else {
            // States are rebuilt before super.setData so the array already matches the new list
            // when rows are bound.
            states = new int[list.size()];
            int count = list.size();
            for (int i = 0; i < count; i++) {
                states[i] = 2;
            }
            count = list.size();
            for (int i = 0; i < count; i++) {
                ICacheGarbage garbage = list.get(i);
                int[] statesRef = states;
                // Groups take their state from CacheGarbageKt.selectedState; files get 0 when
                // marked safe-deleted and 2 otherwise. Example: [safe-deleted file, plain file,
                // group] gives [0, 2, selectedState(group)].
                if (garbage instanceof GroupCacheGarbage) {
                    statesRef[i] = CacheGarbageKt.selectedState((GroupCacheGarbage) garbage);
                } else if (garbage instanceof FileCacheGarbage && ((FileCacheGarbage) garbage).getSafeDeleted()) {
                    statesRef[i] = 0;
                } else {
                    statesRef[i] = 2;
                }
            }
        }
        super.setData(list);
    }

    @Override
    public void bindItem(final ICacheGarbage data, final View itemView, final int position) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        Context context = itemView.getContext();
        // Only these two item kinds are drawn; any other ICacheGarbage leaves the row view as it
        // was.
        if (data instanceof FileCacheGarbage) {
            final FileCacheGarbage fileCache = (FileCacheGarbage) data;
            // The folder or file icon is the fallback for the Glide load below, used as both the
            // placeholder and the error image.
            int icon = fileCache.getFile().isDirectory() ? R.drawable.ic_file_folder_dracula : R.drawable.ic_file_dracula;

            String fileName = fileCache.getFile().getName();
            Locale locale = Locale.getDefault();
            // The extension check ignores case, so NAME.APK also matches; lowercasing uses the
            // default locale.
            String lowerCase = fileName.toLowerCase(locale);
            if (lowerCase.endsWith(".apk")) {
                String absolutePath = fileCache.getFile().getAbsolutePath();
                Drawable apkIcon = ApkIconLoader.load(context, absolutePath);

                // When no icon can be read from the APK, the generic file icon is shown instead.
                if (apkIcon != null) {
                    ((ImageView) itemView.findViewById(com.cyrilio.supercleaner.R.id.garbage_detail_item_icon)).setImageDrawable(apkIcon);
                } else {
                    ((ImageView) itemView.findViewById(com.cyrilio.supercleaner.R.id.garbage_detail_item_icon)).setImageResource(R.drawable.ic_file_dracula);
                }
            } else {
                // Other files go through Glide by path, so images get a thumbnail and files Glide
                // cannot decode show the fallback icon.
                Glide.with(context).load(fileCache.getFile().getPath()).apply(new RequestOptions().placeholder(icon).error(icon)).into((ImageView) itemView.findViewById(com.cyrilio.supercleaner.R.id.garbage_detail_item_icon));
            }
            int state = states[position];
            // The checkbox handler attached below captures the position from this bind, so a
            // toggle updates the states entry for the row as it was bound.
            updateStateIcon(context, state, itemView);
            ((TextView) itemView.findViewById(com.cyrilio.supercleaner.R.id.garbage_detail_item_description)).setText(fileCache.getFile().getAbsolutePath());
            ((TextView) itemView.findViewById(com.cyrilio.supercleaner.R.id.garbage_detail_item_size)).setText(FileSizeFormatter.INSTANCE.format(CollectionExtKt.fileSize(fileCache.getFile())));
            ((ImageView) itemView.findViewById(com.cyrilio.supercleaner.R.id.garbage_detail_item_state)).setOnClickListener(view -> onFileStateClick(position, context, itemView, data, view));
        } else if (data instanceof GroupCacheGarbage) {
            // Groups always show the same delete icon, and their size comes from
            // CacheGarbageKt.cacheSize over the group rather than from a single file.
            Glide.with(context).load(R.drawable.ic_file_delete).into((ImageView) itemView.findViewById(com.cyrilio.supercleaner.R.id.garbage_detail_item_icon));
            updateStateIcon(context, states[position], itemView);
            ((TextView) itemView.findViewById(com.cyrilio.supercleaner.R.id.garbage_detail_item_description)).setText(((GroupCacheGarbage) data).getGroupDescription());
            ((TextView) itemView.findViewById(com.cyrilio.supercleaner.R.id.garbage_detail_item_size)).setText(FileSizeFormatter.INSTANCE.format(CacheGarbageKt.cacheSize((GroupCacheGarbage) data)));
            ((ImageView) itemView.findViewById(com.cyrilio.supercleaner.R.id.garbage_detail_item_state)).setOnClickListener(view -> onGroupStateClick(position, context, itemView, data, view));
        }
    }


}
