/*
 * Holder for a selection-list row. It caches the label TextView so that binds skip repeated
 * lookups.
 */
package com.torvinex.nlassembly.widget.menu.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvinex.nlassembly.R

class VH(view : View) : RecyclerView.ViewHolder(view){

        val labText : TextView = view.findViewById(R.id.select_item_text)

    }
