/*
 * Converts traditional Chinese text to simplified with the ICU Hant-Hans transliterator; null
 * passes through as null.
 */
package oms.mmc.util

import android.icu.text.Transliterator

/**
 * 繁体转简体，使服务端文字与简体写成的比较值一致
 */
object TextConverter {
    private val toSimplified by lazy { Transliterator.getInstance("Hant-Hans") }

    @JvmStatic
    fun convert(text: String?): String? = text?.let { toSimplified.transliterate(it) }
}
