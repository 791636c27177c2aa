/*
 * A process-wide singleton set of parking areas, kept in first-insertion order. Callers fill it
 * with push and read it back filtered by company id. invalidateChache swaps in a new empty set
 * rather than clearing the old one.
 */
package com.sellalin.jmsenduserapp.booking

import com.sellalin.jmsenduserapp.model.business.parking.ParkingArea

object AreasInMemoryCache {
    private var areas: MutableSet<ParkingArea> = LinkedHashSet()

    fun invalidateChache() {
        areas = LinkedHashSet()
    }

    /**
     * Duplicates are decided by ParkingArea equality, so an equal area pushed again is ignored.
     */
    fun push(parkingArea: ParkingArea) {
        if (areas.contains(parkingArea)) {
            return
        }
        areas.add(parkingArea)
    }

    fun push(parkingAreas: List<ParkingArea>) {
        for (area in parkingAreas) {
            push(area)
        }
    }

    /**
     * Linear scan comparing jwParkingId with companyId; gives an empty list when nothing matches
     * or right after invalidation.
     */
    fun getAreasForCompanyId(companyId: String): List<ParkingArea> {
        return areas.filter { it.jwParkingId == companyId }
    }
}
