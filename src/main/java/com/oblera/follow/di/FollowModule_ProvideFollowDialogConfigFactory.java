/*
 * Supplies an UnfollowDialog, which FollowModule derives from a FollowDialogConfigProvider. get
 * resolves the provider each time and passes its value to the static provide method.
 */
package com.oblera.follow.di;

import com.oblera.follow.followdialog.FollowDialogConfigProvider;
import com.oblera.follow.followdialog.UnfollowDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FollowModule_ProvideFollowDialogConfigFactory implements Factory<UnfollowDialog> {
  private final Provider<FollowDialogConfigProvider> followConfigProvider;

  public FollowModule_ProvideFollowDialogConfigFactory(
      Provider<FollowDialogConfigProvider> followConfigProvider) {
    this.followConfigProvider = followConfigProvider;
  }

  @Override
  public UnfollowDialog get() {
    // The config provider is resolved only when a dialog is requested.
    return provideFollowDialogConfig(followConfigProvider.get());
  }

  public static FollowModule_ProvideFollowDialogConfigFactory create(
      Provider<FollowDialogConfigProvider> followConfigProvider) {
    return new FollowModule_ProvideFollowDialogConfigFactory(followConfigProvider);
  }

  public static UnfollowDialog provideFollowDialogConfig(FollowDialogConfigProvider followConfig) {
    // A null dialog from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(FollowModule.INSTANCE.provideFollowDialogConfig(followConfig));
  }
}
