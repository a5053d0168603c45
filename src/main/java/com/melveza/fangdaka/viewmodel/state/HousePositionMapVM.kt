/*
 * An empty BaseViewModel subclass that adds no state or behaviour.
 */
package com.melveza.fangdaka.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class HousePositionMapVM : BaseViewModel()
