package com.brivemex.sdk.api.services.authentication.response

import com.brivemex.sdk.api.common.ResponseItem

class UserResponse() : ResponseItem<UserDTO>() {

    /**
     * Keeps the status and error of a login response and its user.
     */
    constructor(loginResponse: LoginResponse) : this() {
        setup(loginResponse)
        item = loginResponse.item?.user
    }
}
