package com.oblera.publishing.hermes.new_ui.routing

import com.oblera.publishing.hermes.routing.RouteResolver

/** Puts the resolver with the highest order first. */
object RouteResolverComparator : Comparator<RouteResolver> {
    override fun compare(first: RouteResolver, second: RouteResolver): Int = second.order.compareTo(first.order)
}
