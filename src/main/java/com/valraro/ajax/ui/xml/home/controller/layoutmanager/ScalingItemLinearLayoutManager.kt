package com.valraro.ajax.ui.xml.home.controller.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScalingItemLinearLayoutManager(
    context: Context,
    private val numberOfItemsInScreen: Float
) : LinearLayoutManager(context, HORIZONTAL, false) {

    // Gives every item an equal share of the space so that numberOfItemsInScreen items fit on screen.
    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
        // Truncates toward zero, so 1000 px of space with 2.5 items gives 400 px each; a value of
        // 0 gives Int.MAX_VALUE.
        lp.width = ((x0() - o0() - l0()) / numberOfItemsInScreen).toInt()
        return true
    }
}
