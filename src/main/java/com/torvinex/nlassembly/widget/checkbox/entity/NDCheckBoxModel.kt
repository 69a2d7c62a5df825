/*
 * Declares a class with no members and an empty companion object.
 */
package com.torvinex.nlassembly.widget.checkbox.entity

class NDCheckBoxModel {

    companion object{

    }
}
