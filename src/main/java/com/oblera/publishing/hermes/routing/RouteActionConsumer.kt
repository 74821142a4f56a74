package com.oblera.publishing.hermes.routing

/** An activity that carries out the [RouteAction]s the router resolves. */
interface RouteActionConsumer {
    fun consume(action: RouteAction)
}
