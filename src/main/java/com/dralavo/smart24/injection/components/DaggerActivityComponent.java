/*
 * Wires dependencies into HomeActivity and a set of screen fragments, and builds a matching
 * presenter for each screen whenever one is needed. A caller gets a Builder, supplies an
 * ActivityModule and an ApplicationComponent (a NetworkModule is optional), and build() returns
 * the component; each inject call then fills the target's fields through that type's
 * MembersInjector. Presenters are assembled in two steps: a get method calls the presenter's
 * factory with an ApiManager and the bus from the ApplicationComponent, then a matching inject
 * method sets further fields on the new instance. Only the SocialNetworkManager is held for the
 * component's lifetime; every other dependency is requested anew from the modules each time it is
 * needed.
 */
package com.dralavo.smart24.injection.components;

import com.dralavo.smart24.common.Utils;
import com.dralavo.smart24.injection.modules.ActivityModule;
import com.dralavo.smart24.injection.modules.ActivityModule_ProvideAppCompatActivityFactory;
import com.dralavo.smart24.injection.modules.ActivityModule_ProvideComponentNameFactory;
import com.dralavo.smart24.injection.modules.ActivityModule_ProvideDevicePolicyManagerFactory;
import com.dralavo.smart24.injection.modules.ActivityModule_ProvideFragmentManagerFactory;
import com.dralavo.smart24.injection.modules.ActivityModule_ProvidePrefManagerFactory;
import com.dralavo.smart24.injection.modules.ActivityModule_ProvideSocialNetworkManagerFactory;
import com.dralavo.smart24.injection.modules.DataModule;
import com.dralavo.smart24.injection.modules.NetworkModule;
import com.dralavo.smart24.injection.modules.NetworkModule_ProvideApiManagerFactory;
import com.dralavo.smart24.injection.modules.NetworkModule_ProvideOkHttpClientFactory;
import com.dralavo.smart24.manager.SocialNetworkManager;
import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.activity.HomeActivity;
import com.dralavo.smart24.ui.activity.HomeActivity_MembersInjector;
import com.dralavo.smart24.ui.fragment.AboutProgramFragment;
import com.dralavo.smart24.ui.fragment.AboutProgramFragment_MembersInjector;
import com.dralavo.smart24.ui.fragment.BuyServiceFragment;
import com.dralavo.smart24.ui.fragment.BuyServiceFragment_MembersInjector;
import com.dralavo.smart24.ui.fragment.ChatFragment;
import com.dralavo.smart24.ui.fragment.ChatFragment_MembersInjector;
import com.dralavo.smart24.ui.fragment.ClientServiceFragment;
import com.dralavo.smart24.ui.fragment.ClientServiceFragment_MembersInjector;
import com.dralavo.smart24.ui.fragment.DevelopersFragment;
import com.dralavo.smart24.ui.fragment.DevelopersFragment_MembersInjector;
import com.dralavo.smart24.ui.fragment.EditUserFragment;
import com.dralavo.smart24.ui.fragment.EditUserFragment_MembersInjector;
import com.dralavo.smart24.ui.fragment.ExpertFragment;
import com.dralavo.smart24.ui.fragment.ExpertFragment_MembersInjector;
import com.dralavo.smart24.ui.fragment.ForgetPasswordFragment;
import com.dralavo.smart24.ui.fragment.ForgetPasswordFragment_MembersInjector;
import com.dralavo.smart24.ui.fragment.GetCallBackFragment;
import com.dralavo.smart24.ui.fragment.GetCallBackFragment_MembersInjector;
import com.dralavo.smart24.ui.fragment.HomeFragment;
import com.dralavo.smart24.ui.fragment.HomeFragment_MembersInjector;
import com.dralavo.smart24.ui.fragment.HowItWorkFragment;
import com.dralavo.smart24.ui.fragment.HowItWorkFragment_MembersInjector;
import com.dralavo.smart24.ui.fragment.LoginFragment;
import com.dralavo.smart24.ui.fragment.LoginFragment_MembersInjector;
import com.dralavo.smart24.ui.fragment.NewsDetailedFragment;
import com.dralavo.smart24.ui.fragment.NewsDetailedFragment_MembersInjector;
import com.dralavo.smart24.ui.fragment.NewsFragment;
import com.dralavo.smart24.ui.fragment.NewsFragment_MembersInjector;
import com.dralavo.smart24.ui.fragment.NotificationFragment;
import com.dralavo.smart24.ui.fragment.NotificationFragment_MembersInjector;
import com.dralavo.smart24.ui.fragment.ProfileFragment;
import com.dralavo.smart24.ui.fragment.ProfileFragment_MembersInjector;
import com.dralavo.smart24.ui.fragment.ProgramDetailedFragment;
import com.dralavo.smart24.ui.fragment.ProgramDetailedFragment_MembersInjector;
import com.dralavo.smart24.ui.fragment.ProgramListFragment;
import com.dralavo.smart24.ui.fragment.ProgramListFragment_MembersInjector;
import com.dralavo.smart24.ui.fragment.RegistrationFragment;
import com.dralavo.smart24.ui.fragment.RegistrationFragment_MembersInjector;
import com.dralavo.smart24.ui.fragment.ServicesFragment;
import com.dralavo.smart24.ui.fragment.ServicesFragment_MembersInjector;
import com.dralavo.smart24.ui.fragment.UtilityFragment;
import com.dralavo.smart24.ui.fragment.UtilityFragment_MembersInjector;
import com.dralavo.smart24.ui.presenter.AboutProgramPresenter;
import com.dralavo.smart24.ui.presenter.AboutProgramPresenter_Factory;
import com.dralavo.smart24.ui.presenter.BuyServicePresenter;
import com.dralavo.smart24.ui.presenter.BuyServicePresenter_Factory;
import com.dralavo.smart24.ui.presenter.ChatPresenter;
import com.dralavo.smart24.ui.presenter.ChatPresenter_Factory;
import com.dralavo.smart24.ui.presenter.ClientServicePresenter;
import com.dralavo.smart24.ui.presenter.ClientServicePresenter_Factory;
import com.dralavo.smart24.ui.presenter.DevelopersPresenter;
import com.dralavo.smart24.ui.presenter.DevelopersPresenter_Factory;
import com.dralavo.smart24.ui.presenter.EditUserPresenter;
import com.dralavo.smart24.ui.presenter.EditUserPresenter_Factory;
import com.dralavo.smart24.ui.presenter.ExpertPresenter;
import com.dralavo.smart24.ui.presenter.ExpertPresenter_Factory;
import com.dralavo.smart24.ui.presenter.ForgetPasswordPresenter;
import com.dralavo.smart24.ui.presenter.ForgetPasswordPresenter_Factory;
import com.dralavo.smart24.ui.presenter.GetCallbackPresenter;
import com.dralavo.smart24.ui.presenter.GetCallbackPresenter_Factory;
import com.dralavo.smart24.ui.presenter.HomeActivityPresenter;
import com.dralavo.smart24.ui.presenter.HomeActivityPresenter_Factory;
import com.dralavo.smart24.ui.presenter.HomeActivityPresenter_MembersInjector;
import com.dralavo.smart24.ui.presenter.HomeFragmentPresenter;
import com.dralavo.smart24.ui.presenter.HomeFragmentPresenter_Factory;
import com.dralavo.smart24.ui.presenter.HowItWorkPresenter;
import com.dralavo.smart24.ui.presenter.HowItWorkPresenter_Factory;
import com.dralavo.smart24.ui.presenter.LoginPresenter;
import com.dralavo.smart24.ui.presenter.LoginPresenter_Factory;
import com.dralavo.smart24.ui.presenter.NewsDetailedPresenter;
import com.dralavo.smart24.ui.presenter.NewsDetailedPresenter_Factory;
import com.dralavo.smart24.ui.presenter.NewsPresenter;
import com.dralavo.smart24.ui.presenter.NewsPresenter_Factory;
import com.dralavo.smart24.ui.presenter.NotificationPresenter;
import com.dralavo.smart24.ui.presenter.NotificationPresenter_Factory;
import com.dralavo.smart24.ui.presenter.ProfilePresenter;
import com.dralavo.smart24.ui.presenter.ProfilePresenter_Factory;
import com.dralavo.smart24.ui.presenter.ProgramDetailedPresenter;
import com.dralavo.smart24.ui.presenter.ProgramDetailedPresenter_Factory;
import com.dralavo.smart24.ui.presenter.ProgramListPresenter;
import com.dralavo.smart24.ui.presenter.ProgramListPresenter_Factory;
import com.dralavo.smart24.ui.presenter.RegistrationPresenter;
import com.dralavo.smart24.ui.presenter.RegistrationPresenter_Factory;
import com.dralavo.smart24.ui.presenter.ServicesPresenter;
import com.dralavo.smart24.ui.presenter.ServicesPresenter_Factory;
import com.dralavo.smart24.ui.presenter.UtilityPresenter;
import com.dralavo.smart24.ui.presenter.UtilityPresenter_Factory;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Implements ActivityComponent by forwarding each public inject overload to a private injector for
 * the same target type. Fields are set only by the constructor and initialize, so one instance can
 * inject several targets, and all of them that take a SocialNetworkManager receive the same
 * memoized one.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Wrapped in DoubleCheck by initialize, so the first get() builds the manager and every later
   * get() on this component returns that same object; HomeActivityPresenter and LoginFragment both
   * read it and so share one instance.
   */
  private Provider<SocialNetworkManager> provideSocialNetworkManagerProvider;

  /**
   * Unscoped factory over the ActivityModule whose only reader is the SocialNetworkManager factory
   * set up in initialize, which takes a Provider rather than a ready value.
   * getHomeActivityPresenter does not use this field and calls the static proxy directly instead.
   */
  private ActivityModule_ProvideAppCompatActivityFactory
      provideAppCompatActivityProvider;

  /**
   * Copied from the Builder: either the caller's module or the default created in build(), so it
   * is never null once the component exists. Only getOkHttpClient and getApiManager read it.
   */
  private NetworkModule networkModule;

  /**
   * Required module, guaranteed non-null by build(); it is the source of the preference manager,
   * fragment manager, activity, device policy manager and component name handed out below, each
   * fetched through a static proxy at the moment of use.
   */
  private ActivityModule activityModule;

  /**
   * Parent component supplying bus(); every presenter construction asks it again, and a null
   * result becomes a NullPointerException carrying the message shown in the get methods.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Private, so instances come only from Builder.build(), which has already checked the required
   * parts. The three fields are copied before initialize runs, although initialize itself reads
   * the module from the builder and not from the field.
   */
  private DaggerActivityComponent(Builder builder) {
    this.activityModule = builder.activityModule;
    this.networkModule = builder.networkModule;
    this.applicationComponent = builder.applicationComponent;
    initialize(builder);
  }

  /**
   * Returns an empty Builder; nothing is validated until build() is called.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Passes the network module and a preference manager fetched from the activity module to the
   * OkHttpClient provider. No result is kept here, so each call repeats both provider calls.
   */
  private OkHttpClient getOkHttpClient() {
    return NetworkModule_ProvideOkHttpClientFactory.proxyProvideOkHttpClient(
        networkModule,
        ActivityModule_ProvidePrefManagerFactory.proxyProvidePrefManager(
            activityModule));
  }

  /**
   * Chains getOkHttpClient into the network module's ApiManager provider. Each presenter creation
   * calls this twice, once for its constructor and once in its inject method; whether those two
   * calls yield one shared ApiManager is decided by NetworkModule, not by this class.
   */
  private ApiManager getApiManager() {
    return NetworkModule_ProvideApiManagerFactory.proxyProvideApiManager(
        networkModule, getOkHttpClient());
  }

  /**
   * The only presenter with four constructor arguments: besides the ApiManager and the bus it
   * receives the FragmentManager and the AppCompatActivity straight from the module proxies.
   * injectHomeActivityPresenter then adds the shared SocialNetworkManager, so the value returned
   * is fully wired.
   */
  private HomeActivityPresenter getHomeActivityPresenter() {
    return injectHomeActivityPresenter(
        HomeActivityPresenter_Factory.newHomeActivityPresenter(
            getApiManager(),
            Preconditions.checkNotNull(
                applicationComponent.bus(),
                "Cannot return null from a non-@Nullable component method"),
            ActivityModule_ProvideFragmentManagerFactory.proxyProvideFragmentManager(
                activityModule),
            ActivityModule_ProvideAppCompatActivityFactory.proxyProvideAppCompatActivity(
                activityModule)));
  }

  /**
   * Pattern repeated by every get...Presenter that follows: build with the presenter's factory
   * from getApiManager() and the null-checked bus, then hand the instance to its inject method,
   * which sets the base presenter's ApiManager field. The checkNotNull string is the message of
   * the exception thrown when bus() returns null.
   */
  private LoginPresenter getLoginPresenter() {
    return injectLoginPresenter(
        LoginPresenter_Factory.newLoginPresenter(
            getApiManager(),
            Preconditions.checkNotNull(
                applicationComponent.bus(),
                "Cannot return null from a non-@Nullable component method")));
  }

  private RegistrationPresenter getRegistrationPresenter() {
    return injectRegistrationPresenter(
        RegistrationPresenter_Factory.newRegistrationPresenter(
            getApiManager(),
            Preconditions.checkNotNull(
                applicationComponent.bus(),
                "Cannot return null from a non-@Nullable component method")));
  }

  private HomeFragmentPresenter getHomeFragmentPresenter() {
    return injectHomeFragmentPresenter(
        HomeFragmentPresenter_Factory.newHomeFragmentPresenter(
            getApiManager(),
            Preconditions.checkNotNull(
                applicationComponent.bus(),
                "Cannot return null from a non-@Nullable component method")));
  }

  private NewsPresenter getNewsPresenter() {
    return injectNewsPresenter(
        NewsPresenter_Factory.newNewsPresenter(
            getApiManager(),
            Preconditions.checkNotNull(
                applicationComponent.bus(),
                "Cannot return null from a non-@Nullable component method")));
  }

  private ForgetPasswordPresenter getForgetPasswordPresenter() {
    return injectForgetPasswordPresenter(
        ForgetPasswordPresenter_Factory.newForgetPasswordPresenter(
            getApiManager(),
            Preconditions.checkNotNull(
                applicationComponent.bus(),
                "Cannot return null from a non-@Nullable component method")));
  }

  private AboutProgramPresenter getAboutProgramPresenter() {
    return injectAboutProgramPresenter(
        AboutProgramPresenter_Factory.newAboutProgramPresenter(
            getApiManager(),
            Preconditions.checkNotNull(
                applicationComponent.bus(),
                "Cannot return null from a non-@Nullable component method")));
  }

  private ProfilePresenter getProfilePresenter() {
    return injectProfilePresenter(
        ProfilePresenter_Factory.newProfilePresenter(
            getApiManager(),
            Preconditions.checkNotNull(
                applicationComponent.bus(),
                "Cannot return null from a non-@Nullable component method")));
  }

  private ServicesPresenter getServicesPresenter() {
    return injectServicesPresenter(
        ServicesPresenter_Factory.newServicesPresenter(
            getApiManager(),
            Preconditions.checkNotNull(
                applicationComponent.bus(),
                "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * Constructed like the others; the fragment that receives it gets Utils but no preference
   * manager.
   */
  private UtilityPresenter getUtilityPresenter() {
    return injectUtilityPresenter(
        UtilityPresenter_Factory.newUtilityPresenter(
            getApiManager(),
            Preconditions.checkNotNull(
                applicationComponent.bus(),
                "Cannot return null from a non-@Nullable component method")));
  }

  private ClientServicePresenter getClientServicePresenter() {
    return injectClientServicePresenter(
        ClientServicePresenter_Factory.newClientServicePresenter(
            getApiManager(),
            Preconditions.checkNotNull(
                applicationComponent.bus(),
                "Cannot return null from a non-@Nullable component method")));
  }

  private DevelopersPresenter getDevelopersPresenter() {
    return injectDevelopersPresenter(
        DevelopersPresenter_Factory.newDevelopersPresenter(
            getApiManager(),
            Preconditions.checkNotNull(
                applicationComponent.bus(),
                "Cannot return null from a non-@Nullable component method")));
  }

  private EditUserPresenter getEditUserPresenter() {
    return injectEditUserPresenter(
        EditUserPresenter_Factory.newEditUserPresenter(
            getApiManager(),
            Preconditions.checkNotNull(
                applicationComponent.bus(),
                "Cannot return null from a non-@Nullable component method")));
  }

  private ChatPresenter getChatPresenter() {
    return injectChatPresenter(
        ChatPresenter_Factory.newChatPresenter(
            getApiManager(),
            Preconditions.checkNotNull(
                applicationComponent.bus(),
                "Cannot return null from a non-@Nullable component method")));
  }

  private HowItWorkPresenter getHowItWorkPresenter() {
    return injectHowItWorkPresenter(
        HowItWorkPresenter_Factory.newHowItWorkPresenter(
            getApiManager(),
            Preconditions.checkNotNull(
                applicationComponent.bus(),
                "Cannot return null from a non-@Nullable component method")));
  }

  private ProgramDetailedPresenter getProgramDetailedPresenter() {
    return injectProgramDetailedPresenter(
        ProgramDetailedPresenter_Factory.newProgramDetailedPresenter(
            getApiManager(),
            Preconditions.checkNotNull(
                applicationComponent.bus(),
                "Cannot return null from a non-@Nullable component method")));
  }

  private ProgramListPresenter getProgramListPresenter() {
    return injectProgramListPresenter(
        ProgramListPresenter_Factory.newProgramListPresenter(
            getApiManager(),
            Preconditions.checkNotNull(
                applicationComponent.bus(),
                "Cannot return null from a non-@Nullable component method")));
  }

  private NewsDetailedPresenter getNewsDetailedPresenter() {
    return injectNewsDetailedPresenter(
        NewsDetailedPresenter_Factory.newNewsDetailedPresenter(
            getApiManager(),
            Preconditions.checkNotNull(
                applicationComponent.bus(),
                "Cannot return null from a non-@Nullable component method")));
  }

  private BuyServicePresenter getBuyServicePresenter() {
    return injectBuyServicePresenter(
        BuyServicePresenter_Factory.newBuyServicePresenter(
            getApiManager(),
            Preconditions.checkNotNull(
                applicationComponent.bus(),
                "Cannot return null from a non-@Nullable component method")));
  }

  private NotificationPresenter getNotificationPresenter() {
    return injectNotificationPresenter(
        NotificationPresenter_Factory.newNotificationPresenter(
            getApiManager(),
            Preconditions.checkNotNull(
                applicationComponent.bus(),
                "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * ExpertFragment receives this presenter through a field named mPresenter rather than one named
   * after the presenter type.
   */
  private ExpertPresenter getExpertPresenter() {
    return injectExpertPresenter(
        ExpertPresenter_Factory.newExpertPresenter(
            getApiManager(),
            Preconditions.checkNotNull(
                applicationComponent.bus(),
                "Cannot return null from a non-@Nullable component method")));
  }

  private GetCallbackPresenter getGetCallbackPresenter() {
    return injectGetCallbackPresenter(
        GetCallbackPresenter_Factory.newGetCallbackPresenter(
            getApiManager(),
            Preconditions.checkNotNull(
                applicationComponent.bus(),
                "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * Runs once, from the constructor. The activity factory must be assigned first because the
   * SocialNetworkManager factory takes it as an input; with the two statements swapped, that
   * factory would be handed a null provider.
   */
  private void initialize(final Builder builder) {

    this.provideAppCompatActivityProvider =
        ActivityModule_ProvideAppCompatActivityFactory.create(builder.activityModule);

    // DoubleCheck memoizes the first value under double-checked locking, giving one
    // SocialNetworkManager per component instance; a component built from another build() call
    // gets its own manager.
    this.provideSocialNetworkManagerProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideSocialNetworkManagerFactory.create(
                builder.activityModule, provideAppCompatActivityProvider));
  }

  /**
   * Each public overload only forwards to the private inject method for its type, and the returned
   * instance is discarded because the target is filled in place.
   */
  @Override
  public void inject(HomeActivity homeActivity) {
    injectHomeActivity(homeActivity);
  }

  @Override
  public void inject(LoginFragment loginFragment) {
    injectLoginFragment(loginFragment);
  }

  @Override
  public void inject(RegistrationFragment registrationFragment) {
    injectRegistrationFragment(registrationFragment);
  }

  @Override
  public void inject(HomeFragment homeFragment) {
    injectHomeFragment(homeFragment);
  }

  @Override
  public void inject(NewsFragment newsFragment) {
    injectNewsFragment(newsFragment);
  }

  @Override
  public void inject(ForgetPasswordFragment forgetPassword) {
    injectForgetPasswordFragment(forgetPassword);
  }

  @Override
  public void inject(AboutProgramFragment aboutProgramFragment) {
    injectAboutProgramFragment(aboutProgramFragment);
  }

  @Override
  public void inject(ProfileFragment profileFragment) {
    injectProfileFragment(profileFragment);
  }

  @Override
  public void inject(ServicesFragment servicesFragment) {
    injectServicesFragment(servicesFragment);
  }

  @Override
  public void inject(UtilityFragment utilityFragment) {
    injectUtilityFragment(utilityFragment);
  }

  @Override
  public void inject(ClientServiceFragment clientServiceFragment) {
    injectClientServiceFragment(clientServiceFragment);
  }

  @Override
  public void inject(DevelopersFragment developersFragment) {
    injectDevelopersFragment(developersFragment);
  }

  @Override
  public void inject(EditUserFragment editUserFragment) {
    injectEditUserFragment(editUserFragment);
  }

  @Override
  public void inject(ChatFragment chatFragment) {
    injectChatFragment(chatFragment);
  }

  @Override
  public void inject(HowItWorkFragment howItWorkFragment) {
    injectHowItWorkFragment(howItWorkFragment);
  }

  @Override
  public void inject(ProgramDetailedFragment programDetailedFragment) {
    injectProgramDetailedFragment(programDetailedFragment);
  }

  @Override
  public void inject(ProgramListFragment programListFragment) {
    injectProgramListFragment(programListFragment);
  }

  @Override
  public void inject(NewsDetailedFragment newsDetailedFragment) {
    injectNewsDetailedFragment(newsDetailedFragment);
  }

  @Override
  public void inject(BuyServiceFragment buyServiceFragment) {
    injectBuyServiceFragment(buyServiceFragment);
  }

  @Override
  public void inject(NotificationFragment notificationFragment) {
    injectNotificationFragment(notificationFragment);
  }

  @Override
  public void inject(ExpertFragment expertFragment) {
    injectExpertFragment(expertFragment);
  }

  @Override
  public void inject(GetCallBackFragment getCallBackFragment) {
    injectGetCallBackFragment(getCallBackFragment);
  }

  /**
   * Sets the presenter's social network manager field. Calling get() here rather than in
   * initialize means the manager is first built when the first HomeActivityPresenter or
   * LoginFragment is injected.
   */
  private HomeActivityPresenter injectHomeActivityPresenter(
      HomeActivityPresenter instance) {
    HomeActivityPresenter_MembersInjector.injectMSocialNetworkManager(
        instance, provideSocialNetworkManagerProvider.get());
    return instance;
  }

  /**
   * Sets five fields in order: presenter, preference manager, a fresh Utils, device policy manager
   * and device-admin component name. The presenter is resolved first, including its ApiManager and
   * OkHttpClient chain and the shared SocialNetworkManager, so an exception there leaves every
   * field of the activity unset.
   */
  private HomeActivity injectHomeActivity(HomeActivity instance) {
    HomeActivity_MembersInjector.injectMHomeActivityPresenter(
        instance, getHomeActivityPresenter());
    HomeActivity_MembersInjector.injectMPrefManager(
        instance,
        ActivityModule_ProvidePrefManagerFactory.proxyProvidePrefManager(
            activityModule));
    // Utils is constructed directly on each injection, so the activity and every fragment that
    // takes one hold separate instances.
    HomeActivity_MembersInjector.injectMUtils(instance, new Utils());
    // Both device-admin values come from ActivityModule proxies and are not stored; injecting a
    // second HomeActivity requests them again.
    HomeActivity_MembersInjector.injectMDevicePolicyManager(
        instance,
        ActivityModule_ProvideDevicePolicyManagerFactory.proxyProvideDevicePolicyManager(
            activityModule));
    HomeActivity_MembersInjector.injectMDeviceAdminComponentName(
        instance,
        ActivityModule_ProvideComponentNameFactory.proxyProvideComponentName(
            activityModule));
    return instance;
  }

  /**
   * Sets the ApiManager field declared on the base presenter, using a getApiManager() call
   * separate from the one whose result went to the constructor.
   */
  private LoginPresenter injectLoginPresenter(LoginPresenter instance) {
    BasePresenter_MembersInjector.injectMApiManager(instance, getApiManager());
    return instance;
  }

  /**
   * The only fragment given the shared SocialNetworkManager; it is fetched before the presenter is
   * built, so the manager already exists on this component even if presenter construction then
   * throws.
   */
  private LoginFragment injectLoginFragment(LoginFragment instance) {
    LoginFragment_MembersInjector.injectMSocialNetworkManager(
        instance, provideSocialNetworkManagerProvider.get());
    LoginFragment_MembersInjector.injectMLoginPresenter(instance, getLoginPresenter());
    LoginFragment_MembersInjector.injectMUtils(instance, new Utils());
    LoginFragment_MembersInjector.injectMPrefManager(
        instance,
        ActivityModule_ProvidePrefManagerFactory.proxyProvidePrefManager(
            activityModule));
    return instance;
  }

  private RegistrationPresenter injectRegistrationPresenter(
      RegistrationPresenter instance) {
    BasePresenter_MembersInjector.injectMApiManager(instance, getApiManager());
    return instance;
  }

  /**
   * Receives only its presenter; no preference manager or Utils is injected into this fragment.
   */
  private RegistrationFragment injectRegistrationFragment(
      RegistrationFragment instance) {
    RegistrationFragment_MembersInjector.injectMRegistrationPresenter(
        instance, getRegistrationPresenter());
    return instance;
  }

  private HomeFragmentPresenter injectHomeFragmentPresenter(
      HomeFragmentPresenter instance) {
    BasePresenter_MembersInjector.injectMApiManager(instance, getApiManager());
    return instance;
  }

  /**
   * Presenter first, then Utils, then preference manager; the order only shows if a provider
   * throws, because the fields after the failing one stay unset.
   */
  private HomeFragment injectHomeFragment(HomeFragment instance) {
    HomeFragment_MembersInjector.injectMHomeFragmentPresenter(
        instance, getHomeFragmentPresenter());
    HomeFragment_MembersInjector.injectMUtils(instance, new Utils());
    HomeFragment_MembersInjector.injectMPrefManager(
        instance,
        ActivityModule_ProvidePrefManagerFactory.proxyProvidePrefManager(
            activityModule));
    return instance;
  }

  private NewsPresenter injectNewsPresenter(NewsPresenter instance) {
    BasePresenter_MembersInjector.injectMApiManager(instance, getApiManager());
    return instance;
  }

  /**
   * Field order differs from HomeFragment: the preference manager is set before Utils.
   */
  private NewsFragment injectNewsFragment(NewsFragment instance) {
    NewsFragment_MembersInjector.injectMNewsPresenter(instance, getNewsPresenter());
    NewsFragment_MembersInjector.injectMPrefManager(
        instance,
        ActivityModule_ProvidePrefManagerFactory.proxyProvidePrefManager(
            activityModule));
    NewsFragment_MembersInjector.injectMUtils(instance, new Utils());
    return instance;
  }

  private ForgetPasswordPresenter injectForgetPasswordPresenter(
      ForgetPasswordPresenter instance) {
    BasePresenter_MembersInjector.injectMApiManager(instance, getApiManager());
    return instance;
  }

  /**
   * Like RegistrationFragment, only the presenter field is set.
   */
  private ForgetPasswordFragment injectForgetPasswordFragment(
      ForgetPasswordFragment instance) {
    ForgetPasswordFragment_MembersInjector.injectMForgetPasswordPresenter(
        instance, getForgetPasswordPresenter());
    return instance;
  }

  private AboutProgramPresenter injectAboutProgramPresenter(
      AboutProgramPresenter instance) {
    BasePresenter_MembersInjector.injectMApiManager(instance, getApiManager());
    return instance;
  }

  /**
   * Sets the preference manager before the presenter, so it is in place even if presenter
   * construction fails; no Utils is injected.
   */
  private AboutProgramFragment injectAboutProgramFragment(
      AboutProgramFragment instance) {
    AboutProgramFragment_MembersInjector.injectMPrefManager(
        instance,
        ActivityModule_ProvidePrefManagerFactory.proxyProvidePrefManager(
            activityModule));
    AboutProgramFragment_MembersInjector.injectMAboutProgramPresenter(
        instance, getAboutProgramPresenter());
    return instance;
  }

  private ProfilePresenter injectProfilePresenter(ProfilePresenter instance) {
    BasePresenter_MembersInjector.injectMApiManager(instance, getApiManager());
    return instance;
  }

  /**
   * Presenter, then preference manager, then a new Utils, the same three fields as
   * ServicesFragment and EditUserFragment.
   */
  private ProfileFragment injectProfileFragment(ProfileFragment instance) {
    ProfileFragment_MembersInjector.injectMProfilePresenter(
        instance, getProfilePresenter());
    ProfileFragment_MembersInjector.injectMPrefManager(
        instance,
        ActivityModule_ProvidePrefManagerFactory.proxyProvidePrefManager(
            activityModule));
    ProfileFragment_MembersInjector.injectMUtils(instance, new Utils());
    return instance;
  }

  private ServicesPresenter injectServicesPresenter(ServicesPresenter instance) {
    BasePresenter_MembersInjector.injectMApiManager(instance, getApiManager());
    return instance;
  }

  private ServicesFragment injectServicesFragment(ServicesFragment instance) {
    ServicesFragment_MembersInjector.injectMServicesPresenter(
        instance, getServicesPresenter());
    ServicesFragment_MembersInjector.injectMPrefManager(
        instance,
        ActivityModule_ProvidePrefManagerFactory.proxyProvidePrefManager(
            activityModule));
    ServicesFragment_MembersInjector.injectMUtils(instance, new Utils());
    return instance;
  }

  private UtilityPresenter injectUtilityPresenter(UtilityPresenter instance) {
    BasePresenter_MembersInjector.injectMApiManager(instance, getApiManager());
    return instance;
  }

  /**
   * Gets a presenter and Utils but, unlike most fragments here, no preference manager.
   */
  private UtilityFragment injectUtilityFragment(UtilityFragment instance) {
    UtilityFragment_MembersInjector.injectMUtilityPresenter(
        instance, getUtilityPresenter());
    UtilityFragment_MembersInjector.injectMUtils(instance, new Utils());
    return instance;
  }

  private ClientServicePresenter injectClientServicePresenter(
      ClientServicePresenter instance) {
    BasePresenter_MembersInjector.injectMApiManager(instance, getApiManager());
    return instance;
  }

  /**
   * Three fields in the common order: presenter, preference manager, Utils.
   */
  private ClientServiceFragment injectClientServiceFragment(
      ClientServiceFragment instance) {
    ClientServiceFragment_MembersInjector.injectMClientServicePresenter(
        instance, getClientServicePresenter());
    ClientServiceFragment_MembersInjector.injectMPrefManager(
        instance,
        ActivityModule_ProvidePrefManagerFactory.proxyProvidePrefManager(
            activityModule));
    ClientServiceFragment_MembersInjector.injectMUtils(instance, new Utils());
    return instance;
  }

  private DevelopersPresenter injectDevelopersPresenter(
      DevelopersPresenter instance) {
    BasePresenter_MembersInjector.injectMApiManager(instance, getApiManager());
    return instance;
  }

  /**
   * The DevelopersPresenter goes into the field set by injectMDevelopersPresenter; only that single
   * field is injected.
   */
  private DevelopersFragment injectDevelopersFragment(DevelopersFragment instance) {
    DevelopersFragment_MembersInjector.injectMDevelopersPresenter(
        instance, getDevelopersPresenter());
    return instance;
  }

  private EditUserPresenter injectEditUserPresenter(EditUserPresenter instance) {
    BasePresenter_MembersInjector.injectMApiManager(instance, getApiManager());
    return instance;
  }

  /**
   * Like ProfileFragment, it receives presenter, preference manager and a new Utils, in that
   * order.
   */
  private EditUserFragment injectEditUserFragment(EditUserFragment instance) {
    EditUserFragment_MembersInjector.injectMEditUserPresenter(
        instance, getEditUserPresenter());
    EditUserFragment_MembersInjector.injectMPrefManager(
        instance,
        ActivityModule_ProvidePrefManagerFactory.proxyProvidePrefManager(
            activityModule));
    EditUserFragment_MembersInjector.injectMUtils(instance, new Utils());
    return instance;
  }

  private ChatPresenter injectChatPresenter(ChatPresenter instance) {
    BasePresenter_MembersInjector.injectMApiManager(instance, getApiManager());
    return instance;
  }

  /**
   * Utils is set before the preference manager here, the reverse of most fragments.
   */
  private ChatFragment injectChatFragment(ChatFragment instance) {
    ChatFragment_MembersInjector.injectMChatPresenter(instance, getChatPresenter());
    ChatFragment_MembersInjector.injectMUtils(instance, new Utils());
    ChatFragment_MembersInjector.injectMPrefManager(
        instance,
        ActivityModule_ProvidePrefManagerFactory.proxyProvidePrefManager(
            activityModule));
    return instance;
  }

  private HowItWorkPresenter injectHowItWorkPresenter(HowItWorkPresenter instance) {
    BasePresenter_MembersInjector.injectMApiManager(instance, getApiManager());
    return instance;
  }

  /**
   * Only the presenter is injected; the fragment gets no preference manager or Utils from this
   * component.
   */
  private HowItWorkFragment injectHowItWorkFragment(HowItWorkFragment instance) {
    HowItWorkFragment_MembersInjector.injectMHowItWorkPresenter(
        instance, getHowItWorkPresenter());
    return instance;
  }

  private ProgramDetailedPresenter injectProgramDetailedPresenter(
      ProgramDetailedPresenter instance) {
    BasePresenter_MembersInjector.injectMApiManager(instance, getApiManager());
    return instance;
  }

  /**
   * Presenter only; each inject call builds a new ProgramDetailedPresenter, so presenters are
   * never shared between fragment instances.
   */
  private ProgramDetailedFragment injectProgramDetailedFragment(
      ProgramDetailedFragment instance) {
    ProgramDetailedFragment_MembersInjector.injectMProgramDetailedPresenter(
        instance, getProgramDetailedPresenter());
    return instance;
  }

  private ProgramListPresenter injectProgramListPresenter(
      ProgramListPresenter instance) {
    BasePresenter_MembersInjector.injectMApiManager(instance, getApiManager());
    return instance;
  }

  /**
   * Presenter only, constructed fresh on every injection like the other unscoped presenters.
   */
  private ProgramListFragment injectProgramListFragment(ProgramListFragment instance) {
    ProgramListFragment_MembersInjector.injectMProgramListPresenter(
        instance, getProgramListPresenter());
    return instance;
  }

  private NewsDetailedPresenter injectNewsDetailedPresenter(
      NewsDetailedPresenter instance) {
    BasePresenter_MembersInjector.injectMApiManager(instance, getApiManager());
    return instance;
  }

  /**
   * Gets a preference manager but no Utils, after its presenter.
   */
  private NewsDetailedFragment injectNewsDetailedFragment(
      NewsDetailedFragment instance) {
    NewsDetailedFragment_MembersInjector.injectMNewsDetailedPresenter(
        instance, getNewsDetailedPresenter());
    NewsDetailedFragment_MembersInjector.injectMPrefManager(
        instance,
        ActivityModule_ProvidePrefManagerFactory.proxyProvidePrefManager(
            activityModule));
    return instance;
  }

  private BuyServicePresenter injectBuyServicePresenter(
      BuyServicePresenter instance) {
    BasePresenter_MembersInjector.injectMApiManager(instance, getApiManager());
    return instance;
  }

  /**
   * Presenter, preference manager and a new Utils, in that order.
   */
  private BuyServiceFragment injectBuyServiceFragment(BuyServiceFragment instance) {
    BuyServiceFragment_MembersInjector.injectMBuyServicePresenter(
        instance, getBuyServicePresenter());
    BuyServiceFragment_MembersInjector.injectMPrefManager(
        instance,
        ActivityModule_ProvidePrefManagerFactory.proxyProvidePrefManager(
            activityModule));
    BuyServiceFragment_MembersInjector.injectMUtils(instance, new Utils());
    return instance;
  }

  private NotificationPresenter injectNotificationPresenter(
      NotificationPresenter instance) {
    BasePresenter_MembersInjector.injectMApiManager(instance, getApiManager());
    return instance;
  }

  /**
   * Only the presenter field is set.
   */
  private NotificationFragment injectNotificationFragment(
      NotificationFragment instance) {
    NotificationFragment_MembersInjector.injectMNotificationPresenter(
        instance, getNotificationPresenter());
    return instance;
  }

  private ExpertPresenter injectExpertPresenter(ExpertPresenter instance) {
    BasePresenter_MembersInjector.injectMApiManager(instance, getApiManager());
    return instance;
  }

  /**
   * Sets a single field named mPresenter with a new ExpertPresenter.
   */
  private ExpertFragment injectExpertFragment(ExpertFragment instance) {
    ExpertFragment_MembersInjector.injectMPresenter(instance, getExpertPresenter());
    return instance;
  }

  private GetCallbackPresenter injectGetCallbackPresenter(
      GetCallbackPresenter instance) {
    BasePresenter_MembersInjector.injectMApiManager(instance, getApiManager());
    return instance;
  }

  /**
   * Presenter first, then Utils, then preference manager; the presenter's factory is
   * GetCallbackPresenter_Factory while the fragment type is GetCallBackFragment.
   */
  private GetCallBackFragment injectGetCallBackFragment(GetCallBackFragment instance) {
    GetCallBackFragment_MembersInjector.injectMPresenter(
        instance, getGetCallbackPresenter());
    GetCallBackFragment_MembersInjector.injectMUtils(instance, new Utils());
    GetCallBackFragment_MembersInjector.injectMPrefManager(
        instance,
        ActivityModule_ProvidePrefManagerFactory.proxyProvidePrefManager(
            activityModule));
    return instance;
  }

  /**
   * Collects the parts build() needs. Each setter rejects null at once with a
   * NullPointerException, and calling a setter twice keeps the later value.
   */
  public static final class Builder {
    /**
     * Required; build() throws if this was never set.
     */
    private ActivityModule activityModule;

    /**
     * Optional; left null until build() fills in a default.
     */
    private NetworkModule networkModule;

    /**
     * Required; supplies the bus to every presenter.
     */
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Fills in a default NetworkModule, then throws IllegalStateException naming the missing class
     * if activityModule or applicationComponent was never set. Each call creates a new component
     * with its own SocialNetworkManager, while the default network module assigned on the first
     * call stays in the builder and is reused by later calls.
     */
    public ActivityComponent build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerActivityComponent(this);
    }

    /**
     * Stores the required module after the null check; unlike the network module, it has no
     * default.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This
     *     method is a no-op.
     */
    @Deprecated
    public Builder dataModule(DataModule dataModule) {
      // Only checks that the argument is non-null; the builder keeps no reference to it.
      Preconditions.checkNotNull(dataModule);
      return this;
    }

    /**
     * Optional; if it is never called, build() substitutes a NetworkModule created with its
     * no-argument constructor.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Stores the parent component, which must be set before build() succeeds.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
