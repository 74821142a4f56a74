/*
 * Builds the my-page presenter and the URL providers it depends on. Three
 * PrivacySettingsUrlProvider bindings share one type and are told apart only by qualifiers: an
 * authenticated provider with no dependencies, a not-authenticated one built from PulseEnvironment
 * and MyPageService, and a combined MyPageUrlProvider that receives the Authenticator plus both of
 * them. The presenter gets the combined one together with a SchedulerProvider. None of these
 * bindings is scoped, so each request creates new instances.
 */
package com.oblera.publishing.hermes.di.android.mypage

import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.authentication.AuthenticatedMyPageUrlProvider
import com.oblera.publishing.hermes.authentication.MyPageUrlProvider
import com.oblera.publishing.hermes.authentication.NotAuthenticatedMyPageUrlProvider
import com.oblera.publishing.hermes.core.mypage.PrivacySettingsUrlProvider
import com.oblera.publishing.hermes.core.network.mypage.MyPageService
import com.oblera.publishing.hermes.core.rx.SchedulerProvider
import com.oblera.publishing.hermes.presentation.mypage.MyPageContract
import com.oblera.publishing.hermes.presentation.mypage.MyPagePresenter
import com.oblera.publishing.hermes.ui.common.qualifier.AuthenticatedMyPageUrlProviderQualifier
import com.oblera.publishing.hermes.ui.common.qualifier.MyPageUrlProviderQualifier
import com.oblera.publishing.hermes.ui.common.qualifier.NotAuthenticatedMyPageUrlProviderQualifier
import com.oblera.pulse.tracker.environment.PulseEnvironment
import dagger.Module
import dagger.Provides

@Module
object MyPageModule {

    /**
     * Argument order carries the meaning here: the authenticated provider goes second and the
     * not-authenticated one third, even though the third parameter is named myPageUrlProvider.
     * Swapping the qualifiers or the arguments would hand each role the other provider.
     */
    @Provides
    @MyPageUrlProviderQualifier
    fun provideMyPageUrlProvider(
        authenticator: Authenticator,
        @AuthenticatedMyPageUrlProviderQualifier
        authenticatedSettingsUrlProvider: PrivacySettingsUrlProvider,
        @NotAuthenticatedMyPageUrlProviderQualifier
        myPageUrlProvider: PrivacySettingsUrlProvider
    ): PrivacySettingsUrlProvider = MyPageUrlProvider(
        authenticator,
        authenticatedSettingsUrlProvider,
        myPageUrlProvider
    )

    @Provides
    @AuthenticatedMyPageUrlProviderQualifier
    fun provideAuthenticatedMyPageUrlProvider(): PrivacySettingsUrlProvider = AuthenticatedMyPageUrlProvider()

    @Provides
    @NotAuthenticatedMyPageUrlProviderQualifier
    fun provideNotAuthenticatedMyPageUrlProvider(
        jweProvider: PulseEnvironment,
        myPageService: MyPageService
    ): PrivacySettingsUrlProvider = NotAuthenticatedMyPageUrlProvider(
        jweProvider,
        myPageService
    )

    /**
     * This asks for the qualified binding. This module has no unqualified
     * PrivacySettingsUrlProvider, so dropping the qualifier leaves nothing to inject.
     */
    @Provides
    fun provideMyPagePresenter(
        @MyPageUrlProviderQualifier myPageUrlProvider: PrivacySettingsUrlProvider,
        schedulerProvider: SchedulerProvider
    ): MyPageContract.Presenter =
        MyPagePresenter(myPageUrlProvider, schedulerProvider)
}
