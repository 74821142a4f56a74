package com.oblera.native_ads

/**
 * Where a native ad is shown, which picks its flex template.
 */
enum class FlexAdPlacement { Article, Collection }
