/*
 * Returns true only when PermissionsUtils reports no ungranted permissions and the app may also
 * draw overlays.
 */
package com.alvolor.languagetranslator.freetranslation.core.domain

import android.content.Context
import android.provider.Settings

import com.alvolor.languagetranslator.freetranslation.core.utils.PermissionsUtils

open class IsCalldoradoPermissionsGrantedUseCase(private val context: Context) {

    open operator fun invoke(): Boolean {
        val notGrantedCalldoradoOptimalPermissions =
            PermissionsUtils.getNotGrantedCalldoradoOptimalPermissions(context)
        val isCalldoradoSystemAlertPermissionGranted = Settings.canDrawOverlays(context)

        // An empty list alone is not enough, because the overlay permission is checked separately
        // through Settings.
        return notGrantedCalldoradoOptimalPermissions.isEmpty() && isCalldoradoSystemAlertPermissionGranted
    }
}
