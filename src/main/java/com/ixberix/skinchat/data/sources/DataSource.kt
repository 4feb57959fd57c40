/*
 * Fetches a JSON document with an Authorization header and keeps its "gif" address. getGifUrl
 * returns an empty string until the Single from prepareData has succeeded.
 */
package com.ixberix.skinchat.data.sources

import io.reactivex.Single
import org.json.JSONObject
import java.net.URL

class DataSource {

    private var gifUrl = ""

    /** Reads the JSON document at value and keeps its gif address. */
    fun prepareData(value: String, key: String): Single<Boolean> = Single.fromCallable {
        val url = URL(value)
        val connection = url.openConnection().apply { setRequestProperty("Authorization", key) }
        // A relative "gif" value resolves against the document's own address. A missing key makes
        // getString throw, and the Single then fails.
        gifUrl = URL(url, JSONObject(connection.getInputStream().reader().use { it.readText() }).getString("gif")).toString()
        true
    }

    fun getGifUrl() = gifUrl
}
