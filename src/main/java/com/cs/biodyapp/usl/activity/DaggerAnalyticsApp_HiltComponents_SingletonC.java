/*
 * Builds and holds the app's dependency graph using Dagger and Hilt. The root component owns one
 * cached provider per shared service (HTTP client, session manager, several API objects and
 * repositories), and a single switch-based provider class creates each of them on first use.
 * Nested components follow the Android lifetimes in the order retained → activity → fragment →
 * view, plus service and view-model components. Each nested component keeps references to its
 * parents and builds its children through small builders. Activities, fragments and one service
 * get their fields by pulling instances from the root's providers. View models are created on
 * demand from a map keyed by class name, combining a per-view-model SavedStateHandle with root
 * singletons.
 */
package com.cs.biodyapp.usl.activity;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.cs.biodyapp.di.AppModule_ProvideAdsApiFactory;
import com.cs.biodyapp.di.AppModule_ProvideApiClientFactory;
import com.cs.biodyapp.di.AppModule_ProvideAuthApiFactory;
import com.cs.biodyapp.di.AppModule_ProvideAuthServiceFactory;
import com.cs.biodyapp.di.AppModule_ProvideCollabApiFactory;
import com.cs.biodyapp.di.AppModule_ProvideCommunityApiFactory;
import com.cs.biodyapp.di.AppModule_ProvideForumApiFactory;
import com.cs.biodyapp.di.AppModule_ProvideSaveFirebaseServiceFactory;
import com.cs.biodyapp.di.AppModule_ProvideSessionManagerFactory;
import com.cs.biodyapp.di.AppModule_ProvideUserApiFactory;
import com.cs.biodyapp.di.AppModule_ProvideWeatherApiFactory;
import com.cs.biodyapp.repository.CommunityRepository;
import com.cs.biodyapp.repository.FirebaseTokenRepository;
import com.cs.biodyapp.repository.ForumCategoryRepository;
import com.cs.biodyapp.repository.LandingPageRepository;
import com.cs.biodyapp.repository.PurchasesRepository;
import com.cs.biodyapp.repository.UserRepository;
import com.cs.biodyapp.repository.VegetableRepository;
import com.cs.biodyapp.repository.WeatherRepository;
import com.cs.biodyapp.service.auth.AuthService;
import com.cs.biodyapp.service.data.SaveFirebaseService;
import com.cs.biodyapp.service.network.AdsApi;
import com.cs.biodyapp.service.network.ApiClient;
import com.cs.biodyapp.service.network.AuthApi;
import com.cs.biodyapp.service.network.CollabApi;
import com.cs.biodyapp.service.network.CommunityApi;
import com.cs.biodyapp.service.network.ForumApi;
import com.cs.biodyapp.service.network.SessionManager;
import com.cs.biodyapp.service.network.UserApi;
import com.cs.biodyapp.service.network.WeatherApi;
import com.cs.biodyapp.service.notification.MyFirebaseNotificationService;
import com.cs.biodyapp.service.notification.MyFirebaseNotificationService_MembersInjector;
import com.cs.biodyapp.usl.fragment.AllNotesFragment;
import com.cs.biodyapp.usl.fragment.CalendarFragment;
import com.cs.biodyapp.usl.fragment.ForumCategoriesFragment;
import com.cs.biodyapp.usl.fragment.ForumFragment;
import com.cs.biodyapp.usl.fragment.GardenAddPlantDialog;
import com.cs.biodyapp.usl.fragment.GardenDesignerFragment;
import com.cs.biodyapp.usl.fragment.GardenPlantsChooserDialog;
import com.cs.biodyapp.usl.fragment.LandingFragment;
import com.cs.biodyapp.usl.fragment.LandingFragment_MembersInjector;
import com.cs.biodyapp.usl.fragment.LoginFragment;
import com.cs.biodyapp.usl.fragment.LoginFragment_MembersInjector;
import com.cs.biodyapp.usl.fragment.NewsFragment;
import com.cs.biodyapp.usl.fragment.PostsFragment;
import com.cs.biodyapp.usl.fragment.ResetPasswordFragment;
import com.cs.biodyapp.usl.fragment.SettingsFragment;
import com.cs.biodyapp.usl.fragment.SocialPhotoGalleryFragment;
import com.cs.biodyapp.usl.fragment.SocialPhotoGalleryFragment_MembersInjector;
import com.cs.biodyapp.usl.fragment.ThreadFragment;
import com.cs.biodyapp.usl.fragment.TodayFragment;
import com.cs.biodyapp.usl.fragment.TutorialFragment;
import com.cs.biodyapp.usl.fragment.TutorialPageFragment;
import com.cs.biodyapp.usl.fragment.DesignerStateHelper;
import com.cs.biodyapp.usl.fragment.ReminderFragment;
import com.cs.biodyapp.usl.fragment.collaboration.ActionsFragment;
import com.cs.biodyapp.usl.fragment.collaboration.CollabSearchFragment;
import com.cs.biodyapp.usl.fragment.collaboration.DetailFragment;
import com.cs.biodyapp.usl.fragment.collaboration.DictionaryFragment;
import com.cs.biodyapp.usl.fragment.collaboration.VegetableFragment;
import com.cs.biodyapp.usl.fragment.ContentFragment;
import com.cs.biodyapp.usl.fragment.PanelFragment;
import com.cs.biodyapp.usl.fragment.ScreenFragment;
import com.cs.biodyapp.usl.fragment.PageFragment;
import com.cs.biodyapp.usl.fragment.SectionFragment;
import com.cs.biodyapp.usl.fragment.HostedFragment;
import com.cs.biodyapp.usl.fragment.EntryFragment;
import com.cs.biodyapp.usl.gallery.GalleryDayFragment;
import com.cs.biodyapp.usl.gallery.GalleryResultsFragment;
import com.cs.biodyapp.viewmodel.DetailViewModel;
import com.cs.biodyapp.viewmodel.DetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.cs.biodyapp.viewmodel.ForumViewModel;
import com.cs.biodyapp.viewmodel.ForumViewModel_HiltModules_KeyModule_ProvideFactory;
import com.cs.biodyapp.viewmodel.GlobalViewModel;
import com.cs.biodyapp.viewmodel.GlobalViewModel_HiltModules_KeyModule_ProvideFactory;
import com.cs.biodyapp.viewmodel.LocationViewModel;
import com.cs.biodyapp.viewmodel.LocationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.cs.biodyapp.viewmodel.LoginPageViewModel;
import com.cs.biodyapp.viewmodel.LoginPageViewModel_HiltModules_KeyModule_ProvideFactory;
import com.cs.biodyapp.viewmodel.MeViewModel;
import com.cs.biodyapp.viewmodel.MeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.cs.biodyapp.viewmodel.PurchasesViewModel;
import com.cs.biodyapp.viewmodel.PurchasesViewModel_HiltModules_KeyModule_ProvideFactory;
import com.cs.biodyapp.viewmodel.SimpleVegetableListViewModel;
import com.cs.biodyapp.viewmodel.SimpleVegetableListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.cs.biodyapp.viewmodel.SplashScreenViewModel;
import com.cs.biodyapp.viewmodel.SplashScreenViewModel_HiltModules_KeyModule_ProvideFactory;
import com.cs.biodyapp.viewmodel.TodayViewModel;
import com.cs.biodyapp.viewmodel.TodayViewModel_HiltModules_KeyModule_ProvideFactory;
import com.cs.biodyapp.viewmodel.WebViewModel;
import com.cs.biodyapp.viewmodel.WebViewModel_HiltModules_KeyModule_ProvideFactory;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Root of the component tree; every child component and every SwitchingProvider keeps a reference
 * back to this instance to read its provider fields, so those fields are in effect shared state
 * for the whole graph.
 */
@DaggerGenerated
public final class DaggerAnalyticsApp_HiltComponents_SingletonC extends AnalyticsApp_HiltComponents.SingletonC {
  /**
   * Supplies both the Application and the Context used by repositories, services and view models;
   * it is set once in the constructor and never replaced.
   */
  private final ApplicationContextModule appContextModule;

  /**
   * Self-reference handed to builders, child components and providers so they all reach the same
   * provider fields; it is assigned before the constructor body runs, so initialize can already
   * pass it on.
   */
  private final DaggerAnalyticsApp_HiltComponents_SingletonC singletonC = this;

  /**
   * One ApiClient shared by all seven API factories (ads, community, user, auth, collab, forum and
   * weather), since DoubleCheck caches the first instance.
   */
  private Provider<ApiClient> provideApiClientProvider;

  /**
   * One SessionManager shared by six API factories and by AuthService; WeatherApi is the only API
   * built without it.
   */
  private Provider<SessionManager> provideSessionManagerProvider;

  private Provider<AdsApi> provideAdsApiProvider;

  /**
   * Read by LandingFragment, SplashScreenActivity and SplashScreenViewModel, which therefore all
   * receive the same repository object.
   */
  private Provider<LandingPageRepository> landingPageRepositoryProvider;

  private Provider<CommunityApi> provideCommunityApiProvider;

  private Provider<CommunityRepository> communityRepositoryProvider;

  private Provider<SaveFirebaseService> provideSaveFirebaseServiceProvider;

  private Provider<UserApi> provideUserApiProvider;

  /**
   * Cached, so FirebaseTokenRepository and MyFirebaseNotificationService hold the very same
   * UserRepository instance.
   */
  private Provider<UserRepository> userRepositoryProvider;

  /**
   * Depends on UserRepository and is itself used by AuthService, LoginPageViewModel,
   * SplashScreenViewModel, LandingFragment and the notification service.
   */
  private Provider<FirebaseTokenRepository> firebaseTokenRepositoryProvider;

  private Provider<AuthApi> provideAuthApiProvider;

  /**
   * AuthService pulls Context, AuthApi, SessionManager and FirebaseTokenRepository, so its first
   * get() can trigger creation of up to six other singletons (AuthApi, SessionManager,
   * FirebaseTokenRepository, UserRepository, UserApi, ApiClient).
   */
  private Provider<AuthService> provideAuthServiceProvider;

  private Provider<CollabApi> provideCollabApiProvider;

  private Provider<VegetableRepository> vegetableRepositoryProvider;

  private Provider<ForumApi> provideForumApiProvider;

  private Provider<ForumCategoryRepository> forumCategoryRepositoryProvider;

  /**
   * PurchasesRepository takes no dependencies, yet it is still cached so every PurchasesViewModel
   * shares one instance.
   */
  private Provider<PurchasesRepository> purchasesRepositoryProvider;

  private Provider<WeatherApi> provideWeatherApiProvider;

  private Provider<WeatherRepository> weatherRepositoryProvider;

  /**
   * Private because instances are made only through Builder, which guarantees the module argument
   * is non-null.
   */
  private DaggerAnalyticsApp_HiltComponents_SingletonC(ApplicationContextModule appContextModuleParam) {
    this.appContextModule = appContextModuleParam;
    // Must run before the component is handed out, because every provider field is null until
    // initialize assigns it.
    initialize(appContextModuleParam);

  }

  /**
   * Entry point for creating the graph; the caller must set an ApplicationContextModule before
   * calling build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wraps each SwitchingProvider in DoubleCheck so each type is built at most once per root
   * component. Nothing is constructed here; objects appear only when get() is first called.
   */
  private void initialize(final ApplicationContextModule appContextModuleParam) {
    // The integer passed to SwitchingProvider selects its switch case, not the field's position.
    // Here ApiClient is id 2 even though it is assigned first. Because providers read other fields
    // only inside get(), assignment order does not matter as long as all of them are set before
    // any get() call.
    this.provideApiClientProvider = DoubleCheck.provider(new SwitchingProvider<ApiClient>(singletonC, 2));
    this.provideSessionManagerProvider = DoubleCheck.provider(new SwitchingProvider<SessionManager>(singletonC, 3));
    this.provideAdsApiProvider = DoubleCheck.provider(new SwitchingProvider<AdsApi>(singletonC, 1));
    // Id 0 builds LandingPageRepository. Its first get() calls provideAdsApiProvider (id 1), which
    // in turn calls ApiClient (id 2) and SessionManager (id 3), so one request can create four
    // cached objects.
    this.landingPageRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<LandingPageRepository>(singletonC, 0));
    this.provideCommunityApiProvider = DoubleCheck.provider(new SwitchingProvider<CommunityApi>(singletonC, 5));
    this.communityRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CommunityRepository>(singletonC, 4));
    this.provideSaveFirebaseServiceProvider = DoubleCheck.provider(new SwitchingProvider<SaveFirebaseService>(singletonC, 6));
    this.provideUserApiProvider = DoubleCheck.provider(new SwitchingProvider<UserApi>(singletonC, 9));
    this.userRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserRepository>(singletonC, 8));
    this.firebaseTokenRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseTokenRepository>(singletonC, 7));
    this.provideAuthApiProvider = DoubleCheck.provider(new SwitchingProvider<AuthApi>(singletonC, 11));
    this.provideAuthServiceProvider = DoubleCheck.provider(new SwitchingProvider<AuthService>(singletonC, 10));
    this.provideCollabApiProvider = DoubleCheck.provider(new SwitchingProvider<CollabApi>(singletonC, 13));
    this.vegetableRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<VegetableRepository>(singletonC, 12));
    this.provideForumApiProvider = DoubleCheck.provider(new SwitchingProvider<ForumApi>(singletonC, 15));
    this.forumCategoryRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ForumCategoryRepository>(singletonC, 14));
    // Id 16; the switch constructs PurchasesRepository with no arguments.
    this.purchasesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PurchasesRepository>(singletonC, 16));
    this.provideWeatherApiProvider = DoubleCheck.provider(new SwitchingProvider<WeatherApi>(singletonC, 18));
    this.weatherRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<WeatherRepository>(singletonC, 17));
  }

  /**
   * AnalyticsApp declares no injected members, so this method assigns nothing.
   */
  @Override
  public void inject(AnalyticsApp analyticsApp) {
  }

  /**
   * Returns a new builder on each call; the caller must pass the Service before build.
   */
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder(singletonC);
  }

  /**
   * Each call yields a builder whose build() makes a fresh ActivityRetainedCImpl, so retained
   * state (its lifecycle object) is separate per retained component.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder(singletonC);
  }

  // Creates the singleton component from an application context module.
  public static final class Builder {
    /**
     * Stays null until applicationContextModule is called; build checks for that.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Rejects null right away through checkNotNull, so a missing module is caught here rather than
     * later inside a provider.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Fails with an IllegalStateException naming ApplicationContextModule if the setter was never
     * called; otherwise it creates the root and runs initialize.
     */
    public AnalyticsApp_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new DaggerAnalyticsApp_HiltComponents_SingletonC(applicationContextModule);
    }
  }

  /**
   * Needs no arguments besides the root, so build() can be called directly; each call creates a
   * new retained component.
   */
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final DaggerAnalyticsApp_HiltComponents_SingletonC singletonC;

    @Override
    public AnalyticsApp_HiltComponents.ActivityRetainedC build() {
      // Each build produces a distinct ActivityRetainedCImpl with its own cached lifecycle
      // provider.
      return new ActivityRetainedCImpl(singletonC);
    }

    private ActivityRetainedCBuilder(DaggerAnalyticsApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }
  }

  /**
   * Collects the Service for ServiceCImpl; the constructor stores only the root, so the Service
   * must be supplied through service().
   */
  private static final class ServiceCBuilder implements ServiceComponentBuilder {
    private final DaggerAnalyticsApp_HiltComponents_SingletonC singletonC;

    private Service service;

    @Override
    public ServiceCBuilder service(Service service) {
      // Null is rejected here; calling build without ever calling service() fails in build
      // instead.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public AnalyticsApp_HiltComponents.ServiceC build() {
      // Throws IllegalStateException when service() was not called, so a ServiceCImpl never exists
      // without its Service.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonC, service);
    }

    private ServiceCBuilder(DaggerAnalyticsApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }
  }

  /**
   * Created only by FragmentCImpl, which passes its whole parent chain; the caller must add the
   * View before build.
   */
  private static final class ViewWithFragmentCBuilder implements ViewWithFragmentComponentBuilder {
    private final DaggerAnalyticsApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    /**
     * All four parents are fixed when the builder is made, so the resulting component always
     * belongs to that one fragment and activity.
     */
    private ViewWithFragmentCBuilder(DaggerAnalyticsApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(final View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AnalyticsApp_HiltComponents.ViewWithFragmentC build() {
      // Requires view() to have been called; otherwise it throws IllegalStateException.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Like ViewWithFragmentCBuilder but without a fragment; ActivityCImpl creates it for views that
   * are attached only to an activity.
   */
  private static final class ViewCBuilder implements ViewComponentBuilder {
    private final DaggerAnalyticsApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(DaggerAnalyticsApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(final View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AnalyticsApp_HiltComponents.ViewC build() {
      // Rejects a build that has no View set, then constructs the component from the stored
      // parents.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonC, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Created by ActivityCImpl for each InternalFactoryFactory; the SavedStateHandle it receives
   * ends up in every view model that takes one.
   */
  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final DaggerAnalyticsApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelCBuilder(DaggerAnalyticsApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(final SavedStateHandle handle) {
      // Null handles are rejected, since DetailViewModel, ForumViewModel,
      // SimpleVegetableListViewModel and WebViewModel read this handle.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public AnalyticsApp_HiltComponents.ViewModelC build() {
      // Throws IllegalStateException if no handle was set; each build yields a new ViewModelCImpl
      // with its own providers.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl(singletonC, activityRetainedCImpl, savedStateHandle);
    }
  }

  /**
   * Produced by ActivityRetainedCImpl; the Activity must be supplied before build.
   */
  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final DaggerAnalyticsApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(DaggerAnalyticsApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(final Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public AnalyticsApp_HiltComponents.ActivityC build() {
      // Fails when activity() was not called, then links the new ActivityCImpl to its retained
      // parent.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonC, activityRetainedCImpl, activity);
    }
  }

  /**
   * Produced by ActivityCImpl; the Fragment must be supplied before build.
   */
  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private final DaggerAnalyticsApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(DaggerAnalyticsApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(final Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public AnalyticsApp_HiltComponents.FragmentC build() {
      // Throws IllegalStateException without a fragment, then creates a FragmentCImpl tied to the
      // same activity and retained component.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Holds its parent chain but declares no bindings or inject methods of its own.
   */
  private static final class ViewWithFragmentCImpl extends AnalyticsApp_HiltComponents.ViewWithFragmentC {
    private final DaggerAnalyticsApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(DaggerAnalyticsApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Injects fragments. Most inject methods are empty; four fragments receive repositories or
   * services from the root providers. It also delegates view-model factory creation to its
   * activity.
   */
  private static final class FragmentCImpl extends AnalyticsApp_HiltComponents.FragmentC {
    private final DaggerAnalyticsApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(DaggerAnalyticsApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Reuses the activity's factory so a fragment sees the same view-model keys and the same
     * retained parent as its host activity; each call still creates a new factory object.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Each call returns a new builder bound to this fragment, its activity and its retained
     * component.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * This and the other empty inject methods below belong to fragments that have no injected
     * fields, so nothing is assigned to them.
     */
    @Override
    public void inject(ThreadFragment.CreateThreadDialogFragment arg0) {
    }

    @Override
    public void inject(PageFragment arg0) {
    }

    @Override
    public void inject(SettingsFragment arg0) {
    }

    /**
     * SaveFirebaseFragment gets the cached SaveFirebaseService through injectSaveFirebaseFragment.
     */
    @Override
    public void inject(SaveFirebaseFragment arg0) {
      injectSaveFirebaseFragment(arg0);
    }

    @Override
    public void inject(GardenPlantsChooserDialog arg0) {
    }

    @Override
    public void inject(GardenDesignerFragment arg0) {
    }

    @Override
    public void inject(EntryFragment arg0) {
    }

    @Override
    public void inject(TutorialPageFragment arg0) {
    }

    @Override
    public void inject(CollabSearchFragment arg0) {
    }

    @Override
    public void inject(SettingsFragment.Prefs1Fragment arg0) {
    }

    @Override
    public void inject(GalleryDayFragment arg0) {
    }

    @Override
    public void inject(ActionsFragment arg0) {
    }

    @Override
    public void inject(HostedFragment arg0) {
    }

    @Override
    public void inject(AllNotesFragment arg0) {
    }

    @Override
    public void inject(ResetPasswordFragment arg0) {
    }

    @Override
    public void inject(PanelFragment arg0) {
    }

    @Override
    public void inject(GardenAddPlantDialog arg0) {
    }

    @Override
    public void inject(ContentFragment arg0) {
    }

    @Override
    public void inject(TutorialFragment arg0) {
    }

    @Override
    public void inject(TodayFragment arg0) {
    }

    @Override
    public void inject(DesignerStateHelper arg0) {
    }

    @Override
    public void inject(ForumCategoriesFragment arg0) {
    }

    @Override
    public void inject(SectionFragment arg0) {
    }

    @Override
    public void inject(ForumFragment arg0) {
    }

    @Override
    public void inject(NewsFragment arg0) {
    }

    @Override
    public void inject(ReminderFragment arg0) {
    }

    @Override
    public void inject(DictionaryFragment arg0) {
    }

    @Override
    public void inject(CalendarFragment arg0) {
    }

    @Override
    public void inject(GalleryResultsFragment arg0) {
    }

    /**
     * LandingFragment receives two singletons, the landing page repository and the Firebase token
     * repository.
     */
    @Override
    public void inject(LandingFragment arg0) {
      injectLandingFragment(arg0);
    }

    @Override
    public void inject(PostsFragment arg0) {
    }

    @Override
    public void inject(ThreadFragment arg0) {
    }

    @Override
    public void inject(DetailFragment arg0) {
    }

    @Override
    public void inject(VegetableFragment arg0) {
    }

    @Override
    public void inject(ScreenFragment arg0) {
    }

    /**
     * LoginFragment receives only the AuthService singleton.
     */
    @Override
    public void inject(LoginFragment arg0) {
      injectLoginFragment(arg0);
    }

    /**
     * SocialPhotoGalleryFragment receives the same CommunityRepository instance that
     * TakeSocialPhotoActivity gets.
     */
    @Override
    public void inject(SocialPhotoGalleryFragment arg0) {
      injectSocialPhotoGalleryFragment(arg0);
    }

    /**
     * Sets fields one by one through the members injector; the returned instance is the argument
     * itself and callers may ignore it.
     */
    @CanIgnoreReturnValue
    private LandingFragment injectLandingFragment(LandingFragment instance) {
      // The first use anywhere creates LandingPageRepository and its AdsApi, ApiClient and
      // SessionManager; later calls return the cached objects.
      LandingFragment_MembersInjector.injectLandingPageRepository(instance, singletonC.landingPageRepositoryProvider.get());
      // Creating FirebaseTokenRepository first builds UserRepository, UserApi and any missing
      // shared network objects.
      LandingFragment_MembersInjector.injectFirebaseTokenRepository(instance, singletonC.firebaseTokenRepositoryProvider.get());
      return instance;
    }

    /**
     * Pulls AuthService, which may create its whole chain of dependencies on first call.
     */
    @CanIgnoreReturnValue
    private LoginFragment injectLoginFragment(LoginFragment instance) {
      LoginFragment_MembersInjector.injectAuthService(instance, singletonC.provideAuthServiceProvider.get());
      return instance;
    }

    /**
     * SaveFirebaseService comes from a factory that takes no arguments and is cached after its
     * first creation.
     */
    @CanIgnoreReturnValue
    private SaveFirebaseFragment injectSaveFirebaseFragment(SaveFirebaseFragment instance) {
      SaveFirebaseFragment_MembersInjector.injectSaveFirebaseService(instance, singletonC.provideSaveFirebaseServiceProvider.get());
      return instance;
    }

    /**
     * Injects the cached CommunityRepository, built from CommunityApi (id 5) on first use.
     */
    @CanIgnoreReturnValue
    private SocialPhotoGalleryFragment injectSocialPhotoGalleryFragment(
        SocialPhotoGalleryFragment instance) {
      SocialPhotoGalleryFragment_MembersInjector.injectCommunityRepository(instance, singletonC.communityRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Activity-level component. It injects two activities from root singletons, builds fragment and
   * view builders, and assembles the view-model factory from the application, the key set and a
   * new ViewModelCBuilder.
   */
  private static final class ActivityCImpl extends AnalyticsApp_HiltComponents.ActivityC {
    private final DaggerAnalyticsApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(DaggerAnalyticsApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Each call builds a new factory holding a fresh ViewModelCBuilder, so every factory creates
     * its own ViewModelCImpl and view-model providers when used.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // The Application is read from the module on each call; the key set comes from viewModelKeys
      // so only the eleven listed view models are tied to this factory.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.appContextModule), viewModelKeys(), new ViewModelCBuilder(singletonC, activityRetainedCImpl));
    }

    /**
     * LoginActivity, GlobalActivity and TutorialActivity have no injected members, so their inject
     * methods are empty.
     */
    @Override
    public void inject(LoginActivity arg0) {
    }

    @Override
    public void inject(GlobalActivity arg0) {
    }

    @Override
    public void inject(TutorialActivity arg0) {
    }

    /**
     * SplashScreenActivity is injected with the landing page repository singleton.
     */
    @Override
    public void inject(SplashScreenActivity arg0) {
      injectSplashScreenActivity(arg0);
    }

    @Override
    public void inject(TakeSocialPhotoActivity arg0) {
      injectTakeSocialPhotoActivity(arg0);
    }

    /**
     * New builder per call; fragments created from it share this activity's retained parent.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Builder for views attached directly to this activity, without a fragment.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Writes the cached LandingPageRepository into the activity and returns the same instance.
     */
    @CanIgnoreReturnValue
    private SplashScreenActivity injectSplashScreenActivity(SplashScreenActivity instance) {
      SplashScreenActivity_MembersInjector.injectLandingPageRepository(instance, singletonC.landingPageRepositoryProvider.get());
      return instance;
    }

    /**
     * Gives TakeSocialPhotoActivity the shared CommunityRepository.
     */
    @CanIgnoreReturnValue
    private TakeSocialPhotoActivity injectTakeSocialPhotoActivity(TakeSocialPhotoActivity instance) {
      TakeSocialPhotoActivity_MembersInjector.injectCommunityRepository(instance, singletonC.communityRepositoryProvider.get());
      return instance;
    }

    /**
     * Returns an immutable set of eleven keys, one per view model also held in ViewModelCImpl's
     * map; a view model added to one list must be added to the other.
     */
    public Set<String> viewModelKeys() {
      // Each key comes from that view model's key module; the order only affects iteration, not
      // lookup.
      return ImmutableSet.<String>of(DetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ForumViewModel_HiltModules_KeyModule_ProvideFactory.provide(), GlobalViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LocationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LoginPageViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PurchasesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SimpleVegetableListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SplashScreenViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TodayViewModel_HiltModules_KeyModule_ProvideFactory.provide(), WebViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }
  }

  /**
   * Created once per ViewModelCBuilder.build. It owns one SavedStateHandle and eleven uncached
   * providers, so each get() builds a fresh view model.
   */
  private static final class ViewModelCImpl extends AnalyticsApp_HiltComponents.ViewModelC {
    /**
     * Shared by every view model this component builds that takes a handle, for example
     * DetailViewModel and WebViewModel.
     */
    private final SavedStateHandle savedStateHandle;

    private final DaggerAnalyticsApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Plain providers without DoubleCheck; caching of view-model instances is left to whatever
     * stores them.
     */
    private Provider<DetailViewModel> detailViewModelProvider;

    private Provider<ForumViewModel> forumViewModelProvider;

    private Provider<GlobalViewModel> globalViewModelProvider;

    private Provider<LocationViewModel> locationViewModelProvider;

    private Provider<LoginPageViewModel> loginPageViewModelProvider;

    private Provider<MeViewModel> meViewModelProvider;

    private Provider<PurchasesViewModel> purchasesViewModelProvider;

    private Provider<SimpleVegetableListViewModel> simpleVegetableListViewModelProvider;

    private Provider<SplashScreenViewModel> splashScreenViewModelProvider;

    private Provider<TodayViewModel> todayViewModelProvider;

    private Provider<WebViewModel> webViewModelProvider;

    /**
     * Stores the handle before initialize so that later provider calls read a non-null handle.
     */
    private ViewModelCImpl(DaggerAnalyticsApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam);

    }

    /**
     * Ids 0 to 10 follow the alphabetical order of the view-model names and match the cases in the
     * nested SwitchingProvider.get.
     */
    private void initialize(final SavedStateHandle savedStateHandleParam) {
      // For example, id 0 makes get() build DetailViewModel from this component's handle and the
      // cached VegetableRepository.
      this.detailViewModelProvider = new SwitchingProvider<DetailViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 0);
      this.forumViewModelProvider = new SwitchingProvider<ForumViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 1);
      this.globalViewModelProvider = new SwitchingProvider<GlobalViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 2);
      this.locationViewModelProvider = new SwitchingProvider<LocationViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 3);
      this.loginPageViewModelProvider = new SwitchingProvider<LoginPageViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 4);
      this.meViewModelProvider = new SwitchingProvider<MeViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 5);
      this.purchasesViewModelProvider = new SwitchingProvider<PurchasesViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 6);
      this.simpleVegetableListViewModelProvider = new SwitchingProvider<SimpleVegetableListViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 7);
      this.splashScreenViewModelProvider = new SwitchingProvider<SplashScreenViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 8);
      this.todayViewModelProvider = new SwitchingProvider<TodayViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 9);
      this.webViewModelProvider = new SwitchingProvider<WebViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 10);
    }

    /**
     * Builds a new immutable map on every call; each key is the fully qualified class name mapped
     * to the matching provider.
     */
    @Override
    public Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // builderWithExpectedSize(11) matches the eleven puts. The raw Provider casts let typed
      // providers fit into the map's Provider<ViewModel> value type.
      return ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(11).put("com.cs.biodyapp.viewmodel.DetailViewModel", ((Provider) detailViewModelProvider)).put("com.cs.biodyapp.viewmodel.ForumViewModel", ((Provider) forumViewModelProvider)).put("com.cs.biodyapp.viewmodel.GlobalViewModel", ((Provider) globalViewModelProvider)).put("com.cs.biodyapp.viewmodel.LocationViewModel", ((Provider) locationViewModelProvider)).put("com.cs.biodyapp.viewmodel.LoginPageViewModel", ((Provider) loginPageViewModelProvider)).put("com.cs.biodyapp.viewmodel.MeViewModel", ((Provider) meViewModelProvider)).put("com.cs.biodyapp.viewmodel.PurchasesViewModel", ((Provider) purchasesViewModelProvider)).put("com.cs.biodyapp.viewmodel.SimpleVegetableListViewModel", ((Provider) simpleVegetableListViewModelProvider)).put("com.cs.biodyapp.viewmodel.SplashScreenViewModel", ((Provider) splashScreenViewModelProvider)).put("com.cs.biodyapp.viewmodel.TodayViewModel", ((Provider) todayViewModelProvider)).put("com.cs.biodyapp.viewmodel.WebViewModel", ((Provider) webViewModelProvider)).build();
    }

    /**
     * Turns an integer id into a constructor call. It reads the handle from viewModelCImpl and
     * shared services from singletonC at the moment get() runs.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerAnalyticsApp_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Selects the switch case; valid values are 0 to 10, assigned in initialize.
       */
      private final int id;

      SwitchingProvider(DaggerAnalyticsApp_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      /**
       * Every call creates a new instance; repositories and APIs passed in are the root's cached
       * ones, so two view models of the same type share those dependencies.
       */
      @Override
      public T get() {
        switch (id) {
          case 0: // com.cs.biodyapp.viewmodel.DetailViewModel 
          // DetailViewModel and SimpleVegetableListViewModel (case 7) both take the handle plus
          // the same VegetableRepository singleton.
          return (T) new DetailViewModel(viewModelCImpl.savedStateHandle, singletonC.vegetableRepositoryProvider.get());

          case 1: // com.cs.biodyapp.viewmodel.ForumViewModel 
          return (T) new ForumViewModel(viewModelCImpl.savedStateHandle, singletonC.forumCategoryRepositoryProvider.get());

          case 2: // com.cs.biodyapp.viewmodel.GlobalViewModel 
          return (T) new GlobalViewModel(singletonC.provideUserApiProvider.get());

          case 3: // com.cs.biodyapp.viewmodel.LocationViewModel 
          // LocationViewModel needs only the Application, read from the module on each call.
          return (T) new LocationViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.appContextModule));

          case 4: // com.cs.biodyapp.viewmodel.LoginPageViewModel 
          // The first LoginPageViewModel can trigger creation of AuthService and its dependency
          // chain; later ones reuse the cached objects.
          return (T) new LoginPageViewModel(singletonC.provideAuthServiceProvider.get(), singletonC.firebaseTokenRepositoryProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.appContextModule));

          case 5: // com.cs.biodyapp.viewmodel.MeViewModel 
          return (T) new MeViewModel(singletonC.provideAuthApiProvider.get(), singletonC.provideAuthServiceProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.appContextModule));

          case 6: // com.cs.biodyapp.viewmodel.PurchasesViewModel 
          return (T) new PurchasesViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.appContextModule), singletonC.purchasesRepositoryProvider.get());

          case 7: // com.cs.biodyapp.viewmodel.SimpleVegetableListViewModel 
          return (T) new SimpleVegetableListViewModel(viewModelCImpl.savedStateHandle, singletonC.vegetableRepositoryProvider.get());

          case 8: // com.cs.biodyapp.viewmodel.SplashScreenViewModel 
          // SplashScreenViewModel combines the Application with two root repositories, the
          // Firebase token repository and the landing page repository.
          return (T) new SplashScreenViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.appContextModule), singletonC.firebaseTokenRepositoryProvider.get(), singletonC.landingPageRepositoryProvider.get());

          case 9: // com.cs.biodyapp.viewmodel.TodayViewModel 
          return (T) new TodayViewModel(singletonC.weatherRepositoryProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.appContextModule));

          case 10: // com.cs.biodyapp.viewmodel.WebViewModel 
          return (T) new WebViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.appContextModule), viewModelCImpl.savedStateHandle);

          // An unlisted id means a provider was created with a number that has no case; this
          // throws rather than returning null.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component that spans an activity's retained lifetime. It caches one lifecycle object and
   * creates activity components on request.
   */
  private static final class ActivityRetainedCImpl extends AnalyticsApp_HiltComponents.ActivityRetainedC {
    private final DaggerAnalyticsApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Wrapped in DoubleCheck so getActivityRetainedLifecycle returns the same object for this
     * component every time.
     */
    private Provider<ActivityRetainedLifecycle> componentManagerProvider;

    private ActivityRetainedCImpl(DaggerAnalyticsApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;

      initialize();

    }

    /**
     * Only id 0 is used; the lifecycle is created lazily on the first getActivityRetainedLifecycle
     * call.
     */
    private void initialize() {
      this.componentManagerProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonC, activityRetainedCImpl, 0));
    }

    /**
     * Returns the cached lifecycle; the first call creates it through the library factory.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return componentManagerProvider.get();
    }

    /**
     * Each call gives a builder for a new ActivityCImpl that shares this retained component.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonC, activityRetainedCImpl);
    }

    /**
     * Single-case provider for the retained component; any id other than 0 throws AssertionError.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerAnalyticsApp_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(DaggerAnalyticsApp_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // newInstance takes no arguments, so the lifecycle object depends on nothing in the
          // graph.
          return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component for views tied only to an activity; it stores its parents and defines no bindings.
   */
  private static final class ViewCImpl extends AnalyticsApp_HiltComponents.ViewC {
    private final DaggerAnalyticsApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(DaggerAnalyticsApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Service component; its only injected type is MyFirebaseNotificationService, which reads two
   * root repositories.
   */
  private static final class ServiceCImpl extends AnalyticsApp_HiltComponents.ServiceC {
    private final DaggerAnalyticsApp_HiltComponents_SingletonC singletonC;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(DaggerAnalyticsApp_HiltComponents_SingletonC singletonC,
        Service serviceParam) {
      this.singletonC = singletonC;


    }

    /**
     * Delegates to the helper that sets both repository fields.
     */
    @Override
    public void inject(MyFirebaseNotificationService arg0) {
      injectMyFirebaseNotificationService(arg0);
    }

    /**
     * Sets the fields in order, UserRepository first, then FirebaseTokenRepository; the second one
     * holds the same cached UserRepository, so the service and the token repository share it.
     */
    @CanIgnoreReturnValue
    private MyFirebaseNotificationService injectMyFirebaseNotificationService(
        MyFirebaseNotificationService instance) {
      // On a cold start this call creates UserRepository, UserApi, ApiClient and SessionManager.
      MyFirebaseNotificationService_MembersInjector.injectUserRepository(instance, singletonC.userRepositoryProvider.get());
      // Returns the token repository, which is built from the UserRepository already cached by the
      // previous line.
      MyFirebaseNotificationService_MembersInjector.injectFirebaseTokenRepository(instance, singletonC.firebaseTokenRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Root provider that maps ids 0 to 18 to construction code for each singleton. The outer
   * DoubleCheck wrapper, not this class, ensures each one is built once.
   */
  private static final class SwitchingProvider<T> implements Provider<T> {
    private final DaggerAnalyticsApp_HiltComponents_SingletonC singletonC;

    /**
     * Fixed at construction in initialize; it must match one of the cases in get().
     */
    private final int id;

    SwitchingProvider(DaggerAnalyticsApp_HiltComponents_SingletonC singletonC, int id) {
      this.singletonC = singletonC;
      this.id = id;
    }

    /**
     * Looks up dependencies through singletonC's cached providers at call time. This is why nested
     * dependencies are created recursively on first use and reused afterwards.
     */
    @Override
    public T get() {
      switch (id) {
        case 0: // com.cs.biodyapp.repository.LandingPageRepository 
        // LandingPageRepository receives the Context from the module, not the Application,
        // together with the cached AdsApi.
        return (T) new LandingPageRepository(singletonC.provideAdsApiProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.appContextModule));

        case 1: // com.cs.biodyapp.service.network.AdsApi 
        // This and the other API cases (5, 9, 11, 13, 15) each pass the same cached ApiClient and
        // SessionManager to their factory.
        return (T) AppModule_ProvideAdsApiFactory.provideAdsApi(singletonC.provideApiClientProvider.get(), singletonC.provideSessionManagerProvider.get());

        case 2: // com.cs.biodyapp.service.network.ApiClient 
        // Takes no arguments; the single instance built here is reused by every API provider.
        return (T) AppModule_ProvideApiClientFactory.provideApiClient();

        case 3: // com.cs.biodyapp.service.network.SessionManager 
        // SessionManager is the only network object here that needs the Context.
        return (T) AppModule_ProvideSessionManagerFactory.provideSessionManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.appContextModule));

        case 4: // com.cs.biodyapp.repository.CommunityRepository 
        return (T) new CommunityRepository(singletonC.provideCommunityApiProvider.get());

        case 5: // com.cs.biodyapp.service.network.CommunityApi 
        return (T) AppModule_ProvideCommunityApiFactory.provideCommunityApi(singletonC.provideApiClientProvider.get(), singletonC.provideSessionManagerProvider.get());

        case 6: // com.cs.biodyapp.service.data.SaveFirebaseService 
        // Built from a factory with no dependencies and cached like the rest.
        return (T) AppModule_ProvideSaveFirebaseServiceFactory.provideSaveFirebaseService();

        case 7: // com.cs.biodyapp.repository.FirebaseTokenRepository 
        // Depends on UserRepository (case 8), which needs UserApi (case 9). So case 7 can cascade
        // through 8 and 9 to the shared ApiClient and SessionManager.
        return (T) new FirebaseTokenRepository(singletonC.userRepositoryProvider.get());

        case 8: // com.cs.biodyapp.repository.UserRepository 
        return (T) new UserRepository(singletonC.provideUserApiProvider.get());

        case 9: // com.cs.biodyapp.service.network.UserApi 
        return (T) AppModule_ProvideUserApiFactory.provideUserApi(singletonC.provideApiClientProvider.get(), singletonC.provideSessionManagerProvider.get());

        case 10: // com.cs.biodyapp.service.auth.AuthService 
        // The widest case, with four dependencies; its SessionManager is the same instance the API
        // objects hold.
        return (T) AppModule_ProvideAuthServiceFactory.provideAuthService(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.appContextModule), singletonC.provideAuthApiProvider.get(), singletonC.provideSessionManagerProvider.get(), singletonC.firebaseTokenRepositoryProvider.get());

        case 11: // com.cs.biodyapp.service.network.AuthApi 
        return (T) AppModule_ProvideAuthApiFactory.provideAuthApi(singletonC.provideApiClientProvider.get(), singletonC.provideSessionManagerProvider.get());

        case 12: // com.cs.biodyapp.repository.VegetableRepository 
        return (T) new VegetableRepository(singletonC.provideCollabApiProvider.get());

        case 13: // com.cs.biodyapp.service.network.CollabApi 
        return (T) AppModule_ProvideCollabApiFactory.provideCollabApi(singletonC.provideApiClientProvider.get(), singletonC.provideSessionManagerProvider.get());

        case 14: // com.cs.biodyapp.repository.ForumCategoryRepository 
        return (T) new ForumCategoryRepository(singletonC.provideForumApiProvider.get());

        case 15: // com.cs.biodyapp.service.network.ForumApi 
        return (T) AppModule_ProvideForumApiFactory.provideForumApi(singletonC.provideApiClientProvider.get(), singletonC.provideSessionManagerProvider.get());

        case 16: // com.cs.biodyapp.repository.PurchasesRepository 
        // Constructed with no arguments.
        return (T) new PurchasesRepository();

        case 17: // com.cs.biodyapp.repository.WeatherRepository 
        return (T) new WeatherRepository(singletonC.provideWeatherApiProvider.get());

        case 18: // com.cs.biodyapp.service.network.WeatherApi 
        // WeatherApi differs from the other APIs in getting only the ApiClient, without the
        // SessionManager.
        return (T) AppModule_ProvideWeatherApiFactory.provideWeatherApi(singletonC.provideApiClientProvider.get());

        // Reached only if a SwitchingProvider was created with an id missing from this switch;
        // adding a singleton needs both a new case and a matching id in initialize.
        default: throw new AssertionError(id);
      }
    }
  }
}
