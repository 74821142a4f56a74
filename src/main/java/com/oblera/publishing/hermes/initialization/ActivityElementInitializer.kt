package com.oblera.publishing.hermes.initialization

/** An initializer that runs once the main activity is created rather than with the application. */
abstract class ActivityElementInitializer : BaseElementInitializer()
