/*
 * Binds one list position to an action callback, so each chosen action id reaches the fragment's
 * actionClick together with that position.
 */
package com.zalnonex.jinshiyun.ui.fragment

class GroupDeviceFragmentActionClickCallback(
    private val fragment: GroupDeviceFragment,
    private val position: Int
) : (Int) -> Unit {
    override fun invoke(actionId: Int) {
        fragment.actionClick(position, actionId)
    }
}
