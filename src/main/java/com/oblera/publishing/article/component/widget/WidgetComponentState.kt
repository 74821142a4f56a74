package com.oblera.publishing.article.component.widget

import com.oblera.publishing.article.ComponentState

/**
 * Generic [WidgetComponent] state implementation. Used when there is no handling for specific widget type.
 */
class WidgetComponentState : ComponentState
