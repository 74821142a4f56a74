/*
 * Builds a FollowAddPopularViewModel from a FollowRepository provider: get() fetches a repository
 * and passes it to newInstance, which calls the constructor, so each get() returns a new view
 * model.
 */
package com.oblera.follow.addpopular;

import com.oblera.follow.repository.FollowRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FollowAddPopularViewModel_Factory implements Factory<FollowAddPopularViewModel> {
  private final Provider<FollowRepository> followRepositoryProvider;

  public FollowAddPopularViewModel_Factory(
      Provider<FollowRepository> followRepositoryProvider) {
    this.followRepositoryProvider = followRepositoryProvider;
  }

  @Override
  public FollowAddPopularViewModel get() {
    return newInstance(followRepositoryProvider.get());
  }

  public static FollowAddPopularViewModel_Factory create(
      Provider<FollowRepository> followRepositoryProvider) {
    return new FollowAddPopularViewModel_Factory(followRepositoryProvider);
  }

  /**
   * Lets a caller that already holds a repository build the view model without going through a
   * provider.
   */
  public static FollowAddPopularViewModel newInstance(FollowRepository followRepository) {
    return new FollowAddPopularViewModel(followRepository);
  }
}
