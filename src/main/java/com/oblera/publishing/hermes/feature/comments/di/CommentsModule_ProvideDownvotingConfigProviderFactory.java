/*
 * Supplies the DownvotingConfigProvider binding. get() takes a DownvotingConfigRepository from its
 * provider and passes it through CommentsModule, which returns that same repository typed as the
 * provider interface.
 */
package com.oblera.publishing.hermes.feature.comments.di;

import com.oblera.publishing.hermes.feature.comments.presenter.DownvotingConfigProvider;
import com.oblera.publishing.hermes.feature.comments.presenter.DownvotingConfigRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CommentsModule_ProvideDownvotingConfigProviderFactory implements Factory<DownvotingConfigProvider> {
  private final Provider<DownvotingConfigRepository> repositoryProvider;

  /**
   * Holds the repository's provider, so the repository is fetched only when get() is called.
   */
  public CommentsModule_ProvideDownvotingConfigProviderFactory(Provider<DownvotingConfigRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DownvotingConfigProvider get() {
    return provideDownvotingConfigProvider(repositoryProvider.get());
  }

  public static CommentsModule_ProvideDownvotingConfigProviderFactory create(Provider<DownvotingConfigRepository> repositoryProvider) {
    return new CommentsModule_ProvideDownvotingConfigProviderFactory(repositoryProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException instead of letting a null value into
   * the graph.
   */
  public static DownvotingConfigProvider provideDownvotingConfigProvider(DownvotingConfigRepository repository) {
    return Preconditions.checkNotNullFromProvides(CommentsModule.INSTANCE.provideDownvotingConfigProvider(repository));
  }
}
