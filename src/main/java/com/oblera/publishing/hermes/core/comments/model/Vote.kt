package com.oblera.publishing.hermes.core.comments.model

/** The answer to a vote: how many votes the user has left. */
data class Vote(val votesLeft: Int?)
