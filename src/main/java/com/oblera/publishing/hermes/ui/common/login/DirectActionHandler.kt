package com.oblera.publishing.hermes.ui.common.login

/**
 * The name under which part of the app injects the main activity's
 * [com.oblera.publishing.hermes.DirectActionHandler]; `HermesDirectActionHandler` serves both.
 */
interface DirectActionHandler : com.oblera.publishing.hermes.DirectActionHandler
