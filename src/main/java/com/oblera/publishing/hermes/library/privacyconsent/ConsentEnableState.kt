package com.oblera.publishing.hermes.library.privacyconsent

/** Whether the consent platform asks this app's readers for their consents. */
class ConsentEnableState(val isEnabled: Boolean)
