/*
 * Holds a count that starts at 0; its setter is private, so only code inside the class can change
 * it.
 */
package com.brivemex.sdk.api.services.digitalservice.response

class CountDTO {
    var count = 0
        private set
}
