package com.oblera.publishing.hermes.advertising.takeover

/** Makes the screen of a take-over ad; a brand binds its own under `@CustomDependency`. */
interface TakeoverAdFragmentFactory
