/*
 * Supplies a ComponentRenderer<?> built by RenderersModule.provideVideoUpcomingRenderer. The
 * factory keeps five providers: a LoginClickListener, a MediaReminder, a
 * MediaReminderTextsCreator, a MediaReminderNotifier and a NotificationsDisabledDialogOpener.
 * get() resolves all five and passes them to the module's single INSTANCE in that fixed order. The
 * return type is wildcarded, so the graph binds this result as a ComponentRenderer<?> rather than
 * as a specific renderer subtype.
 */
package com.oblera.publishing.hermes.feature.article.di;

import com.oblera.publishing.article.component.ComponentRenderer;
import com.oblera.publishing.article.listener.LoginClickListener;
import com.oblera.publishing.hermes.playback.upcoming.MediaReminder;
import com.oblera.publishing.hermes.playback.upcoming.MediaReminderNotifier;
import com.oblera.publishing.hermes.playback.upcoming.MediaReminderTextsCreator;
import com.oblera.publishing.hermes.ui.common.notification.NotificationsDisabledDialogOpener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RenderersModule_ProvideVideoUpcomingRendererFactory implements Factory<ComponentRenderer<?>> {
  private final Provider<LoginClickListener> loginClickListenerProvider;

  private final Provider<MediaReminder> mediaReminderProvider;

  private final Provider<MediaReminderTextsCreator> mediaReminderTextsCreatorProvider;

  private final Provider<MediaReminderNotifier> mediaReminderNotifierProvider;

  private final Provider<NotificationsDisabledDialogOpener> notificationsDisabledDialogOpenerProvider;

  /**
   * Stores the providers without calling them, so none of the five dependencies is created until
   * get() runs.
   */
  public RenderersModule_ProvideVideoUpcomingRendererFactory(
      Provider<LoginClickListener> loginClickListenerProvider,
      Provider<MediaReminder> mediaReminderProvider,
      Provider<MediaReminderTextsCreator> mediaReminderTextsCreatorProvider,
      Provider<MediaReminderNotifier> mediaReminderNotifierProvider,
      Provider<NotificationsDisabledDialogOpener> notificationsDisabledDialogOpenerProvider) {
    this.loginClickListenerProvider = loginClickListenerProvider;
    this.mediaReminderProvider = mediaReminderProvider;
    this.mediaReminderTextsCreatorProvider = mediaReminderTextsCreatorProvider;
    this.mediaReminderNotifierProvider = mediaReminderNotifierProvider;
    this.notificationsDisabledDialogOpenerProvider = notificationsDisabledDialogOpenerProvider;
  }

  @Override
  public ComponentRenderer<?> get() {
    // Every provider is called once per get(), left to right. If one of them throws, the later
    // ones are never resolved and no renderer is built.
    return provideVideoUpcomingRenderer(loginClickListenerProvider.get(), mediaReminderProvider.get(), mediaReminderTextsCreatorProvider.get(), mediaReminderNotifierProvider.get(), notificationsDisabledDialogOpenerProvider.get());
  }

  /**
   * create() and the constructor take the same five providers in the same order, so wiring code
   * can use either one.
   */
  public static RenderersModule_ProvideVideoUpcomingRendererFactory create(
      Provider<LoginClickListener> loginClickListenerProvider,
      Provider<MediaReminder> mediaReminderProvider,
      Provider<MediaReminderTextsCreator> mediaReminderTextsCreatorProvider,
      Provider<MediaReminderNotifier> mediaReminderNotifierProvider,
      Provider<NotificationsDisabledDialogOpener> notificationsDisabledDialogOpenerProvider) {
    return new RenderersModule_ProvideVideoUpcomingRendererFactory(loginClickListenerProvider, mediaReminderProvider, mediaReminderTextsCreatorProvider, mediaReminderNotifierProvider, notificationsDisabledDialogOpenerProvider);
  }

  public static ComponentRenderer<?> provideVideoUpcomingRenderer(
      LoginClickListener loginClickListener, MediaReminder mediaReminder,
      MediaReminderTextsCreator mediaReminderTextsCreator,
      MediaReminderNotifier mediaReminderNotifier,
      NotificationsDisabledDialogOpener notificationsDisabledDialogOpener) {
    // checkNotNullFromProvides turns a null renderer from the module into a NullPointerException.
    // The static form lets callers that hold all five objects skip the providers.
    return Preconditions.checkNotNullFromProvides(RenderersModule.INSTANCE.provideVideoUpcomingRenderer(loginClickListener, mediaReminder, mediaReminderTextsCreator, mediaReminderNotifier, notificationsDisabledDialogOpener));
  }
}
