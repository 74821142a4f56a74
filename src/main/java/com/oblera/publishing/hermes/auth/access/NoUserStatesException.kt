package com.oblera.publishing.hermes.auth.access

/** The access service has no user states for the product's merchant. */
class NoUserStatesException : IllegalStateException("No user states for the merchant")
