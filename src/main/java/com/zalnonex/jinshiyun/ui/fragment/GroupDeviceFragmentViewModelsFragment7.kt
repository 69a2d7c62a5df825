/*
 * Each invoke yields the captured fragment itself, never a new instance.
 */
package com.zalnonex.jinshiyun.ui.fragment

import androidx.fragment.app.Fragment

class GroupDeviceFragmentViewModelsFragment7(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
