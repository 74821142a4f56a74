/*
 * Builds a NewsfeedWebSpotlightManager on demand. It pulls a SpotlightManager and a
 * DirectActionHandler from their providers and passes them to the provide method on
 * NewsfeedWebFragmentModule's static INSTANCE. No module object is held. The static
 * provideNewsfeedWebSpotlightManager can be called directly with ready dependencies, while get()
 * resolves them first. A null result from the module is rejected before it leaves the factory.
 */
package com.oblera.publishing.hermes.newsfeedweb.di;

import com.oblera.publishing.hermes.newsfeedweb.NewsfeedWebSpotlightManager;
import com.oblera.publishing.hermes.spotlight.SpotlightManager;
import com.oblera.publishing.hermes.ui.common.login.DirectActionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NewsfeedWebFragmentModule_ProvideNewsfeedWebSpotlightManagerFactory implements Factory<NewsfeedWebSpotlightManager> {
  private final Provider<SpotlightManager> spotlightManagerProvider;

  private final Provider<DirectActionHandler> directActionHandlerProvider;

  public NewsfeedWebFragmentModule_ProvideNewsfeedWebSpotlightManagerFactory(
      Provider<SpotlightManager> spotlightManagerProvider,
      Provider<DirectActionHandler> directActionHandlerProvider) {
    this.spotlightManagerProvider = spotlightManagerProvider;
    this.directActionHandlerProvider = directActionHandlerProvider;
  }

  @Override
  public NewsfeedWebSpotlightManager get() {
    // Each call resolves both providers again and calls the module anew. This factory keeps no
    // cached result, so any sharing depends on how the providers themselves are scoped.
    return provideNewsfeedWebSpotlightManager(spotlightManagerProvider.get(), directActionHandlerProvider.get());
  }

  public static NewsfeedWebFragmentModule_ProvideNewsfeedWebSpotlightManagerFactory create(
      Provider<SpotlightManager> spotlightManagerProvider,
      Provider<DirectActionHandler> directActionHandlerProvider) {
    return new NewsfeedWebFragmentModule_ProvideNewsfeedWebSpotlightManagerFactory(spotlightManagerProvider, directActionHandlerProvider);
  }

  public static NewsfeedWebSpotlightManager provideNewsfeedWebSpotlightManager(
      SpotlightManager spotlightManager, DirectActionHandler directActionHandler) {
    return Preconditions.checkNotNullFromProvides(NewsfeedWebFragmentModule.INSTANCE.provideNewsfeedWebSpotlightManager(spotlightManager, directActionHandler));
  }
}
