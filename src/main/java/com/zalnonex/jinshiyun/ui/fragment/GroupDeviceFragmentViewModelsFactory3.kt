/*
 * Picks the ViewModel factory, preferring the produced owner's default factory and otherwise
 * falling back to the fragment's own default.
 */
package com.zalnonex.jinshiyun.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class GroupDeviceFragmentViewModelsFactory3(
    private val ownerProducer: () -> Any,
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // as? yields null instead of throwing for owners without a default factory, which sends
        // control to the fragment fallback.
        val owner = ownerProducer() as? HasDefaultViewModelProviderFactory
        return owner?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
