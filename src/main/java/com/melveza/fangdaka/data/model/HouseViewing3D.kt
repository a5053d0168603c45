package com.melveza.fangdaka.data.model

/**
 * The 3D viewing switch row.
 */
data class HouseViewing3D(var isViewing3D: Boolean = false)
