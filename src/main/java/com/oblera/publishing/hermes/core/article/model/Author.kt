/*
 * An article author with contacts; email is the value of the first contact whose type is "email",
 * and null when no contact matches or that value is null.
 */
package com.oblera.publishing.hermes.core.article.model

import com.oblera.publishing.hermes.core.article.ImageAsset

data class Author(
    val title: String,
    val contacts: List<Contact> = emptyList(),
    val description: String? = null,
    val id: String? = null,
    val imageAsset: ImageAsset? = null,
) {
    /** The author's e-mail address, from the contacts. */
    val email: String? get() = contacts.firstOrNull { it.type == EMAIL }?.value

    data class Contact(val type: String?, val value: String?)

    private companion object {
        const val EMAIL = "email"
    }
}
