/*
 * Keeps IMA SDK settings in private fields of this one instance: setters store their argument
 * unchanged, and most getters return it. Fields start at fixed values, such as auto-playing ad
 * breaks, language "en", four redirects and debug off. Configuration.Default creates one and sets
 * its language from the device locale.
 */
package io.oblera.svp.player.exo.manager

import com.google.ads.interactivemedia.v3.api.ImaSdkSettings

/**
 * Simple barebones implementation of ImaSdkSettings.
 */
class SimpleImaSdkSettings : ImaSdkSettings {
    private var debug = false
    private var restrictToCustomPlayer = false
    private var autoPlayAdBreaks = true
    private var language = "en"
    /**
     * Stored without a range check, so zero or negative values pass straight through to
     * getMaxRedirects.
     */
    private var maxRedirects = 4
    private var ppid = "Some random string"
    /**
     * Stays null until set, and setSessionId accepts null, which clears it again.
     */
    private var sessionId: String? = null

    private var playerVersion = "1.0.0"
    /**
     * Player type and version are returned unchanged unless a caller overrides them through their
     * setters.
     */
    private var playerType = "stream/android-player"

    override fun setRestrictToCustomPlayer(restrictToCustomPlayer: Boolean) {
        this.restrictToCustomPlayer = restrictToCustomPlayer
    }

    override fun doesRestrictToCustomPlayer(): Boolean =
        restrictToCustomPlayer

    override fun setAutoPlayAdBreaks(autoPlayAdBreaks: Boolean) {
        this.autoPlayAdBreaks = autoPlayAdBreaks
    }

    override fun getAutoPlayAdBreaks(): Boolean =
        autoPlayAdBreaks

    override fun setLanguage(language: String) {
        this.language = language
    }

    override fun getLanguage(): String = language

    override fun setPpid(ppid: String) {
        this.ppid = ppid
    }

    override fun getPpid(): String = TODO("not implemented")

    override fun setMaxRedirects(maxRedirects: Int) {
        this.maxRedirects = maxRedirects
    }

    override fun getMaxRedirects(): Int = maxRedirects

    override fun setDebugMode(debug: Boolean) {
        this.debug = debug
    }

    override fun isDebugMode(): Boolean = debug

    override fun setPlayerVersion(playerVersion: String) {
        this.playerVersion = playerVersion
    }

    override fun getPlayerVersion(): String = playerVersion

    override fun setPlayerType(playerType: String) {
        this.playerType = playerType
    }

    override fun getPlayerType(): String = playerType

    override fun setSessionId(sessionId: String?) {
        this.sessionId = sessionId
    }

    override fun getSessionId(): String? = sessionId
}
