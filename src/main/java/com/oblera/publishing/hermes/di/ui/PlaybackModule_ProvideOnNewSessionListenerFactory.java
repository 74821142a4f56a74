/*
 * Supplies PlaybackModule's PlayerManager.OnNewSessionListener from a SchedulerProvider, a
 * MediaController and an ApplicationScopeProvider. Unlike the LocationModule and UiModule
 * factories in this package, it takes javax.inject.Provider. Its ApplicationScopeProvider is the
 * core.coroutines type, not the hermes.coroutines one that LocationModule uses. get() resolves the
 * three providers in declaration order and passes them to the static provideOnNewSessionListener,
 * which delegates to the module object.
 */
package com.oblera.publishing.hermes.di.ui;

import com.oblera.publishing.hermes.core.coroutines.ApplicationScopeProvider;
import com.oblera.publishing.hermes.core.media.controller.MediaController;
import com.oblera.publishing.hermes.core.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.oblera.svp.player.exo.manager.PlayerManager;

import javax.inject.Provider;

/**
 * Supplies PlaybackModule's session listener, which saves each session's progress.
 */
public final class PlaybackModule_ProvideOnNewSessionListenerFactory implements Factory<PlayerManager.OnNewSessionListener> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<MediaController> mediaControllerProvider;

  /**
   * Holds a Provider of ApplicationScopeProvider, and its value is read only inside get().
   */
  private final Provider<ApplicationScopeProvider> applicationScopeProvider;

  public PlaybackModule_ProvideOnNewSessionListenerFactory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MediaController> mediaControllerProvider,
      Provider<ApplicationScopeProvider> applicationScopeProvider) {
    this.schedulerProvider = schedulerProvider;
    this.mediaControllerProvider = mediaControllerProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public PlayerManager.OnNewSessionListener get() {
    return provideOnNewSessionListener(schedulerProvider.get(), mediaControllerProvider.get(), applicationScopeProvider.get());
  }

  public static PlaybackModule_ProvideOnNewSessionListenerFactory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MediaController> mediaControllerProvider,
      Provider<ApplicationScopeProvider> applicationScopeProvider) {
    return new PlaybackModule_ProvideOnNewSessionListenerFactory(schedulerProvider, mediaControllerProvider, applicationScopeProvider);
  }

  public static PlayerManager.OnNewSessionListener provideOnNewSessionListener(
      SchedulerProvider schedulerProvider, MediaController mediaController,
      ApplicationScopeProvider applicationScopeProvider) {
    // The listener passes through a null check, so a module that returns null fails with
    // NullPointerException at injection time.
    return Preconditions.checkNotNullFromProvides(PlaybackModule.INSTANCE.provideOnNewSessionListener(schedulerProvider, mediaController, applicationScopeProvider));
  }
}
