/*
 * Fills six fields of a FollowAddPopularFragment from providers held since construction: its view
 * model, follow listener, unfollow dialog, login wall handler, menu composer and
 * notifications-disabled dialog opener. injectMembers fetches one value from each provider and
 * assigns it through the matching static inject method, in a fixed order. The static methods can
 * also be called alone to set a single field. No dependency is obtained until injectMembers runs.
 */
package com.oblera.follow.addpopular;

import com.oblera.follow.FollowListener;
import com.oblera.follow.followdialog.UnfollowDialog;
import com.oblera.publishing.hermes.loginwall.LoginWallHandler;
import com.oblera.publishing.hermes.toolbar.menu.MenuComposer;
import com.oblera.publishing.hermes.ui.common.notification.NotificationsDisabledDialogOpener;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class FollowAddPopularFragment_MembersInjector implements MembersInjector<FollowAddPopularFragment> {
  private final Provider<FollowAddPopularViewModel> followAddPopularViewModelProvider;

  private final Provider<FollowListener> followListenerProvider;

  private final Provider<UnfollowDialog> unfollowDialogProvider;

  private final Provider<LoginWallHandler> loginWallHandlerProvider;

  private final Provider<MenuComposer> menuComposerProvider;

  private final Provider<NotificationsDisabledDialogOpener> notificationsDisabledDialogOpenerProvider;

  /**
   * Only stores the providers and calls none of them; create takes them in the same order and
   * wraps them the same way.
   */
  public FollowAddPopularFragment_MembersInjector(
      Provider<FollowAddPopularViewModel> followAddPopularViewModelProvider,
      Provider<FollowListener> followListenerProvider,
      Provider<UnfollowDialog> unfollowDialogProvider,
      Provider<LoginWallHandler> loginWallHandlerProvider,
      Provider<MenuComposer> menuComposerProvider,
      Provider<NotificationsDisabledDialogOpener> notificationsDisabledDialogOpenerProvider) {
    this.followAddPopularViewModelProvider = followAddPopularViewModelProvider;
    this.followListenerProvider = followListenerProvider;
    this.unfollowDialogProvider = unfollowDialogProvider;
    this.loginWallHandlerProvider = loginWallHandlerProvider;
    this.menuComposerProvider = menuComposerProvider;
    this.notificationsDisabledDialogOpenerProvider = notificationsDisabledDialogOpenerProvider;
  }

  public static MembersInjector<FollowAddPopularFragment> create(
      Provider<FollowAddPopularViewModel> followAddPopularViewModelProvider,
      Provider<FollowListener> followListenerProvider,
      Provider<UnfollowDialog> unfollowDialogProvider,
      Provider<LoginWallHandler> loginWallHandlerProvider,
      Provider<MenuComposer> menuComposerProvider,
      Provider<NotificationsDisabledDialogOpener> notificationsDisabledDialogOpenerProvider) {
    return new FollowAddPopularFragment_MembersInjector(followAddPopularViewModelProvider, followListenerProvider, unfollowDialogProvider, loginWallHandlerProvider, menuComposerProvider, notificationsDisabledDialogOpenerProvider);
  }

  @Override
  public void injectMembers(FollowAddPopularFragment instance) {
    // Each call to injectMembers invokes get() on every provider again, so injecting the same
    // fragment twice asks for values anew; whether they are new objects depends on each provider.
    injectFollowAddPopularViewModel(instance, followAddPopularViewModelProvider.get());
    injectFollowListener(instance, followListenerProvider.get());
    injectUnfollowDialog(instance, unfollowDialogProvider.get());
    injectLoginWallHandler(instance, loginWallHandlerProvider.get());
    injectMenuComposer(instance, menuComposerProvider.get());
    injectNotificationsDisabledDialogOpener(instance, notificationsDisabledDialogOpenerProvider.get());
  }

  /**
   * The annotation records the fully qualified field this method writes; the direct assignment
   * needs that field to be non-private so this class in the same package can reach it.
   */
  @InjectedFieldSignature("com.oblera.follow.addpopular.FollowAddPopularFragment.followAddPopularViewModel")
  public static void injectFollowAddPopularViewModel(FollowAddPopularFragment instance,
      FollowAddPopularViewModel followAddPopularViewModel) {
    // Like the other inject methods, this assigns the argument as given with no null check, and a
    // later call overwrites the earlier value.
    instance.followAddPopularViewModel = followAddPopularViewModel;
  }

  @InjectedFieldSignature("com.oblera.follow.addpopular.FollowAddPopularFragment.followListener")
  public static void injectFollowListener(FollowAddPopularFragment instance,
      FollowListener followListener) {
    instance.followListener = followListener;
  }

  @InjectedFieldSignature("com.oblera.follow.addpopular.FollowAddPopularFragment.unfollowDialog")
  public static void injectUnfollowDialog(FollowAddPopularFragment instance,
      UnfollowDialog unfollowDialog) {
    instance.unfollowDialog = unfollowDialog;
  }

  @InjectedFieldSignature("com.oblera.follow.addpopular.FollowAddPopularFragment.loginWallHandler")
  public static void injectLoginWallHandler(FollowAddPopularFragment instance,
      LoginWallHandler loginWallHandler) {
    instance.loginWallHandler = loginWallHandler;
  }

  @InjectedFieldSignature("com.oblera.follow.addpopular.FollowAddPopularFragment.menuComposer")
  public static void injectMenuComposer(FollowAddPopularFragment instance,
      MenuComposer menuComposer) {
    instance.menuComposer = menuComposer;
  }

  @InjectedFieldSignature("com.oblera.follow.addpopular.FollowAddPopularFragment.notificationsDisabledDialogOpener")
  public static void injectNotificationsDisabledDialogOpener(FollowAddPopularFragment instance,
      NotificationsDisabledDialogOpener notificationsDisabledDialogOpener) {
    instance.notificationsDisabledDialogOpener = notificationsDisabledDialogOpener;
  }
}
