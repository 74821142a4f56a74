package com.oblera.publishing.hermes.core.preferences;

import java.util.Set;

/**
 * When the login prompt was shown and checked, and whether a debug setting forces it.
 */
public interface LoginPromptStorage {
    Set<Long> getLoginPromptShownTimes();

    void addLoginPromptShownTime(long timeInMillis);

    void setForceLoginPrompt(boolean value);

    boolean getForceLoginPrompt();

    /**
     * @return null when the conditions were never checked
     */
    Long getLoginPromptConditionsCheckTime();

    void setLoginPromptConditionsCheckTime(long timeInMillis);
}
