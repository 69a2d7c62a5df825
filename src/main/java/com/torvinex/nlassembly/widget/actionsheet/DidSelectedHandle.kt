/*
 * Receives the cancel tap from NDActionSheet; onCancel does nothing unless overridden.
 */
package com.torvinex.nlassembly.widget.actionsheet

interface DidSelectedHandle {

    fun onCancel() {}
}
