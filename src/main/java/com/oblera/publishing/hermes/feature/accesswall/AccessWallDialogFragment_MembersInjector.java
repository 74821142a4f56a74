/*
 * Dagger members injector for AccessWallDialogFragment. It sets four fields on an existing
 * fragment: the result observer, the direct action handler, the authenticator and the theme
 * colors. injectMembers resolves each dependency from its provider and assigns it through the
 * matching static method. The static methods can also be called on their own with values already
 * resolved. Since the fields are assigned directly, they must stay visible to this package.
 */
package com.oblera.publishing.hermes.feature.accesswall;

import com.oblera.publishing.hermes.accesswall.AccessWallResultObserver;
import com.oblera.publishing.hermes.auth.Authenticator;
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors;
import com.oblera.publishing.hermes.ui.common.login.DirectActionHandler;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AccessWallDialogFragment_MembersInjector implements MembersInjector<AccessWallDialogFragment> {
  private final Provider<AccessWallResultObserver> resultObserverProvider;

  private final Provider<DirectActionHandler> directActionHandlerProvider;

  private final Provider<Authenticator> authenticatorProvider;

  private final Provider<BaseMaterial3ThemeColors> themeColorsProvider;

  public AccessWallDialogFragment_MembersInjector(
      Provider<AccessWallResultObserver> resultObserverProvider,
      Provider<DirectActionHandler> directActionHandlerProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<BaseMaterial3ThemeColors> themeColorsProvider) {
    this.resultObserverProvider = resultObserverProvider;
    this.directActionHandlerProvider = directActionHandlerProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.themeColorsProvider = themeColorsProvider;
  }

  public static MembersInjector<AccessWallDialogFragment> create(
      Provider<AccessWallResultObserver> resultObserverProvider,
      Provider<DirectActionHandler> directActionHandlerProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<BaseMaterial3ThemeColors> themeColorsProvider) {
    return new AccessWallDialogFragment_MembersInjector(resultObserverProvider, directActionHandlerProvider, authenticatorProvider, themeColorsProvider);
  }

  /**
   * Fields are set in a fixed order, and each provider is asked once per call. If any get()
   * throws, the fields before it are already set and the ones after it are not.
   */
  @Override
  public void injectMembers(AccessWallDialogFragment instance) {
    injectResultObserver(instance, resultObserverProvider.get());
    injectDirectActionHandler(instance, directActionHandlerProvider.get());
    injectAuthenticator(instance, authenticatorProvider.get());
    injectThemeColors(instance, themeColorsProvider.get());
  }

  /**
   * Assigns the field directly, overwriting any earlier value, so injecting the same fragment
   * twice replaces its dependencies.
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
