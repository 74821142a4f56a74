/*
 * Models a widget layout as either a structured box layout or raw text.
 */
package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.flexboxer.model.BoxLayout

sealed class WidgetLayout {
    class WidgetBoxLayout(val boxLayout: BoxLayout) : WidgetLayout()
    class WidgetStringLayout(val layout: String) : WidgetLayout()
}
