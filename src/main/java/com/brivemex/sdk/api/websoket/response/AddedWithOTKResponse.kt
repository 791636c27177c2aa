/*
 * Response whose data holds AddedWithOTKData, typed through ResponseData's generic parameter.
 */
package com.brivemex.sdk.api.websoket.response

class AddedWithOTKResponse: ResponseData<AddedWithOTKData>()
