/*
 * A cluster item that also exposes a string key, which ClusterManagerWithoutDuplicates uses to
 * treat items as duplicates.
 */
package com.sellalin.jmsenduserapp.common

import com.google.maps.android.clustering.ClusterItem

interface ClusterItemWithKey : ClusterItem {
    val keyForCluster : String
}
