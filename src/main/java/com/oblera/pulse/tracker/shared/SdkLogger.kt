package com.oblera.pulse.tracker.shared

import co.touchlab.kermit.LogWriter
import co.touchlab.kermit.Logger
import co.touchlab.kermit.loggerConfigInit
import co.touchlab.kermit.platformLogWriter

/** The SDK's Kermit logger: writes to the custom writer when one is given, else to the platform log. */
internal class SdkLogger(customLogWriter: LogWriter?) :
    Logger(loggerConfigInit(customLogWriter ?: platformLogWriter()), "PulseSdk")
