/*
 * Supplies a ParcelableCollectionKeyConverter from NewsfeedFragmentModule, which needs no inputs
 * to build it.
 */
package com.oblera.publishing.hermes.di.android.newsfeed;

import com.oblera.publishing.hermes.newsfeed.ParcelableCollectionKeyConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsfeedFragmentModule_ProvideParcelableCollectionKeyConverterFactory implements Factory<ParcelableCollectionKeyConverter> {
  @Override
  public ParcelableCollectionKeyConverter get() {
    return provideParcelableCollectionKeyConverter();
  }

  public static NewsfeedFragmentModule_ProvideParcelableCollectionKeyConverterFactory create() {
    // Every call returns the same shared factory, since the factory holds no state.
    return InstanceHolder.INSTANCE;
  }

  public static ParcelableCollectionKeyConverter provideParcelableCollectionKeyConverter() {
    // Each call asks the module again, so the factory keeps no converter between calls. A null
    // result throws.
    return Preconditions.checkNotNullFromProvides(NewsfeedFragmentModule.INSTANCE.provideParcelableCollectionKeyConverter());
  }

  private static final class InstanceHolder {
    /**
     * The instance is built the first time InstanceHolder is touched, and JVM class initialization
     * makes that happen once, even across threads.
     */
    private static final NewsfeedFragmentModule_ProvideParcelableCollectionKeyConverterFactory INSTANCE = new NewsfeedFragmentModule_ProvideParcelableCollectionKeyConverterFactory();
  }
}
