/*
 * Declares the user-account operations as an RxJava contract, where each method returns a Single
 * that delivers one typed response or an error. Inputs are plain values, request data classes,
 * local Files or OkHttp RequestBody maps. Results are response types, with Response for calls that
 * carry no specific payload and ResponseItem wrapping a single value. The interface keeps no state
 * and sets no order between calls.
 */
package com.brivemex.sdk.api.services.user

import com.brivemex.sdk.api.common.GenericMapResponse
import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.common.ResponseItem
import com.brivemex.sdk.api.services.authentication.response.LoginResponse
import com.brivemex.sdk.api.services.authentication.response.UserResponse
import com.brivemex.sdk.api.services.parking.response.payment.PaymentResponse
import com.brivemex.sdk.api.services.parking.response.seasonal.RecurringSubscriptionsResponse
import com.brivemex.sdk.api.services.parking.response.specialgroup.SpecialGroupRequestResponse
import com.brivemex.sdk.api.services.user.request.AddInstallerDefaultRoleRequest
import com.brivemex.sdk.api.services.user.request.BlueBadgeBody
import com.brivemex.sdk.api.services.user.request.ChangeRoleActiveSessionRequest
import com.brivemex.sdk.api.services.user.request.EditUser
import com.brivemex.sdk.api.services.user.request.PasswordStrengthRequest
import com.brivemex.sdk.api.services.user.request.SendEmailRequest
import com.brivemex.sdk.api.services.user.request.UpdateCreditCard
import com.brivemex.sdk.api.services.user.request.UpdateLicensePlate
import com.brivemex.sdk.api.services.user.response.BlueBadgeRequestResponse
import com.brivemex.sdk.api.services.user.response.BlueBadgeRequestResponsePaginated
import com.brivemex.sdk.api.services.user.response.BlueBadgeResponse
import com.brivemex.sdk.api.services.user.response.CreditCardsResponse
import com.brivemex.sdk.api.services.user.response.EmailAndOtherEmailsResponse
import com.brivemex.sdk.api.services.user.response.LicensePlateAndOtherLicensePlatesResponse
import com.brivemex.sdk.api.services.user.response.OtherEmailsResponse
import com.brivemex.sdk.api.services.user.response.PasswordStrengthResponseDTO
import com.brivemex.sdk.api.services.user.response.PermissionsResponse
import com.brivemex.sdk.api.services.user.response.ProfilePictureResponse
import com.brivemex.sdk.api.services.user.response.UrlCreditCardResponse

import io.reactivex.Single

import java.io.File

import okhttp3.RequestBody

interface UserServiceDao {

    /**
     * Get user profile as a generic map
     */
    fun getUserProfileAsMap(): Single<GenericMapResponse>

    /**
     * The default is part of the Kotlin interface, so callers that omit fastTimeout pass false,
     * and overriding implementations inherit the default and cannot restate it.
     */
    fun getUserProfile(fastTimeout: Boolean = false): Single<UserResponse>

    /**
     * Uploads the current user's picture from a local File, and unlike uploadLogoPicture it takes
     * no user id.
     */
    fun uploadUserPicture(pictureFile: File): Single<ProfilePictureResponse>

    fun deletePictureForUser(): Single<Response>

    fun getUserBlueBadge(): Single<BlueBadgeResponse>

    /**
     * Each map value is a prebuilt OkHttp body, so the caller sets the content and media type of
     * every part itself.
     */
    fun updateUserBlueBadge(map: Map<String, RequestBody>): Single<BlueBadgeResponse>

    fun getCreditCards(): Single<CreditCardsResponse>

    fun deleteCreditCard(creditCardId: String): Single<Response>

    /**
     * pageSize is nullable here and in getBlueBadgesRequests but required in
     * getRequestMadeForSpecialGroups, and getPaymentHistoryItems takes only a page.
     */
    fun getRecurringSubscriptions(
        page: Int,
        pageSize: Int?
    ): Single<RecurringSubscriptionsResponse>

    fun getPaymentHistoryItems(page: Int): Single<PaymentResponse>

    /**
     * There are two overloads: one takes a typed EditUser body, and the other takes a map of field
     * values that may be null.
     */
    fun editUser(editUser: EditUser): Single<Response>

    fun editUser(editUser: Map<String, Any?>): Single<Response>

    /**
     * Adding or removing a secondary email returns only the other emails, while primaryEmailUpdate
     * returns the primary email together with the others.
     */
    fun addSecondaryEmail(email: String): Single<OtherEmailsResponse>

    fun removeSecondaryEmail(email: String): Single<OtherEmailsResponse>

    fun primaryEmailUpdate(email: String): Single<EmailAndOtherEmailsResponse>

    /**
     * Both phone calls carry the complete phone number; setup accepts a null pin, and verification
     * needs a code.
     */
    fun setupPhoneNumber(
        pin: String?,
        completePhoneNumber: String
    ): Single<Response>

    fun verifyPhoneNumber(
        verificationCode: String,
        completePhoneNumber: String
    ): Single<Response>

    fun getRequestMadeForSpecialGroups(
        page: Int,
        pageSize: Int
    ): Single<SpecialGroupRequestResponse>

    fun revokeEnrollSpecialGroup(specialGroupId: String): Single<Response>

    /**
     * Adding takes an UpdateLicensePlate body, while deletion and primary update take the plate as
     * a bare string, and all three return the primary and other plates.
     */
    fun addSecondaryLicensePlates(licensePlate: UpdateLicensePlate): Single<LicensePlateAndOtherLicensePlatesResponse>

    fun deleteLicensePlate(licensePlate: String): Single<LicensePlateAndOtherLicensePlatesResponse>

    fun primaryLicensePlateUpdate(licensePlate: String): Single<LicensePlateAndOtherLicensePlatesResponse>

    /**
     * Create and update share BlueBadgeBody, and update and delete address an existing request by
     * blueBadgeId.
     */
    fun createBlueBadgeRequest(blueBadgeBody: BlueBadgeBody): Single<BlueBadgeRequestResponse>

    fun getBlueBadgesRequests(
        page: Int,
        pageSize: Int?
    ): Single<BlueBadgeRequestResponsePaginated>

    fun deleteBlueBadgeRequest(blueBadgeId: String): Single<Response>

    fun updateBlueBadgeRequest(
        blueBadgeId: String,
        blueBadgeBody: BlueBadgeBody
    ): Single<BlueBadgeRequestResponse>

    /**
     * The strength result comes wrapped in ResponseItem instead of a dedicated response type.
     */
    fun checkPasswordStrength(passwordStrengthRequest: PasswordStrengthRequest): Single<ResponseItem<PasswordStrengthResponseDTO>>

    fun uploadLogoPicture(
        userId: String,
        pictureFile: File
    ): Single<ResponseItem<String>>

    fun deleteLogoPicture(userId: String): Single<Response>

    fun getPermissions(): Single<PermissionsResponse>

    /**
     * Both arguments are nullable, so a caller can pass neither; reactivateAccount, by contrast,
     * requires a password.
     */
    fun deleteUser(
        force: Boolean?,
        password: String?
    ): Single<Response>

    fun reactivateAccount(password: String): Single<Response>

    fun setAutoPayment(enabled: Boolean): Single<Response>

    fun setupPinCode(pinCode: String): Single<Response>

    fun pinValidation(pin: String?, isActive: Boolean?): Single<Response>

    fun getUrlCreditCard(parkingId: String?): Single<UrlCreditCardResponse>

    fun setCreditCardNickName(
        creditCardId: String,
        updateCreditCard: UpdateCreditCard
    ): Single<Response>

    fun sendEmailSupport(request: SendEmailRequest): Single<Response>

    fun changeRoleActiveSession(request: ChangeRoleActiveSessionRequest): Single<LoginResponse>

    fun addInstallerDefaultRole(
        userId: String,
        request: AddInstallerDefaultRoleRequest
    ): Single<UserResponse>
}
