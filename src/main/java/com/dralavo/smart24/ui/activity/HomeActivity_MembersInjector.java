/*
 * Dagger member injection for HomeActivity. create wraps the five providers in an injector, and
 * injectMembers takes one value from each provider and passes it to the matching static setter,
 * which assigns it straight to the activity's field. The activity must already exist when this
 * runs. Because the setters write the fields from another class, those fields cannot be private.
 * Each setter can also be called on its own to set one field to a chosen value.
 */
package com.dralavo.smart24.ui.activity;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;

import com.dralavo.smart24.common.Utils;
import com.dralavo.smart24.manager.PrefManager;
import com.dralavo.smart24.ui.presenter.HomeActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter, PrefManager, Utils, DevicePolicyManager and device-admin ComponentName
 * fields of an already constructed HomeActivity. Each injectMembers call asks every provider for
 * a value again.
 */
public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  /**
   * The provider is kept rather than its value, so the provider decides at each injection whether
   * a new or a shared object is handed out.
   */
  private final Provider<HomeActivityPresenter> mHomeActivityPresenterProvider;

  private final Provider<PrefManager> mPrefManagerProvider;

  private final Provider<Utils> mUtilsProvider;

  private final Provider<DevicePolicyManager> mDevicePolicyManagerProvider;

  private final Provider<ComponentName> mDeviceAdminComponentNameProvider;

  /**
   * Only stores the five providers and checks none of them, so a null provider fails only when
   * injectMembers calls get on it.
   */
  public HomeActivity_MembersInjector(
      Provider<HomeActivityPresenter> mHomeActivityPresenterProvider, 
      Provider<PrefManager> mPrefManagerProvider, 
      Provider<Utils> mUtilsProvider, 
      Provider<DevicePolicyManager> mDevicePolicyManagerProvider, 
      Provider<ComponentName> mDeviceAdminComponentNameProvider) {
    this.mHomeActivityPresenterProvider = mHomeActivityPresenterProvider;
    this.mPrefManagerProvider = mPrefManagerProvider;
    this.mUtilsProvider = mUtilsProvider;
    this.mDevicePolicyManagerProvider = mDevicePolicyManagerProvider;
    this.mDeviceAdminComponentNameProvider = mDeviceAdminComponentNameProvider;
  }

  /**
   * Builds the same injector as the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<HomeActivity> create(
      Provider<HomeActivityPresenter> mHomeActivityPresenterProvider, 
      Provider<PrefManager> mPrefManagerProvider, 
      Provider<Utils> mUtilsProvider, 
      Provider<DevicePolicyManager> mDevicePolicyManagerProvider, 
      Provider<ComponentName> mDeviceAdminComponentNameProvider) {
    return new HomeActivity_MembersInjector(mHomeActivityPresenterProvider, mPrefManagerProvider, mUtilsProvider, mDevicePolicyManagerProvider, mDeviceAdminComponentNameProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // Fields are set one at a time, in declaration order. If a provider throws, the fields set
    // before it stay assigned and the later ones stay unset.
    injectMHomeActivityPresenter(instance, mHomeActivityPresenterProvider.get());
    injectMPrefManager(instance, mPrefManagerProvider.get());
    injectMUtils(instance, mUtilsProvider.get());
    injectMDevicePolicyManager(instance, mDevicePolicyManagerProvider.get());
    injectMDeviceAdminComponentName(instance, mDeviceAdminComponentNameProvider.get());
  }

  /**
   * Assigns whatever is passed, null included, and overwrites any value the field held before.
   */
  public static void injectMHomeActivityPresenter(
      HomeActivity instance, HomeActivityPresenter mHomeActivityPresenter) {
    instance.mHomeActivityPresenter = mHomeActivityPresenter;
  }

  public static void injectMPrefManager(
      HomeActivity instance, PrefManager mPrefManager) {
    instance.mPrefManager = mPrefManager;
  }

  public static void injectMUtils(
      HomeActivity instance, Utils mUtils) {
    instance.mUtils = mUtils;
  }

  /**
   * The DevicePolicyManager and the ComponentName set next are taken from separate providers, so
   * nothing here checks that they fit together.
   */
  public static void injectMDevicePolicyManager(
      HomeActivity instance, DevicePolicyManager mDevicePolicyManager) {
    instance.mDevicePolicyManager = mDevicePolicyManager;
  }

  public static void injectMDeviceAdminComponentName(
      HomeActivity instance, ComponentName mDeviceAdminComponentName) {
    instance.mDeviceAdminComponentName = mDeviceAdminComponentName;
  }
}
