/*
 * Builds a fresh DecimalFormat on every call, so callers share no formatter state.
 */
package app.util

import java.text.DecimalFormat

/**
 * 数字显示：千分位，最多两位小数，例如 1234567.891 -> 1,234,567.89
 */
object NumberFormatter {
    fun format(value: Number): String = DecimalFormat("#,##0.##").format(value)
}
