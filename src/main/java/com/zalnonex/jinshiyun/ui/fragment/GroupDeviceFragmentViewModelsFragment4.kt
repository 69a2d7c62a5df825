/*
 * Producer that always hands back the single fragment captured at construction.
 */
package com.zalnonex.jinshiyun.ui.fragment

import androidx.fragment.app.Fragment

class GroupDeviceFragmentViewModelsFragment4(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
