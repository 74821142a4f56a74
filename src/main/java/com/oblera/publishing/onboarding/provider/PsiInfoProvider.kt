/*
 * Fetches the psi dialog info only when preferences allow it. The request and its conversion share
 * a three-second limit, and any failure or timeout gives null.
 */
package com.oblera.publishing.onboarding.provider

import com.oblera.publishing.hermes.core.network.psi.PsiApiClient
import com.oblera.publishing.hermes.core.preferences.HermesPreferences
import com.oblera.publishing.hermes.psi.PsiDialogInfo
import com.oblera.publishing.hermes.psi.PsiDialogInfoConverter
import com.oblera.publishing.logger.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

class PsiInfoProvider(
    private val hermesPreferences: HermesPreferences,
    private val psiApiClient: PsiApiClient,
    private val psiAppId: String,
    private val psiDialogInfoConverter: PsiDialogInfoConverter
) {

    companion object {
        private val TAG = PsiInfoProvider::class.java.simpleName
    }

    suspend fun getPsiInfo(): PsiDialogInfo? {
        // When preferences say the dialog should not be shown, no network call is made at all.
        if (!hermesPreferences.shouldShowPsiDialog()) return null
        return try {
            withTimeout(3000L) {
                val appInfoModel = psiApiClient.psiRequest(psiAppId)
                psiDialogInfoConverter.getPsiInfo(appInfoModel)
            }
        } catch (e: Exception) {
            // A timeout is a CancellationException too, so it is singled out; any other
            // cancellation is rethrown so the caller's cancellation still takes effect.
            if (e is CancellationException && e !is TimeoutCancellationException) throw e
            Logger.i(TAG, "Error while fetching psi info", e)
            null
        }
    }
}
