package util

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 金额格式化
 */
object AmountUtil {

    /** Two decimals at most, trailing zeros dropped: 158.8 gives "158.8", 160.0 gives "160". */
    fun formatAmount(amount: Double): String =
        BigDecimal(amount).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
}
