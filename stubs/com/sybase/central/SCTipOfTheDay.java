/* Stand-in for the console host's tip of the day interface. */
package com.sybase.central;

public interface SCTipOfTheDay
{
    String getTipOfTheDay();

    boolean shouldEnableTellMeMoreButton();

    void tellMeMoreButtonPressed();
}
