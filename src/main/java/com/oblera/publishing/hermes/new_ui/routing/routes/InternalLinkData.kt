/*
 * Holds a URL, a type and an id; InternalRouteResolver switches on the type.
 */
package com.oblera.publishing.hermes.new_ui.routing.routes

data class InternalLinkData(val url: String, val type: String, val id: String)
