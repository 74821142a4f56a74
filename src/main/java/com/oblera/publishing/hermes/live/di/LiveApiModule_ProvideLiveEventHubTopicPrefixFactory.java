/*
 * Derives a plain String, the event hub topic prefix, by passing the value from the environment
 * provider to LiveApiModule. The prefix and the API URL both read the same LiveEnvironment
 * binding, so they follow the same environment.
 */
package com.oblera.publishing.hermes.live.di;

import com.oblera.publishing.hermes.live.LiveEnvironment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the prefix of the event hub's topics.
 */
public final class LiveApiModule_ProvideLiveEventHubTopicPrefixFactory implements Factory<String> {
  private final Provider<LiveEnvironment> liveEnvironmentProvider;

  public LiveApiModule_ProvideLiveEventHubTopicPrefixFactory(Provider<LiveEnvironment> liveEnvironmentProvider) {
    this.liveEnvironmentProvider = liveEnvironmentProvider;
  }

  @Override
  public String get() {
    return provideLiveEventHubTopicPrefix(liveEnvironmentProvider.get());
  }

  public static LiveApiModule_ProvideLiveEventHubTopicPrefixFactory create(Provider<LiveEnvironment> liveEnvironmentProvider) {
    return new LiveApiModule_ProvideLiveEventHubTopicPrefixFactory(liveEnvironmentProvider);
  }

  /**
   * A null prefix from the module becomes a NullPointerException, so injected code does not
   * receive null.
   */
  public static String provideLiveEventHubTopicPrefix(LiveEnvironment liveEnvironment) {
    return Preconditions.checkNotNullFromProvides(LiveApiModule.INSTANCE.provideLiveEventHubTopicPrefix(liveEnvironment));
  }
}
