/*
 * Wires a free-metered-article counter whose state lives in shared preferences. An Int storage
 * holds the counter value, seeded with freeArticlesLimit. A Long storage backs a reset condition
 * that fires weekly at the given day of week and time. The subclass only supplies this
 * configuration and inherits all counting behaviour.
 */
package com.oblera.publishing.hermes.feature.article.counter

import android.content.Context
import com.oblera.publishing.hermes.core.paywall.counter.FreeMeteredArticleCounter
import com.oblera.publishing.hermes.core.paywall.counter.PersistentCounter
import com.oblera.publishing.hermes.core.paywall.counter.WeekDayHourResetCondition
import com.oblera.publishing.hermes.feature.article.persistance.IntSharedPreferencesPersistentValueStorage
import com.oblera.publishing.hermes.feature.article.persistance.LongSharedPreferencesPersistentValueStorage
import java.time.DayOfWeek
import java.time.LocalTime

/**
 * Each storage id embeds the Class's toString, for example "class
 * com.oblera...SimpleFreeMeteredArticleCounter:IntStorage". Renaming or moving this class
 * therefore changes both ids, and values saved under the old ids are no longer read.
 */
class SimpleFreeMeteredArticleCounter(
  context: Context,
  freeArticlesLimit: Int,
  resetDayOfWeek: DayOfWeek,
  resetTime: LocalTime,
) :
  FreeMeteredArticleCounter(
    counter =
      PersistentCounter(
        persistentValueStorage =
          IntSharedPreferencesPersistentValueStorage(
            context = context,
            storageId = "${SimpleFreeMeteredArticleCounter::class.java}:IntStorage",
          ),
        initialValue = freeArticlesLimit,
      ),
    resetCondition =
      WeekDayHourResetCondition(
        resetDayOfWeek = resetDayOfWeek,
        resetTime = resetTime,
        storage =
          LongSharedPreferencesPersistentValueStorage(
            context = context,
            storageId = "${SimpleFreeMeteredArticleCounter::class.java}:LongStorage",
          ),
      ),
  )
