/*
 * Reads a whole raw resource into a string, closing the reader afterwards.
 */
package com.ixberix.skinchat.util

import android.content.Context
import java.io.BufferedReader
import java.io.InputStreamReader

fun Context.readRawResource(id: Int): String {
    // InputStreamReader uses the default charset, which is UTF-8 on Android.
    return BufferedReader(InputStreamReader(resources.openRawResource(id))).use {
        it.readText()
    }
}
