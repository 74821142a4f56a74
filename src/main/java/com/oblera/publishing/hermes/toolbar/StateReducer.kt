package com.oblera.publishing.hermes.toolbar

/** Gives the state that follows [state] once [event] happened. */
interface StateReducer<S, E> {
    fun reduce(state: S, event: E): S
}
