/*
 * Holds the home screen's views along with three variables: the fragment that handles its taps and
 * two hint-visibility flags. The views include a memory view, two hint labels, four navigation
 * entries, two permission hints and an ad container. Each setter calls changed(). The subclass
 * then shows or hides the hints and attaches the navigation and permission click handlers.
 */
package com.cyrilio.antivirusv2.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Binding of layout/fragment_home.xml */
public abstract class FragmentHomeBinding extends BoundLayout {
    @NonNull
    public final com.cyrilio.antivirusv2.widget.ReleaseMemoryView memoryView;

    @NonNull
    public final android.widget.TextView wxHint;

    @NonNull
    public final android.widget.TextView qqHint;

    /**
     * Each nav view is the root of an included item. Its icon and title are filled in by the
     * subclass's navItem during bind, not by this class.
     */
    @NonNull
    public final android.view.View navCpuCool;

    @NonNull
    public final android.view.View navJunkClean;

    @NonNull
    public final android.view.View navFileManager;

    @NonNull
    public final android.view.View navFullScan;

    @NonNull
    public final android.widget.TextView dataAccessHint;

    @NonNull
    public final android.widget.TextView allFilesHint;

    @NonNull
    public final android.widget.TextView bottomHint;

    @NonNull
    public final android.widget.FrameLayout homeAdContainer;

    /**
     * Source of every click action on this screen, and none are attached while it is null.
     */
    @Nullable
    protected com.cyrilio.antivirusv2.ui.home.HomeFragment mFragment;

    /**
     * Boxed so it can be null. The subclass passes it through safeUnbox and shows wxHint only when
     * the result is true.
     */
    @Nullable
    protected Boolean mPrimaryHintVisible;

    /**
     * Follows the same rule as mPrimaryHintVisible, but controls qqHint.
     */
    @Nullable
    protected Boolean mSecondaryHintVisible;

    protected FragmentHomeBinding(Object bindingComponent, View root, com.cyrilio.antivirusv2.widget.ReleaseMemoryView memoryView, android.widget.TextView wxHint, android.widget.TextView qqHint, android.view.View navCpuCool, android.view.View navJunkClean, android.view.View navFileManager, android.view.View navFullScan, android.widget.TextView dataAccessHint, android.widget.TextView allFilesHint, android.widget.TextView bottomHint, android.widget.FrameLayout homeAdContainer) {
        super(bindingComponent, root);
        this.memoryView = memoryView;
        this.wxHint = wxHint;
        this.qqHint = qqHint;
        this.navCpuCool = navCpuCool;
        this.navJunkClean = navJunkClean;
        this.navFileManager = navFileManager;
        this.navFullScan = navFullScan;
        this.dataAccessHint = dataAccessHint;
        this.allFilesHint = allFilesHint;
        this.bottomHint = bottomHint;
        this.homeAdContainer = homeAdContainer;
    }

    @Nullable
    public com.cyrilio.antivirusv2.ui.home.HomeFragment getFragment() {
        return mFragment;
    }

    public void setFragment(@Nullable com.cyrilio.antivirusv2.ui.home.HomeFragment fragment) {
        this.mFragment = fragment;
        changed();
    }

    @Nullable
    public Boolean getPrimaryHintVisible() {
        return mPrimaryHintVisible;
    }

    /**
     * Calls changed() so the new visibility reaches wxHint on the next bind. A null value goes
     * through the same safeUnbox step.
     */
    public void setPrimaryHintVisible(@Nullable Boolean primaryHintVisible) {
        this.mPrimaryHintVisible = primaryHintVisible;
        changed();
    }

    @Nullable
    public Boolean getSecondaryHintVisible() {
        return mSecondaryHintVisible;
    }

    public void setSecondaryHintVisible(@Nullable Boolean secondaryHintVisible) {
        this.mSecondaryHintVisible = secondaryHintVisible;
        changed();
    }
}
