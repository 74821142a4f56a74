package com.oblera.follow.di

import javax.inject.Qualifier

/** What the follow feature gets for itself: its configuration and its JSON. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class FollowFeature

/** The owner that the user's relations are kept under in the follow API. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class RelationOwner

/** The prefix of a user's SDRN, the user id in the follow API. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class SdrnId
