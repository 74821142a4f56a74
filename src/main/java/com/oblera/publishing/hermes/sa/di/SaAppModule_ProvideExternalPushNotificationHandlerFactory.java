/*
 * Supplies the ExternalPushNotificationHandler from the module's shared INSTANCE. The factory
 * needs no inputs and keeps nothing between calls.
 */
package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.hermes.new_ui.notifications.ExternalPushNotificationHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SaAppModule_ProvideExternalPushNotificationHandlerFactory implements Factory<ExternalPushNotificationHandler> {
  public SaAppModule_ProvideExternalPushNotificationHandlerFactory() {
  }

  @Override
  public ExternalPushNotificationHandler get() {
    return provideExternalPushNotificationHandler();
  }

  public static SaAppModule_ProvideExternalPushNotificationHandlerFactory create() {
    return new SaAppModule_ProvideExternalPushNotificationHandlerFactory();
  }

  public static ExternalPushNotificationHandler provideExternalPushNotificationHandler() {
    // Whether the same handler comes back each time depends on the module, since this method calls
    // it again on every request; a null result throws.
    return Preconditions.checkNotNullFromProvides(SaAppModule.INSTANCE.provideExternalPushNotificationHandler());
  }
}
