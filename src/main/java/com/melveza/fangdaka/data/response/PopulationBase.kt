package com.melveza.fangdaka.data.response

/**
 * The population figures of a house detail's area, against the nation's.
 */
data class PopulationBase(val nation: Nation = Nation())
