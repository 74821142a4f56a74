/*
 * Marker state for a subheading component; it carries no data.
 */
package com.oblera.publishing.article.component.subheading

import com.oblera.publishing.article.ComponentState

class SubheadingComponentState : ComponentState
