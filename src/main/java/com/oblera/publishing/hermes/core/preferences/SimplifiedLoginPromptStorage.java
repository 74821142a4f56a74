package com.oblera.publishing.hermes.core.preferences;

/**
 * When the simplified login prompt was last shown, in epoch milliseconds.
 */
public interface SimplifiedLoginPromptStorage {
    long getSimplifiedLoginPromptDisplayedTime();

    void setSimplifiedLoginPromptDisplayedTime(long time);
}
