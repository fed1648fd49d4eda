/*
 * Builds ChatPresenter instances from an ApiManager Provider and a Bus Provider. get calls
 * provideInstance, which runs the constructor and then injects the inherited ApiManager field
 * through BasePresenter_MembersInjector. create only stores the Providers, and newChatPresenter
 * constructs from given values without the field step.
 */
package com.dralavo.smart24.ui.presenter;

import com.dralavo.smart24.net.ApiManager;
import com.dralavo.smart24.ui.presenter.base_presenter.BasePresenter_MembersInjector;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatPresenter_Factory implements Factory<ChatPresenter> {
  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<Bus> busProvider;

  public ChatPresenter_Factory(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.busProvider = busProvider;
  }

  @Override
  public ChatPresenter get() {
    return provideInstance(apiManagerProvider, busProvider);
  }

  /**
   * Runs on the caller's thread, so the presenter's Handler takes this thread's Looper.
   */
  public static ChatPresenter provideInstance(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
    ChatPresenter instance = new ChatPresenter(apiManagerProvider.get(), busProvider.get());
    BasePresenter_MembersInjector.injectMApiManager(instance, apiManagerProvider.get());
    return instance;
  }

  public static ChatPresenter_Factory create(
      Provider<ApiManager> apiManagerProvider, Provider<Bus> busProvider) {
    return new ChatPresenter_Factory(apiManagerProvider, busProvider);
  }

  public static ChatPresenter newChatPresenter(ApiManager apiManager, Bus bus) {
    return new ChatPresenter(apiManager, bus);
  }
}
