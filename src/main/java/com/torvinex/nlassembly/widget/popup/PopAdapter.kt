/*
 * Gives each popup list row a holder that looks up its text, image, container and divider views
 * once, by id, when the holder is constructed.
 */
package com.torvinex.nlassembly.widget.popup

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvinex.nlassembly.R

class PopAdapter {
    /**
     * Each view is found by id once here, so binding a row does not search the view tree again.
     */
    class VH(itemView: View): RecyclerView.ViewHolder(itemView) {
        val mPopText: TextView = itemView.findViewById(R.id.pop_item_text)
        val mPopImage: ImageView = itemView.findViewById(R.id.pop_item_image)
        val mPopLayout: LinearLayout = itemView.findViewById(R.id.pop_item_linear)
        val mPopLine: View = itemView.findViewById(R.id.pop_line)
    }
}
