/*
 * Supplies the Cast framework with its options: a fixed receiver application ID and no additional
 * session providers.
 */
package io.oblera.svp.player.exo.manager.cast

import android.content.Context

import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider

class CastOptionProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions {
        val credentials = "CC1AD845"
        return CastOptions.Builder()
            .setReceiverApplicationId(credentials).build()
    }

    override fun getAdditionalSessionProviders(context: Context): MutableList<SessionProvider> {
        // Returns a new empty list, so no extra session providers are added.
        return arrayListOf()
    }
}
