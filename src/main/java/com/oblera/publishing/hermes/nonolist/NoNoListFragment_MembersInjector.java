/*
 * Sets the repository and menuComposer fields of an existing NoNoListFragment from two providers.
 * injectMembers fills the repository first and then the menu composer. Each goes through a static
 * helper that writes the field directly, so both fields must be reachable from this package.
 */
package com.oblera.publishing.hermes.nonolist;

import com.oblera.publishing.hermes.nonolist.config.NoNoListConfigRepository;
import com.oblera.publishing.hermes.toolbar.menu.MenuComposer;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class NoNoListFragment_MembersInjector implements MembersInjector<NoNoListFragment> {
  private final Provider<NoNoListConfigRepository> repositoryProvider;

  private final Provider<MenuComposer> menuComposerProvider;

  public NoNoListFragment_MembersInjector(Provider<NoNoListConfigRepository> repositoryProvider,
      Provider<MenuComposer> menuComposerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.menuComposerProvider = menuComposerProvider;
  }

  public static MembersInjector<NoNoListFragment> create(
      Provider<NoNoListConfigRepository> repositoryProvider,
      Provider<MenuComposer> menuComposerProvider) {
    return new NoNoListFragment_MembersInjector(repositoryProvider, menuComposerProvider);
  }

  @Override
  public void injectMembers(NoNoListFragment instance) {
    injectRepository(instance, repositoryProvider.get());
    injectMenuComposer(instance, menuComposerProvider.get());
  }

  public static void injectRepository(NoNoListFragment instance,
      NoNoListConfigRepository repository) {
    instance.repository = repository;
  }

  public static void injectMenuComposer(NoNoListFragment instance, MenuComposer menuComposer) {
    instance.menuComposer = menuComposer;
  }
}
