/*
 * Supplies a NewsfeedWebViewModelFactory by resolving a FrontpageConfiguration, a WebAuthenticator
 * and a ReferrerStore and handing them, in that order, to NewsfeedWebFragmentModule.INSTANCE. The
 * three providers are fixed at construction, through create or the constructor. They are read only
 * when get() runs, so building this factory does not build its dependencies. The static provide
 * method is the one place the module is invoked, and it turns a null return into an exception.
 */
package com.oblera.publishing.hermes.newsfeedweb.di;

import com.oblera.publishing.hermes.auth.WebAuthenticator;
import com.oblera.publishing.hermes.newsfeedweb.NewsfeedWebViewModelFactory;
import com.oblera.publishing.hermes.pulse.store.ReferrerStore;
import com.oblera.publishing.hermes.ui.common.configuration.FrontpageConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NewsfeedWebFragmentModule_ProvideNewsfeedWebViewModelFactoryFactory implements Factory<NewsfeedWebViewModelFactory> {
  private final Provider<FrontpageConfiguration> frontpageConfigurationProvider;

  private final Provider<WebAuthenticator> authenticatorProvider;

  private final Provider<ReferrerStore> referrerStoreProvider;

  public NewsfeedWebFragmentModule_ProvideNewsfeedWebViewModelFactoryFactory(
      Provider<FrontpageConfiguration> frontpageConfigurationProvider,
      Provider<WebAuthenticator> authenticatorProvider,
      Provider<ReferrerStore> referrerStoreProvider) {
    this.frontpageConfigurationProvider = frontpageConfigurationProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.referrerStoreProvider = referrerStoreProvider;
  }

  @Override
  public NewsfeedWebViewModelFactory get() {
    // Arguments are evaluated left to right, so the configuration is resolved before the
    // authenticator and the referrer store. A failure in one provider stops the later ones from
    // being asked.
    return provideNewsfeedWebViewModelFactory(frontpageConfigurationProvider.get(), authenticatorProvider.get(), referrerStoreProvider.get());
  }

  public static NewsfeedWebFragmentModule_ProvideNewsfeedWebViewModelFactoryFactory create(
      Provider<FrontpageConfiguration> frontpageConfigurationProvider,
      Provider<WebAuthenticator> authenticatorProvider,
      Provider<ReferrerStore> referrerStoreProvider) {
    return new NewsfeedWebFragmentModule_ProvideNewsfeedWebViewModelFactoryFactory(frontpageConfigurationProvider, authenticatorProvider, referrerStoreProvider);
  }

  public static NewsfeedWebViewModelFactory provideNewsfeedWebViewModelFactory(
      FrontpageConfiguration frontpageConfiguration, WebAuthenticator authenticator,
      ReferrerStore referrerStore) {
    return Preconditions.checkNotNullFromProvides(NewsfeedWebFragmentModule.INSTANCE.provideNewsfeedWebViewModelFactory(frontpageConfiguration, authenticator, referrerStore));
  }
}
