/*
 * Scales a number by the largest of a billion, a million or a thousand that does not exceed its
 * magnitude, and adds B, M or K.
 */
package util

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 金额显示：按 B/M/K 缩写，四舍五入保留两位小数，例如 1234567 -> 1.23M
 */
object PriceUtil {
    fun formatPrice(price: Number): String {
        // Going through toString keeps a Double such as 0.1 exact rather than its binary
        // expansion; 1500 gives 1.50, then "1.5K".
        val value = BigDecimal(price.toString())
        val (unit, suffix) = when {
            value.abs() >= BigDecimal(1_000_000_000) -> BigDecimal(1_000_000_000) to "B"
            value.abs() >= BigDecimal(1_000_000) -> BigDecimal(1_000_000) to "M"
            value.abs() >= BigDecimal(1_000) -> BigDecimal(1_000) to "K"
            else -> BigDecimal.ONE to ""
        }
        return value.divide(unit, 2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + suffix
    }
}
