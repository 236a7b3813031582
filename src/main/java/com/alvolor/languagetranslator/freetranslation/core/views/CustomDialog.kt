/*
 * Holds one shared instance and one Dialog in the companion object, so every caller in the process
 * works on the same dialog. Use it in this order: getInstance stores the context, setContentView
 * builds a fresh dialog, and showDialog or dismissDialog act on it.
 */
package com.alvolor.languagetranslator.freetranslation.core.views

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.alvolor.languagetranslator.freetranslation.R

class CustomDialog private constructor() {

    companion object {
        private var dialog: Dialog? = null
        private var context: Context? = null

        private var dialogUtility: CustomDialog? = null

        /**
         * The stored context is replaced on every call, even when the existing instance is
         * returned, so the next setContentView uses the latest context.
         */
        fun getInstance(con: Context?): CustomDialog? {
            context = con
            return dialogUtility ?: CustomDialog().also { dialogUtility = it }
        }
    }

    fun setContentView(view: View?, isCancelable: Boolean): CustomDialog? {
        // A new Dialog replaces the stored one on each call, and later calls reach only the new
        // one. The context and the view must be non-null, or !! throws.
        dialog = Dialog(context!!).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        dialog?.setContentView(view!!)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(isCancelable)
        dialog?.window?.attributes?.windowAnimations = R.style.dialogueStyle
        return dialogUtility
    }

    //Call this method to show the dialog
    fun showDialog(): Dialog? {
        // The dialog is shown only for an Activity that is not finishing. Otherwise it is returned
        // unshown, or null if setContentView was never called.
        if (context is Activity) {
            if (!(context as Activity).isFinishing) {
                dialog?.show()
            }
        }
        return dialog
    }

    //Call this method if you want to dismiss the dialog
    fun dismissDialog() {
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
    }


}
