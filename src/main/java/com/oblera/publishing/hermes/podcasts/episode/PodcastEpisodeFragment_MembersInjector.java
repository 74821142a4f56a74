/*
 * Fills the dependency fields of a PodcastEpisodeFragment from thirteen Dagger providers. The
 * providers are handed in once, through the constructor or the static create method, and kept.
 * Each later call to injectMembers pulls one value from every provider and writes it into the
 * matching fragment field through a static setter for that field. Apart from the stored providers,
 * no state is kept between calls, so one injector can fill any number of fragments. The fragment's
 * fields hold their values only after injectMembers has run, so fragment code that reads them
 * depends on injection happening first.
 */
package com.oblera.publishing.hermes.podcasts.episode;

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
import com.oblera.publishing.hermes.toolbar.ToolbarController;
import com.oblera.publishing.hermes.ui.common.login.LoginClickListener;

import dagger.MembersInjector;
import dagger.internal.Provider;

import java.util.Optional;

/**
 * Implements Dagger's MembersInjector contract for the fragment. It sets fields on an instance
 * that already exists rather than constructing one, so whoever creates the fragment must pass it
 * to injectMembers afterwards.
 */
public final class PodcastEpisodeFragment_MembersInjector implements MembersInjector<PodcastEpisodeFragment> {
  /**
   * Each provider field is final and set once in the constructor. Its value is not fetched until
   * injectMembers calls get(), so resolving a dependency waits until injection time.
   */
  private final Provider<PodcastEpisodeViewModelFactory> podcastEpisodeViewModelFactoryProvider;

  private final Provider<PodcastOfflineRemoveConfirmationDialog> podcastOfflineRemoveConfirmationDialogProvider;

  private final Provider<PodcastOfflineAskForCellularDataDownloadDialogOpener> askForCellularDataDownloadDialogProvider;

  private final Provider<FollowClickListener> followClickListenerProvider;

  private final Provider<FollowLoginDialogFactory> followLoginDialogFactoryProvider;

  private final Provider<LoginClickListener> loginClickListenerProvider;

  private final Provider<PodcastPlaylistPlayButtonListener> podcastPlaylistPlayButtonListenerProvider;

  private final Provider<BatteryOptimizationManager> batteryOptimizationManagerProvider;

  private final Provider<ToolbarController> toolbarControllerProvider;

  private final Provider<PodcastEpisodeClickListener> podcastEpisodeClickListenerProvider;

  /**
   * This provider yields a java.util.Optional, and that wrapper is what ends up in the fragment
   * field. The fragment therefore receives a PodcastThemeConfig only through the Optional and
   * cannot rely on one being present.
   */
  private final Provider<Optional<PodcastThemeConfig>> podcastsThemeConfigProvider;

  private final Provider<BaseMaterial3ThemeColors> baseMaterial3ThemeColorsProvider;

  private final Provider<PodcastEpisodeShareUrlProvider> podcastEpisodeShareUrlProvider;

  /**
   * Stores the thirteen providers without calling any of them, so building the injector neither
   * creates nor looks up a dependency.
   */
  public PodcastEpisodeFragment_MembersInjector(
      Provider<PodcastEpisodeViewModelFactory> podcastEpisodeViewModelFactoryProvider,
      Provider<PodcastOfflineRemoveConfirmationDialog> podcastOfflineRemoveConfirmationDialogProvider,
      Provider<PodcastOfflineAskForCellularDataDownloadDialogOpener> askForCellularDataDownloadDialogProvider,
      Provider<FollowClickListener> followClickListenerProvider,
      Provider<FollowLoginDialogFactory> followLoginDialogFactoryProvider,
      Provider<LoginClickListener> loginClickListenerProvider,
      Provider<PodcastPlaylistPlayButtonListener> podcastPlaylistPlayButtonListenerProvider,
      Provider<BatteryOptimizationManager> batteryOptimizationManagerProvider,
      Provider<ToolbarController> toolbarControllerProvider,
      Provider<PodcastEpisodeClickListener> podcastEpisodeClickListenerProvider,
      Provider<Optional<PodcastThemeConfig>> podcastsThemeConfigProvider,
      Provider<BaseMaterial3ThemeColors> baseMaterial3ThemeColorsProvider,
      Provider<PodcastEpisodeShareUrlProvider> podcastEpisodeShareUrlProvider) {
    this.podcastEpisodeViewModelFactoryProvider = podcastEpisodeViewModelFactoryProvider;
    this.podcastOfflineRemoveConfirmationDialogProvider = podcastOfflineRemoveConfirmationDialogProvider;
    this.askForCellularDataDownloadDialogProvider = askForCellularDataDownloadDialogProvider;
    this.followClickListenerProvider = followClickListenerProvider;
    this.followLoginDialogFactoryProvider = followLoginDialogFactoryProvider;
    this.loginClickListenerProvider = loginClickListenerProvider;
    this.podcastPlaylistPlayButtonListenerProvider = podcastPlaylistPlayButtonListenerProvider;
    this.batteryOptimizationManagerProvider = batteryOptimizationManagerProvider;
    this.toolbarControllerProvider = toolbarControllerProvider;
    this.podcastEpisodeClickListenerProvider = podcastEpisodeClickListenerProvider;
    this.podcastsThemeConfigProvider = podcastsThemeConfigProvider;
    this.baseMaterial3ThemeColorsProvider = baseMaterial3ThemeColorsProvider;
    this.podcastEpisodeShareUrlProvider = podcastEpisodeShareUrlProvider;
  }

  /**
   * Static entry point that forwards the thirteen providers to the constructor in the same order.
   * It returns the new injector typed as the MembersInjector interface.
   */
  public static MembersInjector<PodcastEpisodeFragment> create(
      Provider<PodcastEpisodeViewModelFactory> podcastEpisodeViewModelFactoryProvider,
      Provider<PodcastOfflineRemoveConfirmationDialog> podcastOfflineRemoveConfirmationDialogProvider,
      Provider<PodcastOfflineAskForCellularDataDownloadDialogOpener> askForCellularDataDownloadDialogProvider,
      Provider<FollowClickListener> followClickListenerProvider,
      Provider<FollowLoginDialogFactory> followLoginDialogFactoryProvider,
      Provider<LoginClickListener> loginClickListenerProvider,
      Provider<PodcastPlaylistPlayButtonListener> podcastPlaylistPlayButtonListenerProvider,
      Provider<BatteryOptimizationManager> batteryOptimizationManagerProvider,
      Provider<ToolbarController> toolbarControllerProvider,
      Provider<PodcastEpisodeClickListener> podcastEpisodeClickListenerProvider,
      Provider<Optional<PodcastThemeConfig>> podcastsThemeConfigProvider,
      Provider<BaseMaterial3ThemeColors> baseMaterial3ThemeColorsProvider,
      Provider<PodcastEpisodeShareUrlProvider> podcastEpisodeShareUrlProvider) {
    return new PodcastEpisodeFragment_MembersInjector(podcastEpisodeViewModelFactoryProvider, podcastOfflineRemoveConfirmationDialogProvider, askForCellularDataDownloadDialogProvider, followClickListenerProvider, followLoginDialogFactoryProvider, loginClickListenerProvider, podcastPlaylistPlayButtonListenerProvider, batteryOptimizationManagerProvider, toolbarControllerProvider, podcastEpisodeClickListenerProvider, podcastsThemeConfigProvider, baseMaterial3ThemeColorsProvider, podcastEpisodeShareUrlProvider);
  }

  /**
   * Pulls one value from each provider and assigns it, in field declaration order. If any
   * provider's get() throws, the fields after it stay unassigned, which leaves the fragment partly
   * injected.
   */
  @Override
  public void injectMembers(PodcastEpisodeFragment instance) {
    injectPodcastEpisodeViewModelFactory(instance, podcastEpisodeViewModelFactoryProvider.get());
    injectPodcastOfflineRemoveConfirmationDialog(instance, podcastOfflineRemoveConfirmationDialogProvider.get());
    injectAskForCellularDataDownloadDialog(instance, askForCellularDataDownloadDialogProvider.get());
    injectFollowClickListener(instance, followClickListenerProvider.get());
    injectFollowLoginDialogFactory(instance, followLoginDialogFactoryProvider.get());
    injectLoginClickListener(instance, loginClickListenerProvider.get());
    injectPodcastPlaylistPlayButtonListener(instance, podcastPlaylistPlayButtonListenerProvider.get());
    injectBatteryOptimizationManager(instance, batteryOptimizationManagerProvider.get());
    injectToolbarController(instance, toolbarControllerProvider.get());
    injectPodcastEpisodeClickListener(instance, podcastEpisodeClickListenerProvider.get());
    // Passes the Optional through unchanged; whether it is empty is decided by the provider, not
    // here.
    injectPodcastsThemeConfig(instance, podcastsThemeConfigProvider.get());
    injectBaseMaterial3ThemeColors(instance, baseMaterial3ThemeColorsProvider.get());
    // After this last assignment, all thirteen fields have been written, replacing any values the
    // fragment held before.
    injectPodcastEpisodeShareUrlProvider(instance, podcastEpisodeShareUrlProvider.get());
  }

  /**
   * Each static inject method writes a single field directly with no null check, so it can set one
   * dependency on a fragment without going through injectMembers. This direct write requires the
   * field to be visible from this package.
   */
  public static void injectPodcastEpisodeViewModelFactory(PodcastEpisodeFragment instance,
      PodcastEpisodeViewModelFactory podcastEpisodeViewModelFactory) {
    instance.podcastEpisodeViewModelFactory = podcastEpisodeViewModelFactory;
  }

  public static void injectPodcastOfflineRemoveConfirmationDialog(PodcastEpisodeFragment instance,
      PodcastOfflineRemoveConfirmationDialog podcastOfflineRemoveConfirmationDialog) {
    instance.podcastOfflineRemoveConfirmationDialog = podcastOfflineRemoveConfirmationDialog;
  }

  public static void injectAskForCellularDataDownloadDialog(PodcastEpisodeFragment instance,
      PodcastOfflineAskForCellularDataDownloadDialogOpener askForCellularDataDownloadDialog) {
    instance.askForCellularDataDownloadDialog = askForCellularDataDownloadDialog;
  }

  public static void injectFollowClickListener(PodcastEpisodeFragment instance,
      FollowClickListener followClickListener) {
    instance.followClickListener = followClickListener;
  }

  public static void injectFollowLoginDialogFactory(PodcastEpisodeFragment instance,
      FollowLoginDialogFactory followLoginDialogFactory) {
    instance.followLoginDialogFactory = followLoginDialogFactory;
  }

  public static void injectLoginClickListener(PodcastEpisodeFragment instance,
      LoginClickListener loginClickListener) {
    instance.loginClickListener = loginClickListener;
  }

  public static void injectPodcastPlaylistPlayButtonListener(PodcastEpisodeFragment instance,
      PodcastPlaylistPlayButtonListener podcastPlaylistPlayButtonListener) {
    instance.podcastPlaylistPlayButtonListener = podcastPlaylistPlayButtonListener;
  }

  public static void injectBatteryOptimizationManager(PodcastEpisodeFragment instance,
      BatteryOptimizationManager batteryOptimizationManager) {
    instance.batteryOptimizationManager = batteryOptimizationManager;
  }

  public static void injectToolbarController(PodcastEpisodeFragment instance,
      ToolbarController toolbarController) {
    instance.toolbarController = toolbarController;
  }

  public static void injectPodcastEpisodeClickListener(PodcastEpisodeFragment instance,
      PodcastEpisodeClickListener podcastEpisodeClickListener) {
    instance.podcastEpisodeClickListener = podcastEpisodeClickListener;
  }

  /**
   * Takes the Optional wrapper itself, not its contents, matching a fragment field of type
   * Optional of PodcastThemeConfig.
   */
  public static void injectPodcastsThemeConfig(PodcastEpisodeFragment instance,
      Optional<PodcastThemeConfig> podcastsThemeConfig) {
    instance.podcastsThemeConfig = podcastsThemeConfig;
  }

  public static void injectBaseMaterial3ThemeColors(PodcastEpisodeFragment instance,
      BaseMaterial3ThemeColors baseMaterial3ThemeColors) {
    instance.baseMaterial3ThemeColors = baseMaterial3ThemeColors;
  }

  /**
   * Writes the field directly like the other setters. Here the parameter is the resolved
   * PodcastEpisodeShareUrlProvider instance, not a Dagger Provider, even though the provider field
   * has the same name.
   */
  public static void injectPodcastEpisodeShareUrlProvider(PodcastEpisodeFragment instance,
      PodcastEpisodeShareUrlProvider podcastEpisodeShareUrlProvider) {
    instance.podcastEpisodeShareUrlProvider = podcastEpisodeShareUrlProvider;
  }
}
