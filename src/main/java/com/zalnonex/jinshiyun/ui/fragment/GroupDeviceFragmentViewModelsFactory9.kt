/*
 * Returns the owner's default ViewModel factory when it offers one, and the fragment's default
 * factory otherwise.
 */
package com.zalnonex.jinshiyun.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class GroupDeviceFragmentViewModelsFactory9(
    private val ownerProducer: () -> Any,
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // A failed as? cast gives null, so the elvis operator on the next line picks
        // fragment.defaultViewModelProviderFactory.
        val owner = ownerProducer() as? HasDefaultViewModelProviderFactory
        return owner?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
