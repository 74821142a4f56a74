/*
 * Fills the injectable fields of a PodcastsFragment from five Providers. Members declared higher
 * in the class chain are set through BaseFragment_MembersInjector and
 * BaseViewFragment_MembersInjector. The two fields on PodcastsFragment itself are set by this
 * class's own static methods. The presenter is not built during injection: it goes in as a Lazy,
 * so it is created on first use.
 */
package com.oblera.publishing.hermes.podcasts.list;

import com.oblera.publishing.hermes.di.android.adapter.GenericAdapterFactory;
import com.oblera.publishing.hermes.fragment.BaseFragment_MembersInjector;
import com.oblera.publishing.hermes.main.MainActivityViewModelFactory;
import com.oblera.publishing.hermes.mvp.BaseViewFragment_MembersInjector;
import com.oblera.publishing.hermes.toolbar.menu.MenuComposer;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import io.oblera.svp.player.exo.manager.PlayerManager;

import javax.inject.Provider;

public final class PodcastsFragment_MembersInjector implements MembersInjector<PodcastsFragment> {
  private final Provider<MainActivityViewModelFactory> mainActivityViewModelFactoryProvider;

  /**
   * This Provider is never called during injection. Only the Lazy built from it in injectMembers
   * calls its get().
   */
  private final Provider<PodcastsContract.Presenter> presenterLazyProvider;

  private final Provider<MenuComposer> menuComposerProvider;

  private final Provider<PlayerManager> playerManagerProvider;

  private final Provider<GenericAdapterFactory> itemsAdapterFactoryProvider;

  public PodcastsFragment_MembersInjector(
      Provider<MainActivityViewModelFactory> mainActivityViewModelFactoryProvider,
      Provider<PodcastsContract.Presenter> presenterLazyProvider,
      Provider<MenuComposer> menuComposerProvider, Provider<PlayerManager> playerManagerProvider,
      Provider<GenericAdapterFactory> itemsAdapterFactoryProvider) {
    this.mainActivityViewModelFactoryProvider = mainActivityViewModelFactoryProvider;
    this.presenterLazyProvider = presenterLazyProvider;
    this.menuComposerProvider = menuComposerProvider;
    this.playerManagerProvider = playerManagerProvider;
    this.itemsAdapterFactoryProvider = itemsAdapterFactoryProvider;
  }

  public static MembersInjector<PodcastsFragment> create(
      Provider<MainActivityViewModelFactory> mainActivityViewModelFactoryProvider,
      Provider<PodcastsContract.Presenter> presenterLazyProvider,
      Provider<MenuComposer> menuComposerProvider, Provider<PlayerManager> playerManagerProvider,
      Provider<GenericAdapterFactory> itemsAdapterFactoryProvider) {
    return new PodcastsFragment_MembersInjector(mainActivityViewModelFactoryProvider, presenterLazyProvider, menuComposerProvider, playerManagerProvider, itemsAdapterFactoryProvider);
  }

  @Override
  public void injectMembers(PodcastsFragment instance) {
    // Fields are set in class-chain order: the base fragment's first, then the base view's, then
    // PodcastsFragment's own. Each Provider is resolved once per injectMembers call.
    BaseFragment_MembersInjector.injectMainActivityViewModelFactory(instance, mainActivityViewModelFactoryProvider.get());
    // DoubleCheck.lazy returns a Lazy that calls presenterLazyProvider.get() at most once, on the
    // first Lazy.get(). It then caches the result under double-checked locking, so the fragment
    // keeps one presenter even when it is read from several threads.
    BaseViewFragment_MembersInjector.injectPresenterLazy(instance, DoubleCheck.lazy(presenterLazyProvider));
    BaseViewFragment_MembersInjector.injectMenuComposer(instance, menuComposerProvider.get());
    injectPlayerManager(instance, playerManagerProvider.get());
    injectItemsAdapterFactory(instance, itemsAdapterFactoryProvider.get());
  }

  /**
   * This is public and static, like the base injectors' methods called above, so code that already
   * holds a PlayerManager can set the field without a Provider. It assigns directly, with no null
   * check.
   */
  public static void injectPlayerManager(PodcastsFragment instance, PlayerManager playerManager) {
    instance.playerManager = playerManager;
  }

  public static void injectItemsAdapterFactory(PodcastsFragment instance,
      GenericAdapterFactory itemsAdapterFactory) {
    // This writes the field directly, so PodcastsFragment.itemsAdapterFactory must stay visible to
    // this package.
    instance.itemsAdapterFactory = itemsAdapterFactory;
  }
}
