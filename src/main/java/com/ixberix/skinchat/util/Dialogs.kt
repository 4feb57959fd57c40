/*
 * Inflates the download and start dialog views without a parent, leaving attachment to the
 * caller's dialog. The start view loads the gif with Glide and reports clicks through one callback
 * index: 0 from the animated button and the tap surface, 1 from the close icon.
 */
package com.ixberix.skinchat.util

import android.app.Activity
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.vrchat.avatars.boys.creator.online.R

fun inflateDownloadDialog(fragment: Fragment): View {
    return LayoutInflater.from(fragment.context)
            .inflate(R.layout.dialog_download, null)
}

fun inflateStartDialog(activity: Activity, gif: String, listener: (index: Int) -> Unit): View {
    val view = LayoutInflater.from(activity).inflate(R.layout.dialog_start, null)
    Glide.with(activity).load(gif).into(view.findViewById<ImageView>(R.id.imageViewGif))
    view.findViewById<Button>(R.id.buttonGet)
            .apply {
                // The button animation starts as soon as the view is built, before the dialog is
                // shown.
                startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_subs))
                setOnClickListener { _ -> listener(0) }
            }
    view.findViewById<View>(R.id.clickSurface)
            .apply {
                setOnClickListener { _ -> listener(0) }
            }
    view.findViewById<ImageView>(R.id.imageViewClose)
            .apply {
                setOnClickListener { _ -> listener(1) }
            }
    return view
}
