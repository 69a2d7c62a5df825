/*
 * Gives the ViewModelStore of whatever ownerProducer returns, which must be a ViewModelStoreOwner
 * or the cast throws.
 */
package com.zalnonex.jinshiyun.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class GroupDeviceFragmentViewModelsStore8(
    private val ownerProducer: () -> Any
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
