/*
 * RecyclerView holder that looks up a tag item's text view once and keeps it.
 */
package com.torvinex.nlassembly.widget.selectTag

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvinex.nlassembly.R

class VH(view: View) : RecyclerView.ViewHolder(view) {
    val textView = view.findViewById<TextView>(R.id.nd_tag_flow_item_text)
}
