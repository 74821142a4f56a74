package com.oblera.publishing.hermes.advertising.takeover

/** The factory of a brand that binds none: it makes no take-over ad screen. */
object EmptyTakeoverAdFragmentFactory : TakeoverAdFragmentFactory
