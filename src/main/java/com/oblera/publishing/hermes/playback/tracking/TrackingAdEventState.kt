/*
 * Lists the ad milestones and clicks that the tracking reports as ad events.
 */
package com.oblera.publishing.hermes.playback.tracking

enum class TrackingAdEventState {
    START,
    FIRST_QUARTILE,
    MID_POINT,
    THIRD_QUARTILE,
    COMPLETE,
    CLICK
}
