package com.oblera.publishing.hermes.core.events

import com.oblera.publishing.hermes.tracking.model.Event

/*
 * Click event for the 'More Local News' button
 */
class MoreLocalNewsClickEvent : Event()
