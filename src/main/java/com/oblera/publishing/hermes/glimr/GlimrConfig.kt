package com.oblera.publishing.hermes.glimr

/** The brand's client id at Glimr, the audience-tag service. */
data class GlimrConfig(val clientId: String)
