/*
 * A ClusterManager that keeps at most one item per keyForCluster. A key-to-item map mirrors what
 * was handed to the superclass, so an add with a known key is skipped. A remove forwards the
 * stored item, not the argument. clearItems empties both together.
 */
package com.sellalin.jmsenduserapp.common

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.MarkerManager
import com.google.maps.android.clustering.ClusterManager

class ClusterManagerWithoutDuplicates<T: ClusterItemWithKey> : ClusterManager<T> {

    /**
     * The item passed to super for each key. Its keys change only together with the items there.
     */
    private val itemsByKey = HashMap<String, T>()

    constructor(context: Context, map: GoogleMap) : super(context, map)

    constructor(context: Context, map: GoogleMap, markerManager: MarkerManager) : super(context, map, markerManager)

    override fun addItem(item: T) {
        // The first item with a key wins, and later items with that key are dropped even if their
        // other fields differ.
        if (!itemsByKey.containsKey(item.keyForCluster)) {
            itemsByKey[item.keyForCluster] = item
            super.addItem(item)
        }

    }

    /**
     * A null collection is ignored, and each element goes through addItem, so duplicates inside
     * one batch are filtered too.
     */
    override fun addItems(items: Collection<T>?) {
        items?.forEach {
            addItem(it)
        }

    }

    override fun removeItem(item: T) {
        // Any item with a matching key removes the originally added one; an unknown key does
        // nothing.
        itemsByKey.remove(item.keyForCluster)?.let { super.removeItem(it) }
    }

    override fun clearItems() {
        itemsByKey.clear()
        super.clearItems()
    }
}
