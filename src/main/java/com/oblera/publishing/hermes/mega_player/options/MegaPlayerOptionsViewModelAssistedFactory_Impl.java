package com.oblera.publishing.hermes.mega_player.options;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

/**
 * The assisted factory of MegaPlayerOptionsViewModel, in the form Dagger generates it: each create call asks
 * the delegate factory for a new view model for the episode given.
 */
public final class MegaPlayerOptionsViewModelAssistedFactory_Impl implements MegaPlayerOptionsViewModelAssistedFactory {
  private final MegaPlayerOptionsViewModel_Factory delegateFactory;

  MegaPlayerOptionsViewModelAssistedFactory_Impl(MegaPlayerOptionsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MegaPlayerOptionsViewModel create(long mediaId, String provider, String streamUrl,
      String articleId, String shareUrl) {
    return delegateFactory.get(mediaId, provider, streamUrl, articleId, shareUrl);
  }

  public static Provider<MegaPlayerOptionsViewModelAssistedFactory> createFactoryProvider(MegaPlayerOptionsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new MegaPlayerOptionsViewModelAssistedFactory_Impl(delegateFactory));
  }
}
