package com.oblera.publishing.hermes.auth.access.model

import kotlinx.serialization.Serializable

/**
 * The access service's user states, keyed by merchant id; [states] is null when the service has
 * none for the user.
 */
@Serializable
data class UserStatesEntity(
    val states: Map<String, UserStateEntity>? = null,
)

/**
 * Whether the user is an active customer or subscriber of the merchant, on their own account or a
 * shared one; a missing flag is null.
 */
@Serializable
data class UserStateEntity(
    val activeCustomer: Boolean? = null,
    val activeSubscriber: Boolean? = null,
    val activeSharedCustomer: Boolean? = null,
    val activeSharedSubscriber: Boolean? = null,
)
