/*
 * Fills a LookUpFragment's four injected fields from Dagger providers. The constructor or create
 * keeps one provider per field, and injectMembers pulls a value from each provider and hands it to
 * the matching static inject method, which writes the field. The static methods also work on their
 * own, for a caller that already holds the values. The skip-route set goes in under the name
 * LookUpFragment.INJECT_SKIP_ROUTES, so the graph must supply a Set<RouteResolver> bound with that
 * qualifier, apart from any unnamed set of resolvers.
 */
package com.oblera.publishing.hermes.router;

import com.oblera.publishing.hermes.library_bottom_nav.ui.BottomNavTabController;
import com.oblera.publishing.hermes.routing.RouteResolver;
import com.oblera.publishing.hermes.routing.Router;
import com.oblera.publishing.iris.IrisApi;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import java.util.Optional;
import java.util.Set;

import javax.inject.Named;
import javax.inject.Provider;

/**
 * This assigns LookUpFragment's fields directly. They must stay non-private and keep these exact
 * names, or this class stops compiling.
 */
public final class LookUpFragment_MembersInjector implements MembersInjector<LookUpFragment> {
  private final Provider<IrisApi> irisApiProvider;

  /**
   * The field receives the Optional as it is, present or empty; nothing here unwraps it or checks
   * it.
   */
  private final Provider<Optional<BottomNavTabController>> bottomNavTabControllerProvider;

  private final Provider<Router> routerProvider;

  /**
   * Answers the named skip-route binding, not the plain set of resolvers the router ranks.
   */
  private final Provider<Set<RouteResolver>> skipRoutesProvider;

  public LookUpFragment_MembersInjector(Provider<IrisApi> irisApiProvider,
      Provider<Optional<BottomNavTabController>> bottomNavTabControllerProvider,
      Provider<Router> routerProvider, Provider<Set<RouteResolver>> skipRoutesProvider) {
    this.irisApiProvider = irisApiProvider;
    this.bottomNavTabControllerProvider = bottomNavTabControllerProvider;
    this.routerProvider = routerProvider;
    this.skipRoutesProvider = skipRoutesProvider;
  }

  public static MembersInjector<LookUpFragment> create(Provider<IrisApi> irisApiProvider,
      Provider<Optional<BottomNavTabController>> bottomNavTabControllerProvider,
      Provider<Router> routerProvider, Provider<Set<RouteResolver>> skipRoutesProvider) {
    return new LookUpFragment_MembersInjector(irisApiProvider, bottomNavTabControllerProvider, routerProvider, skipRoutesProvider);
  }

  @Override
  public void injectMembers(LookUpFragment instance) {
    // Each get() runs on every call, so a fragment that is injected again gets values from fresh
    // get() calls. The fields are written in this order: irisApi, bottomNavTabController, router,
    // skipRoutes.
    injectIrisApi(instance, irisApiProvider.get());
    injectBottomNavTabController(instance, bottomNavTabControllerProvider.get());
    injectRouter(instance, routerProvider.get());
    injectSkipRoutes(instance, skipRoutesProvider.get());
  }

  @InjectedFieldSignature("com.oblera.publishing.hermes.router.LookUpFragment.irisApi")
  public static void injectIrisApi(LookUpFragment instance, IrisApi irisApi) {
    instance.irisApi = irisApi;
  }

  @InjectedFieldSignature("com.oblera.publishing.hermes.router.LookUpFragment.bottomNavTabController")
  public static void injectBottomNavTabController(LookUpFragment instance,
      Optional<BottomNavTabController> bottomNavTabController) {
    instance.bottomNavTabController = bottomNavTabController;
  }

  @InjectedFieldSignature("com.oblera.publishing.hermes.router.LookUpFragment.router")
  public static void injectRouter(LookUpFragment instance, Router router) {
    instance.router = router;
  }

  @InjectedFieldSignature("com.oblera.publishing.hermes.router.LookUpFragment.skipRoutes")
  @Named(LookUpFragment.INJECT_SKIP_ROUTES)
  public static void injectSkipRoutes(LookUpFragment instance, Set<RouteResolver> skipRoutes) {
    instance.skipRoutes = skipRoutes;
  }
}
