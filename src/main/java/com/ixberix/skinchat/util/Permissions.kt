package com.ixberix.skinchat.util

import android.content.pm.PackageManager
import android.os.Build
import android.support.v4.app.g

fun hasPermissions(fragment: g, permissions: Array<String>): Boolean {
    // Below Marshmallow, permissions are granted at install time.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        return true
    }
    // Stops at the first missing permission; an empty array yields true.
    permissions.forEach { permission ->
        if (android.support.v4.a.a_2.b(fragment.j()!!, permission) != PackageManager.PERMISSION_GRANTED) {
            return false
        }
    }
    return true
}
