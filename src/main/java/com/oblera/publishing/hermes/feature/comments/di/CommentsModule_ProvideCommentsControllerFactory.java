/*
 * Lets Dagger build a CommentsController from CommentsModule. Each get() draws the fragment and
 * repository from their providers and passes them to the module's provideCommentsController, so
 * each call yields a new controller.
 */
package com.oblera.publishing.hermes.feature.comments.di;

import com.oblera.publishing.hermes.feature.comments.CommentsFragment;
import com.oblera.publishing.hermes.feature.comments.controller.CommentsController;
import com.oblera.publishing.hermes.feature.comments.repository.CommentsRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CommentsModule_ProvideCommentsControllerFactory implements Factory<CommentsController> {
  private final Provider<CommentsFragment> fragmentProvider;

  private final Provider<CommentsRepository> commentsRepositoryProvider;

  /**
   * Keeps the providers rather than their values, so nothing is resolved until get() runs.
   */
  public CommentsModule_ProvideCommentsControllerFactory(Provider<CommentsFragment> fragmentProvider, Provider<CommentsRepository> commentsRepositoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.commentsRepositoryProvider = commentsRepositoryProvider;
  }

  @Override
  public CommentsController get() {
    return provideCommentsController(fragmentProvider.get(), commentsRepositoryProvider.get());
  }

  public static CommentsModule_ProvideCommentsControllerFactory create(Provider<CommentsFragment> fragmentProvider, Provider<CommentsRepository> commentsRepositoryProvider) {
    return new CommentsModule_ProvideCommentsControllerFactory(fragmentProvider, commentsRepositoryProvider);
  }

  /**
   * Static so the component can call it with values already in hand; checkNotNullFromProvides
   * throws a NullPointerException if the module method ever returns null.
   */
  public static CommentsController provideCommentsController(CommentsFragment fragment, CommentsRepository commentsRepository) {
    return Preconditions.checkNotNullFromProvides(CommentsModule.INSTANCE.provideCommentsController(fragment, commentsRepository));
  }
}
