package com.oblera.publishing.hermes.core.configuration

/**
 * ContentBoard ad configuration data.
 */
public sealed class ContentBoardAdConfiguration {
    /**
     * ContentBoardAds enabled configuration object.
     *
     * @property contentBoardAdPositionOnNewsfeed List of positions used to place contentBoard ads on the newsfeed
     */
    public data class Enabled(
        val contentBoardAdPositionOnNewsfeed: List<ContentBoardAd>,
    ) : ContentBoardAdConfiguration()

    /**
     * ContentBoardAds disabled configuration object.
     */
    public object Disabled : ContentBoardAdConfiguration()
}
