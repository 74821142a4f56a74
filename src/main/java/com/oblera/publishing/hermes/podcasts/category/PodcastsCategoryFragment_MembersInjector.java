/*
 * Fills the dependency fields of a PodcastsCategoryFragment that already exists, using Dagger's
 * members-injection contract. The constructor, or the static create method, stores thirteen
 * Providers. injectMembers then calls get() on each one and passes the result to the matching
 * static inject method, which assigns exactly one field on the fragment. Values are fetched only
 * when injectMembers runs, not when the injector is built. So whether two fragments share an
 * instance depends on how each provider behaves, not on this class. The static inject methods also
 * work alone, for setting a single field without the whole injector.
 */
package com.oblera.publishing.hermes.podcasts.category;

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
 * Holds one Provider per injected field and no other state; the fields are final and only read, so
 * one injector instance can fill any number of fragments.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PodcastsCategoryFragment_MembersInjector implements MembersInjector<PodcastsCategoryFragment> {
  // Source of the value for the fragment's podcastsCategoryViewModelFactory field, resolved once
  // per injectMembers call.
  private final Provider<PodcastsCategoryViewModelFactory> podcastsCategoryViewModelFactoryProvider;

  private final Provider<MenuComposer> menuComposerProvider;

  private final Provider<LoginClickListener> loginClickListenerProvider;

  private final Provider<BatteryOptimizationManager> batteryOptimizationManagerProvider;

  private final Provider<PodcastPlaylistPlayButtonListener> podcastPlaylistPlayButtonListenerProvider;

  private final Provider<PodcastEpisodeClickListener> podcastEpisodeClickListenerProvider;

  // Unlike its neighbours this field name has no Provider suffix, but it is still a Provider; its
  // get() returns a PodcastEpisodeShareUrlProvider that is written to the fragment field of the
  // same name.
  private final Provider<PodcastEpisodeShareUrlProvider> podcastEpisodeShareUrlProvider;

  private final Provider<PodcastOfflineRemoveConfirmationDialog> podcastOfflineRemoveConfirmationDialogProvider;

  // Supplies a PodcastOfflineAskForCellularDataDownloadDialogOpener, which injectMembers writes
  // into the fragment's askForCellularDataDownloadDialog field.
  private final Provider<PodcastOfflineAskForCellularDataDownloadDialogOpener> askForCellularDataDownloadDialogProvider;

  private final Provider<FollowClickListener> followClickListenerProvider;

  private final Provider<FollowLoginDialogFactory> followLoginDialogFactoryProvider;

  // The provided value is a java.util.Optional, so the fragment receives a wrapper that may be
  // empty rather than a bare config; this class passes it through without looking inside.
  private final Provider<Optional<PodcastThemeConfig>> podcastsThemeConfigProvider;

  private final Provider<BaseMaterial3ThemeColors> baseMaterial3ThemeColorsProvider;

  // Only stores the providers and never calls them, so building the injector creates no
  // dependencies; nothing here checks the arguments for null, and a null provider fails later
  // inside injectMembers.
  public PodcastsCategoryFragment_MembersInjector(
      Provider<PodcastsCategoryViewModelFactory> podcastsCategoryViewModelFactoryProvider,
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
      Provider<BaseMaterial3ThemeColors> baseMaterial3ThemeColorsProvider) {
    this.podcastsCategoryViewModelFactoryProvider = podcastsCategoryViewModelFactoryProvider;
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
  }

  // Forwards to the constructor in the same parameter order and returns the MembersInjector
  // interface, so callers see only injectMembers; each call builds a new injector.
  public static MembersInjector<PodcastsCategoryFragment> create(
      Provider<PodcastsCategoryViewModelFactory> podcastsCategoryViewModelFactoryProvider,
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
      Provider<BaseMaterial3ThemeColors> baseMaterial3ThemeColorsProvider) {
    return new PodcastsCategoryFragment_MembersInjector(podcastsCategoryViewModelFactoryProvider, menuComposerProvider, loginClickListenerProvider, batteryOptimizationManagerProvider, podcastPlaylistPlayButtonListenerProvider, podcastEpisodeClickListenerProvider, podcastEpisodeShareUrlProvider, podcastOfflineRemoveConfirmationDialogProvider, askForCellularDataDownloadDialogProvider, followClickListenerProvider, followLoginDialogFactoryProvider, podcastsThemeConfigProvider, baseMaterial3ThemeColorsProvider);
  }

  // Resolves and assigns the thirteen dependencies in the order written. If one provider's get()
  // throws, the fields before it are already set and the later ones keep their old values. A null
  // from a provider is assigned unchanged, since nothing on this path checks it.
  @Override
  public void injectMembers(PodcastsCategoryFragment instance) {
    // The view model factory is set first, but every assignment is a plain field write, so the
    // order only matters when a provider throws partway through.
    injectPodcastsCategoryViewModelFactory(instance, podcastsCategoryViewModelFactoryProvider.get());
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
    // The Optional itself is stored. Whether it holds a PodcastThemeConfig is left for the
    // fragment to check.
    injectPodcastsThemeConfig(instance, podcastsThemeConfigProvider.get());
    injectBaseMaterial3ThemeColors(instance, baseMaterial3ThemeColorsProvider.get());
  }

  // Writes the field directly rather than through a setter, so the fragment's fields must be
  // visible to this package and not private; the same holds for every static inject method below.
  public static void injectPodcastsCategoryViewModelFactory(
      PodcastsCategoryFragment instance,
      PodcastsCategoryViewModelFactory podcastsCategoryViewModelFactory) {
    instance.podcastsCategoryViewModelFactory = podcastsCategoryViewModelFactory;
  }

  public static void injectMenuComposer(PodcastsCategoryFragment instance,
      MenuComposer menuComposer) {
    instance.menuComposer = menuComposer;
  }

  public static void injectLoginClickListener(PodcastsCategoryFragment instance,
      LoginClickListener loginClickListener) {
    instance.loginClickListener = loginClickListener;
  }

  public static void injectBatteryOptimizationManager(PodcastsCategoryFragment instance,
      BatteryOptimizationManager batteryOptimizationManager) {
    instance.batteryOptimizationManager = batteryOptimizationManager;
  }

  public static void injectPodcastPlaylistPlayButtonListener(PodcastsCategoryFragment instance,
      PodcastPlaylistPlayButtonListener podcastPlaylistPlayButtonListener) {
    instance.podcastPlaylistPlayButtonListener = podcastPlaylistPlayButtonListener;
  }

  public static void injectPodcastEpisodeClickListener(PodcastsCategoryFragment instance,
      PodcastEpisodeClickListener podcastEpisodeClickListener) {
    instance.podcastEpisodeClickListener = podcastEpisodeClickListener;
  }

  public static void injectPodcastEpisodeShareUrlProvider(PodcastsCategoryFragment instance,
      PodcastEpisodeShareUrlProvider podcastEpisodeShareUrlProvider) {
    instance.podcastEpisodeShareUrlProvider = podcastEpisodeShareUrlProvider;
  }

  public static void injectPodcastOfflineRemoveConfirmationDialog(PodcastsCategoryFragment instance,
      PodcastOfflineRemoveConfirmationDialog podcastOfflineRemoveConfirmationDialog) {
    instance.podcastOfflineRemoveConfirmationDialog = podcastOfflineRemoveConfirmationDialog;
  }

  // The parameter and the field are named as a dialog while the type is the dialog opener; the
  // value is stored unchanged.
  public static void injectAskForCellularDataDownloadDialog(PodcastsCategoryFragment instance,
      PodcastOfflineAskForCellularDataDownloadDialogOpener askForCellularDataDownloadDialog) {
    instance.askForCellularDataDownloadDialog = askForCellularDataDownloadDialog;
  }

  public static void injectFollowClickListener(PodcastsCategoryFragment instance,
      FollowClickListener followClickListener) {
    instance.followClickListener = followClickListener;
  }

  public static void injectFollowLoginDialogFactory(PodcastsCategoryFragment instance,
      FollowLoginDialogFactory followLoginDialogFactory) {
    instance.followLoginDialogFactory = followLoginDialogFactory;
  }

  public static void injectPodcastsThemeConfig(PodcastsCategoryFragment instance,
      Optional<PodcastThemeConfig> podcastsThemeConfig) {
    instance.podcastsThemeConfig = podcastsThemeConfig;
  }

  // Last of the thirteen assignments in injectMembers; adding a dependency needs a new field,
  // constructor and create parameter, a get() call there and a matching static method like this
  // one.
  public static void injectBaseMaterial3ThemeColors(PodcastsCategoryFragment instance,
      BaseMaterial3ThemeColors baseMaterial3ThemeColors) {
    instance.baseMaterial3ThemeColors = baseMaterial3ThemeColors;
  }
}
