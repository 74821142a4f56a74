/*
 * Fills the injectable fields of an already constructed BookmarksFragment rather than passing
 * dependencies through its constructor. The constructor and create only store six providers.
 * injectMembers then resolves each provider once per call, in a fixed order, and writes each value
 * into the matching fragment field through one static method per field. Those static methods are
 * public, so callers can also use them to set a single field directly.
 */
package com.oblera.publishing.hermes.bookmarks;

import com.oblera.publishing.hermes.bookmarks.ui.BookmarksThemeConfig;
import com.oblera.publishing.hermes.loginwall.LoginWallHandler;
import com.oblera.publishing.hermes.routing.navigation.NavigationClickListener;
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors;
import com.oblera.publishing.hermes.toolbar.menu.MenuComposer;

import dagger.MembersInjector;
import dagger.internal.Provider;

import java.util.Optional;

public final class BookmarksFragment_MembersInjector implements MembersInjector<BookmarksFragment> {
  private final Provider<BookmarksViewModelFactory> bookmarksViewModelFactoryProvider;

  private final Provider<LoginWallHandler> loginWallHandlerProvider;

  private final Provider<MenuComposer> menuComposerProvider;

  private final Provider<NavigationClickListener> navigationClickListenerProvider;

  /**
   * The provider yields an Optional, so the fragment must handle the case where no theme config is
   * present.
   */
  private final Provider<Optional<BookmarksThemeConfig>> bookmarksThemeConfigProvider;

  private final Provider<BaseMaterial3ThemeColors> baseMaterialThemeColorsProvider;

  public BookmarksFragment_MembersInjector(
      Provider<BookmarksViewModelFactory> bookmarksViewModelFactoryProvider,
      Provider<LoginWallHandler> loginWallHandlerProvider,
      Provider<MenuComposer> menuComposerProvider,
      Provider<NavigationClickListener> navigationClickListenerProvider,
      Provider<Optional<BookmarksThemeConfig>> bookmarksThemeConfigProvider,
      Provider<BaseMaterial3ThemeColors> baseMaterialThemeColorsProvider) {
    this.bookmarksViewModelFactoryProvider = bookmarksViewModelFactoryProvider;
    this.loginWallHandlerProvider = loginWallHandlerProvider;
    this.menuComposerProvider = menuComposerProvider;
    this.navigationClickListenerProvider = navigationClickListenerProvider;
    this.bookmarksThemeConfigProvider = bookmarksThemeConfigProvider;
    this.baseMaterialThemeColorsProvider = baseMaterialThemeColorsProvider;
  }

  /**
   * Returns the injector typed only as MembersInjector<BookmarksFragment>, so callers depend on
   * the interface and not on this class.
   */
  public static MembersInjector<BookmarksFragment> create(
      Provider<BookmarksViewModelFactory> bookmarksViewModelFactoryProvider,
      Provider<LoginWallHandler> loginWallHandlerProvider,
      Provider<MenuComposer> menuComposerProvider,
      Provider<NavigationClickListener> navigationClickListenerProvider,
      Provider<Optional<BookmarksThemeConfig>> bookmarksThemeConfigProvider,
      Provider<BaseMaterial3ThemeColors> baseMaterialThemeColorsProvider) {
    return new BookmarksFragment_MembersInjector(bookmarksViewModelFactoryProvider, loginWallHandlerProvider, menuComposerProvider, navigationClickListenerProvider, bookmarksThemeConfigProvider, baseMaterialThemeColorsProvider);
  }

  @Override
  public void injectMembers(BookmarksFragment instance) {
    // Providers are resolved one after another in this order. If one throws partway through, the
    // fields before it are already set and the fields after it keep their old values.
    injectBookmarksViewModelFactory(instance, bookmarksViewModelFactoryProvider.get());
    injectLoginWallHandler(instance, loginWallHandlerProvider.get());
    injectMenuComposer(instance, menuComposerProvider.get());
    injectNavigationClickListener(instance, navigationClickListenerProvider.get());
    injectBookmarksThemeConfig(instance, bookmarksThemeConfigProvider.get());
    injectBaseMaterialThemeColors(instance, baseMaterialThemeColorsProvider.get());
  }

  /**
   * Each inject method assigns the fragment field directly from another class, so the Java
   * language requires these fields to be non-private and visible within this package.
   */
  public static void injectBookmarksViewModelFactory(BookmarksFragment instance,
      BookmarksViewModelFactory bookmarksViewModelFactory) {
    instance.bookmarksViewModelFactory = bookmarksViewModelFactory;
  }

  public static void injectLoginWallHandler(BookmarksFragment instance,
      LoginWallHandler loginWallHandler) {
    instance.loginWallHandler = loginWallHandler;
  }

  public static void injectMenuComposer(BookmarksFragment instance, MenuComposer menuComposer) {
    instance.menuComposer = menuComposer;
  }

  public static void injectNavigationClickListener(BookmarksFragment instance,
      NavigationClickListener navigationClickListener) {
    instance.navigationClickListener = navigationClickListener;
  }

  public static void injectBookmarksThemeConfig(BookmarksFragment instance,
      Optional<BookmarksThemeConfig> bookmarksThemeConfig) {
    // The Optional is stored as it is and never unwrapped here, so an empty Optional reaches the
    // fragment unchanged.
    instance.bookmarksThemeConfig = bookmarksThemeConfig;
  }

  public static void injectBaseMaterialThemeColors(BookmarksFragment instance,
      BaseMaterial3ThemeColors baseMaterialThemeColors) {
    instance.baseMaterialThemeColors = baseMaterialThemeColors;
  }
}
