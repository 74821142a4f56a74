/*
 * Wraps a Context provider for PushInitializerModule, a Kotlin object reached through INSTANCE,
 * and resolves that provider only inside get().
 */
package com.oblera.publishing.hermes.new_ui.di;

import android.content.Context;

import com.oblera.publishing.hermes.push.sync.PushTopicsSyncWorkerCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies a new PushTopicsSyncWorkerCreator for the application context on each get().
 */
public final class PushInitializerModule_ProvidePushTopicsSyncWorkerCreatorFactory implements Factory<PushTopicsSyncWorkerCreator> {
  private final Provider<Context> contextProvider;

  public PushInitializerModule_ProvidePushTopicsSyncWorkerCreatorFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PushTopicsSyncWorkerCreator get() {
    return providePushTopicsSyncWorkerCreator(contextProvider.get());
  }

  public static PushInitializerModule_ProvidePushTopicsSyncWorkerCreatorFactory create(
      Provider<Context> contextProvider) {
    return new PushInitializerModule_ProvidePushTopicsSyncWorkerCreatorFactory(contextProvider);
  }

  public static PushTopicsSyncWorkerCreator providePushTopicsSyncWorkerCreator(Context context) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(PushInitializerModule.INSTANCE.providePushTopicsSyncWorkerCreator(context));
  }
}
