/*
 * Loads image size variants from semicolon-separated lines and picks the one closest to a
 * requested size. The constructor reads the whole reader once into a set that every lookup only
 * reads. Fixed lookups use variants with both dimensions; autoHeight and autoWidth use width-only
 * and height-only variants.
 */
package com.oblera.publishing.stream.client.images

import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.regex.Pattern
import kotlin.math.abs

class SizeKeyFinder @JvmOverloads constructor(inputStreamReader: InputStreamReader, private val logging: Boolean = false) {

    companion object {
        //Pattern to parse to key;width;height;quality
        private const val REGEX_DATA = """(\w*);(\d*);(\d*);(\d+)"""
        /**
         * Non-matching lines are skipped; empty key, width or height groups become null.
         */
        internal val PATTERN_DATA = Pattern.compile(REGEX_DATA)
    }

    private val sizeKeySet = HashSet<SizeKey>()

    init {
        sizeKeySet.addAll(loadData(inputStreamReader))
    }

    private fun loadData(inputStreamReader: InputStreamReader): Collection<SizeKey> {
        val reader = BufferedReader(inputStreamReader)
        val result = HashSet<SizeKey>()
        reader.forEachLine {
            val matcher = PATTERN_DATA.matcher(it)
            if (matcher.matches()) {
                val key = if (matcher.group(1).isNotEmpty()) matcher.group(1) else null //nullable because can be empty
                val width = if (matcher.group(2).isNotEmpty()) matcher.group(2).toInt() else null //nullable because can be empty
                val heigth = if (matcher.group(3).isNotEmpty()) matcher.group(3).toInt() else null //nullable because can be empty
                val quality = matcher.group(4).toInt() //non null thanks to regex
                result.add(SizeKey(width, heigth, quality, key))
            }
        }
        reader.close()
        // Throws IllegalStateException when no line matched; equal variants collapse into one set
        // entry.
        check(result.isNotEmpty()) {"No data found in file"}
        return result
    }

    fun fixedWidthAndHeight(width: Int, height: Int): SizeKey {
        val ratio = width.toFloat() / height
        val bestDistanceFromDesired = width + height
        val fixedSizeKeys = sizeKeySet.filter { it.width != null && it.height != null }
        // A variant fits when either dimension is at most the desired one, not necessarily both.
        val fittingSizeKeys = fixedSizeKeys.filter { it.width!! <= width || it.height!! <= height }
        // Placeholder whose huge ratio loses to the first fitting variant; if none fits, it is
        // returned as is.
        var fittingBestMatchSizeKey = SizeKey(Int.MAX_VALUE, 1, 1, "")
        // Each fitting key is weighed against the current best match
        fittingSizeKeys.forEach {
            // A candidate replaces the best match unless its ratio is further off and the best's
            // width-plus-height is nearer the target sum: for 400x300, a best 400x300 keeps over
            // 300x300.
            if(abs(it.ratio!! - ratio) > abs(fittingBestMatchSizeKey.ratio!! - ratio)) {
                if(abs((fittingBestMatchSizeKey.width!! + fittingBestMatchSizeKey.height!!) - bestDistanceFromDesired) < abs((it.width!! + it.height!!) - bestDistanceFromDesired)) {
                    return@forEach
                }
            }
            fittingBestMatchSizeKey = it
        }

        return fittingBestMatchSizeKey.let {
            if(logging) println(String.format("Best size key for fixed %sx%s is %s", width, height, it))
            return it
        }
    }

    fun autoHeight(width: Double): SizeKey {
        return autoHeight(width.toInt())
    }

    fun autoHeight(width: Int): SizeKey {
        // Takes width-only variants strictly narrower than width and keeps the closest, preferring
        // the later one on a tie; reduce throws when none qualifies.
        return sizeKeySet.filter { it.width != null && it.height == null }
            .filter { it.width!! < width }
            .reduce { best, candidate -> if ((best.width!! - width).abs() < (candidate.width!! - width).abs()) best else candidate }
    }

    fun autoWidth(height: Double): SizeKey {
        return autoWidth(height.toInt())
    }

    fun autoWidth(height: Int): SizeKey {
        // Same as autoHeight, applied to height-only variants.
        return sizeKeySet.filter { it.height != null && it.width == null }
            .filter { it.height!! < height }
            .reduce { best, candidate -> if ((best.height!! - height).abs() < (candidate.height!! - height).abs()) best else candidate }
    }

    private fun Int.abs(): Int = Math.abs(this)
}
