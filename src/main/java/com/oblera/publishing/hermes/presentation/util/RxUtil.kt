/*
 * Rx helpers for presenters. One pairs an item list with a newsfeed, and the other narrows an
 * observable to one type.
 */
package com.oblera.publishing.hermes.presentation.util

import com.oblera.publishing.adapter.Item
import com.oblera.publishing.hermes.core.newsfeed.model.HermesNewsfeed

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction

import kotlin.Pair

/**
 * The zip waits for both singles to succeed and emits one pair. If either fails, the result fails
 * with that error.
 */
fun Single<List<Item>>.zipWithNewsfeed(newsfeed: Single<HermesNewsfeed>): Single<Pair<List<Item>, HermesNewsfeed>> = this.zipWith(
    newsfeed,
    BiFunction<List<Item>, HermesNewsfeed, Pair<List<Item>, HermesNewsfeed>> { t1, t2 ->
        t1 to t2
    }
)

/**
 * The reified T1 lets the is check run at runtime, so the cast after filter cannot fail. Items of
 * other types are dropped.
 */
inline fun <reified T1> Observable<*>.filterIsInstance(): Observable<T1> = filter { it is T1 }.map { it as T1 }
