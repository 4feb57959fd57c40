package com.ixberix.skinchat.util

import android.support.v4.a.b_2

/**
 * Declares no members of its own; all behaviour comes from the superclass.
 */
class ItemProvider : b_2()
