/*
 * Forwards Yoga layout log messages to the app Logger under one tag. Each Yoga level maps to the
 * matching Logger level, and ERROR and FATAL both go to error.
 */
package com.oblera.publishing.flexboxer.litho.utils

import com.facebook.yoga.YogaLogLevel
import com.facebook.yoga.YogaLogger
import com.oblera.publishing.logger.Logger

object FlexboxerYogaLogger : YogaLogger {
    private const val TAG = "FlexboxerLitho"
    override fun log(yogaLogLevel: YogaLogLevel, message: String) {
        when (yogaLogLevel) {
            YogaLogLevel.VERBOSE -> Logger.v(TAG, null) { message }
            YogaLogLevel.DEBUG -> Logger.d(TAG, null) { message }
            YogaLogLevel.INFO -> Logger.i(TAG, null) { message }
            YogaLogLevel.WARN -> Logger.w(TAG, null) { message }
            YogaLogLevel.ERROR, YogaLogLevel.FATAL -> Logger.e(TAG, null) { message }
        }
    }
}
