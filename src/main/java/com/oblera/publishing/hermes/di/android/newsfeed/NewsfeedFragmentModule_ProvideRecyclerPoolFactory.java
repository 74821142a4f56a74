/*
 * Supplies a RecyclerView.RecycledViewPool from NewsfeedFragmentModule without needing any inputs.
 */
package com.oblera.publishing.hermes.di.android.newsfeed;

import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsfeedFragmentModule_ProvideRecyclerPoolFactory implements Factory<RecyclerView.RecycledViewPool> {
  @Override
  public RecyclerView.RecycledViewPool get() {
    return provideRecyclerPool();
  }

  public static NewsfeedFragmentModule_ProvideRecyclerPoolFactory create() {
    // One factory instance serves every caller because it carries no providers.
    return InstanceHolder.INSTANCE;
  }

  public static RecyclerView.RecycledViewPool provideRecyclerPool() {
    // Every get asks the module for a pool anew, so whether views are shared depends on the
    // graph's scoping. A null pool throws.
    return Preconditions.checkNotNullFromProvides(NewsfeedFragmentModule.INSTANCE.provideRecyclerPool());
  }

  private static final class InstanceHolder {
    private static final NewsfeedFragmentModule_ProvideRecyclerPoolFactory INSTANCE = new NewsfeedFragmentModule_ProvideRecyclerPoolFactory();
  }
}
