/*
 * Declares a class with no fields, constructor arguments or members.
 */
package com.brivemex.sdk.api.services.user.request

class DeleteUser
