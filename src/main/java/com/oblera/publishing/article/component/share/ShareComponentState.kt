/*
 * Marker state for a share component; it carries no data.
 */
package com.oblera.publishing.article.component.share

import com.oblera.publishing.article.ComponentState

class ShareComponentState : ComponentState
