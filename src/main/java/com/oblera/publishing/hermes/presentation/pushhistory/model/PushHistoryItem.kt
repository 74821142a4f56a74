/*
 * Wraps one HermesPush as a list Item whose id is taken from that push's own id.
 */
package com.oblera.publishing.hermes.presentation.pushhistory.model

import com.oblera.publishing.adapter.Item
import com.oblera.publishing.hermes.core.pushhistory.model.HermesPush

data class PushHistoryItem(val pushHistory: HermesPush) : Item {


    override val id: Any? = pushHistory.id

}
