package com.oblera.publishing.hermes.pulse;

import com.google.gson.JsonObject;

/**
 * Builds the Pulse events of a paywall from the data the paywall was generated with.
 */
public interface PaywallPulseJsonCreator<T> {
    JsonObject mapGeneralPaywallEvent(T pulseData);

    JsonObject mapPaywallLoginEvent(T pulseData);
}
