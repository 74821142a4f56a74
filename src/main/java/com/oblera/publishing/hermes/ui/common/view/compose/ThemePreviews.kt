/*
 * Declares an empty annotation that is deprecated in favor of @PreviewLightDark.
 */
package com.oblera.publishing.hermes.ui.common.view.compose

@Deprecated("Use @PreviewLightDark instead")
annotation class ThemePreviews
