/*
 * Copies a stream into a file and names a download target in the public downloads folder.
 */
package com.ixberix.skinchat.util

import android.os.Environment
import android.webkit.URLUtil
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/**
 * The input is always closed; a null file yields false without writing, otherwise true after a
 * full copy, and I/O errors propagate.
 */
fun copyStreamToFile(file: File?, inputStream: InputStream): Boolean = inputStream.use { input -> file?.let { FileOutputStream(it) }.use { output -> output?.let { input.copyTo(it); true } } } ?: false

fun getDownloadFile(url: String): File {
    // The name is guessed from the URL alone, with no content disposition or MIME type.
    return File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), URLUtil.guessFileName(url, null, null))
}
