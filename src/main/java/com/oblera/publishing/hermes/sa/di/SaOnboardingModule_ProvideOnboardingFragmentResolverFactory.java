/*
 * Builds the androidx FragmentFactory used for onboarding. Five controller and screen-provider
 * pairs are handed to SaOnboardingModule.provideOnboardingFragmentResolver: welcome, podcast,
 * push, log-in and finish. The factory holds eleven references: the module plus ten providers, one
 * per controller and one per screen provider. Nothing is resolved at construction. On get, all ten
 * providers are resolved, and their results go to the static method, which calls the module and
 * rejects a null result. How screens map to fragments is decided entirely by the module method.
 */
package com.oblera.publishing.hermes.sa.di;

import androidx.fragment.app.FragmentFactory;

import com.oblera.publishing.hermes.sa.onboarding.finish.SaFinishScreenController;
import com.oblera.publishing.hermes.sa.onboarding.finish.SaFinishScreenProvider;
import com.oblera.publishing.hermes.sa.onboarding.podcast.SaPodcastScreenController;
import com.oblera.publishing.hermes.sa.onboarding.podcast.SaPodcastScreenProvider;
import com.oblera.publishing.hermes.sa.onboarding.welcome.SaWelcomeScreenController;
import com.oblera.publishing.hermes.sa.onboarding.welcome.SaWelcomeScreenProvider;
import com.oblera.publishing.onboarding.screen.login.LogInScreenController;
import com.oblera.publishing.onboarding.screen.login.LogInScreenProvider;
import com.oblera.publishing.onboarding.screen.push.PushScreenController;
import com.oblera.publishing.onboarding.screen.push.PushScreenProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SaOnboardingModule_ProvideOnboardingFragmentResolverFactory implements Factory<FragmentFactory> {
  private final SaOnboardingModule module;

  /**
   * The fields come in pairs per screen, a controller provider then its screen provider. get and
   * the static method keep this same interleaved order.
   */
  private final Provider<SaWelcomeScreenController> welcomeScreenControllerProvider;

  private final Provider<SaWelcomeScreenProvider> welcomeScreenProvider;

  private final Provider<SaPodcastScreenController> podcastScreenControllerProvider;

  private final Provider<SaPodcastScreenProvider> podcastScreenProvider;

  private final Provider<PushScreenController> pushScreenControllerProvider;

  private final Provider<PushScreenProvider> pushScreenProvider;

  private final Provider<LogInScreenController> logInScreenControllerProvider;

  private final Provider<LogInScreenProvider> loginInScreenProvider;

  private final Provider<SaFinishScreenController> finishScreenControllerProvider;

  private final Provider<SaFinishScreenProvider> finishScreenProvider;

  public SaOnboardingModule_ProvideOnboardingFragmentResolverFactory(SaOnboardingModule module,
      Provider<SaWelcomeScreenController> welcomeScreenControllerProvider,
      Provider<SaWelcomeScreenProvider> welcomeScreenProvider,
      Provider<SaPodcastScreenController> podcastScreenControllerProvider,
      Provider<SaPodcastScreenProvider> podcastScreenProvider,
      Provider<PushScreenController> pushScreenControllerProvider,
      Provider<PushScreenProvider> pushScreenProvider,
      Provider<LogInScreenController> logInScreenControllerProvider,
      Provider<LogInScreenProvider> loginInScreenProvider,
      Provider<SaFinishScreenController> finishScreenControllerProvider,
      Provider<SaFinishScreenProvider> finishScreenProvider) {
    // Each assignment fixes one dependency for the lifetime of the factory. Every get call reads
    // the same ten providers.
    this.module = module;
    this.welcomeScreenControllerProvider = welcomeScreenControllerProvider;
    this.welcomeScreenProvider = welcomeScreenProvider;
    this.podcastScreenControllerProvider = podcastScreenControllerProvider;
    this.podcastScreenProvider = podcastScreenProvider;
    this.pushScreenControllerProvider = pushScreenControllerProvider;
    this.pushScreenProvider = pushScreenProvider;
    this.logInScreenControllerProvider = logInScreenControllerProvider;
    this.loginInScreenProvider = loginInScreenProvider;
    this.finishScreenControllerProvider = finishScreenControllerProvider;
    this.finishScreenProvider = finishScreenProvider;
  }

  /**
   * A call to get always resolves all ten providers, even if the resulting FragmentFactory later
   * creates only some of the screens.
   */
  @Override
  public FragmentFactory get() {
    // Arguments are evaluated left to right, so providers are queried pair by pair: welcome,
    // podcast, push, log-in, finish. An exception from any one stops the rest, and no
    // FragmentFactory is produced.
    return provideOnboardingFragmentResolver(module, welcomeScreenControllerProvider.get(), welcomeScreenProvider.get(), podcastScreenControllerProvider.get(), podcastScreenProvider.get(), pushScreenControllerProvider.get(), pushScreenProvider.get(), logInScreenControllerProvider.get(), loginInScreenProvider.get(), finishScreenControllerProvider.get(), finishScreenProvider.get());
  }

  /**
   * create mirrors the constructor argument for argument. Adding a screen means changing the
   * constructor, create, get and the static method together, keeping the pairs aligned.
   */
  public static SaOnboardingModule_ProvideOnboardingFragmentResolverFactory create(
      SaOnboardingModule module,
      Provider<SaWelcomeScreenController> welcomeScreenControllerProvider,
      Provider<SaWelcomeScreenProvider> welcomeScreenProvider,
      Provider<SaPodcastScreenController> podcastScreenControllerProvider,
      Provider<SaPodcastScreenProvider> podcastScreenProvider,
      Provider<PushScreenController> pushScreenControllerProvider,
      Provider<PushScreenProvider> pushScreenProvider,
      Provider<LogInScreenController> logInScreenControllerProvider,
      Provider<LogInScreenProvider> loginInScreenProvider,
      Provider<SaFinishScreenController> finishScreenControllerProvider,
      Provider<SaFinishScreenProvider> finishScreenProvider) {
    return new SaOnboardingModule_ProvideOnboardingFragmentResolverFactory(module, welcomeScreenControllerProvider, welcomeScreenProvider, podcastScreenControllerProvider, podcastScreenProvider, pushScreenControllerProvider, pushScreenProvider, logInScreenControllerProvider, loginInScreenProvider, finishScreenControllerProvider, finishScreenProvider);
  }

  /**
   * This is the entry for callers that already hold all ten resolved objects. get funnels through
   * it, so the delegation logic lives only here.
   */
  public static FragmentFactory provideOnboardingFragmentResolver(SaOnboardingModule module,
      SaWelcomeScreenController welcomeScreenController,
      SaWelcomeScreenProvider welcomeScreenProvider,
      SaPodcastScreenController podcastScreenController,
      SaPodcastScreenProvider podcastScreenProvider,
      PushScreenController pushScreenController, PushScreenProvider pushScreenProvider,
      LogInScreenController logInScreenController, LogInScreenProvider loginInScreenProvider,
      SaFinishScreenController finishScreenController,
      SaFinishScreenProvider finishScreenProvider) {
    // checkNotNullFromProvides checks only that the returned FragmentFactory is non-null. A null
    // return throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideOnboardingFragmentResolver(welcomeScreenController, welcomeScreenProvider, podcastScreenController, podcastScreenProvider, pushScreenController, pushScreenProvider, logInScreenController, loginInScreenProvider, finishScreenController, finishScreenProvider));
  }
}
