/*
 * Reads the ViewModelStore of the produced owner, and the hard cast throws ClassCastException when
 * that owner is not a ViewModelStoreOwner.
 */
package com.zalnonex.jinshiyun.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class GroupDeviceFragmentViewModelsStore2(
    private val ownerProducer: () -> Any
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
