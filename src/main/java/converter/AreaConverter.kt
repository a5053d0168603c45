package converter

import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.roundToInt

/**
 * 面积与百分比的显示换算
 */
object AreaConverter {
    /** 平方米保留一位小数 */
    fun toSquareMeters(value: Double): Double = BigDecimal(value).setScale(1, RoundingMode.HALF_UP).toDouble()

    /** 百分比转进度条数值（0-100） */
    fun toProgress(percent: Number): Int = percent.toDouble().roundToInt().coerceIn(0, 100)
}
