package com.sellalin.jmsenduserapp.common

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.MarkerManager
import com.google.maps.android.clustering.ClusterManager

class ClusterManagerWithoutDuplicates<T: ClusterItemWithKey> : ClusterManager<T> {

    /**
     * These are the keys of items passed to super, and the set must change only together with the
     * items there.
     */
    private val set = HashSet<String>()

    /** The item passed to super for each key in [set]. */
    private val itemsByKey = HashMap<String, T>()

    constructor(context: Context, map: GoogleMap) : super(context, map)

    constructor(context: Context, map: GoogleMap, markerManager: MarkerManager) : super(context, map, markerManager)

    override fun addItem(item: T) {
        // A later item whose key is already present is dropped and does not replace the first one.
        if (!set.contains(item.keyForCluster)) {
            set.add(item.keyForCluster)
            itemsByKey[item.keyForCluster] = item
            super.addItem(item)
        }

    }

    override fun addItems(items: Collection<T>?) {
        items?.forEach {
            addItem(it)
        }

    }

    override fun removeItem(item: T) {
        // Removal matches by key, so an item whose key was never added is ignored.
        if (set.contains(item.keyForCluster)) {
            set.remove(item.keyForCluster)
            itemsByKey.remove(item.keyForCluster)?.let { super.removeItem(it) }
        }
    }

    override fun clearItems() {
        set.clear()
        itemsByKey.clear()
        super.clearItems()
    }
}
