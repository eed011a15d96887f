/*
 * Declares the fragment-scoped Hilt component, with one abstract, generated injection method per
 * fragment or dialog class it serves and a getViewModelFactory that backs Hilt's view-model entry
 * point. inject(Fragment) dispatches on the runtime class, so a caller holding a plain Fragment
 * reaches the matching method. Adding a fragment means adding both a method here and a branch in
 * inject; a class with only the method is never reached through inject.
 */
package di;

import androidx.fragment.app.Fragment;

import com.cyrilio.antivirusv2.ui.antivirus.AntiVirusFragment;
import com.cyrilio.antivirusv2.ui.appmanager.AppListFragment;
import com.cyrilio.antivirusv2.ui.appmanager.AppManagerFragment;
import com.cyrilio.antivirusv2.ui.batterymanager.BatteryManageFragment;
import com.cyrilio.antivirusv2.ui.cupcool.CpuCoolFragment;
import com.cyrilio.antivirusv2.ui.filemanager.DirectoryChooseDialog;
import com.cyrilio.antivirusv2.ui.diskclean.DiskCleanFileListDialog;
import com.cyrilio.antivirusv2.ui.permission.ExternalPermissionDialog;
import com.cyrilio.antivirusv2.ui.filemanager.FileManagerFragment;
import com.cyrilio.antivirusv2.ui.fullscan.FullScanFragment;
import com.cyrilio.antivirusv2.ui.home.HomeFragment;
import com.cyrilio.antivirusv2.ui.main.MainFragment;
import com.cyrilio.antivirusv2.ui.boost.MemoryBoostFragment;
import com.cyrilio.antivirusv2.ui.result.ResultFragment;
import com.cyrilio.antivirusv2.ui.settings.SettingFragment;
import com.cyrilio.antivirusv2.ui.settings.SettingsFragment;
import com.cyrilio.antivirusv2.ui.androidtpermission.TiramisuAppListFragment;
import com.cyrilio.antivirusv2.ui.tools.ToolsFragment;
import com.cyrilio.antivirusv2.ui.videomanage.VideoManageFragment;
import com.cyrilio.antivirusv2.ui.antivirus.VirusInfoFragment;
import com.cyrilio.antivirusv2.ui.wxqqdeepclean.WxQQCategoryFragment;
import com.cyrilio.antivirusv2.ui.wxqqclean.WxQQCleanFragment;
import com.cyrilio.antivirusv2.ui.wxqqdeepclean.WxQQDeepCleanFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * The fragment component. Without Hilt's bytecode transform, fragments are injected through
 * inject(Fragment), which picks the generated method for the fragment's class.
 */
public abstract class FragmentComponent implements dagger.hilt.internal.GeneratedComponent,
        dagger.hilt.android.components.FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint {
    public abstract void injectAntiVirusFragment(AntiVirusFragment fragment);

    public abstract void injectHomeFragment(HomeFragment fragment);

    public abstract void injectSettingFragment(SettingFragment fragment);

    public abstract void injectMainFragment(MainFragment fragment);

    public abstract void injectAppManagerFragment(AppManagerFragment fragment);

    public abstract void injectFullScanFragment(FullScanFragment fragment);

    public abstract void injectWxQQDeepCleanFragment(WxQQDeepCleanFragment fragment);

    public abstract void injectWxQQCategoryFragment(WxQQCategoryFragment fragment);

    public abstract void injectResultFragment(ResultFragment fragment);

    public abstract void injectVirusInfoFragment(VirusInfoFragment fragment);

    /**
     * The dialog classes in this list are Fragment subclasses, since Java rejects instanceof
     * between unrelated classes, so inject reaches them like any fragment.
     */
    public abstract void injectDirectoryChooseDialog(DirectoryChooseDialog fragment);

    public abstract void injectFileManagerFragment(FileManagerFragment fragment);

    public abstract void injectVideoManageFragment(VideoManageFragment fragment);

    public abstract void injectAppListFragment(AppListFragment fragment);

    public abstract void injectBatteryManageFragment(BatteryManageFragment fragment);

    public abstract void injectCpuCoolFragment(CpuCoolFragment fragment);

    /**
     * The methods need no particular order; only the order of the tests inside inject matters.
     */
    public abstract void injectMemoryBoostFragment(MemoryBoostFragment fragment);

    public abstract void injectToolsFragment(ToolsFragment fragment);

    public abstract void injectTiramisuAppListFragment(TiramisuAppListFragment fragment);

    public abstract void injectDiskCleanFileListDialog(DiskCleanFileListDialog fragment);

    public abstract void injectSettingsFragment(SettingsFragment fragment);

    public abstract void injectWxQQCleanFragment(WxQQCleanFragment fragment);

    public abstract void injectExternalPermissionDialog(ExternalPermissionDialog fragment);

    /**
     * Implemented by the generated subclass; getHiltInternalFactoryFactory below forwards to it.
     */
    public abstract DefaultViewModelFactories.InternalFactoryFactory getViewModelFactory();

    /**
     * Satisfies DefaultViewModelFactories.FragmentEntryPoint, through which Hilt builds the
     * default view-model factory for a fragment.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return getViewModelFactory();
    }

    /** Injects the members of a fragment of any class this component knows; others are left alone. */
    public void inject(Fragment fragment) {
        // The first matching test wins and the rest are skipped. If one listed class ever extends
        // another, the subclass must be tested first, or it gets only the superclass's method and
        // its own @Inject fields stay unset.
        if (fragment instanceof AntiVirusFragment) {
            injectAntiVirusFragment((AntiVirusFragment) fragment);
        } else if (fragment instanceof HomeFragment) {
            // For example, a HomeFragment fails the first test and stops here after one more
            // check.
            injectHomeFragment((HomeFragment) fragment);
        } else if (fragment instanceof SettingFragment) {
            injectSettingFragment((SettingFragment) fragment);
        } else if (fragment instanceof MainFragment) {
            injectMainFragment((MainFragment) fragment);
        } else if (fragment instanceof AppManagerFragment) {
            injectAppManagerFragment((AppManagerFragment) fragment);
        } else if (fragment instanceof FullScanFragment) {
            injectFullScanFragment((FullScanFragment) fragment);
        } else if (fragment instanceof WxQQDeepCleanFragment) {
            injectWxQQDeepCleanFragment((WxQQDeepCleanFragment) fragment);
        } else if (fragment instanceof WxQQCategoryFragment) {
            injectWxQQCategoryFragment((WxQQCategoryFragment) fragment);
        } else if (fragment instanceof ResultFragment) {
            injectResultFragment((ResultFragment) fragment);
        } else if (fragment instanceof VirusInfoFragment) {
            injectVirusInfoFragment((VirusInfoFragment) fragment);
        } else if (fragment instanceof DirectoryChooseDialog) {
            injectDirectoryChooseDialog((DirectoryChooseDialog) fragment);
        } else if (fragment instanceof FileManagerFragment) {
            injectFileManagerFragment((FileManagerFragment) fragment);
        } else if (fragment instanceof VideoManageFragment) {
            injectVideoManageFragment((VideoManageFragment) fragment);
        } else if (fragment instanceof AppListFragment) {
            injectAppListFragment((AppListFragment) fragment);
        } else if (fragment instanceof BatteryManageFragment) {
            injectBatteryManageFragment((BatteryManageFragment) fragment);
        } else if (fragment instanceof CpuCoolFragment) {
            injectCpuCoolFragment((CpuCoolFragment) fragment);
        } else if (fragment instanceof MemoryBoostFragment) {
            injectMemoryBoostFragment((MemoryBoostFragment) fragment);
        } else if (fragment instanceof ToolsFragment) {
            injectToolsFragment((ToolsFragment) fragment);
        } else if (fragment instanceof TiramisuAppListFragment) {
            injectTiramisuAppListFragment((TiramisuAppListFragment) fragment);
        } else if (fragment instanceof DiskCleanFileListDialog) {
            injectDiskCleanFileListDialog((DiskCleanFileListDialog) fragment);
        } else if (fragment instanceof SettingsFragment) {
            // SettingFragment, tested earlier, and SettingsFragment are separate types with
            // separate methods; instanceof compares types, so similar names never match each
            // other.
            injectSettingsFragment((SettingsFragment) fragment);
        } else if (fragment instanceof WxQQCleanFragment) {
            injectWxQQCleanFragment((WxQQCleanFragment) fragment);
        } else if (fragment instanceof ExternalPermissionDialog) {
            // After the last test nothing else happens: a fragment of an unlisted class, or null,
            // returns with nothing injected and no error.
            injectExternalPermissionDialog((ExternalPermissionDialog) fragment);
        }
    }
}
