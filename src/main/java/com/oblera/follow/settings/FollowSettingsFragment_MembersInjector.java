/*
 * Fills the injectable fields of a FollowSettingsFragment from seven Dagger providers. The
 * constructor, or the static create that wraps it, only stores the providers. injectMembers later
 * calls get on each provider in a fixed order and passes the value to a matching static setter,
 * which assigns the fragment's field directly. The setters are public and static, so one field can
 * be set on its own without the injector. This class keeps no values of its own, so whether a
 * fragment shares instances with other objects depends only on the providers.
 */
package com.oblera.follow.settings;

import com.oblera.follow.FollowConfiguration;
import com.oblera.follow.FollowListener;
import com.oblera.follow.di.FollowFeature;
import com.oblera.follow.followdialog.UnfollowDialog;
import com.oblera.publishing.hermes.loginwall.LoginWallHandler;
import com.oblera.publishing.hermes.routing.Router;
import com.oblera.publishing.hermes.toolbar.menu.MenuComposer;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

/**
 * Holds one provider per injected field; all are final and are set once in the constructor.
 */
public final class FollowSettingsFragment_MembersInjector implements MembersInjector<FollowSettingsFragment> {
  private final Provider<FollowSettingsViewModel> followSettingsViewModelProvider;

  private final Provider<FollowListener> followListenerProvider;

  private final Provider<UnfollowDialog> unfollowDialogProvider;

  private final Provider<LoginWallHandler> loginWallHandlerProvider;

  private final Provider<MenuComposer> menuComposerProvider;

  private final Provider<Router> routerProvider;

  private final Provider<FollowConfiguration> followConfigurationProvider;

  /**
   * Stores the providers without calling get, so no dependency is built here; a provider that
   * fails does so only when injectMembers runs.
   */
  public FollowSettingsFragment_MembersInjector(
      Provider<FollowSettingsViewModel> followSettingsViewModelProvider,
      Provider<FollowListener> followListenerProvider,
      Provider<UnfollowDialog> unfollowDialogProvider,
      Provider<LoginWallHandler> loginWallHandlerProvider,
      Provider<MenuComposer> menuComposerProvider, Provider<Router> routerProvider,
      Provider<FollowConfiguration> followConfigurationProvider) {
    this.followSettingsViewModelProvider = followSettingsViewModelProvider;
    this.followListenerProvider = followListenerProvider;
    this.unfollowDialogProvider = unfollowDialogProvider;
    this.loginWallHandlerProvider = loginWallHandlerProvider;
    this.menuComposerProvider = menuComposerProvider;
    this.routerProvider = routerProvider;
    this.followConfigurationProvider = followConfigurationProvider;
  }

  /**
   * Builds the same object as the constructor, with the providers in the same order, but returns
   * it as the MembersInjector interface.
   */
  public static MembersInjector<FollowSettingsFragment> create(
      Provider<FollowSettingsViewModel> followSettingsViewModelProvider,
      Provider<FollowListener> followListenerProvider,
      Provider<UnfollowDialog> unfollowDialogProvider,
      Provider<LoginWallHandler> loginWallHandlerProvider,
      Provider<MenuComposer> menuComposerProvider, Provider<Router> routerProvider,
      Provider<FollowConfiguration> followConfigurationProvider) {
    return new FollowSettingsFragment_MembersInjector(followSettingsViewModelProvider, followListenerProvider, unfollowDialogProvider, loginWallHandlerProvider, menuComposerProvider, routerProvider, followConfigurationProvider);
  }

  @Override
  public void injectMembers(FollowSettingsFragment instance) {
    // The seven get calls and assignments run one after another in field order. If a provider
    // throws, fields already assigned keep their values and later ones stay unset. Calling this
    // again asks every provider anew and overwrites all seven fields.
    injectFollowSettingsViewModel(instance, followSettingsViewModelProvider.get());
    injectFollowListener(instance, followListenerProvider.get());
    injectUnfollowDialog(instance, unfollowDialogProvider.get());
    injectLoginWallHandler(instance, loginWallHandlerProvider.get());
    injectMenuComposer(instance, menuComposerProvider.get());
    injectRouter(instance, routerProvider.get());
    injectFollowConfiguration(instance, followConfigurationProvider.get());
  }

  /**
   * Writes the field with no null check, replacing any earlier value. Because the assignment is
   * direct, the fragment's field must stay visible to this package and cannot be private. The
   * annotation records the field's fully qualified name.
   */
  @InjectedFieldSignature("com.oblera.follow.settings.FollowSettingsFragment.followSettingsViewModel")
  public static void injectFollowSettingsViewModel(FollowSettingsFragment instance,
      FollowSettingsViewModel followSettingsViewModel) {
    instance.followSettingsViewModel = followSettingsViewModel;
  }

  @InjectedFieldSignature("com.oblera.follow.settings.FollowSettingsFragment.followListener")
  public static void injectFollowListener(FollowSettingsFragment instance,
      FollowListener followListener) {
    instance.followListener = followListener;
  }

  @InjectedFieldSignature("com.oblera.follow.settings.FollowSettingsFragment.unfollowDialog")
  public static void injectUnfollowDialog(FollowSettingsFragment instance,
      UnfollowDialog unfollowDialog) {
    instance.unfollowDialog = unfollowDialog;
  }

  @InjectedFieldSignature("com.oblera.follow.settings.FollowSettingsFragment.loginWallHandler")
  public static void injectLoginWallHandler(FollowSettingsFragment instance,
      LoginWallHandler loginWallHandler) {
    instance.loginWallHandler = loginWallHandler;
  }

  @InjectedFieldSignature("com.oblera.follow.settings.FollowSettingsFragment.menuComposer")
  public static void injectMenuComposer(FollowSettingsFragment instance, MenuComposer menuComposer) {
    instance.menuComposer = menuComposer;
  }

  @InjectedFieldSignature("com.oblera.follow.settings.FollowSettingsFragment.router")
  public static void injectRouter(FollowSettingsFragment instance, Router router) {
    instance.router = router;
  }

  @InjectedFieldSignature("com.oblera.follow.settings.FollowSettingsFragment.followConfiguration")
  @FollowFeature
  public static void injectFollowConfiguration(FollowSettingsFragment instance,
      FollowConfiguration followConfiguration) {
    instance.followConfiguration = followConfiguration;
  }
}
