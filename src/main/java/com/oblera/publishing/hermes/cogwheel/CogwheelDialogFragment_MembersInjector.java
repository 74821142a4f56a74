/*
 * Fills the cogwheel dialog's injected fields from five providers. injectMembers asks each
 * provider once per call, in a fixed order, and assigns the field directly. The static inject
 * methods set a single field each; the company-name one carries the qualifier, so that string
 * comes from the CompanyName binding rather than any other String. The ad hider is built from the
 * dialog's arguments, so those arguments must already be set when injection runs, as
 * FragmentCogwheelClickListener does before showing it.
 */
package com.oblera.publishing.hermes.cogwheel;

import com.oblera.publishing.hermes.advertising.AdHider;
import com.oblera.publishing.hermes.cogwheel.di.CompanyName;
import com.oblera.publishing.hermes.routing.Router;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import java.util.Locale;

import javax.inject.Provider;

public final class CogwheelDialogFragment_MembersInjector implements MembersInjector<CogwheelDialogFragment> {
  /**
   * Held as providers; nothing is resolved until injectMembers runs.
   */
  private final Provider<Locale> localeProvider;

  private final Provider<String> companyNameProvider;

  private final Provider<AdHider> adHiderProvider;

  private final Provider<CogwheelDialogLinksFactory> cogwheelDialogLinksFactoryProvider;

  private final Provider<Router> routerProvider;

  /**
   * Argument order matches the field order used in injectMembers.
   */
  public CogwheelDialogFragment_MembersInjector(Provider<Locale> localeProvider,
      Provider<String> companyNameProvider, Provider<AdHider> adHiderProvider,
      Provider<CogwheelDialogLinksFactory> cogwheelDialogLinksFactoryProvider,
      Provider<Router> routerProvider) {
    this.localeProvider = localeProvider;
    this.companyNameProvider = companyNameProvider;
    this.adHiderProvider = adHiderProvider;
    this.cogwheelDialogLinksFactoryProvider = cogwheelDialogLinksFactoryProvider;
    this.routerProvider = routerProvider;
  }

  /**
   * Same as the constructor; the injector graph builds instances through this.
   */
  public static MembersInjector<CogwheelDialogFragment> create(Provider<Locale> localeProvider,
      Provider<String> companyNameProvider, Provider<AdHider> adHiderProvider,
      Provider<CogwheelDialogLinksFactory> cogwheelDialogLinksFactoryProvider,
      Provider<Router> routerProvider) {
    return new CogwheelDialogFragment_MembersInjector(localeProvider, companyNameProvider, adHiderProvider, cogwheelDialogLinksFactoryProvider, routerProvider);
  }

  @Override
  public void injectMembers(CogwheelDialogFragment instance) {
    // Each call asks every provider again, so unscoped bindings give fresh instances per
    // injection.
    injectLocale(instance, localeProvider.get());
    injectCompanyName(instance, companyNameProvider.get());
    // This provider reads adUnitId from the fragment's arguments and fails if they are missing.
    injectAdHider(instance, adHiderProvider.get());
    injectCogwheelDialogLinksFactory(instance, cogwheelDialogLinksFactoryProvider.get());
    injectRouter(instance, routerProvider.get());
  }

  /**
   * The field signature ties this method to the dialog's locale field, which must be writable from
   * this package.
   */
  @InjectedFieldSignature("com.oblera.publishing.hermes.cogwheel.CogwheelDialogFragment.locale")
  public static void injectLocale(CogwheelDialogFragment instance, Locale locale) {
    instance.locale = locale;
  }

  /**
   * Qualified so only the CompanyName binding feeds this field.
   */
  @InjectedFieldSignature("com.oblera.publishing.hermes.cogwheel.CogwheelDialogFragment.companyName")
  @CompanyName
  public static void injectCompanyName(CogwheelDialogFragment instance, String companyName) {
    instance.companyName = companyName;
  }

  @InjectedFieldSignature("com.oblera.publishing.hermes.cogwheel.CogwheelDialogFragment.adHider")
  public static void injectAdHider(CogwheelDialogFragment instance, AdHider adHider) {
    instance.adHider = adHider;
  }

  @InjectedFieldSignature("com.oblera.publishing.hermes.cogwheel.CogwheelDialogFragment.cogwheelDialogLinksFactory")
  public static void injectCogwheelDialogLinksFactory(CogwheelDialogFragment instance,
      CogwheelDialogLinksFactory cogwheelDialogLinksFactory) {
    instance.cogwheelDialogLinksFactory = cogwheelDialogLinksFactory;
  }

  @InjectedFieldSignature("com.oblera.publishing.hermes.cogwheel.CogwheelDialogFragment.router")
  public static void injectRouter(CogwheelDialogFragment instance, Router router) {
    instance.router = router;
  }
}
