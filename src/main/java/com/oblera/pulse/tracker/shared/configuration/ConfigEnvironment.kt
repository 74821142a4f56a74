package com.oblera.pulse.tracker.shared.configuration

/** Which Pulse back end the SDK talks to: where its configuration and the id hasher stand. */
public enum class ConfigEnvironment(internal val configUrl: String, internal val hasherUrl: String) {
    PRO("https://pulse-config.example/android/pro.json", "https://hasher.pulse.example/"),
    PRE("https://pulse-config.example/android/pre.json", "https://hasher-pre.pulse.example/"),
}
