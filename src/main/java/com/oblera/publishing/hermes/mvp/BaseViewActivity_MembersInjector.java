/*
 * Injects a generic BaseViewActivity with a lazily created presenter, a Router and a
 * Configuration. The presenter provider is wrapped in DoubleCheck.lazy, so the presenter is not
 * built until the activity first calls get() on the Lazy, and later calls return that same
 * instance. The router and configuration are resolved at once during injectMembers.
 */
package com.oblera.publishing.hermes.mvp;

import com.oblera.publishing.hermes.core.configuration.Configuration;
import com.oblera.publishing.hermes.presentation.mvp.BaseContract;
import com.oblera.publishing.hermes.presentation.mvp.ViewState;
import com.oblera.publishing.hermes.routing.Router;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class BaseViewActivity_MembersInjector<ViewStateT extends ViewState, PresenterT extends BaseContract.Presenter<?, ?>> implements MembersInjector<BaseViewActivity<ViewStateT, PresenterT>> {
  /**
   * Never called directly here; it is only wrapped into a Lazy at injection time.
   */
  private final Provider<PresenterT> presenterLazyProvider;

  private final Provider<Router> routerProvider;

  private final Provider<Configuration> configurationProvider;

  public BaseViewActivity_MembersInjector(Provider<PresenterT> presenterLazyProvider,
      Provider<Router> routerProvider, Provider<Configuration> configurationProvider) {
    this.presenterLazyProvider = presenterLazyProvider;
    this.routerProvider = routerProvider;
    this.configurationProvider = configurationProvider;
  }

  public static <ViewStateT extends ViewState, PresenterT extends BaseContract.Presenter<?, ?>> MembersInjector<BaseViewActivity<ViewStateT, PresenterT>> create(
      Provider<PresenterT> presenterLazyProvider, Provider<Router> routerProvider, Provider<Configuration> configurationProvider) {
    return new BaseViewActivity_MembersInjector<ViewStateT, PresenterT>(presenterLazyProvider, routerProvider, configurationProvider);
  }

  @Override
  public void injectMembers(BaseViewActivity<ViewStateT, PresenterT> instance) {
    // A new Lazy is built on every injectMembers call, so injecting the same activity twice
    // replaces the field with a Lazy that has not yet created a presenter.
    injectPresenterLazy(instance, DoubleCheck.lazy(presenterLazyProvider));
    injectRouter(instance, routerProvider.get());
    injectConfiguration(instance, configurationProvider.get());
  }

  public static <ViewStateT extends ViewState, PresenterT extends BaseContract.Presenter<?, ?>> void injectPresenterLazy(
      BaseViewActivity<ViewStateT, PresenterT> instance, Lazy<PresenterT> presenterLazy) {
    // Stores the given Lazy as it is, with no wrapping and no null check.
    instance.presenterLazy = presenterLazy;
  }

  public static <ViewStateT extends ViewState, PresenterT extends BaseContract.Presenter<?, ?>> void injectRouter(
      BaseViewActivity<ViewStateT, PresenterT> instance, Router router) {
    instance.router = router;
  }

  public static <ViewStateT extends ViewState, PresenterT extends BaseContract.Presenter<?, ?>> void injectConfiguration(
      BaseViewActivity<ViewStateT, PresenterT> instance, Configuration configuration) {
    instance.configuration = configuration;
  }
}
