/*
 * A search bar inflated from a layout. It reads a search mode and a hint from styled attributes,
 * wires up its child views, and reports text edits, commits and filter taps through optional
 * lambda listeners. The mode decides which buttons show and how clicks are handled. The hint label
 * sits centred until focus or typing moves it to the start. The search button switches between
 * committing the query and clearing it, and its own label text is the only record of which one
 * comes next.
 */
package com.torvinex.nlassembly.widget.search

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.torvinex.nlassembly.R
import com.torvinex.nlassembly.widget.search.NDSearchView.SearchType.*

class NDSearchView(context: Context) : LinearLayout(context, null, 0) {

    // Search/cancel button; SearchClickListener reads its label text to choose between commit and
    // clear.
    lateinit var tvSearch: TextView
    lateinit var editText: EditText

    // Set once from attributes before wiring; the focus and text handlers read it again, so a
    // later change shows on the next focus change or edit.
    var hintText: String = ""

    // Called after every text change, including the clear that the cancel tap triggers.
    var onSearchTextChangeListener: ((str: String)->Unit)? = null
    // Called from the search button only in Normal or Filter mode, with the current text.
    var onSearchCommitListener: ((str: String)->Unit)? = null
    // Called only when the filter button is tapped in Filter mode.
    var onSearchFilterClickListener: ((v: NDSearchView)->Unit)? = null
    lateinit var filterButton: TextView

    // Visibility is set from this once, during wiring, but clicks read it on each tap.
    var searchType: SearchType = SearchType.NDSearchTypeNormal

    init {
        inflate(context, R.layout.nd_layout_search, this)
        val styles = context.obtainStyledAttributes(null, R.styleable.NDSearchView)
        styles.apply {
            // A missing value defaults to 1, which gives real-time mode; 2 or any other unknown
            // number gives Filter.
            when(getInt(R.styleable.NDSearchView_searchType, 1)) {
                0 -> searchType = SearchType.NDSearchTypeNormal
                1 -> searchType = SearchType.NDSearchTypeRealTime
                else -> searchType = SearchType.NDSearchTypeFilter
            }
            // Falls back to the literal "搜索" when no hint is set.
            hintText = getString(R.styleable.NDSearchView_nd_search_hint) ?: "搜索"
        }.recycle()
        // Called here because the layout is inflated in code, and it must come after the attribute
        // reads because it uses searchType and hintText.
        onFinishInflate()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        tvSearch = findViewById(R.id.nd_id_search)
        editText = findViewById(R.id.nd_id_edit)
        filterButton = findViewById(R.id.nd_id_spinner)

        val hintTv = findViewById<TextView>(R.id.nd_id_hint)
        hintTv.text = hintText
        // The cast requires the hint label's parent to be a FrameLayout; this params object is
        // changed in place to move the hint.
        val hintParams = hintTv.layoutParams as FrameLayout.LayoutParams

        // Real-time mode hides the search button, and only Filter mode makes the filter button
        // visible.
        when(searchType) {
            NDSearchTypeNormal -> {
                tvSearch.visibility = View.VISIBLE
            }
            NDSearchTypeFilter -> {
                tvSearch.visibility = View.VISIBLE
                filterButton.visibility = View.VISIBLE
            }
            else -> {
                tvSearch.visibility = View.GONE
            }
        }

        editText.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                // Gaining focus pins the hint to the start; losing focus centres it again only
                // when the field is empty.
                if (hasFocus) {
                    hintParams.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    hintTv.text = hintText
                } else {
                    if (v is EditText) {
                        if (v.text.isEmpty()) {
                            hintParams.gravity = Gravity.CENTER
                            hintTv.text = hintText
                        }
                    }
                }
            }
        }

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                // Any text blanks the hint; an empty field brings the hint text back but leaves it
                // at the start until focus is lost.
                if (editable.toString().isNotEmpty()) {
                    hintTv.text = ""
                    hintParams.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                }
                else {
                    hintTv.text = hintText
                }
                onSearchTextChangeListener?.invoke(editText.text.toString())

                val str = editable?.toString() ?: ""
                // The button is disabled while the field is empty. Every edit resets the label to
                // "搜索", so editing after a commit makes the next tap commit again.
                if (str == "") {
                    tvSearch.isEnabled = false
                }
                else {
                    tvSearch.isEnabled = true
                }
                tvSearch.text = "搜索"
            }
        })

        tvSearch.setOnClickListener(SearchClickListener(0, this))
        filterButton.setOnClickListener(SearchClickListener(1, this))
    }

    // index 0: search / cancel button, index 1: filter button
    class SearchClickListener(private val index: Int, private val view: NDSearchView) : View.OnClickListener {
        /**
         * Taps in real-time mode, and filter taps outside Filter mode, do nothing.
         */
        override fun onClick(v: View?) {
            when(index) {
                0 -> {
                    when(view.searchType) {
                        NDSearchTypeNormal, NDSearchTypeFilter -> {
                            // "取消" means a commit has already happened. Clearing the text fires
                            // the text watcher, which resets the label and disables the button;
                            // otherwise the query is committed and the label changes to "取消".
                            if (view.tvSearch.text.toString() == "取消") {
                                view.editText.setText("")
                            }
                            else {
                                view.onSearchCommitListener?.invoke(view.editText.text.toString())
                                view.tvSearch.text = "取消"
                            }
                        }
                        else -> {

                        }
                    }
                }
                1 -> {
                    when(view.searchType) {
                        NDSearchTypeFilter -> {
                            view.onSearchFilterClickListener?.invoke(view)
                        }
                        else -> {

                        }
                    }
                }
            }

        }
    }

    enum class SearchType {
        NDSearchTypeNormal,
        NDSearchTypeRealTime,
        NDSearchTypeFilter
    }
}
