/*
 * Subclasses FileProvider unchanged, giving a distinct class to declare as a provider.
 */
package com.ixberix.skinchat.util

import android.support.v4.content.FileProvider

class ItemProvider : FileProvider()
