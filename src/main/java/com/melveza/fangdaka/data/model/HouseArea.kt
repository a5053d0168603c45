package com.melveza.fangdaka.data.model

/**
 * The floor area filter row: the bounds (a max of 0 is open-ended), the picked range (-1 none) and
 * the unit, 1 for square metres and 0 for square feet.
 */
data class HouseArea(
    var min: Int = 0,
    var max: Int = 0,
    var checkedPosition: Int = -1,
    var areaUnit: Int = 1
)
