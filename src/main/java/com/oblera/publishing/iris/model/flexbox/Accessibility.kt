package com.oblera.publishing.iris.model.flexbox

import kotlinx.serialization.Serializable

/** What screen readers announce for a box. */
@Serializable
data class Accessibility(val label: String? = null)
