/*
 * Fills the dependency fields of an existing PodcastsSectionFragment that this class does not
 * create. It keeps one provider per field, thirteen in all. injectMembers reads each provider once
 * and assigns the result through a matching static inject method. Each static method writes one
 * fragment field directly, so those fields must be visible from this package rather than private.
 * The fragment must not rely on these fields before injectMembers has run on it.
 */
package com.oblera.publishing.hermes.podcasts.section;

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

public final class PodcastsSectionFragment_MembersInjector implements MembersInjector<PodcastsSectionFragment> {
  /**
   * Supplies the factory the fragment uses for its view model; it is the first field assigned in
   * injectMembers.
   */
  private final Provider<PodcastsSectionViewModelFactory> podcastsSectionViewModelFactoryProvider;

  private final Provider<PodcastOfflineRemoveConfirmationDialog> podcastOfflineRemoveConfirmationDialogProvider;

  /**
   * The field name says Dialog, but the type is the dialog opener class;
   * injectAskForCellularDataDownloadDialog stores that opener in the fragment's
   * askForCellularDataDownloadDialog field.
   */
  private final Provider<PodcastOfflineAskForCellularDataDownloadDialogOpener> askForCellularDataDownloadDialogProvider;

  private final Provider<FollowClickListener> followClickListenerProvider;

  private final Provider<FollowLoginDialogFactory> followLoginDialogFactoryProvider;

  private final Provider<LoginClickListener> loginClickListenerProvider;

  private final Provider<PodcastPlaylistPlayButtonListener> podcastPlaylistPlayButtonListenerProvider;

  private final Provider<BatteryOptimizationManager> batteryOptimizationManagerProvider;

  private final Provider<ToolbarController> toolbarControllerProvider;

  private final Provider<PodcastEpisodeClickListener> podcastEpisodeClickListenerProvider;

  /**
   * The provider yields a java.util.Optional, so the fragment receives a wrapper that may be empty
   * rather than a bare PodcastThemeConfig, and it has to check for a value before use.
   */
  private final Provider<Optional<PodcastThemeConfig>> podcastsThemeConfigProvider;

  private final Provider<BaseMaterial3ThemeColors> baseMaterial3ThemeColorsProvider;

  /**
   * Although named like a provider class, this field is a Provider of
   * PodcastEpisodeShareUrlProvider; calling get() on it returns the share URL provider object
   * itself.
   */
  private final Provider<PodcastEpisodeShareUrlProvider> podcastEpisodeShareUrlProvider;

  /**
   * Stores all thirteen providers without resolving any, so building the injector never creates a
   * dialog, listener or controller. Parameters are positional and must keep the same order as
   * create and the field assignments.
   */
  public PodcastsSectionFragment_MembersInjector(
      Provider<PodcastsSectionViewModelFactory> podcastsSectionViewModelFactoryProvider,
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
    this.podcastsSectionViewModelFactoryProvider = podcastsSectionViewModelFactoryProvider;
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
   * Returns the MembersInjector interface type so callers depend only on injectMembers. It
   * forwards the providers unchanged, in the same order the constructor takes them.
   */
  public static MembersInjector<PodcastsSectionFragment> create(
      Provider<PodcastsSectionViewModelFactory> podcastsSectionViewModelFactoryProvider,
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
    return new PodcastsSectionFragment_MembersInjector(podcastsSectionViewModelFactoryProvider, podcastOfflineRemoveConfirmationDialogProvider, askForCellularDataDownloadDialogProvider, followClickListenerProvider, followLoginDialogFactoryProvider, loginClickListenerProvider, podcastPlaylistPlayButtonListenerProvider, batteryOptimizationManagerProvider, toolbarControllerProvider, podcastEpisodeClickListenerProvider, podcastsThemeConfigProvider, baseMaterial3ThemeColorsProvider, podcastEpisodeShareUrlProvider);
  }

  /**
   * Resolves and assigns the fields one by one in a fixed order, view model factory first and
   * share URL provider last. If a provider throws partway, the fields before it stay set and the
   * rest are left as they were. Calling this twice on the same fragment reads every provider again
   * and overwrites all thirteen fields.
   */
  @Override
  public void injectMembers(PodcastsSectionFragment instance) {
    injectPodcastsSectionViewModelFactory(instance, podcastsSectionViewModelFactoryProvider.get());
    injectPodcastOfflineRemoveConfirmationDialog(instance, podcastOfflineRemoveConfirmationDialogProvider.get());
    injectAskForCellularDataDownloadDialog(instance, askForCellularDataDownloadDialogProvider.get());
    injectFollowClickListener(instance, followClickListenerProvider.get());
    injectFollowLoginDialogFactory(instance, followLoginDialogFactoryProvider.get());
    injectLoginClickListener(instance, loginClickListenerProvider.get());
    injectPodcastPlaylistPlayButtonListener(instance, podcastPlaylistPlayButtonListenerProvider.get());
    injectBatteryOptimizationManager(instance, batteryOptimizationManagerProvider.get());
    injectToolbarController(instance, toolbarControllerProvider.get());
    injectPodcastEpisodeClickListener(instance, podcastEpisodeClickListenerProvider.get());
    // The Optional is passed through as is; an empty Optional is stored rather than skipped.
    injectPodcastsThemeConfig(instance, podcastsThemeConfigProvider.get());
    injectBaseMaterial3ThemeColors(instance, baseMaterial3ThemeColorsProvider.get());
    // After this line every field has been written once. Nothing here calls into the fragment, so
    // no fragment logic runs during injection.
    injectPodcastEpisodeShareUrlProvider(instance, podcastEpisodeShareUrlProvider.get());
  }

  /**
   * Each static inject method is a single field write with no null check, so passing null clears
   * the field. Each can be called alone to set one dependency without building the whole injector.
   */
  public static void injectPodcastsSectionViewModelFactory(PodcastsSectionFragment instance,
      PodcastsSectionViewModelFactory podcastsSectionViewModelFactory) {
    instance.podcastsSectionViewModelFactory = podcastsSectionViewModelFactory;
  }

  public static void injectPodcastOfflineRemoveConfirmationDialog(PodcastsSectionFragment instance,
      PodcastOfflineRemoveConfirmationDialog podcastOfflineRemoveConfirmationDialog) {
    instance.podcastOfflineRemoveConfirmationDialog = podcastOfflineRemoveConfirmationDialog;
  }

  public static void injectAskForCellularDataDownloadDialog(PodcastsSectionFragment instance,
      PodcastOfflineAskForCellularDataDownloadDialogOpener askForCellularDataDownloadDialog) {
    instance.askForCellularDataDownloadDialog = askForCellularDataDownloadDialog;
  }

  public static void injectFollowClickListener(PodcastsSectionFragment instance,
      FollowClickListener followClickListener) {
    instance.followClickListener = followClickListener;
  }

  public static void injectFollowLoginDialogFactory(PodcastsSectionFragment instance,
      FollowLoginDialogFactory followLoginDialogFactory) {
    instance.followLoginDialogFactory = followLoginDialogFactory;
  }

  public static void injectLoginClickListener(PodcastsSectionFragment instance,
      LoginClickListener loginClickListener) {
    instance.loginClickListener = loginClickListener;
  }

  public static void injectPodcastPlaylistPlayButtonListener(PodcastsSectionFragment instance,
      PodcastPlaylistPlayButtonListener podcastPlaylistPlayButtonListener) {
    instance.podcastPlaylistPlayButtonListener = podcastPlaylistPlayButtonListener;
  }

  public static void injectBatteryOptimizationManager(PodcastsSectionFragment instance,
      BatteryOptimizationManager batteryOptimizationManager) {
    instance.batteryOptimizationManager = batteryOptimizationManager;
  }

  public static void injectToolbarController(PodcastsSectionFragment instance,
      ToolbarController toolbarController) {
    instance.toolbarController = toolbarController;
  }

  public static void injectPodcastEpisodeClickListener(PodcastsSectionFragment instance,
      PodcastEpisodeClickListener podcastEpisodeClickListener) {
    instance.podcastEpisodeClickListener = podcastEpisodeClickListener;
  }

  /**
   * Stores the Optional wrapper itself; a null argument would be written as null, not as an empty
   * Optional.
   */
  public static void injectPodcastsThemeConfig(PodcastsSectionFragment instance,
      Optional<PodcastThemeConfig> podcastsThemeConfig) {
    instance.podcastsThemeConfig = podcastsThemeConfig;
  }

  public static void injectBaseMaterial3ThemeColors(PodcastsSectionFragment instance,
      BaseMaterial3ThemeColors baseMaterial3ThemeColors) {
    instance.baseMaterial3ThemeColors = baseMaterial3ThemeColors;
  }

  public static void injectPodcastEpisodeShareUrlProvider(PodcastsSectionFragment instance,
      PodcastEpisodeShareUrlProvider podcastEpisodeShareUrlProvider) {
    // Last field set by injectMembers. To inject a field added to the fragment, it has to be added
    // here as a method and also in the fields, constructor, create and injectMembers.
    instance.podcastEpisodeShareUrlProvider = podcastEpisodeShareUrlProvider;
  }
}
