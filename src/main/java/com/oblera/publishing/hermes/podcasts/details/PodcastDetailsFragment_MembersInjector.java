package com.oblera.publishing.hermes.podcasts.details;

import com.oblera.publishing.hermes.di.android.adapter.GenericAdapterFactory;
import com.oblera.publishing.hermes.fragment.BaseFragment_MembersInjector;
import com.oblera.publishing.hermes.main.MainActivityViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import io.oblera.svp.player.exo.manager.PlayerManager;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PodcastDetailsFragment_MembersInjector implements MembersInjector<PodcastDetailsFragment> {
  private final Provider<MainActivityViewModelFactory> mainActivityViewModelFactoryProvider;

  private final Provider<PodcastDetailsViewModelFactory> podcastDetailsViewModelFactoryProvider;

  private final Provider<GenericAdapterFactory> itemsAdapterFactoryProvider;

  private final Provider<PlayerManager> playerManagerProvider;

  public PodcastDetailsFragment_MembersInjector(
      Provider<MainActivityViewModelFactory> mainActivityViewModelFactoryProvider,
      Provider<PodcastDetailsViewModelFactory> podcastDetailsViewModelFactoryProvider,
      Provider<GenericAdapterFactory> itemsAdapterFactoryProvider,
      Provider<PlayerManager> playerManagerProvider) {
    this.mainActivityViewModelFactoryProvider = mainActivityViewModelFactoryProvider;
    this.podcastDetailsViewModelFactoryProvider = podcastDetailsViewModelFactoryProvider;
    this.itemsAdapterFactoryProvider = itemsAdapterFactoryProvider;
    this.playerManagerProvider = playerManagerProvider;
  }

  public static MembersInjector<PodcastDetailsFragment> create(
      Provider<MainActivityViewModelFactory> mainActivityViewModelFactoryProvider,
      Provider<PodcastDetailsViewModelFactory> podcastDetailsViewModelFactoryProvider,
      Provider<GenericAdapterFactory> itemsAdapterFactoryProvider,
      Provider<PlayerManager> playerManagerProvider) {
    return new PodcastDetailsFragment_MembersInjector(mainActivityViewModelFactoryProvider, podcastDetailsViewModelFactoryProvider, itemsAdapterFactoryProvider, playerManagerProvider);
  }

  @Override
  public void injectMembers(PodcastDetailsFragment instance) {
    BaseFragment_MembersInjector.injectMainActivityViewModelFactory(instance, mainActivityViewModelFactoryProvider.get());
    injectPodcastDetailsViewModelFactory(instance, podcastDetailsViewModelFactoryProvider.get());
    injectItemsAdapterFactory(instance, itemsAdapterFactoryProvider.get());
    injectPlayerManager(instance, playerManagerProvider.get());
  }

  @InjectedFieldSignature("com.oblera.publishing.hermes.podcasts.details.PodcastDetailsFragment.podcastDetailsViewModelFactory")
  public static void injectPodcastDetailsViewModelFactory(PodcastDetailsFragment instance,
      PodcastDetailsViewModelFactory podcastDetailsViewModelFactory) {
    instance.podcastDetailsViewModelFactory = podcastDetailsViewModelFactory;
  }

  @InjectedFieldSignature("com.oblera.publishing.hermes.podcasts.details.PodcastDetailsFragment.itemsAdapterFactory")
  public static void injectItemsAdapterFactory(PodcastDetailsFragment instance,
      GenericAdapterFactory itemsAdapterFactory) {
    instance.itemsAdapterFactory = itemsAdapterFactory;
  }

  @InjectedFieldSignature("com.oblera.publishing.hermes.podcasts.details.PodcastDetailsFragment.playerManager")
  public static void injectPlayerManager(PodcastDetailsFragment instance,
      PlayerManager playerManager) {
    instance.playerManager = playerManager;
  }
}
