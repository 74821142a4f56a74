/*
 * Makes the advertising module's ad hiding requests type usable under this package.
 */
package com.oblera.publishing.article.component.ad

typealias AdHidingRequests = com.oblera.publishing.hermes.advertising.AdHidingRequests
