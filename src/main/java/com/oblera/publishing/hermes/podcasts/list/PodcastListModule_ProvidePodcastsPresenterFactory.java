/*
 * Creates the PodcastsContract.Presenter for the podcast list from a SchedulerProvider, a
 * PodcastsController, a PodcastEpisodeConverter and an Authenticator. get() resolves all four
 * Providers and hands them to the static providePodcastsPresenter. That method calls the module
 * and rejects a null presenter. Nothing is cached here, so each get() leads to a new module call.
 * Any sharing of one presenter must come from whoever wraps this factory.
 */
package com.oblera.publishing.hermes.podcasts.list;

import com.oblera.publishing.article.PodcastEpisodeConverter;
import com.oblera.publishing.hermes.auth.Authenticator;
import com.oblera.publishing.hermes.core.rx.SchedulerProvider;
import com.oblera.publishing.hermes.podcasts.controller.PodcastsController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PodcastListModule_ProvidePodcastsPresenterFactory implements Factory<PodcastsContract.Presenter> {
  /**
   * The field is a Provider<SchedulerProvider>, so schedulerProvider.get() yields a
   * SchedulerProvider rather than a scheduler.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<PodcastsController> podcastsControllerProvider;

  private final Provider<PodcastEpisodeConverter> podcastEpisodeConverterProvider;

  private final Provider<Authenticator> authenticatorProvider;

  public PodcastListModule_ProvidePodcastsPresenterFactory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<PodcastsController> podcastsControllerProvider,
      Provider<PodcastEpisodeConverter> podcastEpisodeConverterProvider,
      Provider<Authenticator> authenticatorProvider) {
    this.schedulerProvider = schedulerProvider;
    this.podcastsControllerProvider = podcastsControllerProvider;
    this.podcastEpisodeConverterProvider = podcastEpisodeConverterProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public PodcastsContract.Presenter get() {
    // The Providers are resolved left to right, from scheduler to authenticator. An exception in
    // one stops the later ones and the module call.
    return providePodcastsPresenter(schedulerProvider.get(), podcastsControllerProvider.get(), podcastEpisodeConverterProvider.get(), authenticatorProvider.get());
  }

  public static PodcastListModule_ProvidePodcastsPresenterFactory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<PodcastsController> podcastsControllerProvider,
      Provider<PodcastEpisodeConverter> podcastEpisodeConverterProvider,
      Provider<Authenticator> authenticatorProvider) {
    return new PodcastListModule_ProvidePodcastsPresenterFactory(schedulerProvider, podcastsControllerProvider, podcastEpisodeConverterProvider, authenticatorProvider);
  }

  public static PodcastsContract.Presenter providePodcastsPresenter(
      SchedulerProvider schedulerProvider, PodcastsController podcastsController,
      PodcastEpisodeConverter podcastEpisodeConverter, Authenticator authenticator) {
    // A null presenter from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(PodcastListModule.INSTANCE.providePodcastsPresenter(schedulerProvider, podcastsController, podcastEpisodeConverter, authenticator));
  }
}
