package com.oblera.publishing.flexboxer

import android.content.Context
import android.view.View
import com.oblera.publishing.iris.model.flexbox.Box
import com.oblera.publishing.iris.model.flexbox.TapAction

/**
 * Renders a box tree into a view. Unknown boxes fail unless ignoreUnknown; a tap on a box with a tap action
 * calls onClick with the box, its action and a click id.
 */
interface Flexboxer {
    fun <T : Box> process(
        context: Context,
        input: T,
        ignoreUnknown: Boolean,
        isNightMode: Boolean,
        metadata: Map<String, Any?>,
        onClick: (Box, TapAction, clickUuid: String) -> Unit,
    ): View
}
