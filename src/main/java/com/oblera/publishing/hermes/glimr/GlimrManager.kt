package com.oblera.publishing.hermes.glimr

import android.content.Context
import com.oblera.publishing.hermes.library.privacyconsent.ConsentFlowProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Plain stand-in for the Glimr audience-tag SDK, which no registry serves: it keeps the reader's
 * tags and drops them whenever the user withdraws ad permissions. No tag service is called, so the
 * tags stay empty.
 */
class GlimrManager(
    val glimrConfig: GlimrConfig,
    private val userPermissionsProvider: UserPermissionsProvider,
    private val context: Context,
    applicationScope: CoroutineScope,
    private val consentFlowProvider: ConsentFlowProvider,
) : GlimrTagsProvider {
    private val mutableTags = MutableStateFlow<List<String>>(emptyList())

    override val tags: StateFlow<List<String>> = mutableTags

    init {
        applicationScope.launch {
            userPermissionsProvider.hasUserPermissions().collect { allowed ->
                if (!allowed) mutableTags.value = emptyList()
            }
        }
    }
}
