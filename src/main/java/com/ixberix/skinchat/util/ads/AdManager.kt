/*
 * A builder that collects ad sources in order. build shares its list, so later addAd calls reach
 * the controller too.
 */
package com.ixberix.skinchat.util.ads

class AdController(val sources: List<AdFactory.Source>)

class AdManager {

    class Builder {
        private val sources = mutableListOf<AdFactory.Source>()

        fun addAd(source: AdFactory.Source) = apply { sources.add(source) }

        fun build() = AdController(sources)
    }
}
