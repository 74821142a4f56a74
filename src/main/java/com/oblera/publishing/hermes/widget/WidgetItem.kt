/*
 * Adapter Item holding a widget's subtype and optional layout; its id reads a private field that
 * starts as null.
 */
package com.oblera.publishing.hermes.widget

import com.oblera.publishing.adapter.Item
import com.oblera.publishing.iris.model.article.components.WidgetLayout

class WidgetItem(val subtype: String, val layout: WidgetLayout?) : Item {
    private var itemId: Any? = null
    override val id: Any? get() = itemId
}
