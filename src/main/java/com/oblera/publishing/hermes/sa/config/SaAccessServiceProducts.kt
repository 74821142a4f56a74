package com.oblera.publishing.hermes.sa.config

/** The SA products that the access service knows; the highest priority names a user's subscription. */
enum class SaAccessServiceProducts(val id: String, val priority: Priority) {
    DIGITAL("sa_digital", Priority.HIGH),
    ;

    enum class Priority(val value: Int) {
        HIGH(1),
    }
}
