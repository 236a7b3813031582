/*
 * Activity extensions that prompt an in-app review, open web links and confirm exit by a double
 * back press. handleAppOpenTimes counts launches in preferences for premium users only. It calls
 * showRatingDialog once the open count reaches 4, and once more a year after the stored purchase
 * time. checkExit keeps its timing in Extension.backPressedTime.
 */
package com.alvolor.languagetranslator.freetranslation.core.extension

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.webkit.URLUtil
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.android.play.core.review.ReviewManagerFactory
import com.alvolor.languagetranslator.freetranslation.R
import com.alvolor.languagetranslator.freetranslation.core.utils.getPrefBool
import com.alvolor.languagetranslator.freetranslation.core.utils.getPrefInt
import com.alvolor.languagetranslator.freetranslation.core.utils.getPrefLong
import com.alvolor.languagetranslator.freetranslation.core.utils.isPremium
import com.alvolor.languagetranslator.freetranslation.core.utils.putPrefBoolean
import com.alvolor.languagetranslator.freetranslation.core.utils.putPrefInt

import java.util.Calendar

fun AppCompatActivity.showRatingDialog() {
    val manager = ReviewManagerFactory.create(this)
    val request = manager.requestReviewFlow()
    request.addOnCompleteListener { task ->
        if (task.isSuccessful) {
            // We can get the ReviewInfo object
            val reviewInfo = task.result
            // The flow launches only after a successful request; failures are logged and ignored,
            // so the user sees no prompt.
            val flow = manager.launchReviewFlow(this, reviewInfo)
            flow.addOnCompleteListener { _ ->
                // Nothing to do once the review flow has finished.
            }
        } else {
            Log.d("IN-APP-REVIEW", "showRatingDialog: ${task.exception?.message}")
            // There was some problem, continue regardless of the result.
        }
    }
}

fun AppCompatActivity.handleAppOpenTimes() {
    // The check below compares the value read before this launch's increment.
    val appOpenTime = getPrefInt("app_open_times")
    if (this.isPremium()) {
        putPrefInt("app_open_times", appOpenTime + 1)

        // Without a stored purchase time this defaults to now, which puts the renewal date a year
        // ahead and keeps the renewal prompt from firing.
        val subscriptionPurchaseTime =
            getPrefLong("year_sub_buy_time", System.currentTimeMillis())
        val currentDate = Calendar.getInstance()
        val renewalDate = Calendar.getInstance().apply { timeInMillis = subscriptionPurchaseTime }
        renewalDate.add(Calendar.YEAR, 1)

        if (!getPrefBool("rating_dialog_after_first_renewal") && currentDate.after(
                renewalDate
            )
        ) {
            // The flag is saved before the prompt, so the post-renewal prompt is requested at most
            // once.
            putPrefBoolean("rating_dialog_after_first_renewal", true)
            showRatingDialog()
        }

        if (appOpenTime == 4) {
            showRatingDialog()
        }
    }
}
fun Activity.tryOpenLink(link: String): Boolean {
    if (!URLUtil.isValidUrl(link)) return false
    val i = Intent(Intent.ACTION_VIEW)
    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
    // If starting this html-typed intent throws, a retry adds the browsable category before
    // returning false.
    i.setDataAndType(Uri.parse(link), "text/html")
    try {
        startActivity(i)
        return true
    } catch (w: Exception) {

        // Run block code only if first code is an exception
        try {
            i.addCategory(Intent.CATEGORY_BROWSABLE)
            startActivity(i)
            return true
        } catch (e: Exception) {
        }
    }

    return false
}
fun Activity.checkExit(): Boolean {
    // A first press, or a press 2000 ms or more after the last warning, shows the toast and resets
    // the timer. With a warning at t=10000, a press at t=11500 returns true.
    if (Extension.backPressedTime + 2000 <= System.currentTimeMillis()) {
        Toast.makeText(this, getString(R.string.message_double_back_press), Toast.LENGTH_LONG)
            .show()
        Extension.backPressedTime = System.currentTimeMillis()
    } else {
        return true
    }
    return false
}
