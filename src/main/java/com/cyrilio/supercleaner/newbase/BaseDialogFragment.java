/*
 * Base dialog that inflates the layout a subclass names, strips the title, and sets the window
 * animation in onCreateView. It then calls initViews in onViewCreated, and on each onStart makes
 * the window background transparent and sizes the window to 80% of the screen width, centred. It
 * also acts as a coroutine scope on the main thread that is cancelled in onDestroy. A stateSaved
 * flag, set in onSaveInstanceState and cleared in onStart, lets showSafely skip showing after
 * state is saved. A cancel of the dialog is forwarded to an optional listener.
 */
package com.cyrilio.supercleaner.newbase;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.mera.antivirus.supercleaner.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

abstract public class BaseDialogFragment extends DialogFragment implements CoroutineScope {
    abstract public int getLayoutRes();
    abstract public void initViews(Bundle savedInstanceState);
    /**
     * MainScope pairs a SupervisorJob with Dispatchers.Main, so coroutines launched from
     * subclasses run on the UI thread and one failing child does not cancel its siblings.
     */
    private final CoroutineScope mainScope = CoroutineScopeKt.MainScope();
    private Function1<? super DialogInterface, Unit> cancelListener;
    /**
     * Written only by onSaveInstanceState and onStart; read only by showSafely.
     */
    private boolean stateSaved;

    /**
     * Cleared in onDestroyView, so it holds nothing past the life of the current view hierarchy.
     */
    public Map<Integer, View> viewCache;
    protected View rootView;

    @Override
    public kotlin.coroutines.CoroutineContext getCoroutineContext() {
        return this.mainScope.getCoroutineContext();
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    public BaseDialogFragment() {
        this.viewCache = new LinkedHashMap();
    }

    public int getWindowAnimations() {
        return R.style.animationForBottomAndBottom;
    }

    /**
     * Width is 80% of the display width and height wraps the content, centred; a 1080-pixel-wide
     * display gives (int) (0.8 * 1080) = 864 pixels. This returns null when the dialog or its
     * window does not exist yet. Otherwise it edits the window's own attribute object, which
     * onStart passes back to setAttributes.
     */
    public WindowManager.LayoutParams getWindowParams() {
        WindowManager.LayoutParams layoutParams;
        Dialog dialog = getDialog();
        WindowManager.LayoutParams attributes = null;
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null && (layoutParams = window.getAttributes()) != null) {
            layoutParams.width = (int) (0.8f * requireContext().getResources().getDisplayMetrics().widthPixels);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            attributes = layoutParams;
        }
        return attributes;
    }

    /**
     * A fully transparent colour, so only the layout's own background shows.
     */
    public ColorDrawable getTransparentBackground() {
        return new ColorDrawable(Color.TRANSPARENT);
    }

    /**
     * rootView is set only in onCreateView; calling this earlier takes the throwUninitializedPropertyAccessException path.
     */
    protected final View getRootView() {
        View view = this.rootView;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mView");
        return null;
    }

    protected final void setRootView(View view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.rootView = view;
    }

    /**
     * show commits a fragment transaction, which throws IllegalStateException once state is saved.
     * Here the call returns silently instead, so the dialog is simply not shown.
     */
    public final void showSafely(FragmentManager fragmentManager, String tag) {
        Intrinsics.checkNotNullParameter(fragmentManager, "manager");
        Intrinsics.checkNotNullParameter(tag, "tag");
        if (this.stateSaved) {
            return;
        }
        show(fragmentManager, tag);
    }

    @Override // androidx.fragment.app.DialogFragment, android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialogInterface) {
        // The parent runs first, then the optional listener gets the same dialog interface.
        super.onCancel(dialogInterface);
        Function1<? super DialogInterface, Unit> listener = this.cancelListener;
        if (listener != null) {
            listener.invoke(dialogInterface);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The theme depends on the API level because Material exists only from 21.
        setStyle(STYLE_NO_FRAME, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? android.R.style.Theme_Material_Dialog_Alert : android.R.style.Theme_Dialog);
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            // requestFeature must run before the dialog's content is set, and DialogFragment sets it
            // only after this view is returned.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setWindowAnimations(getWindowAnimations());
        }
        // attachToRoot is false because the fragment machinery attaches the returned view itself;
        // container only supplies layout params.
        View view = inflater.inflate(getLayoutRes(), container, false);
        setRootView(view);
        return getRootView();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        // Cancels the job behind getCoroutineContext, so every coroutine launched through this
        // fragment stops when it is destroyed.
        CoroutineScopeKt.cancel(this, null);
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * The flag makes later showSafely calls do nothing until onStart clears it.
     */
    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        this.stateSaved = true;
        super.onSaveInstanceState(outState);
    }

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public void onStart() {
        Window window;
        super.onStart();
        // A fresh start means state is no longer saved, so showSafely may show again. The
        // background and size are reapplied on each start because the window settings are only
        // applied once a dialog exists.
        this.stateSaved = false;
        Dialog dialog = getDialog();
        if (dialog == null || (window = dialog.getWindow()) == null) {
            return;
        }
        window.setBackgroundDrawable(getTransparentBackground());
        window.setAttributes(getWindowParams());
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has stored rootView, so initViews can call getRootView without
        // it throwing.
        initViews(savedInstanceState);
    }
}
