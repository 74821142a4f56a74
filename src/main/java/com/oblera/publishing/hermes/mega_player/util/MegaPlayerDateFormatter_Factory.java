/*
 * Creates a MegaPlayerDateFormatter from an Android Context and a DateTimeProvider, fetching both
 * from providers on every get() call, so each call constructs a new formatter.
 */
package com.oblera.publishing.hermes.mega_player.util;

import android.content.Context;

import com.oblera.publishing.common.DateTimeProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MegaPlayerDateFormatter_Factory implements Factory<MegaPlayerDateFormatter> {
  private final Provider<Context> contextProvider;

  private final Provider<DateTimeProvider> dateTimeProvider;

  public MegaPlayerDateFormatter_Factory(Provider<Context> contextProvider,
      Provider<DateTimeProvider> dateTimeProvider) {
    this.contextProvider = contextProvider;
    this.dateTimeProvider = dateTimeProvider;
  }

  @Override
  public MegaPlayerDateFormatter get() {
    return newInstance(contextProvider.get(), dateTimeProvider.get());
  }

  public static MegaPlayerDateFormatter_Factory create(Provider<Context> contextProvider,
      Provider<DateTimeProvider> dateTimeProvider) {
    return new MegaPlayerDateFormatter_Factory(contextProvider, dateTimeProvider);
  }

  /**
   * Takes ready values instead of providers, so a caller that already holds a Context and a
   * DateTimeProvider can build a formatter without wrapping them.
   */
  public static MegaPlayerDateFormatter newInstance(Context context,
      DateTimeProvider dateTimeProvider) {
    return new MegaPlayerDateFormatter(context, dateTimeProvider);
  }
}
