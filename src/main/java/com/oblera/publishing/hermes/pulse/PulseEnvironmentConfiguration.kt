package com.oblera.publishing.hermes.pulse

/**
 * Where a build sends its Pulse events when not to production: deployStage "pre" sends them to
 * the pre-production collector, and deployTag marks them.
 */
data class PulseEnvironmentConfiguration(val deployStage: String, val deployTag: String)
