/*
 * Supplies a RouterFragmentRefererHelper from RouterModule.INSTANCE. The factory needs no
 * dependencies, so one shared object serves every create() call, and each get() asks the module
 * again.
 */
package com.oblera.publishing.hermes.new_ui.di;

import com.oblera.publishing.hermes.router.RouterFragmentRefererHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RouterModule_ProvideRouterFragmentRefererHelperFactory implements Factory<RouterFragmentRefererHelper> {
  @Override
  public RouterFragmentRefererHelper get() {
    return provideRouterFragmentRefererHelper();
  }

  public static RouterModule_ProvideRouterFragmentRefererHelperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws NullPointerException if the module yields null.
   */
  public static RouterFragmentRefererHelper provideRouterFragmentRefererHelper() {
    return Preconditions.checkNotNullFromProvides(RouterModule.INSTANCE.provideRouterFragmentRefererHelper());
  }

  /**
   * The single factory is built lazily the first time create() touches it, with JVM class
   * initialisation guarding against a double build.
   */
  private static final class InstanceHolder {
    private static final RouterModule_ProvideRouterFragmentRefererHelperFactory INSTANCE = new RouterModule_ProvideRouterFragmentRefererHelperFactory();
  }
}
