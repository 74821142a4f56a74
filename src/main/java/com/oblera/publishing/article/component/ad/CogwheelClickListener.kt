/*
 * Makes the advertising module's cogwheel click listener type usable under this package.
 */
package com.oblera.publishing.article.component.ad

typealias CogwheelClickListener = com.oblera.publishing.hermes.advertising.CogwheelClickListener
