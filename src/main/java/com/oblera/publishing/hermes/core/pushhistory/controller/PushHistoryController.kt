/*
 * Contract for reading the push history once, as a suspending list.
 */
package com.oblera.publishing.hermes.core.pushhistory.controller

import com.oblera.publishing.hermes.core.pushhistory.model.HermesPush

interface PushHistoryController {
    suspend fun pushes(): List<HermesPush>
}
