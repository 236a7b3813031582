/*
 * Each getter picks the runtime permissions a feature needs on the running SDK level and passes
 * them through getNotGrantedPermissions. It returns only those not yet granted, so an empty list
 * means there is nothing to request. showNoPermissionSnackbar is the fallback when permissions
 * stay denied: its action opens this app's system settings page and shows a hint toast. It needs a
 * fragment that is attached and has a view.
 */
package com.alvolor.languagetranslator.freetranslation.core.utils

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.alvolor.languagetranslator.freetranslation.R

object PermissionsUtils {

    /**
     * Get new ArrayList of not granted audio permissions.
     */
    fun getNotGrantedAudioPermissions(context: Context): ArrayList<String> {
        return getNotGrantedPermissions(context, ArrayList(listOf(Manifest.permission.RECORD_AUDIO)))
    }

    fun getNotGrantedCameraPermissions(context: Context): ArrayList<String> {
        return getNotGrantedPermissions(context, ArrayList(listOf(Manifest.permission.CAMERA)))
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from TIRAMISU on. Below that, an empty list
     * is returned, so callers treat it as granted.
     */
    fun getNotGrantedNotificationPermissions(context: Context): ArrayList<String> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getNotGrantedPermissions(
                context,
                ArrayList(listOf(Manifest.permission.POST_NOTIFICATIONS))
            )
        } else arrayListOf()
    }

    /**
     * Calldorado optimal
     */
    fun getNotGrantedCalldoradoOptimalPermissions(context: Context): ArrayList<String> {
        // ANSWER_PHONE_CALLS exists only from API 26 (O), so older devices check just the first
        // two permissions.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getNotGrantedPermissions(
                context,
                ArrayList(
                    listOf(
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.ANSWER_PHONE_CALLS
                    )
                )
            )
        } else {
            getNotGrantedPermissions(
                context,
                ArrayList(
                    listOf(
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.CALL_PHONE
                    )
                )
            )
        }
    }

    /**
     * Get new ArrayList of not granted media permissions.
     * READ_EXTERNAL_STORAGE or READ_MEDIA_IMAGES based on Android version
     */
    fun getNotGrantedMediaPermissions(context: Context): ArrayList<String> {
       return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getNotGrantedPermissions(context, arrayListOf(Manifest.permission.READ_MEDIA_IMAGES))
        } else {
            getNotGrantedPermissions(context, ArrayList(listOf(Manifest.permission.READ_EXTERNAL_STORAGE)))
        }
    }

    /**
     * Get new ArrayList of not granted permissions from provided list.
     */
    private fun getNotGrantedPermissions(
        context: Context,
        permissions: List<String>
    ): ArrayList<String> {
        // Keeps the input order, and a permission listed twice would appear twice in the result.
        val notGrantedPermissions = arrayListOf<String>()
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                notGrantedPermissions.add(permission)
            }
        }
        return notGrantedPermissions
    }

    /**
     * For sdk <= 28 there is need to request write permission, which is gone on
     * android 10 and above.
     */
    fun getNotGrantedWritePermissions(context: Context): List<String> {
        return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            getNotGrantedPermissions(
                context,
                ArrayList(mutableListOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            )
        } else emptyList()
    }

    /**
     * Shows no permission snackbar.
     */
    fun showNoPermissionSnackbar(fragment: Fragment) {
        // requireView and requireContext throw if the fragment is detached or has no view.
        val snackbar = Snackbar.make(
            fragment.requireView(),
            fragment.getString(R.string.info_message_no_permissions),
            Snackbar.LENGTH_LONG
        )
        val snackbarView = snackbar.view
        snackbarView.setBackgroundColor(
            ContextCompat.getColor(
                fragment.requireContext(),
                R.color.colorSnackbarBackground
            )
        )
        // The !! throws if the Material snackbar layout lacks these ids.
        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)!!
        textView.setTextColor(Color.BLACK)
        textView.isAllCaps = true
        val actionTextView = snackbarView.findViewById<TextView>(R.id.snackbar_action)!!
        actionTextView.setTextColor(Color.BLACK)
        actionTextView.isAllCaps = true
        actionTextView.setTypeface(null, Typeface.BOLD)
        snackbar.setAction(
            fragment.getString(R.string.button_string_settings)
        ) {
            // Opens settings first, then shows the toast over the app in the current context.
            openApplicationSettings(fragment)
            Toast.makeText(
                fragment.requireContext(),
                fragment.getString(R.string.info_message_grant_permissions),
                Toast.LENGTH_SHORT
            ).show()
        }
        snackbar.show()
    }

    private fun openApplicationSettings(fragment: Fragment) {
        val appSettingsIntent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:" + fragment.requireActivity().packageName)
        )
        // Request code 1 sends any result to this fragment's onActivityResult.
        fragment.startActivityForResult(
            appSettingsIntent,
            1
        )
    }
}
