/*
 * Sends debug messages through Timber, so output depends on which trees are planted.
 */
package com.ixberix.skinchat.util

import timber.log.Timber

fun logMessage(message: String) {
    Timber.d(message)
}
