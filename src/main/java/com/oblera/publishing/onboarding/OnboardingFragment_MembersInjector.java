/*
 * Fills the five injectable fields of an OnboardingFragment: presenter, toolbar controller, UI
 * configuration, optional fragment factory and direct action handler. injectMembers takes one
 * value from each provider and assigns it through the matching static setter. Unlike the settings
 * injector, it sets no base-class fields. The setters write the fields directly, so those fields
 * must stay visible to this package.
 */
package com.oblera.publishing.onboarding;

import androidx.fragment.app.FragmentFactory;

import com.google.common.base.Optional;
import com.oblera.publishing.hermes.DirectActionHandler;
import com.oblera.publishing.hermes.configuration.UiConfiguration;
import com.oblera.publishing.hermes.toolbar.ToolbarController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingFragment_MembersInjector implements MembersInjector<OnboardingFragment> {
  private final Provider<OnboardingPresenter> onboardingPresenterProvider;

  private final Provider<ToolbarController> toolbarControllerProvider;

  private final Provider<UiConfiguration> configurationProvider;

  /**
   * The fragment factory comes wrapped in a Guava Optional, so the binding can supply an absent
   * value. Injection passes the Optional through unchanged and leaves the absent case to the
   * fragment.
   */
  private final Provider<Optional<FragmentFactory>> fragmentFactoryProvider;

  private final Provider<DirectActionHandler> directActionHandlerProvider;

  public OnboardingFragment_MembersInjector(
      Provider<OnboardingPresenter> onboardingPresenterProvider,
      Provider<ToolbarController> toolbarControllerProvider,
      Provider<UiConfiguration> configurationProvider,
      Provider<Optional<FragmentFactory>> fragmentFactoryProvider,
      Provider<DirectActionHandler> directActionHandlerProvider) {
    this.onboardingPresenterProvider = onboardingPresenterProvider;
    this.toolbarControllerProvider = toolbarControllerProvider;
    this.configurationProvider = configurationProvider;
    this.fragmentFactoryProvider = fragmentFactoryProvider;
    this.directActionHandlerProvider = directActionHandlerProvider;
  }

  public static MembersInjector<OnboardingFragment> create(
      Provider<OnboardingPresenter> onboardingPresenterProvider,
      Provider<ToolbarController> toolbarControllerProvider,
      Provider<UiConfiguration> configurationProvider,
      Provider<Optional<FragmentFactory>> fragmentFactoryProvider,
      Provider<DirectActionHandler> directActionHandlerProvider) {
    return new OnboardingFragment_MembersInjector(onboardingPresenterProvider, toolbarControllerProvider, configurationProvider, fragmentFactoryProvider, directActionHandlerProvider);
  }

  @Override
  public void injectMembers(OnboardingFragment instance) {
    // Each provider is called once, in field order. If one throws, the earlier fields are already
    // set and the later ones stay unset.
    injectOnboardingPresenter(instance, onboardingPresenterProvider.get());
    injectToolbarController(instance, toolbarControllerProvider.get());
    injectConfiguration(instance, configurationProvider.get());
    injectFragmentFactory(instance, fragmentFactoryProvider.get());
    injectDirectActionHandler(instance, directActionHandlerProvider.get());
  }

  public static void injectOnboardingPresenter(OnboardingFragment instance,
      OnboardingPresenter onboardingPresenter) {
    // Whether the fragment gets a fresh presenter or a shared one depends on the provider binding;
    // this method only stores what it is given.
    instance.onboardingPresenter = onboardingPresenter;
  }

  public static void injectToolbarController(OnboardingFragment instance,
      ToolbarController toolbarController) {
    instance.toolbarController = toolbarController;
  }

  public static void injectConfiguration(OnboardingFragment instance,
      UiConfiguration configuration) {
    // The field is typed UiConfiguration, so the configuration binding must produce that type, not
    // a general Configuration.
    instance.configuration = configuration;
  }

  public static void injectFragmentFactory(OnboardingFragment instance,
      Optional<FragmentFactory> fragmentFactory) {
    instance.fragmentFactory = fragmentFactory;
  }

  public static void injectDirectActionHandler(OnboardingFragment instance,
      DirectActionHandler directActionHandler) {
    // The handler is stored with no null check, like every other setter here.
    instance.directActionHandler = directActionHandler;
  }
}
