package util

import java.util.Calendar
import java.util.TimeZone

/**
 * 美国太平洋时间的当前时刻（拨打电话的时段按它判断）；测试可替换
 */
var pacificCalendar: () -> Calendar = { Calendar.getInstance(TimeZone.getTimeZone("America/Los_Angeles")) }
