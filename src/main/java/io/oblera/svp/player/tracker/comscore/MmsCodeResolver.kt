package io.oblera.svp.player.tracker.comscore

/**
 * Reads the MMS code (the Norwegian audience measurement's id of a directly sold ad) from an ad's
 * VMAP document. Programmatic ads carry none.
 */
class MmsCodeResolver {

    fun resolveMmsCode(vmapDocument: String?): String? {
        if (vmapDocument.isNullOrBlank()) return null
        return MMS_CODE.find(vmapDocument)?.groupValues?.get(1)?.trim()?.takeIf { it.isNotEmpty() }
    }

    private companion object {
        /** `<MmsCode>`, `<mms_code>` or `<ext:MMSCode>`, its text plain or in CDATA. */
        val MMS_CODE = Regex(
            """<(?:[\w-]+:)?mms[_-]?code\b[^>]*>\s*(?:<!\[CDATA\[)?([^<\]]*)(?:]]>)?\s*</""",
            RegexOption.IGNORE_CASE,
        )
    }
}
