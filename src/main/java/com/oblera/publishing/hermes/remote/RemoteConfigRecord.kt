package com.oblera.publishing.hermes.remote

/** The default [value] of the remote config entry [key], used until a fetched value exists. */
data class RemoteConfigRecord(val key: String, val value: Any)
