/*
 * Hands out a RecyclerView.RecycledViewPool from SearchModule without any inputs. Because of that,
 * one stateless factory instance is shared by every caller of create.
 */
package com.oblera.publishing.hermes.di.android.search;

import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchModule_ProvideRecyclerPoolFactory implements Factory<RecyclerView.RecycledViewPool> {
  @Override
  public RecyclerView.RecycledViewPool get() {
    return provideRecyclerPool();
  }

  public static SearchModule_ProvideRecyclerPoolFactory create() {
    // Returns the shared instance instead of allocating a new one. Sharing the factory does not
    // share the pool, because each get call asks SearchModule again.
    return InstanceHolder.INSTANCE;
  }

  public static RecyclerView.RecycledViewPool provideRecyclerPool() {
    return Preconditions.checkNotNullFromProvides(SearchModule.INSTANCE.provideRecyclerPool());
  }

  /**
   * The holder class defers creating the instance until create first touches it, relying on the
   * JVM's lazy, once-only class initialisation.
   */
  private static final class InstanceHolder {
    private static final SearchModule_ProvideRecyclerPoolFactory INSTANCE = new SearchModule_ProvideRecyclerPoolFactory();
  }
}
