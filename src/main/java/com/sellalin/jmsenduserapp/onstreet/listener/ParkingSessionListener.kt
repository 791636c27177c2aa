/*
 * Declares an empty parking session listener interface that adds no methods.
 */
package com.sellalin.jmsenduserapp.onstreet.listener

interface ParkingSessionListener {

}
