/*
 * Suspending helpers that show NDDialog dialogs and resume the calling coroutine with the user's
 * answer. showInputDialog builds a type-3 dialog from a custom layout and wires its views in the
 * bind callback. It resumes with the typed text on confirm, or with null on cancel. showSureDialog
 * resumes true from its positive button and false from its negative one. Every handler that
 * resumes first dismisses the dialog.
 */
package com.zalnonex.jinshiyun.ext

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.utils.SysToast
import com.torvinex.nlassembly.widget.dialog.NDDialog
import com.torvinex.nlassembly.widget.dialog.NDDialogController

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Shows an input dialog and returns the entered text, or null when cancelled.
 */
suspend fun showInputDialog(manager: FragmentManager, title: String?=null, default: String? = null, hint: String, maxLength:Int = 0,content:String=""): String? {
    // The coroutine stays suspended until a click handler below resumes it; cont is captured by
    // those handlers.
    return suspendCancellableCoroutine { cont ->
        val dialog = NDDialog.Builder(manager)
                .NDDialogType(3)
                .setOnBindViewListener(object : NDDialogController.OnBindViewListener{
                    override fun onBindView(view: View, dialog: NDDialog) {
                        val editText = view.findViewById<EditText>(R.id.et_dialog_input)
                        view.findViewById<TextView>(R.id.tv_dialog_title).text = title
                        if (content.isNullOrEmpty())
                            view.findViewById<TextView>(R.id.tv_dialog_content).gone()
                        else
                            view.findViewById<TextView>(R.id.tv_dialog_content).text = content
                        // A non-empty default prefills the field, so a confirm can return it
                        // unchanged.
                        if (!default.isNullOrEmpty()) editText.setText(default)
                        // The same hint is reused below as the toast shown when confirm is pressed
                        // with an empty field.
                        if(!hint.isNullOrEmpty())editText.hint = hint
                        val icon = view.findViewById<ImageView>(R.id.iv_empty)
                        // Clearing the field fires the watcher below, which then hides this icon.
                        icon.onClick {
                            editText.setText("")
                        }
                        // A maxLength of 0 or less means no limit; a positive value replaces any
                        // existing filters, e.g. 20 caps input at 20 characters.
                        if(maxLength>0){
                            editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
                        }
                        // The watcher is attached after the default text is set, so the icon's
                        // visibility before the first edit comes from the layout.
                        editText.addTextChangedListener(object :TextWatcher{
                            override fun afterTextChanged(s: Editable?) {
                                if(s.isNullOrEmpty()){
                                    icon.visibility = View.GONE
                                }else{
                                    icon.visibility = View.VISIBLE
                                }
                            }

                            override fun beforeTextChanged(
                                s: CharSequence?,
                                start: Int,
                                count: Int,
                                after: Int
                            ) {
                            }

                            override fun onTextChanged(
                                s: CharSequence?,
                                start: Int,
                                before: Int,
                                count: Int
                            ) {
                            }

                        })
                        view.findViewById<TextView>(R.id.tv_confirm).setOnClickListener{
                            // Blank input keeps the dialog open and the coroutine suspended, only
                            // showing the hint as a toast.
                            if (editText.text.toString().isEmpty()) {
                                SysToast.showShort(hint)
                                return@setOnClickListener
                            }
                            dialog.dismiss()
                            cont.resume(editText.text.toString())
                        }
                    }
                })
                .layoutRes(R.layout.dialog_input).addOnClickListenerView(R.id.tv_cancel)
                .setOnViewClickListener(object : NDDialogController.OnViewClickListener{
                    // tv_cancel is the only view registered for this listener, so any click
                    // reaching it cancels with null.
                    override fun onViewClick(view: View, dialog: NDDialog) {
                        dialog.dismiss()
                        cont.resume(null)
                    }
                }).create()
        dialog.show()
    }

}
/**
 * A null or empty message selects dialog type 1 instead of 0, and a null cancel label falls back
 * to the input_dialog_cancel string. positiveColor is forced with !!, so an explicit null throws.
 */
suspend fun showSureDialog(
    manager: FragmentManager,
    message:String?=null,
    content:String?=null,
    sure:String,
    cancel:String?=null,
    positiveColor:Int?=R.color.colorPrimary
) = suspendCancellableCoroutine<Boolean> {cont ->
    NDDialog.Builder(manager).NDDialogType(if (message.isNullOrEmpty()) 1 else 0)
        .title(message).message(content)
        .negativeButton(cancel?:strings(R.string.input_dialog_cancel),object : NDDialogController.OnViewClickListener{
            override fun onViewClick(view: View, dialog: NDDialog) {
                dialog.dismissDialog()
                cont.resume(false)
            }

        })
        .positiveButton(sure,object : NDDialogController.OnViewClickListener{
            override fun onViewClick(view: View, dialog: NDDialog) {
                dialog.dismissDialog()
                cont.resume(true)
            }

        }).positiveTextColor(colors(positiveColor!!)).create()
        .show()
}
