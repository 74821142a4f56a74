/*
 * Injects a generic BaseViewFragment with a MainActivityViewModelFactory, a lazily created
 * presenter and a MenuComposer. The view-model factory is written through the static setter of
 * BaseFragment_MembersInjector instead of a setter in this class. The presenter and menu composer
 * use this class's own setters. The presenter provider is wrapped in DoubleCheck.lazy, so the
 * presenter is only built on first use.
 */
package com.oblera.publishing.hermes.mvp;

import com.oblera.publishing.hermes.fragment.BaseFragment_MembersInjector;
import com.oblera.publishing.hermes.main.MainActivityViewModelFactory;
import com.oblera.publishing.hermes.presentation.mvp.BaseContract;
import com.oblera.publishing.hermes.presentation.mvp.ViewState;
import com.oblera.publishing.hermes.toolbar.menu.MenuComposer;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class BaseViewFragment_MembersInjector<ViewStateT extends ViewState, PresenterT extends BaseContract.Presenter<?, ?>> implements MembersInjector<BaseViewFragment<ViewStateT, PresenterT>> {
  private final Provider<MainActivityViewModelFactory> mainActivityViewModelFactoryProvider;

  /**
   * Never called directly; it is turned into a Lazy on each injection.
   */
  private final Provider<PresenterT> presenterLazyProvider;

  private final Provider<MenuComposer> menuComposerProvider;

  public BaseViewFragment_MembersInjector(
      Provider<MainActivityViewModelFactory> mainActivityViewModelFactoryProvider,
      Provider<PresenterT> presenterLazyProvider, Provider<MenuComposer> menuComposerProvider) {
    this.mainActivityViewModelFactoryProvider = mainActivityViewModelFactoryProvider;
    this.presenterLazyProvider = presenterLazyProvider;
    this.menuComposerProvider = menuComposerProvider;
  }

  public static <ViewStateT extends ViewState, PresenterT extends BaseContract.Presenter<?, ?>> MembersInjector<BaseViewFragment<ViewStateT, PresenterT>> create(
      Provider<MainActivityViewModelFactory> mainActivityViewModelFactoryProvider,
      Provider<PresenterT> presenterLazyProvider, Provider<MenuComposer> menuComposerProvider) {
    return new BaseViewFragment_MembersInjector<ViewStateT, PresenterT>(mainActivityViewModelFactoryProvider, presenterLazyProvider, menuComposerProvider);
  }

  @Override
  public void injectMembers(BaseViewFragment<ViewStateT, PresenterT> instance) {
    // Reuses the setter that BaseFragment_MembersInjector already exposes, so that field is
    // written the same way for every type that goes through it.
    BaseFragment_MembersInjector.injectMainActivityViewModelFactory(instance, mainActivityViewModelFactoryProvider.get());
    // DoubleCheck.lazy delays building the presenter until the first Lazy.get() and then keeps
    // returning the same instance; each injection makes a new Lazy.
    injectPresenterLazy(instance, DoubleCheck.lazy(presenterLazyProvider));
    injectMenuComposer(instance, menuComposerProvider.get());
  }

  public static <ViewStateT extends ViewState, PresenterT extends BaseContract.Presenter<?, ?>> void injectPresenterLazy(
      BaseViewFragment<ViewStateT, PresenterT> instance, Lazy<PresenterT> presenterLazy) {
    instance.presenterLazy = presenterLazy;
  }

  public static <ViewStateT extends ViewState, PresenterT extends BaseContract.Presenter<?, ?>> void injectMenuComposer(
      BaseViewFragment<ViewStateT, PresenterT> instance, MenuComposer menuComposer) {
    // Direct field assignment with no null check; the menu composer is resolved eagerly, unlike
    // the presenter.
    instance.menuComposer = menuComposer;
  }
}
