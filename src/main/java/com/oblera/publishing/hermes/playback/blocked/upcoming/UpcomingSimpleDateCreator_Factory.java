/*
 * Creates UpcomingSimpleDateCreator objects for Dagger from a single
 * UpcomingVideoTimeUiStateCreator dependency. The constructor and create() only keep the Provider.
 * get() resolves it on each call and hands the result to newInstance, which calls the constructor,
 * so every get() returns a distinct UpcomingSimpleDateCreator.
 */
package com.oblera.publishing.hermes.playback.blocked.upcoming;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UpcomingSimpleDateCreator_Factory implements Factory<UpcomingSimpleDateCreator> {
  private final Provider<UpcomingVideoTimeUiStateCreator> upcomingVideoTimeUiStateCreatorProvider;

  public UpcomingSimpleDateCreator_Factory(
      Provider<UpcomingVideoTimeUiStateCreator> upcomingVideoTimeUiStateCreatorProvider) {
    this.upcomingVideoTimeUiStateCreatorProvider = upcomingVideoTimeUiStateCreatorProvider;
  }

  @Override
  public UpcomingSimpleDateCreator get() {
    return newInstance(upcomingVideoTimeUiStateCreatorProvider.get());
  }

  public static UpcomingSimpleDateCreator_Factory create(
      Provider<UpcomingVideoTimeUiStateCreator> upcomingVideoTimeUiStateCreatorProvider) {
    return new UpcomingSimpleDateCreator_Factory(upcomingVideoTimeUiStateCreatorProvider);
  }

  // Static entry point that skips the Provider layer, for when the dependency is already in hand.
  public static UpcomingSimpleDateCreator newInstance(
      UpcomingVideoTimeUiStateCreator upcomingVideoTimeUiStateCreator) {
    return new UpcomingSimpleDateCreator(upcomingVideoTimeUiStateCreator);
  }
}
