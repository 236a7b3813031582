package com.alvolor.languagetranslator.freetranslation.feature

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.alvolor.languagetranslator.freetranslation.core.utils.PermissionsUtils

/**
 * Opens a destination of the fragment's graph once the permissions it needs are granted, asking
 * for the missing ones first. Create it with the fragment, as activity result launchers require.
 */
class PermissionsNavigator(private val fragment: Fragment) {
    private var pendingAction = 0

    private val requestPermissions =
        fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            // An empty result is a request that was cancelled.
            if (result.isNotEmpty() && result.values.all { it }) {
                fragment.findNavController().navigate(pendingAction)
            } else {
                PermissionsUtils.showNoPermissionSnackbar(fragment)
            }
        }

    fun navigate(action: Int, notGrantedPermissions: List<String>) {
        if (notGrantedPermissions.isEmpty()) {
            fragment.findNavController().navigate(action)
        } else {
            pendingAction = action
            requestPermissions.launch(notGrantedPermissions.toTypedArray())
        }
    }
}
