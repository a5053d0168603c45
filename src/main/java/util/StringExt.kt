package util

/**
 * 转为整数，不是整数时返回 default
 */
fun String.toIntOrDefault(default: Int = 0): Int = trim().toIntOrNull() ?: default

/**
 * 逗号分隔的数目（如卧室数 "3" 或 "3,4"）取第一个，空或不是数字时为 0
 */
fun String.toCount(): Int = split(",")[0].toIntOrDefault()
