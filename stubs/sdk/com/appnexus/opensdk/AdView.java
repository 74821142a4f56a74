// Stand-in for the Xandr (AppNexus) SDK's ad view, which no registry serves: a plain container that
// holds the size of the creative it shows, its listener, and follows the host's lifecycle calls. No ad
// server is reached, so it stays empty. Java, as the SDK is, so that Kotlin callers reach the listener
// both as a property and through its setter.
package com.appnexus.opensdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class AdView extends FrameLayout {
    private int creativeWidth = -1;
    private int creativeHeight = -1;
    private AdListener adListener;

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCreativeWidth() {
        return creativeWidth;
    }

    protected void setCreativeWidth(int creativeWidth) {
        this.creativeWidth = creativeWidth;
    }

    public int getCreativeHeight() {
        return creativeHeight;
    }

    protected void setCreativeHeight(int creativeHeight) {
        this.creativeHeight = creativeHeight;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void activityOnPause() {
    }

    public void activityOnResume() {
    }

    public void activityOnDestroy() {
    }

    public void destroy() {
        removeAllViews();
    }

    protected boolean isReadyToStart() {
        return true;
    }
}
