/*
 * Shows a rate-us dialog that only its own two buttons can close. It reports to the caller through
 * CallBackClick: onload when the dialog is built, onPositive after the rate button opens the app's
 * store listing and records RATEUS_FIRST_COMPLETE in TinyDB, and onNegative when the cross closes
 * it. The store is opened through its market scheme, with the web listing as a fallback when
 * nothing handles that scheme.
 */
package com.alvolor.languagetranslator.freetranslation.core.utils

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import com.alvolor.languagetranslator.freetranslation.R

 object RateUs {

    fun showDialog( mContext: Context ,callBackClick:CallBackClick){
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back presses and outside taps do not dismiss it.
        dialog.setCancelable(false)
        val window = dialog.window
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setContentView(R.layout.rate_us_dialog)
        // For a 1080x2400 screen this gives a 972x1680 window.
        val width = (mContext.resources.displayMetrics.widthPixels * 0.9).toInt()
        val height = (mContext.resources.displayMetrics.heightPixels * 0.7).toInt()
        window?.setLayout(width, height)
        val rateus = dialog.findViewById<View>(R.id.btnRateUs) as Button
        val cross = dialog.findViewById<View>(R.id.imgCross) as ImageView


        // Runs synchronously, before any click handler is set and before show.
        callBackClick.onload()

        rateus.setOnClickListener {
            rateUs(mContext)
            dialog.dismiss()
            // Only the rate path records this flag; the cross leaves it unchanged.
            TinyDB.getInstance(mContext).putBoolean(AppConstants.RATEUS_FIRST_COMPLETE, true)
            callBackClick.onPositive()
        }

        cross.setOnClickListener {
            dialog.dismiss()
            callBackClick.onNegative()
        }
        dialog.show()
    }

    private fun rateUs(context: Context) {
        val uri = Uri.parse("market://details?id=" + context.packageName)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // NO_HISTORY keeps the store screen out of the back stack, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it as a separate task.
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY
                    or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                    or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        )
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // This second startActivity is not wrapped, so a missing browser would throw here.
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.packageName)
                )
            )
        }
    }

    interface CallBackClick{

        fun onload()
        fun onNegative()
        fun onPositive()
    }
}
