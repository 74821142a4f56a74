/*
 * Supplies UiModule's RecyclerViewMeasurer. With no inputs, get() just calls the static
 * provideRecyclerViewMeasurer, which builds a new DefaultRecyclerViewMeasurer through the module
 * and null-checks it.
 */
package com.oblera.publishing.hermes.di.ui;

import com.oblera.publishing.adapter.RecyclerViewMeasurer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class UiModule_ProvideRecyclerViewMeasurerFactory implements Factory<RecyclerViewMeasurer> {
  public UiModule_ProvideRecyclerViewMeasurerFactory() {
  }

  @Override
  public RecyclerViewMeasurer get() {
    return provideRecyclerViewMeasurer();
  }

  public static UiModule_ProvideRecyclerViewMeasurerFactory create() {
    // Unlike the Locale factory's shared holder instance, each create() call returns a new
    // factory.
    return new UiModule_ProvideRecyclerViewMeasurerFactory();
  }

  public static RecyclerViewMeasurer provideRecyclerViewMeasurer() {
    return Preconditions.checkNotNullFromProvides(UiModule.INSTANCE.provideRecyclerViewMeasurer());
  }
}
