package com.oblera.publishing.hermes.core

/**
 * Whether a page is shown natively ([False]) or as the web page at [True.url], and for which
 * required features.
 */
sealed class RenderAsWeb {

    object False : RenderAsWeb()

    data class True(
        val url: String,
        val requires: Requires? = null,
    ) : RenderAsWeb()

    /** The features the page requires, and those of them the app lacks. */
    data class Requires(
        val features: List<String>?,
        val failedHermesFeatures: List<String>?,
    ) {
        val allRequires: List<String>? get() = features
        val failedRequires: List<String>? get() = failedHermesFeatures
    }

    companion object {
        /** Web when the page asks for it and has a URL to load, else native. */
        fun create(renderAsWeb: Boolean, url: String?): RenderAsWeb =
            if (renderAsWeb && url != null) True(url) else False
    }
}
