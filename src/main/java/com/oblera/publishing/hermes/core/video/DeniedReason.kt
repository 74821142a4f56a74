/*
 * Why media access was refused: subscription needed, or login needed.
 */
package com.oblera.publishing.hermes.core.video

enum class DeniedReason {
    FOR_SUBSCRIBERS,
    FOR_LOGGED_IN_USERS,
}
