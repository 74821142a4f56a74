/*
 * Fills thirteen dependency fields of a PodcastSeriesFragment from Dagger providers. The
 * constructor, reached directly or through create, only stores one Provider per field.
 * injectMembers later resolves each provider in turn and hands the value to a public static
 * setter, which writes the matching fragment field directly. The setters work without an injector
 * instance, so a single field can be set on its own. Because they assign fields of another class
 * in this package, none of those fragment fields can be private.
 */
package com.oblera.publishing.hermes.podcasts.series;

import com.oblera.follow.FollowClickListener;
import com.oblera.follow.FollowLoginDialogFactory;
import com.oblera.publishing.hermes.batteryoptimization.BatteryOptimizationManager;
import com.oblera.publishing.hermes.podcasts.common.PodcastThemeConfig;
import com.oblera.publishing.hermes.podcasts.common.listeners.PodcastEpisodeClickListener;
import com.oblera.publishing.hermes.podcasts.common.listeners.PodcastPlaylistPlayButtonListener;
import com.oblera.publishing.hermes.podcasts.offline.view.PodcastOfflineAskForCellularDataDownloadDialogOpener;
import com.oblera.publishing.hermes.podcasts.offline.view.PodcastOfflineRemoveConfirmationDialog;
import com.oblera.publishing.hermes.podcasts.shared.PodcastEpisodeShareUrlProvider;
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors;
import com.oblera.publishing.hermes.toolbar.menu.MenuComposer;
import com.oblera.publishing.hermes.ui.common.login.LoginClickListener;

import dagger.MembersInjector;
import dagger.internal.Provider;

import java.util.Optional;

/**
 * Holds one Provider per fragment field. Every field is final, so the set of providers is fixed
 * for the injector's lifetime.
 */
public final class PodcastSeriesFragment_MembersInjector implements MembersInjector<PodcastSeriesFragment> {
  private final Provider<MenuComposer> menuComposerProvider;

  private final Provider<LoginClickListener> loginClickListenerProvider;

  private final Provider<BatteryOptimizationManager> batteryOptimizationManagerProvider;

  private final Provider<PodcastPlaylistPlayButtonListener> podcastPlaylistPlayButtonListenerProvider;

  private final Provider<PodcastEpisodeClickListener> podcastEpisodeClickListenerProvider;

  /**
   * Named like the type it yields rather than with a Provider suffix, but it is still a Provider,
   * and its get returns a PodcastEpisodeShareUrlProvider.
   */
  private final Provider<PodcastEpisodeShareUrlProvider> podcastEpisodeShareUrlProvider;

  private final Provider<PodcastOfflineRemoveConfirmationDialog> podcastOfflineRemoveConfirmationDialogProvider;

  /**
   * Yields a PodcastOfflineAskForCellularDataDownloadDialogOpener, which injectMembers stores in
   * the fragment field askForCellularDataDownloadDialog.
   */
  private final Provider<PodcastOfflineAskForCellularDataDownloadDialogOpener> askForCellularDataDownloadDialogProvider;

  private final Provider<FollowClickListener> followClickListenerProvider;

  private final Provider<FollowLoginDialogFactory> followLoginDialogFactoryProvider;

  /**
   * Yields an Optional, and the fragment field receives that Optional itself, not a
   * PodcastThemeConfig, so code reading the field must handle the empty case.
   */
  private final Provider<Optional<PodcastThemeConfig>> podcastsThemeConfigProvider;

  private final Provider<BaseMaterial3ThemeColors> baseMaterial3ThemeColorsProvider;

  private final Provider<PodcastSeriesViewModelFactory> podcastSeriesViewModelFactoryProvider;

  /**
   * Keeps the providers without calling get on any of them, so building the injector requests no
   * dependency; values are only requested when injectMembers runs.
   */
  public PodcastSeriesFragment_MembersInjector(Provider<MenuComposer> menuComposerProvider,
      Provider<LoginClickListener> loginClickListenerProvider,
      Provider<BatteryOptimizationManager> batteryOptimizationManagerProvider,
      Provider<PodcastPlaylistPlayButtonListener> podcastPlaylistPlayButtonListenerProvider,
      Provider<PodcastEpisodeClickListener> podcastEpisodeClickListenerProvider,
      Provider<PodcastEpisodeShareUrlProvider> podcastEpisodeShareUrlProvider,
      Provider<PodcastOfflineRemoveConfirmationDialog> podcastOfflineRemoveConfirmationDialogProvider,
      Provider<PodcastOfflineAskForCellularDataDownloadDialogOpener> askForCellularDataDownloadDialogProvider,
      Provider<FollowClickListener> followClickListenerProvider,
      Provider<FollowLoginDialogFactory> followLoginDialogFactoryProvider,
      Provider<Optional<PodcastThemeConfig>> podcastsThemeConfigProvider,
      Provider<BaseMaterial3ThemeColors> baseMaterial3ThemeColorsProvider,
      Provider<PodcastSeriesViewModelFactory> podcastSeriesViewModelFactoryProvider) {
    // Each argument goes to the field of the same name with no null check, so a null provider only
    // surfaces later as a NullPointerException inside injectMembers.
    this.menuComposerProvider = menuComposerProvider;
    this.loginClickListenerProvider = loginClickListenerProvider;
    this.batteryOptimizationManagerProvider = batteryOptimizationManagerProvider;
    this.podcastPlaylistPlayButtonListenerProvider = podcastPlaylistPlayButtonListenerProvider;
    this.podcastEpisodeClickListenerProvider = podcastEpisodeClickListenerProvider;
    this.podcastEpisodeShareUrlProvider = podcastEpisodeShareUrlProvider;
    this.podcastOfflineRemoveConfirmationDialogProvider = podcastOfflineRemoveConfirmationDialogProvider;
    this.askForCellularDataDownloadDialogProvider = askForCellularDataDownloadDialogProvider;
    this.followClickListenerProvider = followClickListenerProvider;
    this.followLoginDialogFactoryProvider = followLoginDialogFactoryProvider;
    this.podcastsThemeConfigProvider = podcastsThemeConfigProvider;
    this.baseMaterial3ThemeColorsProvider = baseMaterial3ThemeColorsProvider;
    this.podcastSeriesViewModelFactoryProvider = podcastSeriesViewModelFactoryProvider;
  }

  /**
   * Returns the injector typed as MembersInjector. Arguments follow the constructor's order. Every
   * parameter has a different Provider type argument, so a swapped pair fails to compile rather
   * than injecting the wrong object.
   */
  public static MembersInjector<PodcastSeriesFragment> create(
      Provider<MenuComposer> menuComposerProvider,
      Provider<LoginClickListener> loginClickListenerProvider,
      Provider<BatteryOptimizationManager> batteryOptimizationManagerProvider,
      Provider<PodcastPlaylistPlayButtonListener> podcastPlaylistPlayButtonListenerProvider,
      Provider<PodcastEpisodeClickListener> podcastEpisodeClickListenerProvider,
      Provider<PodcastEpisodeShareUrlProvider> podcastEpisodeShareUrlProvider,
      Provider<PodcastOfflineRemoveConfirmationDialog> podcastOfflineRemoveConfirmationDialogProvider,
      Provider<PodcastOfflineAskForCellularDataDownloadDialogOpener> askForCellularDataDownloadDialogProvider,
      Provider<FollowClickListener> followClickListenerProvider,
      Provider<FollowLoginDialogFactory> followLoginDialogFactoryProvider,
      Provider<Optional<PodcastThemeConfig>> podcastsThemeConfigProvider,
      Provider<BaseMaterial3ThemeColors> baseMaterial3ThemeColorsProvider,
      Provider<PodcastSeriesViewModelFactory> podcastSeriesViewModelFactoryProvider) {
    return new PodcastSeriesFragment_MembersInjector(menuComposerProvider, loginClickListenerProvider, batteryOptimizationManagerProvider, podcastPlaylistPlayButtonListenerProvider, podcastEpisodeClickListenerProvider, podcastEpisodeShareUrlProvider, podcastOfflineRemoveConfirmationDialogProvider, askForCellularDataDownloadDialogProvider, followClickListenerProvider, followLoginDialogFactoryProvider, podcastsThemeConfigProvider, baseMaterial3ThemeColorsProvider, podcastSeriesViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PodcastSeriesFragment instance) {
    injectMenuComposer(instance, menuComposerProvider.get());
    injectLoginClickListener(instance, loginClickListenerProvider.get());
    injectBatteryOptimizationManager(instance, batteryOptimizationManagerProvider.get());
    injectPodcastPlaylistPlayButtonListener(instance, podcastPlaylistPlayButtonListenerProvider.get());
    injectPodcastEpisodeClickListener(instance, podcastEpisodeClickListenerProvider.get());
    injectPodcastEpisodeShareUrlProvider(instance, podcastEpisodeShareUrlProvider.get());
    injectPodcastOfflineRemoveConfirmationDialog(instance, podcastOfflineRemoveConfirmationDialogProvider.get());
    injectAskForCellularDataDownloadDialog(instance, askForCellularDataDownloadDialogProvider.get());
    injectFollowClickListener(instance, followClickListenerProvider.get());
    injectFollowLoginDialogFactory(instance, followLoginDialogFactoryProvider.get());
    // The Optional is passed straight through; whether it is empty is not checked here.
    injectPodcastsThemeConfig(instance, podcastsThemeConfigProvider.get());
    injectBaseMaterial3ThemeColors(instance, baseMaterial3ThemeColorsProvider.get());
    injectPodcastSeriesViewModelFactory(instance, podcastSeriesViewModelFactoryProvider.get());
  }

  /**
   * Assigns the field directly with no null check, so passing null leaves menuComposer null.
   */
  public static void injectMenuComposer(PodcastSeriesFragment instance, MenuComposer menuComposer) {
    instance.menuComposer = menuComposer;
  }

  public static void injectLoginClickListener(PodcastSeriesFragment instance,
      LoginClickListener loginClickListener) {
    instance.loginClickListener = loginClickListener;
  }

  public static void injectBatteryOptimizationManager(PodcastSeriesFragment instance,
      BatteryOptimizationManager batteryOptimizationManager) {
    instance.batteryOptimizationManager = batteryOptimizationManager;
  }

  public static void injectPodcastPlaylistPlayButtonListener(PodcastSeriesFragment instance,
      PodcastPlaylistPlayButtonListener podcastPlaylistPlayButtonListener) {
    instance.podcastPlaylistPlayButtonListener = podcastPlaylistPlayButtonListener;
  }

  public static void injectPodcastEpisodeClickListener(PodcastSeriesFragment instance,
      PodcastEpisodeClickListener podcastEpisodeClickListener) {
    instance.podcastEpisodeClickListener = podcastEpisodeClickListener;
  }

  public static void injectPodcastEpisodeShareUrlProvider(PodcastSeriesFragment instance,
      PodcastEpisodeShareUrlProvider podcastEpisodeShareUrlProvider) {
    instance.podcastEpisodeShareUrlProvider = podcastEpisodeShareUrlProvider;
  }

  public static void injectPodcastOfflineRemoveConfirmationDialog(PodcastSeriesFragment instance,
      PodcastOfflineRemoveConfirmationDialog podcastOfflineRemoveConfirmationDialog) {
    instance.podcastOfflineRemoveConfirmationDialog = podcastOfflineRemoveConfirmationDialog;
  }

  public static void injectAskForCellularDataDownloadDialog(PodcastSeriesFragment instance,
      PodcastOfflineAskForCellularDataDownloadDialogOpener askForCellularDataDownloadDialog) {
    // The parameter type is the Opener class while the field name ends in Dialog, so the fragment
    // field must be declared with a type that accepts that Opener.
    instance.askForCellularDataDownloadDialog = askForCellularDataDownloadDialog;
  }

  public static void injectFollowClickListener(PodcastSeriesFragment instance,
      FollowClickListener followClickListener) {
    instance.followClickListener = followClickListener;
  }

  public static void injectFollowLoginDialogFactory(PodcastSeriesFragment instance,
      FollowLoginDialogFactory followLoginDialogFactory) {
    instance.followLoginDialogFactory = followLoginDialogFactory;
  }

  public static void injectPodcastsThemeConfig(PodcastSeriesFragment instance,
      Optional<PodcastThemeConfig> podcastsThemeConfig) {
    // Stores the Optional as given, without unwrapping it.
    instance.podcastsThemeConfig = podcastsThemeConfig;
  }

  public static void injectBaseMaterial3ThemeColors(PodcastSeriesFragment instance,
      BaseMaterial3ThemeColors baseMaterial3ThemeColors) {
    instance.baseMaterial3ThemeColors = baseMaterial3ThemeColors;
  }

  public static void injectPodcastSeriesViewModelFactory(PodcastSeriesFragment instance,
      PodcastSeriesViewModelFactory podcastSeriesViewModelFactory) {
    // Only assigns the field; no view model is created here.
    instance.podcastSeriesViewModelFactory = podcastSeriesViewModelFactory;
  }
}
