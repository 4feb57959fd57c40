package com.ixberix.skinchat.util

/**
 * Single entry point for log output; the message is passed on unchanged.
 */
fun logMessage(message: String) {
    e.a.a_2.a(message)
}
