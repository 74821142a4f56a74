package com.oblera.publishing.hermes.tracking.model

/**
 * Base of every app tracking event; [com.oblera.publishing.hermes.tracking.Tracker] hands each one
 * to the registered trackers, which pick the types they know.
 */
abstract class Event
