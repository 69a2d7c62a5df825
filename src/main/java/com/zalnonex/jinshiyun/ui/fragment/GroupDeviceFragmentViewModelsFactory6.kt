/*
 * Resolves the ViewModel factory from the owner given by ownerProducer, or from the fragment when
 * that owner has none.
 */
package com.zalnonex.jinshiyun.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class GroupDeviceFragmentViewModelsFactory6(
    private val ownerProducer: () -> Any,
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner is produced again on every invoke, and an owner that lacks
        // HasDefaultViewModelProviderFactory becomes null here rather than failing.
        val owner = ownerProducer() as? HasDefaultViewModelProviderFactory
        return owner?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
