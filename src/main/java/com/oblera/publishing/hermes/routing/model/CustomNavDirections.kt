package com.oblera.publishing.hermes.routing.model

import android.os.Bundle
import androidx.navigation.NavDirections

/** Directions to a navigation action that takes no arguments. */
data class CustomNavDirections(
    override val actionId: Int,
    override val arguments: Bundle = Bundle(),
) : NavDirections
