/*
 * Shows a bottom dialog that lists the cache garbage passed in its arguments, with a summary line
 * above the list. The dialog has two views. In the top-level list, tapping a group loads that
 * group's files into the adapter and sets inGroupMode and selectedPosition. In the group view, the
 * dismiss button returns to the top-level list instead of closing. FileStateListener and
 * GroupStateListener read this mode, the list and the summary through the static accessors to
 * build their events, so those fields must match what the adapter is showing.
 */
package com.cyrilio.supercleaner.view.newclean;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrilio.supercleaner.R;
import com.cyrilio.supercleaner.entity.FileCacheGarbage;
import com.cyrilio.supercleaner.entity.GroupCacheGarbage;
import com.cyrilio.supercleaner.entity.ICacheGarbage;
import com.cyrilio.supercleaner.newbase.BaseDialogFragment;
import com.cyrilio.antivirusv2.entity.CustomCleanFileExt;
import com.cyrilio.antivirusv2.entity.FileTree;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class GarbageDetailFragment extends BaseDialogFragment {

    /**
     * Shared factory instance; newInstance attaches the summary and caches arguments that the lazy
     * fields read.
     */
    public static final Factory factory = new Factory();

    /**
     * True while the adapter shows one group's files instead of the top-level list.
     */
    private boolean inGroupMode;

    /**
     * Index in the top-level list of the open group, or -1 when no group is open.
     */
    private int selectedPosition = -1;

    /**
     * Falls back to an empty string when there are no arguments or the summary key is missing.
     */
    private final Lazy summary = LazyKt.lazy(() -> {
        Bundle arguments = getArguments();
        String string;
        if (arguments != null) {
            string = arguments.getString("summary");
        } else {
            string = null;
        }
        return string == null ? "" : string;
    });

    /**
     * Copies the parcelled caches into a new ArrayList, or starts empty when they are missing.
     * This copy is the list whose items the listeners change and whose state they report.
     */
    private final Lazy cacheList = LazyKt.lazy(() -> {
        List list = new ArrayList<>();
        Bundle arguments = getArguments();
        List parcelableArrayList;
        if (arguments != null) {
            parcelableArrayList = arguments.getParcelableArrayList("caches");
        } else {
            parcelableArrayList = null;
        }
        if (parcelableArrayList == null) {
            parcelableArrayList = CollectionsKt.emptyList();
        }
        list.addAll(parcelableArrayList);
        return list;
    });

    /**
     * Built once, with both checkbox listeners bound to this fragment, so every later getAdapter
     * call returns the same wired instance.
     */
    private final Lazy adapter = LazyKt.lazy(() -> {
        GarbageDetailAdapter detailAdapter = new GarbageDetailAdapter();
        detailAdapter.setFileStateListener(new FileStateListener(this));
        detailAdapter.setGroupStateListener(new GroupStateListener(this));
        return detailAdapter;
    });

    private final GarbageDetailAdapter getAdapter() {
        return (GarbageDetailAdapter) adapter.getValue();
    }

    private final List<ICacheGarbage> getCacheList() {
        return (List) cacheList.getValue();
    }

    private final String getSummary() {
        return (String) summary.getValue();
    }

    /**
     * Needs the root view, so it runs from initViews after the layout exists. The item click
     * listener is set on the lazily created adapter.
     */
    private final void setupListeners() {
        GarbageDetailFragment fragment = this;
        ((ImageView) getRootView().findViewById(R.id.dismiss_dialog_fragment)).setOnClickListener(view -> onDismissClick(fragment, view));

        // Opens a single file in the file manager, or shows the files of a clicked group
        final class ItemClickListener implements Function2 {
            public final void onItemClick(View view, int position) {
                // getItem may return null, in which case the click does nothing.
                ICacheGarbage garbage = GarbageDetailFragment.adapterOf(fragment).getItem(position);
                if (garbage != null) {
                    if (garbage instanceof FileCacheGarbage) {
                        // The older file manager is not in the tree; the file opens in the program's
                        // file viewer instead.
                        Context context = fragment.requireContext();
                        java.io.File file = ((FileCacheGarbage) garbage).getFile();
                        // Builds a FileTree from the file's path, Uri, name, length, modification
                        // time and directory flag, then lets CustomCleanFileExt open it with the
                        // fragment's context.
                        new CustomCleanFileExt(new FileTree(file.getPath(), android.net.Uri.fromFile(file), null, file.getName(),
                                file.length(), file.lastModified(), file.isDirectory(), true)).viewFile(context);
                    } else if (garbage instanceof GroupCacheGarbage) {
                        // Mode and position are set before the data swap, so file toggles in the
                        // group view can already find the group index.
                        GarbageDetailFragment.setInGroupMode(fragment, true);
                        GarbageDetailFragment.setSelectedPosition(fragment, position);
                        TextView descriptionView = (TextView) GarbageDetailFragment.rootViewOf(fragment)
                                .findViewById(R.id.garbage_detail_description);
                        GroupCacheGarbage groupCache = (GroupCacheGarbage) garbage;
                        descriptionView.setText(groupCache.getGroupDescription());
                        GarbageDetailAdapter detailAdapter = GarbageDetailFragment.adapterOf(fragment);
                        // The group's files are copied into a new list, and setData then rebuilds
                        // each row's state from its safe-deleted flag.
                        ArrayList<ICacheGarbage> list = new ArrayList<>();
                        list.addAll(groupCache.getFileSet());
                        detailAdapter.setData(list);
                    }
                }
            }

            @Override
            public Object invoke(Object view, Object position) {
                onItemClick((View) view, ((Number) position).intValue());
                return Unit.INSTANCE;
            }
        }
        getAdapter().setOnItemClickListener(new ItemClickListener());
    }

    private final static void onDismissClick(GarbageDetailFragment garbageDetailFragment, View view) {
        // In group mode the button works as a back step: the summary and the top-level list come
        // back and the mode resets. setData recomputes each group's state, so toggles made inside
        // the group show on its row.
        if (garbageDetailFragment.inGroupMode) {
            ((TextView) garbageDetailFragment.getRootView().findViewById(R.id.garbage_detail_description)).setText(garbageDetailFragment.getSummary());
            garbageDetailFragment.getAdapter().setData(garbageDetailFragment.getCacheList());
            garbageDetailFragment.inGroupMode = false;
            garbageDetailFragment.selectedPosition = -1;
            return;
        }
        // From the top-level list the button closes the dialog.
        garbageDetailFragment.dismiss();
    }

    /**
     * Returns the width and height of the activity's visible display frame. Example: a frame
     * running from top 63 to bottom 2340 gives a height of 2277.
     */
    private final int[] getVisibleFrameSize(Activity activity) {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return new int[]{rect.width(), rect.height()};
    }

    /**
     * These static accessors let the listener classes and the local click listener read and write
     * this fragment's private state.
     */
    public static final GarbageDetailAdapter adapterOf(final GarbageDetailFragment garbageDetailFragment) {
        return garbageDetailFragment.getAdapter();
    }

    public static final List cacheListOf(final GarbageDetailFragment garbageDetailFragment) {
        return garbageDetailFragment.getCacheList();
    }

    public static final int selectedPositionOf(final GarbageDetailFragment garbageDetailFragment) {
        return garbageDetailFragment.selectedPosition;
    }

    public static final boolean inGroupModeOf(final GarbageDetailFragment garbageDetailFragment) {
        return garbageDetailFragment.inGroupMode;
    }

    public static final String summaryOf(final GarbageDetailFragment garbageDetailFragment) {
        return garbageDetailFragment.getSummary();
    }

    public static final View rootViewOf(final GarbageDetailFragment garbageDetailFragment) {
        return garbageDetailFragment.getRootView();
    }

    public static final void setSelectedPosition(final GarbageDetailFragment garbageDetailFragment, final int position) {
        garbageDetailFragment.selectedPosition = position;
    }

    public static final void setInGroupMode(final GarbageDetailFragment garbageDetailFragment, final boolean inGroupMode) {
        garbageDetailFragment.inGroupMode = inGroupMode;
    }

    @Override
    public int getWindowAnimations() {
        return com.mera.antivirus.supercleaner.R.style.animNoAnim;
    }

    @Override
    public WindowManager.LayoutParams getWindowParams() {
        WindowManager.LayoutParams layoutParams;
        Dialog dialog = getDialog();
        // Returns null when the dialog or its window does not exist yet.
        if (dialog == null) {
            return null;
        }
        Window window = dialog.getWindow();
        if (window == null || (layoutParams = window.getAttributes()) == null) {
            return null;
        }
        // The dialog spans the full width.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        FragmentActivity activity = requireActivity();
        // The height is the visible frame height of the activity, and with bottom gravity the
        // dialog fills that visible area from the bottom up.
        layoutParams.height = getVisibleFrameSize(activity)[1];
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        return layoutParams;
    }

    @Override
    public int getLayoutRes() {
        return com.mera.antivirus.supercleaner.R.layout.fragment_garbage_detail;
    }

    @Override
    public void initViews(Bundle bundle) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A dim amount of 0 leaves the content behind the dialog undimmed.
                window.setDimAmount(0.0f);
            }
        }
        ((TextView) getRootView().findViewById(R.id.garbage_detail_description)).setText(getSummary());
        ((RecyclerView) getRootView().findViewById(R.id.garbage_detail_list)).setAdapter(getAdapter());
        // Data is loaded after the adapter is attached and before the listeners are set, starting
        // in the top-level view.
        getAdapter().setData(getCacheList());
        setupListeners();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        // Canceling clears the group-view fields, so they no longer point at a group.
        this.inGroupMode = false;
        this.selectedPosition = -1;
    }

    public static final class Factory {
        private Factory() {}

        /**
         * Both arguments must be non-null. The list is stored as parcelables under caches and the
         * text under summary, the same keys the lazy fields read back.
         */
        public final GarbageDetailFragment newInstance(String summary, ArrayList<ICacheGarbage> cacheList) {
            Intrinsics.checkNotNullParameter(summary, "summary");
            Intrinsics.checkNotNullParameter(cacheList, "cacheList");
            GarbageDetailFragment garbageDetailFragment = new GarbageDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("caches", cacheList);
            bundle.putString("summary", summary);
            garbageDetailFragment.setArguments(bundle);
            return garbageDetailFragment;
        }
    }
}
