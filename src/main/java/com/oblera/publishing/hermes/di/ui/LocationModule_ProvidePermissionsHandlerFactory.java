/*
 * Provides a PermissionsHandler from LocationModule, which needs no dependencies, so every
 * create() call returns one shared factory object.
 */
package com.oblera.publishing.hermes.di.ui;

import com.oblera.publishing.hermes.location.permissions.PermissionsHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationModule_ProvidePermissionsHandlerFactory implements Factory<PermissionsHandler> {
  @Override
  public PermissionsHandler get() {
    return providePermissionsHandler();
  }

  public static LocationModule_ProvidePermissionsHandlerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PermissionsHandler providePermissionsHandler() {
    return Preconditions.checkNotNullFromProvides(LocationModule.INSTANCE.providePermissionsHandler());
  }

  /**
   * The shared factory is built on first use of INSTANCE, and JVM class initialization runs that
   * only once, even with several threads.
   */
  private static final class InstanceHolder {
    private static final LocationModule_ProvidePermissionsHandlerFactory INSTANCE = new LocationModule_ProvidePermissionsHandlerFactory();
  }
}
