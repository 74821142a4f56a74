package com.oblera.publishing.hermes.feature.accesswall;

import com.oblera.publishing.hermes.accesswall.AccessWallResultObserver;
import com.oblera.publishing.hermes.auth.Authenticator;
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors;
import com.oblera.publishing.hermes.ui.common.login.DirectActionHandler;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Assigns fields directly. They must stay non-private and reachable from this package.
 */
@QualifierMetadata
@DaggerGenerated
public final class AccessWallDialogFragment_MembersInjector implements MembersInjector<AccessWallDialogFragment> {
  /**
   * The value is stored as given, with no null check. A later call overwrites the earlier one.
   */
  public static void injectResultObserver(AccessWallDialogFragment instance,
      AccessWallResultObserver resultObserver) {
    instance.resultObserver = resultObserver;
  }

  public static void injectDirectActionHandler(AccessWallDialogFragment instance,
      DirectActionHandler directActionHandler) {
    instance.directActionHandler = directActionHandler;
  }

  public static void injectAuthenticator(AccessWallDialogFragment instance,
      Authenticator authenticator) {
    instance.authenticator = authenticator;
  }

  public static void injectThemeColors(AccessWallDialogFragment instance,
      BaseMaterial3ThemeColors themeColors) {
    instance.themeColors = themeColors;
  }
}
