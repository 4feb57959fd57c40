/*
 * A main screen that only inflates activity_main; callers launch it through start, which stores
 * the premium flag in the intent.
 */
package com.ixberix.skinchat.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.vrchat.avatars.boys.creator.online.R

class MainActivity : AppCompatActivity() {

    companion object {
        /**
         * Tests read the flag back under this key, so renaming it changes what launchers must
         * send.
         */
        const val EXTRA_PREMIUM = "isPremium"

        fun start(context: Context, isPremium: Boolean) {
            context.startActivity(Intent(context, MainActivity::class.java).putExtra(EXTRA_PREMIUM, isPremium))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
