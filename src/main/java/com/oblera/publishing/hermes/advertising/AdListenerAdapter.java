package com.oblera.publishing.hermes.advertising;

import com.appnexus.opensdk.AdListener;
import com.appnexus.opensdk.AdView;
import com.appnexus.opensdk.ResultCode;

/**
 * An ad listener that ignores every callback, for listeners that want only some of them.
 */
public abstract class AdListenerAdapter implements AdListener {
  @Override
  public void onAdLoaded(AdView adView) {
  }

  @Override
  public void onAdRequestFailed(AdView adView, ResultCode resultCode) {
  }
}
