/*
 * Wires the app's object graph with Dagger and Hilt. A Builder takes the ApplicationContextModule
 * and yields AppComponentImpl, which owns one lazily created, cached provider for each app-wide
 * dependency, such as the API clients, repositories and HemisphereSettings. Retained, activity,
 * fragment, service and ViewModel components are built from it through nested builders. Each child
 * component keeps references to its parents instead of its own copies of their bindings, so every
 * scope reads the same app-level singletons. Member-injection helpers push those singletons into
 * activities, fragments, a receiver and a service. ViewModelCImpl maps ViewModel class names to
 * providers that construct a fresh ViewModel per request, and every binding is resolved on its
 * first get() through an integer-keyed switch whose ids must keep matching their cases.
 */
package com.cs.biodyapp.ui.activity;

import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.calendar2.HemisphereSettings;
import app.di.AppModule;
import app.repository.AdPreferences;
import app.repository.AdRepository;
import app.repository.CommunityRepository;
import app.repository.ForumRepository;
import app.repository.LanguageSelector;
import app.repository.PushTokenManager;
import app.repository.UserRepository;
import app.repository.WeatherRepository;
import com.cs.biodyapp.repository.VegetableRepository;
import com.cs.biodyapp.service.alarm.DailyNotifReceiver;
import com.cs.biodyapp.service.auth.AuthService;
import com.cs.biodyapp.service.data.SaveFirebaseService;
import com.cs.biodyapp.service.network.AdApi;
import com.cs.biodyapp.service.network.ApiClient;
import com.cs.biodyapp.service.network.AuthApi;
import com.cs.biodyapp.service.network.ForumApi;
import com.cs.biodyapp.service.network.PhotoApi;
import com.cs.biodyapp.service.network.SessionManager;
import com.cs.biodyapp.service.network.UserApi;
import com.cs.biodyapp.service.network.VegetableApi;
import com.cs.biodyapp.service.network.WeatherApi;
import com.cs.biodyapp.service.notification.MyFirebaseNotificationService;
import com.cs.biodyapp.service.notification.NotificationServiceInjector;
import com.cs.biodyapp.usl.fragment.AllNotesFragment;
import com.cs.biodyapp.usl.fragment.AllNotesFragmentMembersInjector;
import com.cs.biodyapp.usl.fragment.CalendarFragment;
import com.cs.biodyapp.usl.fragment.CalendarFragmentMembersInjector;
import com.cs.biodyapp.usl.fragment.CaldroidCustomFragment;
import com.cs.biodyapp.usl.fragment.CaldroidCustomFragmentMembersInjector;
import com.cs.biodyapp.usl.fragment.EmptyFragment;
import com.cs.biodyapp.usl.fragment.ForumCategoriesFragment;
import com.cs.biodyapp.usl.fragment.ForumFragment;
import com.cs.biodyapp.usl.fragment.GardenAddPlantDialog;
import com.cs.biodyapp.usl.fragment.GardenDesignerFragment;
import com.cs.biodyapp.usl.fragment.GardenDesignerPlantDialog;
import com.cs.biodyapp.usl.fragment.GardenDesignerSettingsDialog;
import com.cs.biodyapp.usl.fragment.GardenPlantChooserDialog;
import com.cs.biodyapp.usl.fragment.LandingFragment;
import com.cs.biodyapp.usl.fragment.LandingFragmentMembersInjector;
import com.cs.biodyapp.usl.fragment.LoginFragment;
import com.cs.biodyapp.usl.fragment.LoginFragment_MembersInjector;
import com.cs.biodyapp.usl.fragment.MainMenuFragment;
import com.cs.biodyapp.usl.fragment.NewsFragment;
import com.cs.biodyapp.usl.fragment.NoteFragment;
import com.cs.biodyapp.usl.fragment.NoteFragmentMembersInjector;
import com.cs.biodyapp.usl.fragment.PostsFragment;
import com.cs.biodyapp.usl.fragment.Prefs1FragmentMembersInjector;
import com.cs.biodyapp.usl.fragment.ReminderDialog;
import com.cs.biodyapp.usl.fragment.ReminderDialogInjector;
import com.cs.biodyapp.usl.fragment.ReminderFragment;
import com.cs.biodyapp.usl.fragment.ResearchFragment;
import com.cs.biodyapp.usl.fragment.ResearchResultDialog;
import com.cs.biodyapp.usl.fragment.ResetPasswordFragment;
import com.cs.biodyapp.usl.fragment.SettingsFragment;
import com.cs.biodyapp.usl.fragment.SettingsFragmentMembersInjector;
import com.cs.biodyapp.usl.fragment.SocialPhotoGalleryFragment;
import com.cs.biodyapp.usl.fragment.SocialPhotoGalleryFragment_MembersInjector;
import com.cs.biodyapp.usl.fragment.TodayFragment;
import com.cs.biodyapp.usl.fragment.TodayFragmentMembersInjector;
import com.cs.biodyapp.usl.fragment.TutorialFragment;
import com.cs.biodyapp.usl.fragment.TutorialPageFragment;
import com.cs.biodyapp.usl.fragment.collaboration.ActionsFragment;
import com.cs.biodyapp.usl.fragment.collaboration.CollabSearchFragment;
import com.cs.biodyapp.usl.fragment.collaboration.DetailFragment;
import com.cs.biodyapp.usl.fragment.collaboration.DictionaryFragment;
import com.cs.biodyapp.usl.fragment.collaboration.VegetableFragment;
import com.cs.biodyapp.usl.fragment.ThreadFragment;
import com.cs.biodyapp.usl.gallery.GalleryDayFragment;
import com.cs.biodyapp.usl.gallery.GalleryDayFragmentMembersInjector;
import com.cs.biodyapp.usl.gallery.GalleryResultsFragment;
import com.cs.biodyapp.viewmodel.DetailViewModel;
import com.cs.biodyapp.viewmodel.DetailViewModelKeyMetadata;
import com.cs.biodyapp.viewmodel.ForumViewModel;
import com.cs.biodyapp.viewmodel.ForumViewModelKeyMetadata;
import com.cs.biodyapp.viewmodel.GlobalViewModel;
import com.cs.biodyapp.viewmodel.GlobalViewModelKeyMetadata;
import com.cs.biodyapp.viewmodel.LocationViewModel;
import com.cs.biodyapp.viewmodel.LocationViewModelKeyMetadata;
import com.cs.biodyapp.viewmodel.LoginPageViewModel;
import com.cs.biodyapp.viewmodel.MeViewModel;
import com.cs.biodyapp.viewmodel.MeViewModelKeyMetadata;
import com.cs.biodyapp.viewmodel.PurchasesViewModel;
import com.cs.biodyapp.viewmodel.PurchasesViewModelKeyMetadata;
import com.cs.biodyapp.viewmodel.SimpleVegetableListViewModel;
import com.cs.biodyapp.viewmodel.SimpleVegetableListViewModelKeyMetadata;
import com.cs.biodyapp.viewmodel.SplashScreenViewModel;
import com.cs.biodyapp.viewmodel.SplashScreenViewModelKeyMetadata;
import com.cs.biodyapp.viewmodel.TodayViewModel;
import com.cs.biodyapp.viewmodel.TodayViewModelKeyMetadata;
import com.cs.biodyapp.viewmodel.ViewModelKeyMetadataPrimary;
import com.cs.biodyapp.viewmodel.ViewModelKeyMetadataSecondary;
import com.cs.biodyapp.viewmodel.WebViewModel;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import notify.DailyNotifReceiver_MembersInjector;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Entry point of the graph. Callers obtain a Builder from builder(), supply the application
 * context module and call build() to get the root AppComponent. The outer class holds no state of
 * its own.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerAppComponent {
  // Each call returns a fresh Builder, so two separate builds produce two independent graphs, each
  // with its own set of singletons.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the single required module before build(). Every build() creates a new
  // AppComponentImpl, so calling it twice on one Builder yields two unrelated graphs that share
  // only the module object.
  public static final class Builder {
    /**
     * Stays null until activityModule(...) is called, and build() refuses to proceed while it is
     * null.
     */
    private dagger.hilt.android.internal.modules.ApplicationContextModule activityModule;

    private Builder() {
    }

    public Builder activityModule(dagger.hilt.android.internal.modules.ApplicationContextModule activityModule) {
      // checkNotNull throws NullPointerException on a null argument, so after a successful call
      // the field can never hold null.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public AppComponent build() {
      // Throws IllegalStateException when activityModule(...) was never called, before any
      // component or provider is created.
      Preconditions.checkBuilderRequirement(activityModule, dagger.hilt.android.internal.modules.ApplicationContextModule.class);
      return new AppComponentImpl(activityModule);
    }
  }

  // Holds no state of its own. Every build() returns a new retained component, each with its own
  // activityRetainedLifecycleProvider.
  private static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private ActivityRetainedComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityRetainedSubcomponent build() {
      return new ActivityRetainedComponentImpl(appComponentImpl);
    }
  }

  // Builds a service-level component. service(...) must be called on the same builder before
  // build().
  private static final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private Service service;

    private ServiceComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
      // Null is rejected at once with NullPointerException rather than being deferred to build().
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public NotificationServiceSubcomponent build() {
      // Throws IllegalStateException if service(...) was skipped.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(appComponentImpl, service);
    }
  }

  // Builds the component for one activity and ties it both to the app component and to the
  // retained component it was obtained from. ViewModels created later through this activity
  // therefore share that retained scope.
  private static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private Activity activity;

    private ActivityComponentBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      // Rejects null immediately; build() separately rejects a builder whose activity was never
      // set.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public GlobalActivitySubcomponent build() {
      // Throws IllegalStateException if activity(...) was not called before build().
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(appComponentImpl, activityRetainedComponentImpl, activity);
    }
  }

  // Builds one fragment component and carries all three parent components. Fragment injection and
  // the ViewModel factory can then reach the same singletons and retained scope as the hosting
  // activity.
  private static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private Fragment fragment;

    private FragmentComponentBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public ActivityFragmentsSubcomponent build() {
      // Throws IllegalStateException if fragment(...) was not called before build().
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragment);
    }
  }

  // Collects a SavedStateHandle and a ViewModelLifecycle for one ViewModel request. Both setters
  // must be called before build().
  private static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelComponentBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      // Each ViewModelComponentBuilder is meant for one handle. A second call overwrites the
      // first, and only the latest value reaches ViewModelCImpl.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ViewModelSubcomponent build() {
      // The two requirements are checked in this order, so a builder missing both reports the
      // SavedStateHandle first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(appComponentImpl, activityRetainedComponentImpl, savedStateHandle);
    }
  }

  // One instance exists per ViewModel request and holds that ViewModel's SavedStateHandle. Its map
  // of providers builds ViewModels from app-level singletons plus this handle.
  private static final class ViewModelCImpl extends ViewModelSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    /**
     * Read by the DetailViewModel and WebViewModel cases. Each ViewModelCImpl carries its own
     * handle, so two ViewModels never receive the same one through this class.
     */
    private final SavedStateHandle savedStateHandle;

    /**
     * Self-reference handed to every ViewModelProvider so that its switch can reach
     * savedStateHandle.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * These eleven providers are not wrapped in DoubleCheck, so every get() on any of them
     * constructs a new ViewModel instance.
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

    private ViewModelCImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        SavedStateHandle savedStateHandleParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.savedStateHandle = savedStateHandleParam;

      // All providers are created here, but none builds a ViewModel until its get() is called.
      initialize(savedStateHandleParam);

    }

    private void initialize(final SavedStateHandle savedStateHandleParam) {
      // The trailing integer selects the case in ViewModelProvider.get(), for example id 0 reaches
      // the DetailViewModel case. Changing a number without changing its case makes the provider
      // build a different type behind the unchecked cast, and that fails only later with a
      // ClassCastException.
      this.detailViewModelProvider = new ViewModelProvider<DetailViewModel>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 0);
      this.forumViewModelProvider = new ViewModelProvider<ForumViewModel>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 1);
      this.globalViewModelProvider = new ViewModelProvider<GlobalViewModel>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 2);
      this.locationViewModelProvider = new ViewModelProvider<LocationViewModel>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 3);
      this.loginPageViewModelProvider = new ViewModelProvider<LoginPageViewModel>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 4);
      this.meViewModelProvider = new ViewModelProvider<MeViewModel>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 5);
      this.purchasesViewModelProvider = new ViewModelProvider<PurchasesViewModel>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 6);
      this.simpleVegetableListViewModelProvider = new ViewModelProvider<SimpleVegetableListViewModel>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 7);
      this.splashScreenViewModelProvider = new ViewModelProvider<SplashScreenViewModel>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 8);
      this.todayViewModelProvider = new ViewModelProvider<TodayViewModel>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 9);
      this.webViewModelProvider = new ViewModelProvider<WebViewModel>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 10);
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Keys are fully qualified class names, so a lookup for the detail screen must use exactly
      // the DetailViewModel class name. The map is rebuilt on each call and presized for 11
      // entries. The raw Provider casts let the typed providers sit in a map of
      // Provider<ViewModel>.
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(11).put("com.cs.biodyapp.viewmodel.DetailViewModel", ((Provider) (detailViewModelProvider)))
          .put("com.cs.biodyapp.viewmodel.ForumViewModel", ((Provider) (forumViewModelProvider)))
          .put("com.cs.biodyapp.viewmodel.GlobalViewModel", ((Provider) (globalViewModelProvider)))
          .put("com.cs.biodyapp.viewmodel.LocationViewModel", ((Provider) (locationViewModelProvider)))
          .put("com.cs.biodyapp.viewmodel.LoginPageViewModel", ((Provider) (loginPageViewModelProvider)))
          .put("com.cs.biodyapp.viewmodel.MeViewModel", ((Provider) (meViewModelProvider)))
          .put("com.cs.biodyapp.viewmodel.PurchasesViewModel", ((Provider) (purchasesViewModelProvider)))
          .put("com.cs.biodyapp.viewmodel.SimpleVegetableListViewModel", ((Provider) (simpleVegetableListViewModelProvider)))
          .put("com.cs.biodyapp.viewmodel.SplashScreenViewModel", ((Provider) (splashScreenViewModelProvider)))
          .put("com.cs.biodyapp.viewmodel.TodayViewModel", ((Provider) (todayViewModelProvider))).put("com.cs.biodyapp.viewmodel.WebViewModel", ((Provider) (webViewModelProvider)))
          .build();
    }

    /**
     * A single class stands in for all eleven ViewModel providers, and id decides which
     * constructor get() calls.
     */
    private static final class ViewModelProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      private ViewModelProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Dependencies come from appComponentImpl's DoubleCheck providers, so every ViewModel gets
        // the app-wide instance. For example, id 0 and id 7 both receive the same
        // VegetableRepository.
        switch (id) {
          case 0: // com.cs.biodyapp.viewmodel.DetailViewModel
          // The SavedStateHandle comes from this ViewModel's own component, while the repository
          // is shared by the whole app.
          return (T) new DetailViewModel(viewModelCImpl.savedStateHandle, appComponentImpl.vegetableRepositoryProvider.get());

          case 1: // com.cs.biodyapp.viewmodel.ForumViewModel
          // provideApplication returns the Application held by the context module, so these
          // ViewModels hold the application object rather than an activity.
          return (T) new ForumViewModel(appComponentImpl.forumRepositoryProvider.get(), appComponentImpl.languageSelectorProvider.get(), dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule));

          case 2: // com.cs.biodyapp.viewmodel.GlobalViewModel
          // GlobalViewModel gets the same cached UserApi that UserRepository is built on
          // (SwitchingProvider id 10 pulls userApiProvider).
          return (T) new GlobalViewModel(appComponentImpl.userApiProvider.get());

          case 3: // com.cs.biodyapp.viewmodel.LocationViewModel
          // LocationViewModel shares its LanguageSelector with ForumViewModel and
          // SimpleVegetableListViewModel, because all three read languageSelectorProvider.
          return (T) new LocationViewModel(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule), appComponentImpl.languageSelectorProvider.get());

          case 4: // com.cs.biodyapp.viewmodel.LoginPageViewModel
          // The AuthService passed here already holds the same PushTokenManager that this
          // constructor receives, because SwitchingProvider id 12 pulls pushTokenManagerProvider.
          return (T) new LoginPageViewModel(appComponentImpl.authServiceProvider.get(), appComponentImpl.pushTokenManagerProvider.get(), dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule));

          case 5: // com.cs.biodyapp.viewmodel.MeViewModel
          // MeViewModel receives AuthApi and also the AuthService that was built around that same
          // AuthApi singleton.
          return (T) new MeViewModel(appComponentImpl.authApiProvider.get(),
              appComponentImpl.authServiceProvider.get(), appComponentImpl.forumApiProvider.get(), dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule));

          case 6: // com.cs.biodyapp.viewmodel.PurchasesViewModel
          // PurchasesViewModel receives the AdPreferences singleton from adPreferencesProvider.
          return (T) new PurchasesViewModel(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule), appComponentImpl.adPreferencesProvider.get());

          case 7: // com.cs.biodyapp.viewmodel.SimpleVegetableListViewModel
          return (T) new SimpleVegetableListViewModel(appComponentImpl.languageSelectorProvider.get(), appComponentImpl.vegetableRepositoryProvider.get());

          case 8: // com.cs.biodyapp.viewmodel.SplashScreenViewModel
          // On a fresh graph, the first SplashScreenViewModel can trigger a chain of singleton
          // creation. PushTokenManager brings UserRepository, UserApi, ApiClient and
          // SessionManager, and AdRepository brings AdApi.
          return (T) new SplashScreenViewModel(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule), appComponentImpl.pushTokenManagerProvider.get(), appComponentImpl.adRepositoryProvider.get(),
              appComponentImpl.hemisphereSettingsProvider.get());

          case 9: // com.cs.biodyapp.viewmodel.TodayViewModel
          // WeatherRepository is built on WeatherApi, which is created from ApiClient alone.
          return (T) new TodayViewModel(appComponentImpl.weatherRepositoryProvider.get(), appComponentImpl.hemisphereSettingsProvider.get(), dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule));

          case 10: // com.cs.biodyapp.viewmodel.WebViewModel
          // The argument order differs from DetailViewModel, with the Application first and the
          // handle second.
          return (T) new WebViewModel(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule), viewModelCImpl.savedStateHandle);

          // Reached only when the constructor was given an id outside 0 to 10. The AssertionError
          // carries that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Spans one retained scope. Because activityRetainedLifecycleProvider is wrapped in
  // DoubleCheck, getActivityRetainedLifecycle returns the same object to every caller within this
  // component. A different retained component gets a different object.
  private static final class ActivityRetainedComponentImpl extends ActivityRetainedSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    /**
     * A raw Provider whose cached value is the retained lifecycle. It is assigned in initialize()
     * from the constructor, so no caller can see it unset.
     */
    private Provider activityRetainedLifecycleProvider;

    private ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.activityRetainedLifecycleProvider = DoubleCheck.provider(new SingletonManagerProvider<>(appComponentImpl, activityRetainedComponentImpl, 0));
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      // Each call yields a new builder bound to this retained component. Every activity component
      // built from it shares this component's lifecycle and the ViewModel builders it later
      // creates.
      return new ActivityComponentBuilder(appComponentImpl, activityRetainedComponentImpl);
    }

    @Override
    public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The cast is needed because activityRetainedLifecycleProvider is declared as a raw
      // Provider.
      return ((dagger.hilt.android.ActivityRetainedLifecycle) (activityRetainedLifecycleProvider.get()));
    }

    /**
     * Uses the same id-switch scheme as the other providers, here with a single case.
     */
    private static final class SingletonManagerProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final int id;

      private SingletonManagerProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
          // Whatever this factory returns, the DoubleCheck wrapper set up in initialize() makes
          // sure it runs at most once per retained component.
          return (T) dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Reached only with an id other than 0, and initialize() passes only 0.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Per-activity component. It injects GlobalActivity and TakeSocialPhotoActivity from app
  // singletons and hands out fragment builders and the Hilt ViewModel factory for that activity.
  private static final class ActivityComponentImpl extends GlobalActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl = this;

    private ActivityComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activityParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;


    }

    @Override
    public void injectGlobalActivity(GlobalActivity globalActivity) {
      // Delegates to the helper and ignores its return value, which is the same instance it was
      // given.
      injectGlobalActivity2(globalActivity);
    }

    /**
     * LoginActivity receives no members from this component, and the call returns without touching
     * it.
     */
    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
    }

    @Override
    public void injectTakeSocialPhotoActivity(TakeSocialPhotoActivity takeSocialPhotoActivity) {
      injectTakeSocialPhotoActivity2(takeSocialPhotoActivity);
    }

    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
      // Passes itself along so that fragments can reach the ViewModel factory of their hosting
      // activity.
      return new FragmentComponentBuilder(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
    }

    @CanIgnoreReturnValue
    private GlobalActivity injectGlobalActivity2(GlobalActivity instance) {
      // The AdRepository set on the next line comes from the same cached provider as
      // LandingFragment's landing-page repository, so the activity and that fragment hold one
      // instance.
      GlobalActivityInjector.injectMonthModelManager(instance, appComponentImpl.hemisphereSettingsProvider.get());
      GlobalActivityInjector.injectLandingPageRepository(instance, appComponentImpl.adRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private TakeSocialPhotoActivity injectTakeSocialPhotoActivity2(
        TakeSocialPhotoActivity instance) {
      // This is the same CommunityRepository singleton that SocialPhotoGalleryFragment receives.
      TakeSocialPhotoActivityMembersInjector.injectCommunityRepository(instance, appComponentImpl.communityRepositoryProvider.get());
      return instance;
    }

    /**
     * Collects the key strings from eleven metadata providers into a new HashSet on each call, so
     * equal strings collapse into one entry.
     */
    public Set<String> getViewModelKeys() {
      return new HashSet<String>(Arrays.asList(DetailViewModelKeyMetadata.provideDetailViewModelKeyMetadata(), ForumViewModelKeyMetadata.provideForumViewModelKeyMetadata(), GlobalViewModelKeyMetadata.provideGlobalViewModelKeyMetadata(), LocationViewModelKeyMetadata.provideLocationViewModelKeyMetadata(), ViewModelKeyMetadataPrimary.provideViewModelKeyMetadataPrimary(), MeViewModelKeyMetadata.provideMeViewModelKeyMetadata(), PurchasesViewModelKeyMetadata.providePurchasesViewModelKeyMetadata(), SimpleVegetableListViewModelKeyMetadata.provideSimpleVegetableListViewModelKeyMetadata(), SplashScreenViewModelKeyMetadata.provideSplashScreenViewModelKeyMetadata(), TodayViewModelKeyMetadata.provideTodayViewModelKeyMetadata(), ViewModelKeyMetadataSecondary.provideViewModelKeyMetadataSecondary()));
    }

    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Every call creates a new ViewModelComponentBuilder bound to this activity's retained
      // component. ViewModels requested from the activity or any of its fragments therefore draw
      // on the same retained scope.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilder(appComponentImpl, activityRetainedComponentImpl));
    }
  }

  // Per-fragment component. Each inject overload either routes to a helper that sets fields from
  // app singletons or has an empty body when the fragment type takes nothing.
  private static final class FragmentComponentImpl extends ActivityFragmentsSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final FragmentComponentImpl fragmentComponentImpl = this;

    private FragmentComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl, Fragment fragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;


    }

    @Override
    public void inject(AllNotesFragment allNotesFragment) {
      injectAllNotesFragment(allNotesFragment);
    }

    @Override
    public void inject(ReminderDialog reminderDialog) {
      injectReminderDialog(reminderDialog);
    }

    @Override
    public void inject(SettingsFragment settingsFragment) {
      injectSettingsFragment(settingsFragment);
    }

    @Override
    public void injectSaveFirebaseFragment(SaveFirebaseFragment saveFirebaseFragment) {
      // SaveFirebaseService is built from the HemisphereSettings singleton (SwitchingProvider id
      // 8). Its first request also creates that settings object if nothing has asked for it yet.
      injectSaveFirebaseFragment2(saveFirebaseFragment);
    }

    /**
     * Bodies left empty, like this one, set nothing on the instance passed in.
     */
    @Override
    public void inject(GardenPlantChooserDialog gardenPlantChooserDialog) {
    }

    @Override
    public void injectGardenDesignerFragment(GardenDesignerFragment gardenDesignerFragment) {
    }

    @Override
    public void injectResearchResultDialog(ResearchResultDialog researchResultDialog) {
    }

    @Override
    public void injectEmptyFragment(EmptyFragment emptyFragment) {
    }

    @Override
    public void injectTutorialPageFragment(TutorialPageFragment tutorialPageFragment) {
    }

    @Override
    public void injectCollabSearchFragment(CollabSearchFragment collabSearchFragment) {
    }

    @Override
    public void inject(
        SettingsFragment.Prefs1Fragment prefs1Fragment) {
      // The nested Prefs1Fragment has its own helper, separate from the one for its enclosing
      // SettingsFragment.
      injectPrefs1Fragment(prefs1Fragment);
    }

    @Override
    public void injectGalleryDayFragment(GalleryDayFragment galleryDayFragment) {
      injectGalleryDayFragment2(galleryDayFragment);
    }

    @Override
    public void injectActionsFragment(ActionsFragment actionsFragment) {
    }

    @Override
    public void inject(ResearchFragment researchFragment) {
    }

    @Override
    public void injectResetPasswordFragment(ResetPasswordFragment resetPasswordFragment) {
    }

    @Override
    public void inject(MainMenuFragment mainMenuFragment) {
    }

    @Override
    public void inject(GardenAddPlantDialog gardenAddPlantDialog) {
    }

    @Override
    public void injectGardenDesignerSettings(
        GardenDesignerSettingsDialog gardenDesignerSettingsDialog) {
    }

    @Override
    public void injectTutorialFragment(TutorialFragment tutorialFragment) {
    }

    @Override
    public void injectTodayFragment(TodayFragment todayFragment) {
      // TodayFragment receives HemisphereSettings only. The weather data reaches TodayViewModel
      // through the ViewModel map instead.
      injectTodayFragment2(todayFragment);
    }

    @Override
    public void inject(GardenDesignerPlantDialog gardenDesignerPlantDialog) {
    }

    @Override
    public void injectForumCategoriesFragment(ForumCategoriesFragment forumCategoriesFragment) {
    }

    @Override
    public void injectCaldroidCustomFragment(CaldroidCustomFragment caldroidCustomFragment) {
      injectCaldroidCustomFragment2(caldroidCustomFragment);
    }

    @Override
    public void inject(ForumFragment forumFragment) {
    }

    @Override
    public void inject(NewsFragment newsFragment) {
    }

    @Override
    public void inject(ReminderFragment reminderFragment) {
    }

    @Override
    public void injectDictionaryFragment(DictionaryFragment dictionaryFragment) {
    }

    @Override
    public void injectCalendarFragment(CalendarFragment calendarFragment) {
      injectCalendarFragment2(calendarFragment);
    }

    @Override
    public void injectGalleryResultsFragment(GalleryResultsFragment galleryResultsFragment) {
    }

    @Override
    public void injectLandingFragment(LandingFragment landingFragment) {
      // Sets two fields, both from cached app providers. The details are in injectLandingFragment2
      // below.
      injectLandingFragment2(landingFragment);
    }

    @Override
    public void inject(PostsFragment postsFragment) {
    }

    @Override
    public void injectThreadFragment(ThreadFragment threadFragment) {
    }

    @Override
    public void injectDetailFragment(DetailFragment detailFragment) {
    }

    @Override
    public void injectVegetableFragment(VegetableFragment vegetableFragment) {
    }

    @Override
    public void injectCreateThreadDialogFragment(
        ThreadFragment.CreateThreadDialogFragment createThreadDialogFragment) {
    }

    @Override
    public void inject(NoteFragment noteFragment) {
      injectNoteFragment(noteFragment);
    }

    @Override
    public void inject(LoginFragment loginFragment) {
      injectLoginFragment(loginFragment);
    }

    @Override
    public void inject(
        SocialPhotoGalleryFragment socialPhotoGalleryFragment) {
      injectSocialPhotoGalleryFragment(socialPhotoGalleryFragment);
    }

    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the hosting activity, so a fragment and its activity build ViewModels through
      // the same retained component and key set.
      return activityComponentImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Every injectMonthModelManager call in this class passes hemisphereSettingsProvider.get(). All
     * these fragments, GlobalActivity and DailyNotifReceiver therefore hold one and the same
     * HemisphereSettings instance.
     */
    @CanIgnoreReturnValue
    private AllNotesFragment injectAllNotesFragment(AllNotesFragment instance) {
      AllNotesFragmentMembersInjector.injectMonthModelManager(instance, appComponentImpl.hemisphereSettingsProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private CaldroidCustomFragment injectCaldroidCustomFragment2(CaldroidCustomFragment instance) {
      CaldroidCustomFragmentMembersInjector.injectMonthModelManager(instance, appComponentImpl.hemisphereSettingsProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private CalendarFragment injectCalendarFragment2(CalendarFragment instance) {
      CalendarFragmentMembersInjector.injectMonthModelManager(instance, appComponentImpl.hemisphereSettingsProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private GalleryDayFragment injectGalleryDayFragment2(GalleryDayFragment instance) {
      GalleryDayFragmentMembersInjector.injectMonthModelManager(instance, appComponentImpl.hemisphereSettingsProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private LandingFragment injectLandingFragment2(LandingFragment instance) {
      // On a fresh graph, this first call may create AdApi, ApiClient and SessionManager, and the
      // next call adds PushTokenManager, UserRepository and UserApi while reusing the cached
      // client and session.
      LandingFragmentMembersInjector.injectLandingPageRepository(instance, appComponentImpl.adRepositoryProvider.get());
      LandingFragmentMembersInjector.injectFirebaseTokenRepository(instance, appComponentImpl.pushTokenManagerProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private LoginFragment injectLoginFragment(LoginFragment instance) {
      // AuthService comes from SwitchingProvider id 12, which also pulls AuthApi, SessionManager
      // and PushTokenManager. All of these are then shared with MeViewModel and
      // LoginPageViewModel.
      LoginFragment_MembersInjector.injectAuthService(instance, appComponentImpl.authServiceProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private NoteFragment injectNoteFragment(NoteFragment instance) {
      NoteFragmentMembersInjector.injectMonthModelManager(instance, appComponentImpl.hemisphereSettingsProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private SettingsFragment.Prefs1Fragment injectPrefs1Fragment(SettingsFragment.Prefs1Fragment instance) {
      Prefs1FragmentMembersInjector.injectMonthModelManager(instance, appComponentImpl.hemisphereSettingsProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ReminderDialog injectReminderDialog(ReminderDialog instance) {
      ReminderDialogInjector.injectMonthModelManager(instance, appComponentImpl.hemisphereSettingsProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private SaveFirebaseFragment injectSaveFirebaseFragment2(SaveFirebaseFragment instance) {
      // The service instance is the app-wide one, so every SaveFirebaseFragment shares it.
      SaveFirebaseFragmentMembersInjector.injectSaveFirebaseService(instance, appComponentImpl.saveFirebaseServiceProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      SettingsFragmentMembersInjector.injectMonthModelManager(instance, appComponentImpl.hemisphereSettingsProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private SocialPhotoGalleryFragment injectSocialPhotoGalleryFragment(
        SocialPhotoGalleryFragment instance) {
      // This is the same CommunityRepository singleton that TakeSocialPhotoActivity receives. Both
      // are backed by the one cached PhotoApi.
      SocialPhotoGalleryFragment_MembersInjector.injectCommunityRepository(instance, appComponentImpl.communityRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private TodayFragment injectTodayFragment2(TodayFragment instance) {
      TodayFragmentMembersInjector.injectMonthModelManager(instance, appComponentImpl.hemisphereSettingsProvider.get());
      return instance;
    }
  }

  // Service-level component whose only injection target is MyFirebaseNotificationService.
  private static final class ServiceComponentImpl extends NotificationServiceSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final ServiceComponentImpl serviceComponentImpl = this;

    private ServiceComponentImpl(AppComponentImpl appComponentImpl, Service serviceParam) {
      this.appComponentImpl = appComponentImpl;


    }

    @Override
    public void inject(MyFirebaseNotificationService myFirebaseNotificationService) {
      injectMyFirebaseNotificationService(myFirebaseNotificationService);
    }

    @CanIgnoreReturnValue
    private MyFirebaseNotificationService injectMyFirebaseNotificationService(
        MyFirebaseNotificationService instance) {
      // UserRepository and PushTokenManager are both app singletons, and PushTokenManager was
      // itself built around that same UserRepository. The service and the token manager therefore
      // see one repository.
      NotificationServiceInjector.injectUserRepository(instance, appComponentImpl.userRepositoryProvider.get());
      NotificationServiceInjector.injectFirebaseTokenRepository(instance, appComponentImpl.pushTokenManagerProvider.get());
      return instance;
    }
  }

  // Root component that holds every app-wide binding as a DoubleCheck-wrapped SwitchingProvider.
  // Child components keep a reference to it and read these provider fields directly.
  private static final class AppComponentImpl extends AppComponent {
    private final dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;

    /**
     * Self-reference handed to each SwitchingProvider so that its cases can call the other
     * providers on this component.
     */
    private final AppComponentImpl appComponentImpl = this;

    /**
     * Each Provider field is set once in initialize() and then only read. The object behind it is
     * created on the first get() and the same object is returned afterwards.
     */
    private Provider<HemisphereSettings> hemisphereSettingsProvider;

    private Provider<AdPreferences> adPreferencesProvider;

    private Provider<ApiClient> apiClientProvider;

    private Provider<SessionManager> sessionManagerProvider;

    private Provider<AdApi> adApiProvider;

    private Provider<AdRepository> adRepositoryProvider;

    private Provider<PhotoApi> photoApiProvider;

    private Provider<CommunityRepository> communityRepositoryProvider;

    private Provider<SaveFirebaseService> saveFirebaseServiceProvider;

    private Provider<UserApi> userApiProvider;

    private Provider<UserRepository> userRepositoryProvider;

    private Provider<PushTokenManager> pushTokenManagerProvider;

    private Provider<AuthApi> authApiProvider;

    private Provider<AuthService> authServiceProvider;

    private Provider<VegetableApi> vegetableApiProvider;

    private Provider<VegetableRepository> vegetableRepositoryProvider;

    private Provider<ForumApi> forumApiProvider;

    private Provider<ForumRepository> forumRepositoryProvider;

    private Provider<LanguageSelector> languageSelectorProvider;

    private Provider<WeatherApi> weatherApiProvider;

    private Provider<WeatherRepository> weatherRepositoryProvider;

    private AppComponentImpl(dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      // Every provider field must be assigned before any get(). Because the constructor runs
      // initialize() before returning, no outside caller can see an unassigned field.
      initialize(applicationContextModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModuleParam) {
      // The id passed to each SwitchingProvider chooses the case, not the order of assignment. For
      // example, apiClientProvider uses id 4 although it is assigned third. DoubleCheck caches the
      // first result, so each binding is built at most once per AppComponentImpl.
      this.hemisphereSettingsProvider = DoubleCheck.provider(new SwitchingProvider<HemisphereSettings>(appComponentImpl, 0));
      this.adPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<AdPreferences>(appComponentImpl, 1));
      this.apiClientProvider = DoubleCheck.provider(new SwitchingProvider<ApiClient>(appComponentImpl, 4));
      this.sessionManagerProvider = DoubleCheck.provider(new SwitchingProvider<SessionManager>(appComponentImpl, 5));
      this.adApiProvider = DoubleCheck.provider(new SwitchingProvider<AdApi>(appComponentImpl, 3));
      // AdRepository is assigned after its dependency adApiProvider, but that order is not what
      // makes it work. Dependencies are read from the fields only when get() runs, which is after
      // initialize() has finished.
      this.adRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AdRepository>(appComponentImpl, 2));
      this.photoApiProvider = DoubleCheck.provider(new SwitchingProvider<PhotoApi>(appComponentImpl, 7));
      this.communityRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CommunityRepository>(appComponentImpl, 6));
      this.saveFirebaseServiceProvider = DoubleCheck.provider(new SwitchingProvider<SaveFirebaseService>(appComponentImpl, 8));
      this.userApiProvider = DoubleCheck.provider(new SwitchingProvider<UserApi>(appComponentImpl, 11));
      this.userRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserRepository>(appComponentImpl, 10));
      this.pushTokenManagerProvider = DoubleCheck.provider(new SwitchingProvider<PushTokenManager>(appComponentImpl, 9));
      this.authApiProvider = DoubleCheck.provider(new SwitchingProvider<AuthApi>(appComponentImpl, 13));
      this.authServiceProvider = DoubleCheck.provider(new SwitchingProvider<AuthService>(appComponentImpl, 12));
      this.vegetableApiProvider = DoubleCheck.provider(new SwitchingProvider<VegetableApi>(appComponentImpl, 15));
      this.vegetableRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<VegetableRepository>(appComponentImpl, 14));
      this.forumApiProvider = DoubleCheck.provider(new SwitchingProvider<ForumApi>(appComponentImpl, 17));
      this.forumRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ForumRepository>(appComponentImpl, 16));
      this.languageSelectorProvider = DoubleCheck.provider(new SwitchingProvider<LanguageSelector>(appComponentImpl, 18));
      this.weatherApiProvider = DoubleCheck.provider(new SwitchingProvider<WeatherApi>(appComponentImpl, 20));
      this.weatherRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<WeatherRepository>(appComponentImpl, 19));
    }

    @Override
    public void injectAnalyticsApp(AnalyticsApp analyticsApp) {
      // The analytics application is injected straight from the root component, and the helper's
      // return value is ignored.
      injectAnalyticsApp2(analyticsApp);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Always returns the empty, immutable set, so no entry is contributed to this flag.
      return Collections.<Boolean>emptySet();
    }

    @Override
    public void injectReceiver(DailyNotifReceiver dailyNotifReceiver) {
      // The broadcast receiver is injected at app level rather than through a service or activity
      // component, so only the root component is needed to reach it.
      injectDailyNotifReceiver(dailyNotifReceiver);
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Returns a new builder per call, and each build() from it makes a separate retained
      // component.
      return new ActivityRetainedComponentBuilder(appComponentImpl);
    }

    @Override
    public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
      // Returns a new builder per call, and service(...) must be set on it before build().
      return new ServiceComponentBuilder(appComponentImpl);
    }

    /**
     * The member named purchasesRepository receives AdPreferences from adPreferencesProvider. It
     * is the same instance that PurchasesViewModel is given.
     */
    @CanIgnoreReturnValue
    private AnalyticsApp injectAnalyticsApp2(AnalyticsApp instance) {
      AnalyticsAppMembersInjector.injectPurchasesRepository(instance, adPreferencesProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private DailyNotifReceiver injectDailyNotifReceiver(DailyNotifReceiver instance) {
      DailyNotifReceiver_MembersInjector.injectMonthModelManager(instance, hemisphereSettingsProvider.get());
      return instance;
    }

    /**
     * Shared factory for all 21 app bindings. The id picks the case, and each case fetches its
     * dependencies through other cached providers on appComponentImpl.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final int id;

      private SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Example: the first authServiceProvider.get() reaches id 12. That case asks
        // authApiProvider (id 13, which needs ApiClient 4 and SessionManager 5), then
        // sessionManagerProvider, now cached, then pushTokenManagerProvider (9, which needs
        // UserRepository 10, which needs UserApi 11). Later calls are answered only from the
        // DoubleCheck caches.
        switch (id) {
          case 0: // app.calendar2.HemisphereSettings
          // provideContext yields the application context held by the module, so none of these
          // singletons keeps an activity alive.
          return (T) AppModule.INSTANCE.provideMonthModelManager(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

          case 1: // app.repository.AdPreferences
          return (T) new AdPreferences(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

          case 2: // app.repository.AdRepository
          // AdRepository gets both the cached AdApi and the application context.
          return (T) new AdRepository(appComponentImpl.adApiProvider.get(), dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

          case 3: // com.cs.biodyapp.service.network.AdApi
          // AdApi, PhotoApi, UserApi, AuthApi, VegetableApi and ForumApi are all built from the
          // same cached ApiClient and SessionManager pair.
          return (T) AppModule.INSTANCE.provideAdApi(appComponentImpl.apiClientProvider.get(), appComponentImpl.sessionManagerProvider.get());

          case 4: // com.cs.biodyapp.service.network.ApiClient
          // ApiClient takes no dependencies, and the single cached instance is reused by all seven
          // API bindings.
          return (T) AppModule.INSTANCE.provideApiClient();

          case 5: // com.cs.biodyapp.service.network.SessionManager
          // SessionManager is built from the context alone, and the API bindings and AuthService
          // all share this one instance.
          return (T) AppModule.INSTANCE.provideSessionManager(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

          case 6: // app.repository.CommunityRepository
          // Depends only on PhotoApi (id 7), which in turn needs ApiClient and SessionManager.
          return (T) new CommunityRepository(appComponentImpl.photoApiProvider.get());

          case 7: // com.cs.biodyapp.service.network.PhotoApi
          return (T) AppModule.INSTANCE.providePhotoApi(appComponentImpl.apiClientProvider.get(), appComponentImpl.sessionManagerProvider.get());

          case 8: // com.cs.biodyapp.service.data.SaveFirebaseService
          // Depends on HemisphereSettings (id 0), so SaveFirebaseService shares one settings
          // object with every component injected with HemisphereSettings.
          return (T) AppModule.INSTANCE.provideSaveFirebaseService(appComponentImpl.hemisphereSettingsProvider.get());

          case 9: // app.repository.PushTokenManager
          // PushTokenManager depends on UserRepository, which depends on UserApi, so creating the
          // token manager first also creates those two if they are not cached yet.
          return (T) new PushTokenManager(appComponentImpl.userRepositoryProvider.get());

          case 10: // app.repository.UserRepository
          return (T) new UserRepository(appComponentImpl.userApiProvider.get());

          case 11: // com.cs.biodyapp.service.network.UserApi
          return (T) AppModule.INSTANCE.provideUserApi(appComponentImpl.apiClientProvider.get(), appComponentImpl.sessionManagerProvider.get());

          case 12: // com.cs.biodyapp.service.auth.AuthService
          // AuthService combines four singletons, and the PushTokenManager it receives is the same
          // one injected into LandingFragment and the notification service.
          return (T) AppModule.INSTANCE.provideAuthService(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), appComponentImpl.authApiProvider.get(), appComponentImpl.sessionManagerProvider.get(), appComponentImpl.pushTokenManagerProvider.get());

          case 13: // com.cs.biodyapp.service.network.AuthApi
          return (T) AppModule.INSTANCE.provideAuthApi(appComponentImpl.apiClientProvider.get(), appComponentImpl.sessionManagerProvider.get());

          case 14: // com.cs.biodyapp.repository.VegetableRepository
          // The chain is VegetableRepository from VegetableApi, and VegetableApi from ApiClient
          // and SessionManager. DetailViewModel and SimpleVegetableListViewModel share the
          // resulting repository.
          return (T) new VegetableRepository(appComponentImpl.vegetableApiProvider.get());

          case 15: // com.cs.biodyapp.service.network.VegetableApi
          return (T) AppModule.INSTANCE.provideVegetableApi(appComponentImpl.apiClientProvider.get(), appComponentImpl.sessionManagerProvider.get());

          case 16: // app.repository.ForumRepository
          // ForumRepository wraps the cached ForumApi, the same one MeViewModel receives directly.
          return (T) new ForumRepository(appComponentImpl.forumApiProvider.get());

          case 17: // com.cs.biodyapp.service.network.ForumApi
          return (T) AppModule.INSTANCE.provideForumApi(appComponentImpl.apiClientProvider.get(), appComponentImpl.sessionManagerProvider.get());

          case 18: // app.repository.LanguageSelector
          // LanguageSelector needs nothing, yet its DoubleCheck wrapper still makes it one
          // instance shared by every ViewModel that takes it.
          return (T) new LanguageSelector();

          case 19: // app.repository.WeatherRepository
          return (T) new WeatherRepository(appComponentImpl.weatherApiProvider.get());

          case 20: // com.cs.biodyapp.service.network.WeatherApi
          // WeatherApi is the only API binding built from ApiClient alone, without SessionManager.
          return (T) AppModule.INSTANCE.provideWeatherApi(appComponentImpl.apiClientProvider.get());

          // Reached only with an id outside 0 to 20, and every id used in initialize() falls
          // within that range.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
