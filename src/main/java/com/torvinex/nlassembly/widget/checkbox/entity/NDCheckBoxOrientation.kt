/*
 * Models the four orientation choices as singleton cases of a sealed type, so a `when` over them
 * needs no else branch.
 */
package com.torvinex.nlassembly.widget.checkbox.entity

sealed class NDCheckBoxOrientation {
    object LinearLayout : NDCheckBoxOrientation()
    object StaggeredGrid : NDCheckBoxOrientation()
    object Flexbox : NDCheckBoxOrientation()
    object NotFind : NDCheckBoxOrientation()
    companion object{
        /**
         * Indices 0, 1 and 2 map in that order. Any other value, including negatives, returns
         * NotFind instead of throwing.
         */
        fun getOrientation(index : Int): NDCheckBoxOrientation {
            return when(index){
                0-> LinearLayout
                1-> StaggeredGrid
                2-> Flexbox
                else-> NotFind
            }
        }
    }
}
