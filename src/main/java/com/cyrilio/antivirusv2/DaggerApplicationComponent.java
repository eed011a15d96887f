/*
 * Wires a dependency-injection graph of nested scopes for an Android app: one singleton scope at
 * the root, then an activity-retained scope, an activity scope, and below it fragment and
 * view-model scopes. Each scope has a builder that its parent hands out, and each scope keeps
 * references to every ancestor so deeper scopes can reach shared state. The one shared input is
 * the ApplicationContextModule held by the singleton scope, from which view models get the
 * Application. Injection methods put new adapters, titles or child fragments into fragments and
 * one activity. View models are created on demand by an integer-switched provider reached through
 * a string-keyed map.
 */
package com.cyrilio.antivirusv2;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import androidtpermission.TiramisuAppListFragmentInjector;
import androidtpermission.TiramisuAppPermissionActivityInjector;
import androidtpermission.TiramisuAppPermissionViewModelKeyProvider;
import androidtpermission.TiramisuPermissionFragmentsProvider;
import androidtpermission.TiramisuPermissionTitlesProvider;

import antivirus.AntiVirusFragmentInjector;
import antivirus.AntivirusViewModelKeyProvider;
import antivirus.VirusInfoFragmentInjector;

import appmanager.AppListFragmentInjector;
import appmanager.AppListViewModelKeyProvider;
import appmanager.AppManagerFragmentInjector;
import appmanager.AppManagerFragmentsProvider;
import appmanager.AppManagerTitlesProvider;

import com.cyrilio.antivirusv2.ui.androidtpermission.TiramisuAppAdapter;
import com.cyrilio.antivirusv2.ui.androidtpermission.TiramisuAppListFragment;
import com.cyrilio.antivirusv2.ui.androidtpermission.TiramisuAppPermissionActivity;
import com.cyrilio.antivirusv2.ui.androidtpermission.TiramisuAppPermissionViewModel;
import com.cyrilio.antivirusv2.ui.antivirus.AntiVirusFragment;
import com.cyrilio.antivirusv2.ui.antivirus.AntivirusViewModel;
import com.cyrilio.antivirusv2.ui.antivirus.VirusInfoAdapter;
import com.cyrilio.antivirusv2.ui.antivirus.VirusCheckAdapter;
import com.cyrilio.antivirusv2.ui.antivirus.VirusInfoFragment;
import com.cyrilio.antivirusv2.ui.appmanager.AppListAdapter;
import com.cyrilio.antivirusv2.ui.appmanager.AppListFragment;
import com.cyrilio.antivirusv2.ui.appmanager.AppListViewModel;
import com.cyrilio.antivirusv2.ui.appmanager.AppManagerFragment;
import com.cyrilio.antivirusv2.ui.batterymanager.BatteryManageFragment;
import com.cyrilio.antivirusv2.ui.boost.MemoryBoostFragment;
import com.cyrilio.antivirusv2.ui.cupcool.CpuCoolFragment;
import com.cyrilio.antivirusv2.ui.diskclean.DiskCleanFileListDialog;
import com.cyrilio.antivirusv2.ui.diskclean.DiskCleanViewModel;
import com.cyrilio.antivirusv2.ui.diskclean.DiskFilesAdapter;
import com.cyrilio.antivirusv2.ui.filemanager.DirectoryChooseAdapter;
import com.cyrilio.antivirusv2.ui.filemanager.DirectoryChooseDialog;
import com.cyrilio.antivirusv2.ui.filemanager.FileManagerAdapter;
import com.cyrilio.antivirusv2.ui.filemanager.FileManagerFragment;
import com.cyrilio.antivirusv2.ui.fullscan.FullScanAdapter;
import com.cyrilio.antivirusv2.ui.fullscan.FullScanFragment;
import com.cyrilio.antivirusv2.ui.home.HomeFragment;
import com.cyrilio.antivirusv2.ui.host.AppHostViewModel;
import com.cyrilio.antivirusv2.ui.host.HostActivity;
import com.cyrilio.antivirusv2.ui.main.MainFragment;
import com.cyrilio.antivirusv2.ui.permission.ExternalPermissionAdapter;
import com.cyrilio.antivirusv2.ui.permission.ExternalPermissionDialog;
import com.cyrilio.antivirusv2.ui.result.ResultFragment;
import com.cyrilio.antivirusv2.ui.settings.SettingFragment;
import com.cyrilio.antivirusv2.ui.settings.SettingsFragment;
import com.cyrilio.antivirusv2.ui.splash.SplashActivity;
import com.cyrilio.antivirusv2.ui.tools.ToolsAdapter;
import com.cyrilio.antivirusv2.ui.tools.ToolsFragment;
import com.cyrilio.antivirusv2.ui.videomanage.VideoInfoAdapter;
import com.cyrilio.antivirusv2.ui.videomanage.VideoManageFragment;
import com.cyrilio.antivirusv2.ui.wxqqclean.WxQQCleanAdapter;
import com.cyrilio.antivirusv2.ui.wxqqclean.WxQQCleanFragment;
import com.cyrilio.antivirusv2.ui.wxqqdeepclean.WxQQCategoryFragment;
import com.cyrilio.antivirusv2.ui.wxqqdeepclean.WxQQDeepCleanFragment;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import di.ActivityComponent;
import di.ActivityRetainedComponent;
import di.FragmentComponent;
import di.SingletonComponent;
import di.ViewModelComponent;

import diskclean.DiskCleanFileListDialogInjector;
import diskclean.DiskCleanViewModelKeyProvider;

import filemanager.DirectoryChooseDialogInjector;
import filemanager.FileManagerFragmentInjector;

import fullscan.FullScanFragmentInjector;

import host.AppHostViewModelKeyProvider;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import main.MainFragmentInjector;

import permission.ExternalPermissionDialogInjector;

import settings.SettingsFragmentInjector;

import tools.ToolsFragmentInjector;

import videomanage.VideoManageFragmentInjector;

import wxqqclean.WxQQCleanFragmentInjector;

public final class DaggerApplicationComponent {
  /**
   * Each call returns a fresh, empty builder, so separate calls never share a module.
   */
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Builds the singleton component from the application context module.
   */
  public static final class AppComponentBuilder {
    /**
     * Stays null until appModule(...) is called; build() refuses to run while it is null.
     */
    public ApplicationContextModule appModule;

    public AppComponentBuilder() {
    }

    /**
     * A null argument fails at once with NullPointerException; a second call replaces the module
     * stored by the first.
     */
    public AppComponentBuilder appModule(ApplicationContextModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Each call creates a new SingletonComponentImpl around the same module, so two build() calls
     * give two separate graphs that share only that module object.
     */
    public SingletonComponent build() {
      Preconditions.checkBuilderRequirement(appModule, ApplicationContextModule.class);
      return new SingletonComponentImpl(appModule);
    }
  }

  /**
   * Needs no input of its own: build() only passes on the singleton scope, and each call yields a
   * new retained scope with its own lifecycle provider.
   */
  public static final class ActivityRetainedComponentBuilder implements com.cyrilio.antivirusv2.ActivityRetainedComponentBuilder {
    public final SingletonComponentImpl singletonCImpl;

    public ActivityRetainedComponentBuilder(SingletonComponentImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedComponent build() {
      return new ActivityRetainedComponentImpl(singletonCImpl);
    }
  }

  public static final class ActivityComponentBuilder implements com.cyrilio.antivirusv2.ActivityComponentBuilder {
    public final SingletonComponentImpl singletonCImpl;

    public final ActivityRetainedComponentImpl activityRetainedCImpl;

    /**
     * Held only so build() can check that it was set; ActivityComponentImpl receives the activity
     * but does not store it.
     */
    public Activity activity;

    public ActivityComponentBuilder(SingletonComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      // Null is rejected here with NullPointerException, so the check in build() only catches the
      // case where this method was never called.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      // Throws IllegalStateException if activity(...) was never called, before any component is
      // created.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  public static final class FragmentComponentBuilder implements com.cyrilio.antivirusv2.FragmentComponentBuilder {
    public final SingletonComponentImpl singletonCImpl;

    public final ActivityRetainedComponentImpl activityRetainedCImpl;

    public final ActivityComponentImpl activityCImpl;

    /**
     * Required: build() throws IllegalStateException while this is still null, and
     * FragmentComponentImpl takes it but keeps no reference to it.
     */
    public Fragment fragment;

    public FragmentComponentBuilder(SingletonComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl, ActivityComponentImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Both the SavedStateHandle and the ViewModelLifecycle must be supplied before build(); the
   * parent scopes come from the constructor.
   */
  public static final class ViewModelComponentBuilder implements com.cyrilio.antivirusv2.ViewModelComponentBuilder {
    public final SingletonComponentImpl singletonCImpl;

    public final ActivityRetainedComponentImpl activityRetainedCImpl;

    public SavedStateHandle savedStateHandle;

    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelComponentBuilder(SingletonComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ViewModelComponent build() {
      // The handle is checked first, so if both inputs are missing the error names
      // SavedStateHandle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelComponentImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Holds one provider per view model; it is built from a ViewModelComponentBuilder that
   * ActivityComponentImpl passes to the view-model factory.
   */
  public static final class ViewModelComponentImpl extends ViewModelComponent {
    public final SingletonComponentImpl singletonCImpl;

    public final ActivityRetainedComponentImpl activityRetainedCImpl;

    /**
     * Instance field initializers run before the constructor body, so this self-reference is
     * already set when the constructor calls initialize() and hands it to the providers.
     */
    public final ViewModelComponentImpl viewModelCImpl = this;

    /**
     * Assigned only in initialize(); these fields stay null if that method is skipped.
     */
    public Provider<AntivirusViewModel> antivirusViewModelProvider;

    public Provider<AppHostViewModel> appHostViewModelProvider;

    public Provider<AppListViewModel> appListViewModelProvider;

    public Provider<DiskCleanViewModel> diskCleanViewModelProvider;

    public Provider<TiramisuAppPermissionViewModel> tiramisuAppPermissionViewModelProvider;

    public ViewModelComponentImpl(SingletonComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // The handle and lifecycle are passed on here but are not used by any provider, since no
      // view model built below takes them.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    @SuppressWarnings("unchecked")
    public final void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // The last argument picks the case in ViewModelSwitchingProvider.get(), so 0 to 4 here must
      // stay paired with the matching cases there; a number with no case throws AssertionError on
      // the first get().
      this.antivirusViewModelProvider = new ViewModelSwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.appHostViewModelProvider = new ViewModelSwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.appListViewModelProvider = new ViewModelSwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.diskCleanViewModelProvider = new ViewModelSwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.tiramisuAppPermissionViewModelProvider = new ViewModelSwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
    }

    @Override
    public Map<String, Provider<ViewModel>> getViewModelMap() {
      // Builds a new map on each call, sized for five entries and keyed by fully qualified class
      // name. Each typed provider is cast to raw Provider because Provider<AntivirusViewModel> is
      // not a Provider<ViewModel> under Java's invariant generics. Looking up a name that is not
      // listed returns null.
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(5).put("com.cyrilio.antivirusv2.ui.antivirus.AntivirusViewModel", ((Provider) antivirusViewModelProvider)).put("com.cyrilio.antivirusv2.ui.host.AppHostViewModel", ((Provider) appHostViewModelProvider)).put("com.cyrilio.antivirusv2.ui.appmanager.AppListViewModel", ((Provider) appListViewModelProvider)).put("com.cyrilio.antivirusv2.ui.diskclean.DiskCleanViewModel", ((Provider) diskCleanViewModelProvider)).put("com.cyrilio.antivirusv2.ui.androidtpermission.TiramisuAppPermissionViewModel", ((Provider) tiramisuAppPermissionViewModelProvider)).build();
    }

    /**
     * Creates the view model selected by its index.
     */
    public static final class ViewModelSwitchingProvider<T> implements Provider<T> {
      public final SingletonComponentImpl singletonCImpl;

      public final ActivityRetainedComponentImpl activityRetainedCImpl;

      public final ViewModelComponentImpl viewModelCImpl;

      /**
       * Fixed at construction; it picks which view model get() builds.
       */
      public final int id;

      public ViewModelSwitchingProvider(SingletonComponentImpl singletonCImpl,
          ActivityRetainedComponentImpl activityRetainedCImpl, ViewModelComponentImpl viewModelCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // No caching: every get() constructs a new view model, so two calls on the same provider
        // give two instances. The unchecked cast holds only if the caller's T matches the class
        // picked by id.
        switch (id) {
          case 0: // com.cyrilio.antivirusv2.ui.antivirus.AntivirusViewModel 
          // Takes no constructor argument, unlike cases 1 to 4.
          return (T) new AntivirusViewModel();

          case 1: // com.cyrilio.antivirusv2.ui.host.AppHostViewModel 
          // Reads the module from the singleton scope on every call and passes the Application it
          // yields to the view model.
          return (T) new AppHostViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.appModule));

          case 2: // com.cyrilio.antivirusv2.ui.appmanager.AppListViewModel 
          return (T) new AppListViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.appModule));

          case 3: // com.cyrilio.antivirusv2.ui.diskclean.DiskCleanViewModel 
          return (T) new DiskCleanViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.appModule));

          case 4: // com.cyrilio.antivirusv2.ui.androidtpermission.TiramisuAppPermissionViewModel 
          return (T) new TiramisuAppPermissionViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.appModule));

          // Reached only for an id outside 0 to 4; the bad id becomes the error's message.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Sits between the singleton and activity scopes and owns a single lifecycle object for its
   * whole life.
   */
  public static final class ActivityRetainedComponentImpl extends ActivityRetainedComponent {
    public final SingletonComponentImpl singletonCImpl;

    public final ActivityRetainedComponentImpl activityRetainedCImpl = this;

    public Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;

    public ActivityRetainedComponentImpl(SingletonComponentImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();

    }

    @SuppressWarnings("unchecked")
    public final void initialize() {
      // DoubleCheck.provider memoizes: the first get() runs the switching provider, and later
      // calls return that same lifecycle object, with locking so concurrent first calls still
      // yield one instance.
      this.activityRetainedLifecycleProvider = DoubleCheck.provider(new ActivityRetainedSwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Returns the same lifecycle each time, because of the DoubleCheck wrapping in initialize().
      return activityRetainedLifecycleProvider.get();
    }

    @Override
    public com.cyrilio.antivirusv2.ActivityComponentBuilder activityComponentBuilder() {
      // Every call gives a new builder, so each activity gets its own activity scope under this
      // shared retained scope.
      return new ActivityComponentBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Same switch pattern as ViewModelSwitchingProvider, with a single case (0); it is called only
     * once per retained scope because of the DoubleCheck wrapper.
     */
    public static final class ActivityRetainedSwitchingProvider<T> implements Provider<T> {
      public final SingletonComponentImpl singletonCImpl;

      public final ActivityRetainedComponentImpl activityRetainedCImpl;

      public final int id;

      public ActivityRetainedSwitchingProvider(SingletonComponentImpl singletonCImpl,
          ActivityRetainedComponentImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0: // ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Created per fragment by FragmentComponentBuilder; it injects members into many fragment types
   * and passes view-model factory requests up to the activity scope.
   */
  public static final class FragmentComponentImpl extends FragmentComponent {
    public final SingletonComponentImpl singletonCImpl;

    public final ActivityRetainedComponentImpl activityRetainedCImpl;

    public final ActivityComponentImpl activityCImpl;

    public final FragmentComponentImpl fragmentCImpl = this;

    public FragmentComponentImpl(SingletonComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl, ActivityComponentImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      // fragmentParam is deliberately not stored; no injection below needs the fragment itself.
      this.activityCImpl = activityCImpl;


    }

    /**
     * Each public inject method either passes the object to a matching inject...Members helper or,
     * where the fragment has no injected members, does nothing.
     */
    @Override
    public void injectAntiVirusFragment(AntiVirusFragment arg0) {
      injectAntiVirusFragmentMembers(arg0);
    }

    /**
     * Empty body: nothing is set on a HomeFragment, so calling this has no effect.
     */
    @Override
    public void injectHomeFragment(HomeFragment arg0) {
    }

    @Override
    public void injectSettingFragment(SettingFragment arg0) {
    }

    @Override
    public void injectMainFragment(MainFragment arg0) {
      injectMainFragmentMembers(arg0);
    }

    @Override
    public void injectAppManagerFragment(AppManagerFragment arg0) {
      injectAppManagerFragmentMembers(arg0);
    }

    @Override
    public void injectFullScanFragment(FullScanFragment arg0) {
      injectFullScanFragmentMembers(arg0);
    }

    @Override
    public void injectWxQQDeepCleanFragment(WxQQDeepCleanFragment arg0) {
    }

    @Override
    public void injectWxQQCategoryFragment(WxQQCategoryFragment arg0) {
    }

    @Override
    public void injectResultFragment(ResultFragment arg0) {
    }

    @Override
    public void injectVirusInfoFragment(VirusInfoFragment arg0) {
      injectVirusInfoFragmentMembers(arg0);
    }

    @Override
    public void injectDirectoryChooseDialog(DirectoryChooseDialog arg0) {
      injectDirectoryChooseDialogMembers(arg0);
    }

    @Override
    public void injectFileManagerFragment(FileManagerFragment arg0) {
      injectFileManagerFragmentMembers(arg0);
    }

    @Override
    public void injectVideoManageFragment(VideoManageFragment arg0) {
      injectVideoManageFragmentMembers(arg0);
    }

    @Override
    public void injectAppListFragment(AppListFragment arg0) {
      injectAppListFragmentMembers(arg0);
    }

    @Override
    public void injectBatteryManageFragment(BatteryManageFragment arg0) {
    }

    @Override
    public void injectCpuCoolFragment(CpuCoolFragment arg0) {
    }

    @Override
    public void injectMemoryBoostFragment(MemoryBoostFragment arg0) {
    }

    @Override
    public void injectToolsFragment(ToolsFragment arg0) {
      injectToolsFragmentMembers(arg0);
    }

    @Override
    public void injectTiramisuAppListFragment(TiramisuAppListFragment arg0) {
      injectTiramisuAppListFragmentMembers(arg0);
    }

    @Override
    public void injectDiskCleanFileListDialog(DiskCleanFileListDialog arg0) {
      injectDiskCleanFileListDialogMembers(arg0);
    }

    @Override
    public void injectSettingsFragment(SettingsFragment arg0) {
      injectSettingsFragmentMembers(arg0);
    }

    @Override
    public void injectWxQQCleanFragment(WxQQCleanFragment arg0) {
      injectWxQQCleanFragmentMembers(arg0);
    }

    @Override
    public void injectExternalPermissionDialog(ExternalPermissionDialog arg0) {
      injectExternalPermissionDialogMembers(arg0);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getViewModelFactory() {
      // Delegates so a fragment and its host activity build their factory from the same view-model
      // keys and scope chain.
      return activityCImpl.getViewModelFactory();
    }

    public final AntiVirusFragment injectAntiVirusFragmentMembers(AntiVirusFragment instance) {
      // The fragment's two adapters, each a new instance.
      AntiVirusFragmentInjector.injectVirusCheckAdapter(instance, new VirusCheckAdapter());
      AntiVirusFragmentInjector.injectVirusAdapter(instance, new VirusCheckAdapter());
      return instance;
    }

    public final MainFragment injectMainFragmentMembers(MainFragment instance) {
      // Each injection creates a new HomeFragment and SettingFragment; these are built directly
      // here, not through this component.
      MainFragmentInjector.injectHomeFragment(instance, new HomeFragment());
      MainFragmentInjector.injectSettingFragment(instance, new SettingFragment());
      return instance;
    }

    public final AppManagerFragment injectAppManagerFragmentMembers(AppManagerFragment instance) {
      // Titles and child fragments come from two separate providers, so their counts and order
      // have to agree in those providers for the pager to pair them correctly.
      AppManagerFragmentInjector.injectTitles(instance, AppManagerTitlesProvider.provide());
      AppManagerFragmentInjector.injectFragments(instance, AppManagerFragmentsProvider.provide());
      return instance;
    }

    public final FullScanFragment injectFullScanFragmentMembers(FullScanFragment instance) {
      // A new adapter per injection; if the fragment is injected again, its earlier adapter is
      // replaced.
      FullScanFragmentInjector.injectAdapter(instance, new FullScanAdapter());
      return instance;
    }

    public final VirusInfoFragment injectVirusInfoFragmentMembers(VirusInfoFragment instance) {
      VirusInfoFragmentInjector.injectAdapter(instance, new VirusInfoAdapter());
      return instance;
    }

    public final DirectoryChooseDialog injectDirectoryChooseDialogMembers(DirectoryChooseDialog instance) {
      DirectoryChooseDialogInjector.injectAdapter(instance, new DirectoryChooseAdapter());
      return instance;
    }

    public final FileManagerFragment injectFileManagerFragmentMembers(FileManagerFragment instance) {
      // Same pattern as the other helpers: one new adapter instance per call, returned with the
      // instance for chaining.
      FileManagerFragmentInjector.injectAdapter(instance, new FileManagerAdapter());
      return instance;
    }

    public final VideoManageFragment injectVideoManageFragmentMembers(VideoManageFragment instance) {
      VideoManageFragmentInjector.injectAdapter(instance, new VideoInfoAdapter());
      return instance;
    }

    public final AppListFragment injectAppListFragmentMembers(AppListFragment instance) {
      AppListFragmentInjector.injectAdapter(instance, new AppListAdapter());
      return instance;
    }

    public final ToolsFragment injectToolsFragmentMembers(ToolsFragment instance) {
      ToolsFragmentInjector.injectAdapter(instance, new ToolsAdapter());
      return instance;
    }

    public final TiramisuAppListFragment injectTiramisuAppListFragmentMembers(TiramisuAppListFragment instance) {
      TiramisuAppListFragmentInjector.injectAdapter(instance, new TiramisuAppAdapter());
      return instance;
    }

    public final DiskCleanFileListDialog injectDiskCleanFileListDialogMembers(DiskCleanFileListDialog instance) {
      DiskCleanFileListDialogInjector.injectAdapter(instance, new DiskFilesAdapter());
      return instance;
    }

    public final SettingsFragment injectSettingsFragmentMembers(SettingsFragment instance) {
      // Uses the same adapter type as ToolsFragment, but as a separate instance, so the two
      // fragments never share adapter state.
      SettingsFragmentInjector.injectAdapter(instance, new ToolsAdapter());
      return instance;
    }

    public final WxQQCleanFragment injectWxQQCleanFragmentMembers(WxQQCleanFragment instance) {
      WxQQCleanFragmentInjector.injectAdapter(instance, new WxQQCleanAdapter());
      return instance;
    }

    public final ExternalPermissionDialog injectExternalPermissionDialogMembers(
        ExternalPermissionDialog instance) {
      ExternalPermissionDialogInjector.injectAdapter(instance, new ExternalPermissionAdapter());
      return instance;
    }
  }

  /**
   * Created per activity by ActivityComponentBuilder; it hands out fragment builders and builds
   * the view-model factory for the activity and its fragments.
   */
  public static final class ActivityComponentImpl extends ActivityComponent {
    public final SingletonComponentImpl singletonCImpl;

    public final ActivityRetainedComponentImpl activityRetainedCImpl;

    public final ActivityComponentImpl activityCImpl = this;

    public ActivityComponentImpl(SingletonComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      // activityParam is not stored; only the parent scopes are kept.
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Empty body: HostActivity and SplashActivity receive no injected members.
     */
    @Override
    public void injectHostActivity(HostActivity arg0) {
    }

    @Override
    public void injectSplashActivity(SplashActivity arg0) {
    }

    @Override
    public void injectTiramisuAppPermissionActivity(TiramisuAppPermissionActivity arg0) {
      // Only TiramisuAppPermissionActivity among the activities gets members here, namely titles
      // and fragments.
      injectTiramisuPermissionActivityMembers(arg0);
    }

    @Override
    public com.cyrilio.antivirusv2.FragmentComponentBuilder fragmentComponentBuilder() {
      // A new fragment builder per call, bound to this activity scope and its ancestors.
      return new FragmentComponentBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getViewModelFactory() {
      // Each call builds a new key set and a new ViewModelComponentBuilder; the factory can later
      // use that builder to create a ViewModelComponentImpl per view model, supplying the handle
      // and lifecycle.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilder(singletonCImpl, activityRetainedCImpl));
    }

    public final TiramisuAppPermissionActivity injectTiramisuPermissionActivityMembers(
        TiramisuAppPermissionActivity instance) {
      // Titles and fragments come from two separate providers, which must keep their lists in step
      // just as the AppManagerFragment providers do.
      TiramisuAppPermissionActivityInjector.injectTitles(instance, TiramisuPermissionTitlesProvider.provide());
      TiramisuAppPermissionActivityInjector.injectFragments(instance, TiramisuPermissionFragmentsProvider.provide());
      return instance;
    }

    // Keys of the view models that the factory may create.
    public Set<String> getViewModelKeys() {
      // Rebuilt on every call from five key providers, one for each view model in
      // ViewModelComponentImpl; a new view model would need a key here as well as a map entry and
      // a switch case.
      return SetBuilder.<String>newSetBuilder(5).add(AntivirusViewModelKeyProvider.provide()).add(AppHostViewModelKeyProvider.provide()).add(AppListViewModelKeyProvider.provide()).add(DiskCleanViewModelKeyProvider.provide()).add(TiramisuAppPermissionViewModelKeyProvider.provide()).build();
    }
  }

  /**
   * Root of the graph; holds the ApplicationContextModule that every view model except
   * AntivirusViewModel reads through singletonCImpl.appModule.
   */
  public static final class SingletonComponentImpl extends SingletonComponent {
    public final ApplicationContextModule appModule;

    public final SingletonComponentImpl singletonCImpl = this;

    public SingletonComponentImpl(ApplicationContextModule appModuleParam) {
      // Stored as given; AppComponentBuilder.build() has already checked it is not null.
      this.appModule = appModuleParam;

    }

    /**
     * Empty body: the application object receives no injected members.
     */
    @Override
    public void injectApplication(CleanerApplication arg0) {
    }

    @Override
    public com.cyrilio.antivirusv2.ActivityRetainedComponentBuilder activityRetainedComponentBuilder() {
      // A new retained-scope builder per call, so each retained scope gets its own lifecycle
      // object.
      return new ActivityRetainedComponentBuilder(singletonCImpl);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Always an empty immutable set, so no value is contributed for this flag.
      return Collections.<Boolean>emptySet();
    }
  }
}
