/*
 * Checks that an attached fragment holds every listed permission; below Android M there are no
 * runtime grants, so it returns true.
 */
package com.ixberix.skinchat.util

import android.content.pm.PackageManager
import android.os.Build
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat

fun hasPermissions(fragment: Fragment, permissions: Array<String>): Boolean {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        return true
    }
    // Returns false at the first denied permission; an empty array yields true.
    permissions.forEach { permission ->
        if (ContextCompat.checkSelfPermission(fragment.context!!, permission) != PackageManager.PERMISSION_GRANTED) {
            return false
        }
    }
    return true
}
