/*
 * Builds a PsiDialogInfo from a PsiModel by combining it with the current login status and the
 * Pulse environment id. getPsiInfo is the suspending entry point. It awaits an Rx Single that zips
 * the login check with the first environment id taken from LiveData. The model fields are then
 * copied, and a call-to-action URL is picked for the user's login state.
 */
package com.oblera.publishing.hermes.psi

import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.core.network.psi.model.Properties
import com.oblera.publishing.hermes.core.network.psi.model.PsiModel
import com.oblera.publishing.hermes.core.rx.SchedulerProvider
import com.oblera.publishing.hermes.toObservable
import com.oblera.pulse.tracker.environment.PulseEnvironment

import androidx.lifecycle.LiveData

import io.reactivex.Single

import kotlinx.coroutines.rx2.await

class PsiDialogInfoConverter(
    private val authenticator: Authenticator,
    private val configuration: Configuration,
    private val pulseEnvironment: PulseEnvironment,
    private val schedulerProvider: SchedulerProvider
) {

    /**
     * The auth status is read once when this method runs, not at subscription, because Single.just
     * takes an already evaluated value.
     */
    private fun getPsiDialogInfo(psiModel: PsiModel): Single<PsiDialogInfo> {
        return Single.just(authenticator.authStatus)
            .map { it is UserAuthStatus.LoggedIn }
            .zipWith(providePulseEnvironmentId()) { isLoggedIn, pulseEnvironmentId ->
                Pair(isLoggedIn, pulseEnvironmentId)
            }
            .map {
                val (isLoggedIn, pulseEnvironmentId) = it
                // ctaInfo keeps the raw ctaUrl, while the last field holds the URL chosen for the
                // login state with the placeholder substituted.
                PsiDialogInfo(
                    psiModel.id,
                    psiModel.version,
                    configuration.newspaperId,
                    psiModel.properties.title,
                    psiModel.properties.description,
                    PsiDialogInfo.UserInfo(isLoggedIn),
                    PsiDialogInfo.CtaInfo(psiModel.properties.ctaUrl, psiModel.properties.ctaText, psiModel.properties.closeText),
                    prepareCallToActionUrl(psiModel.properties, isLoggedIn, pulseEnvironmentId)
                )
            }
    }

    /**
     * Suspends until both values are ready. If the Single fails, for example because no
     * environment id is emitted, await rethrows that error here.
     */
    suspend fun getPsiInfo(psiModel: PsiModel): PsiDialogInfo = getPsiDialogInfo(psiModel).await()

    private fun prepareCallToActionUrl(
        properties: Properties,
        loggedIn: Boolean,
        pulseEnvironmentId: String
    ): String {
        // A null state-specific URL falls back to ctaUrl. For example, a logged-in user whose
        // loggedInUrl is null gets ctaUrl.
        val url = if (loggedIn) {
            properties.loggedInUrl ?: properties.ctaUrl
        } else {
            properties.nonLoggedInUrl ?: properties.ctaUrl
        }

        // The URL may carry a placeholder for the Pulse environment id
        return if (url.contains("{environmentId}")) {
            replaceEnvironmentId(url, pulseEnvironmentId)
        } else {
            url
        }
    }

    /**
     * Every occurrence is replaced. With id x, a/{environmentId}?e={environmentId} becomes
     * a/x?e=x.
     */
    private fun replaceEnvironmentId(url: String, pulseEnvironmentId: String): String {
        return url.replace("{environmentId}", pulseEnvironmentId)
    }

    private fun providePulseEnvironmentId(): Single<String> {
        // Only the first emitted value is taken. If the stream completes before emitting, the
        // Single fails with NoSuchElementException.
        // Null ids are dropped by toObservable, so the cast only lets its non-null bound accept them.
        @Suppress("UNCHECKED_CAST")
        return (pulseEnvironment.environmentIdLiveData as LiveData<String>).toObservable(schedulerProvider)
            .firstOrError()
    }
}
