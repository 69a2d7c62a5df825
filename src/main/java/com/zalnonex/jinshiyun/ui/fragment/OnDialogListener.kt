/*
 * Lets a dialog be shown by tag and have its peek height set.
 */
package com.zalnonex.jinshiyun.ui.fragment

import androidx.fragment.app.FragmentManager

interface OnDialogListener {

    fun showDialog(manager: FragmentManager, tag:String)

    fun setPeekHeight(height: Int)

}
