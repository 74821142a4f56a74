package com.oblera.publishing.hermes.logic

import com.oblera.publishing.hermes.tracking.model.Referrer
import kotlinx.coroutines.flow.Flow

interface ScreenLogic {

    /**
     * Null by default, meaning the screen exposes no offset changes.
     */
    fun offsetChangedFlow(): Flow<Int>? = null

    /**
     * Binds the logic to its corresponding fragment.
     */
    fun bind()

    /**
     * Unbinds the logic from its corresponding fragment.
     */
    fun unbind()

    /**
     * If the logic wants to consume back button it can override this and return `true` avoiding the back pressed
     * being delegated to the host.
     */
    fun onBackPressed(): Boolean = false

    /**
     * The [Referrer] of where this screen is viewed.
     */
    fun getReferrer(): Referrer = Referrer.Uninitialized()

    /**
     * No-op by default; override to react to toolbar taps.
     */
    fun onToolbarClicked() {}
}
