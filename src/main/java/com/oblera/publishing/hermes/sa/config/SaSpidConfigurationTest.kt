package com.oblera.publishing.hermes.sa.config

// Placeholder value; always null.
val SaSpidConfigurationTest = null
