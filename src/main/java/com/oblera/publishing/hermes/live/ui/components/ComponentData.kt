/*
 * Closed base type for every content block that the renderer dispatches on.
 */
package com.oblera.publishing.hermes.live.ui.components

sealed class ComponentData
