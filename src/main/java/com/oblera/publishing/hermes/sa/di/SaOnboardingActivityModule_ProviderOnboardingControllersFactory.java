/*
 * Assembles the List<ScreenController> for onboarding. Five controllers (welcome, podcast, push,
 * log-in and finish) are passed to SaOnboardingActivityModule.providerOnboardingControllers. The
 * factory stores one provider per controller plus the module, and resolves all five only when get
 * runs. The static method does the actual delegation and can be called directly with controllers
 * already in hand. The order of screens in the returned list is set by the module method, not by
 * this class.
 */
package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.hermes.sa.onboarding.finish.SaFinishScreenController;
import com.oblera.publishing.hermes.sa.onboarding.podcast.SaPodcastScreenController;
import com.oblera.publishing.hermes.sa.onboarding.welcome.SaWelcomeScreenController;
import com.oblera.publishing.onboarding.core.ScreenController;
import com.oblera.publishing.onboarding.screen.login.LogInScreenController;
import com.oblera.publishing.onboarding.screen.push.PushScreenController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.List;

public final class SaOnboardingActivityModule_ProviderOnboardingControllersFactory implements Factory<List<ScreenController>> {
  private final SaOnboardingActivityModule module;

  /**
   * Providers are stored instead of controllers, so building this factory does not force any
   * controller to be created. Each get call resolves them at that moment.
   */
  private final Provider<SaWelcomeScreenController> welcomeScreenControllerProvider;

  private final Provider<SaPodcastScreenController> podcastScreenControllerProvider;

  private final Provider<PushScreenController> pushScreenControllerProvider;

  private final Provider<LogInScreenController> logInScreenControllerProvider;

  private final Provider<SaFinishScreenController> finishScreenControllerProvider;

  public SaOnboardingActivityModule_ProviderOnboardingControllersFactory(
      SaOnboardingActivityModule module,
      Provider<SaWelcomeScreenController> welcomeScreenControllerProvider,
      Provider<SaPodcastScreenController> podcastScreenControllerProvider,
      Provider<PushScreenController> pushScreenControllerProvider,
      Provider<LogInScreenController> logInScreenControllerProvider,
      Provider<SaFinishScreenController> finishScreenControllerProvider) {
    // Every field is final and set once here. The same module and providers serve every later get
    // call.
    this.module = module;
    this.welcomeScreenControllerProvider = welcomeScreenControllerProvider;
    this.podcastScreenControllerProvider = podcastScreenControllerProvider;
    this.pushScreenControllerProvider = pushScreenControllerProvider;
    this.logInScreenControllerProvider = logInScreenControllerProvider;
    this.finishScreenControllerProvider = finishScreenControllerProvider;
  }

  @Override
  public List<ScreenController> get() {
    // Java evaluates arguments left to right, so the providers are queried in welcome, podcast,
    // push, log-in, finish order. If one throws, the later providers are not called and no list is
    // built.
    return providerOnboardingControllers(module, welcomeScreenControllerProvider.get(), podcastScreenControllerProvider.get(), pushScreenControllerProvider.get(), logInScreenControllerProvider.get(), finishScreenControllerProvider.get());
  }

  /**
   * create is equivalent to the constructor. Its parameter order must match the constructor's,
   * because all five providers have distinct types and a mismatch would not compile.
   */
  public static SaOnboardingActivityModule_ProviderOnboardingControllersFactory create(
      SaOnboardingActivityModule module,
      Provider<SaWelcomeScreenController> welcomeScreenControllerProvider,
      Provider<SaPodcastScreenController> podcastScreenControllerProvider,
      Provider<PushScreenController> pushScreenControllerProvider,
      Provider<LogInScreenController> logInScreenControllerProvider,
      Provider<SaFinishScreenController> finishScreenControllerProvider) {
    return new SaOnboardingActivityModule_ProviderOnboardingControllersFactory(module, welcomeScreenControllerProvider, podcastScreenControllerProvider, pushScreenControllerProvider, logInScreenControllerProvider, finishScreenControllerProvider);
  }

  /**
   * This is shared by get and by direct callers. The list comes straight from the module method,
   * with nothing added or reordered here.
   */
  public static List<ScreenController> providerOnboardingControllers(
      SaOnboardingActivityModule module, SaWelcomeScreenController welcomeScreenController,
      SaPodcastScreenController podcastScreenController, PushScreenController pushScreenController,
      LogInScreenController logInScreenController,
      SaFinishScreenController finishScreenController) {
    // checkNotNullFromProvides rejects only a null list reference. It does not inspect the
    // elements, so an empty list or a list with null entries would pass through.
    return Preconditions.checkNotNullFromProvides(module.providerOnboardingControllers(welcomeScreenController, podcastScreenController, pushScreenController, logInScreenController, finishScreenController));
  }
}
