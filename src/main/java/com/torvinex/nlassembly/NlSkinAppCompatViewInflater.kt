/*
 * Plugs into view inflation through two hooks: wrapContext picks the context a new view is built
 * with, applying a theme resource read from its attributes, and createView swaps known widget tag
 * names for skin-aware or XSS subclasses. createView returns null for any name it does not map,
 * leaving that tag unreplaced by this class. The two methods share no state.
 */
package com.torvinex.nlassembly

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.torvinex.nlassembly.widget.edit.XSSEditText
import com.torvinex.nlassembly.widget.edit.XSSMaterialTextInputEditText

import compat.ui.view.ThemedContextWrapper
import compat.ui.widget.ThemeSupport

import skinning.inflater.hook.ContextWrapperHook
import skinning.inflater.hook.ViewCreatorHook

import skin.support.widget.SkinCompatAutoCompleteTextView
import skin.support.widget.SkinCompatButton
import skin.support.widget.SkinCompatCheckBox
import skin.support.widget.SkinCompatCheckedTextView
import skin.support.widget.SkinCompatFrameLayout
import skin.support.widget.SkinCompatImageButton
import skin.support.widget.SkinCompatImageView
import skin.support.widget.SkinCompatLinearLayout
import skin.support.widget.SkinCompatMultiAutoCompleteTextView
import skin.support.widget.SkinCompatProgressBar
import skin.support.widget.SkinCompatRadioButton
import skin.support.widget.SkinCompatRadioGroup
import skin.support.widget.SkinCompatRatingBar
import skin.support.widget.SkinCompatRelativeLayout
import skin.support.widget.SkinCompatScrollView
import skin.support.widget.SkinCompatSeekBar
import skin.support.widget.SkinCompatSpinner
import skin.support.widget.SkinCompatTextView
import skin.support.widget.SkinCompatToolbar
import skin.support.widget.SkinCompatView

class NlSkinAppCompatViewInflater : ContextWrapperHook, ViewCreatorHook {

    companion object

    override fun wrapContext(context: Context, view: View?, attributeSet: AttributeSet): Context {
        // taking over the parent's context is switched off
        val inheritContext = false
        var result = context
        if (inheritContext && view != null) {
            result = view.context
        }
        val level = ThemeSupport.level
        if (inheritContext && view != null) {
            result = view.context
        }
        // Attributes are read from the chosen context and recycled once the theme id has been
        // taken out.
        val typedArray = result.obtainStyledAttributes(attributeSet, R.styleable.View, 0, 0)
        var resId = 0
        if (!inheritContext) {
            resId = typedArray.getResourceId(R.styleable.View_theme, 0)
        }

        typedArray.recycle()
        // A theme id of 0 returns the context unchanged. Otherwise an existing
        // ThemedContextWrapper with the same themeResId is reused, so wrappers do not stack: a
        // wrapper for theme X asked for X again comes back as is, while a request for Y wraps it
        // once more.
        return if (resId == 0) result else {
            if (result !is ThemedContextWrapper || result.themeResId != resId) {
                ThemedContextWrapper(result, resId)
            } else result
        }
    }

    override fun createView(context: Context, name: String, attrs: AttributeSet): View? {
        var view: View? = null

        // Only unqualified tag names go through this table; a dotted name such as
        // android.widget.TextView skips it and, since it is not in the second table either, ends
        // as null.
        if (!name.contains(".")) {
            // EditText is the one short name mapped to an XSS class rather than a SkinCompat one;
            // every other name here maps to its SkinCompat counterpart.
            when (name) {
                "Button" -> view = SkinCompatButton(context, attrs)
                "EditText" -> view = XSSEditText(context, attrs)
                "Spinner" -> view = SkinCompatSpinner(context, attrs)
                "ImageButton" -> view = SkinCompatImageButton(context, attrs)
                "ImageView" -> view = SkinCompatImageView(context, attrs)
                "TextView" -> view = SkinCompatTextView(context, attrs)
                "ScrollView" -> view = SkinCompatScrollView(context, attrs)
                "CheckedTextView" -> view = SkinCompatCheckedTextView(context, attrs)
                "AutoCompleteTextView" -> view =
                    SkinCompatAutoCompleteTextView(context, attrs)
                "MultiAutoCompleteTextView" -> view =
                    SkinCompatMultiAutoCompleteTextView(context, attrs)
                "CheckBox" -> view = SkinCompatCheckBox(context, attrs)
                "RadioButton" -> view = SkinCompatRadioButton(context, attrs)
                "ProgressBar" -> view = SkinCompatProgressBar(context, attrs)
                "SeekBar" -> view = SkinCompatSeekBar(context, attrs)
                "RatingBar" -> view = SkinCompatRatingBar(context, attrs)
                "LinearLayout" -> view = SkinCompatLinearLayout(context, attrs)
                "View" -> view = SkinCompatView(context, attrs)
                "RadioGroup" -> view = SkinCompatRadioGroup(context, attrs)
                "RelativeLayout" -> view = SkinCompatRelativeLayout(context, attrs)
                "FrameLayout" -> view = SkinCompatFrameLayout(context, attrs)
                else -> view = null
            }
        }

        // Fully qualified AppCompat and Material class names are checked only when the short-name
        // table produced nothing; AppCompatEditText gets the same XSSEditText as plain EditText.
        if (view == null) {
            when (name) {
                "androidx.appcompat.widget.AppCompatEditText" -> view =
                    XSSEditText(context, attrs)
                "androidx.appcompat.widget.Toolbar" -> view =
                    SkinCompatToolbar(context, attrs)
                "com.google.android.material.textfield.TextInputEditText" -> view =
                    XSSMaterialTextInputEditText(context, attrs)
            }
        }

        return view
    }
}
