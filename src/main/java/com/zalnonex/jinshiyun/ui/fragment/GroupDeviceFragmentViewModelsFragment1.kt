/*
 * Returns the same captured fragment on every call, for use as a ViewModel owner producer.
 */
package com.zalnonex.jinshiyun.ui.fragment

import androidx.fragment.app.Fragment

class GroupDeviceFragmentViewModelsFragment1(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
