/*
 * Looks up the produced owner's ViewModelStore on each call, and fails with ClassCastException for
 * an owner that is not a ViewModelStoreOwner.
 */
package com.zalnonex.jinshiyun.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class GroupDeviceFragmentViewModelsStore5(
    private val ownerProducer: () -> Any
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
