package com.oblera.publishing.hermes.advertising

/**
 * Told when the cogwheel of an ad is tapped: [adId] names the creative, [adUnitId] the shown ad.
 */
fun interface CogwheelClickListener {
    fun onCogwheelClick(adId: String, adUnitId: Int)
}
