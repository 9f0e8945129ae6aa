package com.google.android.material.navigation

import android.content.Context
import android.util.AttributeSet

/**
 * A navigation view that keeps its item-selection listener in [g], where the menu callback of the
 * fragment navigation reads it.
 */
open class d_2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    NavigationView(context, attrs) {

    @JvmField
    var g: NavigationView.OnNavigationItemSelectedListener? = null

    override fun setNavigationItemSelectedListener(listener: OnNavigationItemSelectedListener?) {
        g = listener
        super.setNavigationItemSelectedListener(listener)
    }
}
