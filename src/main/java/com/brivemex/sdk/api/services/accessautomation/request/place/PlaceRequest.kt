/*
 * Builds a place request that also carries address data. Builder setters collect nullable fields
 * and an optional address source, and build() passes the builder to the private constructor. The
 * init block then copies that source's address fields onto the inherited properties and refreshes
 * the address string, so every field may stay null.
 */
package com.brivemex.sdk.api.services.accessautomation.request.place

import com.brivemex.sdk.api.common.addressinformation.request.AddressInformationRequest
import com.brivemex.sdk.api.services.authentication.response.UserDTO

class PlaceRequest private constructor(builder: Builder) : AddressInformationRequest() {

    /**
     * Values are read once from the builder during construction, so later setter calls on the
     * builder do not change this instance.
     */
    private val id: String? = builder.id
    private val name: String? = builder.name
    private val type: String? = builder.type
    private val backgroundImageUrl: String? = builder.backgroundImageUrl
    private val user: UserDTO? = builder.user
    private val accessPoints: List<String>? = builder.accessPoints

    init {
        // Copy the address fields from the builder's address request, if any
        val addressInformationRequest = builder.addressInformationRequest
        // When no address request was set, the inherited address fields keep whatever the base
        // class starts them with.
        addressInformationRequest?.let {
            latitude = addressInformationRequest.latitude
            longitude = addressInformationRequest.longitude
            addressCountry = addressInformationRequest.addressCountry
            city = addressInformationRequest.city
            street = addressInformationRequest.street
            civicNumber = addressInformationRequest.civicNumber
            zipCode = addressInformationRequest.zipCode
            addressString = addressInformationRequest.addressString
        }

        // This runs whether or not an address was copied, so it acts on the final field values.
        refreshAddressStringIfNecessary()
    }

    class Builder {
        /**
         * These are internal rather than private so the outer constructor can read them, and the
         * chained setters are the public way to fill them.
         */
        internal var id: String? = null
        internal var name: String? = null
        internal var type: String? = null
        internal var backgroundImageUrl: String? = null
        internal var user: UserDTO? = null
        internal var accessPoints: List<String>? = null

        internal var addressInformationRequest: AddressInformationRequest? = null

        fun id(id: String?): Builder {
            this.id = id
            return this
        }

        fun name(name: String?): Builder {
            this.name = name
            return this
        }

        fun setAddressInformationRequest(
            addressInformationRequest: AddressInformationRequest?
        ) : Builder {
            this.addressInformationRequest = addressInformationRequest
            // This refreshes the passed object itself, so the caller's instance changes too, while
            // null is stored and skipped.
            addressInformationRequest?.refreshAddressStringIfNecessary()
            return this;
        }

        fun type(type: String?): Builder {
            this.type = type
            return this
        }

        fun backgroundImageUrl(backgroundImageUrl: String?): Builder {
            this.backgroundImageUrl = backgroundImageUrl
            return this
        }

        fun user(user: UserDTO?): Builder {
            this.user = user
            return this
        }

        fun accessPoints(accessPoints: List<String>?): Builder {
            this.accessPoints = accessPoints
            return this
        }

        /**
         * Each call creates a new PlaceRequest from the builder's current values, so one builder
         * can produce several.
         */
        fun build(): PlaceRequest {
            return PlaceRequest(this)
        }

    }

}
