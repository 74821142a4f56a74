/*
 * Fills the injected fields of an existing NewsfeedFragment from nineteen providers. injectMembers
 * walks the providers in a fixed order, fetching one value from each and passing it to a static
 * setter that writes it straight into the fragment's field. The first value is written through
 * BaseFragment_MembersInjector's setter rather than one of this class's own. The recycled view
 * pool is the exception to eager fetching: it is wrapped in a Lazy, so the pool is obtained only
 * when the fragment first asks for it. The static setters can also be used singly with values
 * already at hand.
 */
package com.oblera.publishing.hermes.newsfeed;

import androidx.recyclerview.widget.RecyclerView;

import com.oblera.follow.followbutton.FollowButtonUpdater;
import com.oblera.follow.repository.FollowRepository;

import com.oblera.publishing.hermes.DirectActionHandler;
import com.oblera.publishing.hermes.advertising.nativeads.sponsorstripe.SponsorstripeCreator;
import com.oblera.publishing.hermes.advertising.takeover.TakeoverAdDialogFragmentFactory;
import com.oblera.publishing.hermes.app.AppBackgroundTimer;
import com.oblera.publishing.hermes.auth.Authenticator;
import com.oblera.publishing.hermes.core.configuration.frontpage.FrontPageSectionResolver;
import com.oblera.publishing.hermes.di.android.article.adapter.ArticleGenericAdapterFactory;
import com.oblera.publishing.hermes.di.android.newsfeed.NewsfeedViewModelFactory;
import com.oblera.publishing.hermes.fragment.BaseFragment_MembersInjector;
import com.oblera.publishing.hermes.main.MainActivityViewModelFactory;
import com.oblera.publishing.hermes.presentation.util.SwitchToWeb;
import com.oblera.publishing.hermes.routing.Router;
import com.oblera.publishing.hermes.toolbar.menu.MenuComposer;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * It holds providers rather than values, so one injector can fill many fragments, each with values
 * fetched at its own injection.
 */
public final class NewsfeedFragment_MembersInjector implements MembersInjector<NewsfeedFragment> {
  /**
   * This is the only provider whose value goes through a setter outside this class.
   */
  private final Provider<MainActivityViewModelFactory> mainActivityViewModelFactoryProvider;

  private final Provider<MenuComposer> menuComposerProvider;

  /**
   * TabFragment's injector also takes a Router; whether the two fragments receive the same
   * instance depends on the scope of the Router binding.
   */
  private final Provider<Router> routerProvider;

  private final Provider<TakeoverAdDialogFragmentFactory> takeoverFactoryProvider;

  private final Provider<ParcelableCollectionKeyConverter> parcelableCollectionKeyConverterProvider;

  private final Provider<NewsfeedThemeHelper> newsfeedThemeHelperProvider;

  /**
   * It is held as a Provider but reaches the fragment as a Lazy, not as a pool instance.
   */
  private final Provider<RecyclerView.RecycledViewPool> recycledViewPoolProvider;

  private final Provider<SwitchToWeb> switchToWebProvider;

  private final Provider<ArticleGenericAdapterFactory> genericAdapterFactoryProvider;

  private final Provider<NewsFeedReferrerHelper> newsFeedReferrerHelperProvider;

  private final Provider<FrontPageSectionResolver> frontPageSectionResolverProvider;

  private final Provider<SponsorstripeCreator> sponsorstripeCreatorProvider;

  private final Provider<AppBackgroundTimer> appBackgroundTimerProvider;

  /**
   * The spelling viemodelFactory carries into the setter injectViemodelFactory and the fragment
   * field it writes, so a rename has to touch all three.
   */
  private final Provider<NewsfeedViewModelFactory> viemodelFactoryProvider;

  private final Provider<DirectActionHandler> directActionHandlerProvider;

  private final Provider<CollapsingTabBarEvents> collapsingTabBarEventsProvider;

  /**
   * The follow repository, authenticator and button updater are fetched eagerly like the rest, so
   * each is created, or taken from its scope, during injection.
   */
  private final Provider<FollowRepository> followRepositoryProvider;

  private final Provider<Authenticator> authenticatorProvider;

  private final Provider<FollowButtonUpdater> followButtonUpdaterProvider;

  /**
   * The nineteen providers are passed positionally and stored unchanged. create() must pass them in
   * this same order.
   */
  public NewsfeedFragment_MembersInjector(
      Provider<MainActivityViewModelFactory> mainActivityViewModelFactoryProvider,
      Provider<MenuComposer> menuComposerProvider, Provider<Router> routerProvider,
      Provider<TakeoverAdDialogFragmentFactory> takeoverFactoryProvider,
      Provider<ParcelableCollectionKeyConverter> parcelableCollectionKeyConverterProvider,
      Provider<NewsfeedThemeHelper> newsfeedThemeHelperProvider,
      Provider<RecyclerView.RecycledViewPool> recycledViewPoolProvider,
      Provider<SwitchToWeb> switchToWebProvider,
      Provider<ArticleGenericAdapterFactory> genericAdapterFactoryProvider,
      Provider<NewsFeedReferrerHelper> newsFeedReferrerHelperProvider,
      Provider<FrontPageSectionResolver> frontPageSectionResolverProvider,
      Provider<SponsorstripeCreator> sponsorstripeCreatorProvider,
      Provider<AppBackgroundTimer> appBackgroundTimerProvider,
      Provider<NewsfeedViewModelFactory> viemodelFactoryProvider,
      Provider<DirectActionHandler> directActionHandlerProvider,
      Provider<CollapsingTabBarEvents> collapsingTabBarEventsProvider,
      Provider<FollowRepository> followRepositoryProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<FollowButtonUpdater> followButtonUpdaterProvider) {
    // These are assignments only; no provider is called here, so building the injector creates
    // none of the dependencies.
    this.mainActivityViewModelFactoryProvider = mainActivityViewModelFactoryProvider;
    this.menuComposerProvider = menuComposerProvider;
    this.routerProvider = routerProvider;
    this.takeoverFactoryProvider = takeoverFactoryProvider;
    this.parcelableCollectionKeyConverterProvider = parcelableCollectionKeyConverterProvider;
    this.newsfeedThemeHelperProvider = newsfeedThemeHelperProvider;
    this.recycledViewPoolProvider = recycledViewPoolProvider;
    this.switchToWebProvider = switchToWebProvider;
    this.genericAdapterFactoryProvider = genericAdapterFactoryProvider;
    this.newsFeedReferrerHelperProvider = newsFeedReferrerHelperProvider;
    this.frontPageSectionResolverProvider = frontPageSectionResolverProvider;
    this.sponsorstripeCreatorProvider = sponsorstripeCreatorProvider;
    this.appBackgroundTimerProvider = appBackgroundTimerProvider;
    this.viemodelFactoryProvider = viemodelFactoryProvider;
    this.directActionHandlerProvider = directActionHandlerProvider;
    this.collapsingTabBarEventsProvider = collapsingTabBarEventsProvider;
    this.followRepositoryProvider = followRepositoryProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.followButtonUpdaterProvider = followButtonUpdaterProvider;
  }

  /**
   * It returns the interface type and only forwards to the constructor, so both signatures must
   * change together when a dependency is added or removed.
   */
  public static MembersInjector<NewsfeedFragment> create(
      Provider<MainActivityViewModelFactory> mainActivityViewModelFactoryProvider,
      Provider<MenuComposer> menuComposerProvider, Provider<Router> routerProvider,
      Provider<TakeoverAdDialogFragmentFactory> takeoverFactoryProvider,
      Provider<ParcelableCollectionKeyConverter> parcelableCollectionKeyConverterProvider,
      Provider<NewsfeedThemeHelper> newsfeedThemeHelperProvider,
      Provider<RecyclerView.RecycledViewPool> recycledViewPoolProvider,
      Provider<SwitchToWeb> switchToWebProvider,
      Provider<ArticleGenericAdapterFactory> genericAdapterFactoryProvider,
      Provider<NewsFeedReferrerHelper> newsFeedReferrerHelperProvider,
      Provider<FrontPageSectionResolver> frontPageSectionResolverProvider,
      Provider<SponsorstripeCreator> sponsorstripeCreatorProvider,
      Provider<AppBackgroundTimer> appBackgroundTimerProvider,
      Provider<NewsfeedViewModelFactory> viemodelFactoryProvider,
      Provider<DirectActionHandler> directActionHandlerProvider,
      Provider<CollapsingTabBarEvents> collapsingTabBarEventsProvider,
      Provider<FollowRepository> followRepositoryProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<FollowButtonUpdater> followButtonUpdaterProvider) {
    return new NewsfeedFragment_MembersInjector(mainActivityViewModelFactoryProvider, menuComposerProvider, routerProvider, takeoverFactoryProvider, parcelableCollectionKeyConverterProvider, newsfeedThemeHelperProvider, recycledViewPoolProvider, switchToWebProvider, genericAdapterFactoryProvider, newsFeedReferrerHelperProvider, frontPageSectionResolverProvider, sponsorstripeCreatorProvider, appBackgroundTimerProvider, viemodelFactoryProvider, directActionHandlerProvider, collapsingTabBarEventsProvider, followRepositoryProvider, authenticatorProvider, followButtonUpdaterProvider);
  }

  @Override
  public void injectMembers(NewsfeedFragment instance) {
    // This field is written through BaseFragment_MembersInjector's setter instead of one here, so
    // a change to that field's type or name has to be made on that side.
    BaseFragment_MembersInjector.injectMainActivityViewModelFactory(instance, mainActivityViewModelFactoryProvider.get());
    // From here on, each value is fetched with get() and set through this class's own setter; only
    // the recycled view pool below is deferred.
    injectMenuComposer(instance, menuComposerProvider.get());
    injectRouter(instance, routerProvider.get());
    injectTakeoverFactory(instance, takeoverFactoryProvider.get());
    injectParcelableCollectionKeyConverter(instance, parcelableCollectionKeyConverterProvider.get());
    injectNewsfeedThemeHelper(instance, newsfeedThemeHelperProvider.get());
    // DoubleCheck.lazy defers the provider call: no pool is fetched during injection. The first
    // get() on the Lazy obtains the pool, and later calls return that same instance, even across
    // threads.
    injectRecycledViewPool(instance, DoubleCheck.lazy(recycledViewPoolProvider));
    injectSwitchToWeb(instance, switchToWebProvider.get());
    injectGenericAdapterFactory(instance, genericAdapterFactoryProvider.get());
    injectNewsFeedReferrerHelper(instance, newsFeedReferrerHelperProvider.get());
    injectFrontPageSectionResolver(instance, frontPageSectionResolverProvider.get());
    injectSponsorstripeCreator(instance, sponsorstripeCreatorProvider.get());
    injectAppBackgroundTimer(instance, appBackgroundTimerProvider.get());
    injectViemodelFactory(instance, viemodelFactoryProvider.get());
    injectDirectActionHandler(instance, directActionHandlerProvider.get());
    injectCollapsingTabBarEvents(instance, collapsingTabBarEventsProvider.get());
    injectFollowRepository(instance, followRepositoryProvider.get());
    injectAuthenticator(instance, authenticatorProvider.get());
    injectFollowButtonUpdater(instance, followButtonUpdaterProvider.get());
  }

  /**
   * Each setter in this class is a plain field write with no null check; calling one after
   * injectMembers replaces the value set there.
   */
  public static void injectMenuComposer(NewsfeedFragment instance, MenuComposer menuComposer) {
    instance.menuComposer = menuComposer;
  }

  public static void injectRouter(NewsfeedFragment instance, Router router) {
    instance.router = router;
  }

  /**
   * It only replaces the factory reference; no dialog is created or shown here.
   */
  public static void injectTakeoverFactory(NewsfeedFragment instance,
      TakeoverAdDialogFragmentFactory takeoverFactory) {
    instance.takeoverFactory = takeoverFactory;
  }

  public static void injectParcelableCollectionKeyConverter(NewsfeedFragment instance,
      ParcelableCollectionKeyConverter parcelableCollectionKeyConverter) {
    instance.parcelableCollectionKeyConverter = parcelableCollectionKeyConverter;
  }

  public static void injectNewsfeedThemeHelper(NewsfeedFragment instance,
      NewsfeedThemeHelper newsfeedThemeHelper) {
    instance.newsfeedThemeHelper = newsfeedThemeHelper;
  }

  /**
   * The Lazy itself is stored, so the fragment must call get() on it to reach the pool. Whether
   * repeated get() calls return one pool depends on the Lazy passed in; the one built in
   * injectMembers memoizes.
   */
  public static void injectRecycledViewPool(NewsfeedFragment instance,
      Lazy<RecyclerView.RecycledViewPool> recycledViewPool) {
    instance.recycledViewPool = recycledViewPool;
  }

  public static void injectSwitchToWeb(NewsfeedFragment instance, SwitchToWeb switchToWeb) {
    instance.switchToWeb = switchToWeb;
  }

  public static void injectGenericAdapterFactory(NewsfeedFragment instance,
      ArticleGenericAdapterFactory genericAdapterFactory) {
    instance.genericAdapterFactory = genericAdapterFactory;
  }

  public static void injectNewsFeedReferrerHelper(NewsfeedFragment instance,
      NewsFeedReferrerHelper newsFeedReferrerHelper) {
    instance.newsFeedReferrerHelper = newsFeedReferrerHelper;
  }

  public static void injectFrontPageSectionResolver(NewsfeedFragment instance,
      FrontPageSectionResolver frontPageSectionResolver) {
    instance.frontPageSectionResolver = frontPageSectionResolver;
  }

  public static void injectSponsorstripeCreator(NewsfeedFragment instance,
      SponsorstripeCreator sponsorstripeCreator) {
    instance.sponsorstripeCreator = sponsorstripeCreator;
  }

  public static void injectAppBackgroundTimer(NewsfeedFragment instance,
      AppBackgroundTimer appBackgroundTimer) {
    instance.appBackgroundTimer = appBackgroundTimer;
  }

  public static void injectViemodelFactory(NewsfeedFragment instance,
      NewsfeedViewModelFactory viemodelFactory) {
    instance.viemodelFactory = viemodelFactory;
  }

  public static void injectDirectActionHandler(NewsfeedFragment instance,
      DirectActionHandler directActionHandler) {
    instance.directActionHandler = directActionHandler;
  }

  public static void injectCollapsingTabBarEvents(NewsfeedFragment instance,
      CollapsingTabBarEvents collapsingTabBarEvents) {
    instance.collapsingTabBarEvents = collapsingTabBarEvents;
  }

  public static void injectFollowRepository(NewsfeedFragment instance,
      FollowRepository followRepository) {
    instance.followRepository = followRepository;
  }

  public static void injectAuthenticator(NewsfeedFragment instance, Authenticator authenticator) {
    instance.authenticator = authenticator;
  }

  public static void injectFollowButtonUpdater(NewsfeedFragment instance,
      FollowButtonUpdater followButtonUpdater) {
    instance.followButtonUpdater = followButtonUpdater;
  }
}
