/*
 * Exposes the user-account operations of UserServiceDao as RxJava Singles, with each one forwarded
 * to a UserEndPoints API instance. Every method builds or passes a request body and calls the
 * matching endpoint. It hands that endpoint's Single to JWSessionManager.executeRequest and chains
 * intercept() on the result. All methods but checkPasswordStrength pass true as the first argument
 * and send bearerToken; checkPasswordStrength passes false, sends no token and uses the unmanaged
 * endpoint instance. Three private accessors choose the endpoint instance: service() for most
 * calls, serviceWithNull() for the map form of editUser, and serviceWithoutManagement() for the
 * password check.
 */
package com.brivemex.sdk.api.services.user

import com.brivemex.sdk.api.JWService
import com.brivemex.sdk.api.common.GenericMapResponse
import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.common.ResponseItem
import com.brivemex.sdk.api.common.intercept
import com.brivemex.sdk.api.services.authentication.response.LoginResponse
import com.brivemex.sdk.api.services.authentication.response.UserResponse
import com.brivemex.sdk.api.services.parking.response.payment.PaymentResponse
import com.brivemex.sdk.api.services.parking.response.seasonal.RecurringSubscriptionsResponse
import com.brivemex.sdk.api.services.parking.response.specialgroup.SpecialGroupRequestResponse
import com.brivemex.sdk.api.services.user.endpoints.UserEndPoints
import com.brivemex.sdk.api.services.user.request.AddInstallerDefaultRoleRequest
import com.brivemex.sdk.api.services.user.request.BlueBadgeBody
import com.brivemex.sdk.api.services.user.request.ChangeRoleActiveSessionRequest
import com.brivemex.sdk.api.services.user.request.DeleteReactivateUserRequest
import com.brivemex.sdk.api.services.user.request.EditUser
import com.brivemex.sdk.api.services.user.request.PasswordStrengthRequest
import com.brivemex.sdk.api.services.user.request.PhoneAndPinCode
import com.brivemex.sdk.api.services.user.request.PhoneAndVerificationCode
import com.brivemex.sdk.api.services.user.request.PinCode
import com.brivemex.sdk.api.services.user.request.SendEmailRequest
import com.brivemex.sdk.api.services.user.request.UpdateCreditCard
import com.brivemex.sdk.api.services.user.request.UpdateEmail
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
import com.brivemex.sdk.api.session.JWSessionManager

import io.reactivex.Single

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * getService, getServiceWhitNulls, getServiceWithoutManagement and bearerToken are inherited
 * members, not declared in this class, so every call reads the token at the moment the request is
 * built.
 */
class UserService : JWService<UserEndPoints>(), UserServiceDao {
    /**
     * Fixed page size used only by getPaymentHistoryItems, so page 2 there always asks for 30
     * items; the other paged calls take their page size from the caller instead.
     */
    private val PAGE_SIZE = 30
    private fun service() = getService(UserEndPoints::class.java)
    /**
     * Used only by the Map overload of editUser, whose values are typed Any? and so may hold
     * nulls.
     */
    private fun serviceWithNull() = getServiceWhitNulls(UserEndPoints::class.java)
    /**
     * The reified type's class is cast to Class<UserEndPoints>; its only call passes UserEndPoints
     * itself, so it yields the same endpoint type as the other two accessors.
     */
    private inline fun <reified T> serviceWithoutManagement() =
        getServiceWithoutManagement(T::class.java as Class<UserEndPoints>)

    /**
     * pin may be null and is passed through as is; PhoneAndPinCode takes the phone number first,
     * the reverse of this method's parameter order.
     */
    override fun setupPhoneNumber(pin: String?, completePhoneNumber: String): Single<Response> {
        val data = PhoneAndPinCode(completePhoneNumber, pin)
        return JWSessionManager.executeRequest(
            true,
            service().setupPhoneNumber(bearerToken, data)
        ).intercept()
    }

    override fun setupPinCode(pinCode: String): Single<Response> {
        return JWSessionManager.executeRequest(true, service().setupPinCode(bearerToken, PinCode(pinCode)))
            .intercept()
    }

    /**
     * As with setupPhoneNumber, the argument order flips here: the phone number goes first and the
     * code second when PhoneAndVerificationCode is built.
     */
    override fun verifyPhoneNumber(verificationCode: String, completePhoneNumber: String)
            : Single<Response> {
        val data = PhoneAndVerificationCode(completePhoneNumber, verificationCode)
        return JWSessionManager.executeRequest(
            true,
            service().verifyPhoneNumber(bearerToken, data)
        ).intercept()
    }

    /**
     * Typed overload: the EditUser object goes through the standard service() instance, while the
     * Map overload below uses serviceWithNull().
     */
    override fun editUser(editUser: EditUser):
            Single<Response> {
        return JWSessionManager.executeRequest(true, service().editUser(bearerToken, editUser))
            .intercept()
    }

    /**
     * Sends a free-form field map, so callers can include only the keys they want changed, with
     * null values allowed by the type.
     */
    override fun editUser(editUser: Map<String, Any?>): Single<Response> {
        return JWSessionManager.executeRequest(
            true,
            serviceWithNull().editUser(bearerToken, editUser)
        ).intercept()
    }

    /**
     * Wraps the address in UpdateEmail, as both secondary-email calls do, but returns the primary
     * and secondary emails together rather than only the secondary list.
     */
    override fun primaryEmailUpdate(email: String): Single<EmailAndOtherEmailsResponse> {
        return JWSessionManager.executeRequest(
            true,
            service().primaryEmailUpdate(bearerToken, UpdateEmail(email))
        ).intercept()
    }

    /**
     * The address to remove is sent in an UpdateEmail body, not as a path or query value.
     */
    override fun removeSecondaryEmail(email: String): Single<OtherEmailsResponse> {
        return JWSessionManager.executeRequest(
            true,
            service().removeSecondaryEmail(bearerToken, UpdateEmail(email))
        ).intercept()
    }

    override fun addSecondaryEmail(email: String): Single<OtherEmailsResponse> {
        return JWSessionManager.executeRequest(
            true,
            service().addSecondaryEmail(bearerToken, UpdateEmail(email))
        ).intercept()
    }

    override fun getCreditCards(): Single<CreditCardsResponse> {
        return JWSessionManager.executeRequest(
            true, service().getCreditCards(bearerToken)
        ).intercept()
    }

    override fun deleteCreditCard(creditCardId: String): Single<Response> {
        return JWSessionManager.executeRequest(
            true, service().deleteCreditCard(bearerToken, creditCardId)
        ).intercept()
    }

    /**
     * The caller's page number is forwarded unchanged alongside PAGE_SIZE, so callers cannot pick
     * the page size here.
     */
    override fun getPaymentHistoryItems(page: Int): Single<PaymentResponse> {
        return JWSessionManager.executeRequest(
            true, service().getPaymentHistoryItems(bearerToken, page, PAGE_SIZE)
        ).intercept()
    }

    /**
     * fastTimeout is forwarded to the endpoint untouched; this method does no timing of its own.
     */
    override fun getUserProfile(fastTimeout: Boolean): Single<UserResponse> {
        return JWSessionManager.executeRequest(
            true, service().getUserProfile(bearerToken, fastTimeout)
        ).intercept()
    }

    /**
     * Fetches the same profile as getUserProfile but as a GenericMapResponse, without a
     * fastTimeout flag.
     */
    override fun getUserProfileAsMap(): Single<GenericMapResponse> {
        return JWSessionManager.executeRequest(
            true, service().getUserProfileAsMap(bearerToken)
        ).intercept()
    }

    /**
     * A null password is replaced with an empty string so DeleteReactivateUserRequest always gets
     * a non-null value; a null force is forwarded as null.
     */
    override fun deleteUser(
        force: Boolean?,
        password: String?
    ): Single<Response> {
        return JWSessionManager.executeRequest(
            true, service().deleteUser(
                bearerToken, force, DeleteReactivateUserRequest(password ?: "")
            )
        ).intercept()
    }

    /**
     * pageSize is nullable and forwarded as is, so a null leaves the size to the endpoint.
     */
    override fun getRecurringSubscriptions(
        page: Int,
        pageSize: Int?
    ): Single<RecurringSubscriptionsResponse> {
        return JWSessionManager.executeRequest(
            true, service().getRecurringSubscriptions(bearerToken, page, pageSize)
        ).intercept()
    }

    override fun getPermissions(): Single<PermissionsResponse> {
        return JWSessionManager.executeRequest(
            true, service().getPermissions(bearerToken)
        ).intercept()
    }

    /**
     * Takes a whole UpdateLicensePlate object, while deleteLicensePlate and
     * primaryLicensePlateUpdate send only the plate string.
     */
    override fun addSecondaryLicensePlates(licensePlate: UpdateLicensePlate)
            : Single<LicensePlateAndOtherLicensePlatesResponse> {
        return JWSessionManager.executeRequest(
            true, service().addSecondaryLicensePlate(bearerToken, licensePlate)
        ).intercept()
    }

    override fun deleteLicensePlate(licensePlate: String)
            : Single<LicensePlateAndOtherLicensePlatesResponse> {
        return JWSessionManager.executeRequest(
            true, service().deleteLicensePlate(bearerToken, licensePlate)
        ).intercept()
    }

    override fun primaryLicensePlateUpdate(licensePlate: String)
            : Single<LicensePlateAndOtherLicensePlatesResponse> {
        return JWSessionManager.executeRequest(
            true, service().primaryLicensePlateUpdate(bearerToken, licensePlate)
        ).intercept()
    }

    /**
     * parkingId may be null and is passed straight to the endpoint.
     */
    override fun getUrlCreditCard(parkingId: String?): Single<UrlCreditCardResponse> {
        return JWSessionManager.executeRequest(
            true, service().getUrlCreditCard(bearerToken, parkingId)
        ).intercept()
    }

    override fun sendEmailSupport(request: SendEmailRequest): Single<Response> {
        return JWSessionManager.executeRequest(
            true,
            service().sendEmailSupport(bearerToken, request)
        ).intercept()
    }

    /**
     * The request object is unpacked into three separate arguments, roleId, scope and
     * isSetDefault, rather than sent as one body; the result is a LoginResponse, not a plain
     * Response.
     */
    override fun changeRoleActiveSession(request: ChangeRoleActiveSessionRequest)
            : Single<LoginResponse> {
        return JWSessionManager.executeRequest(
            true,
            service().changeRoleActiveSession(
                bearerToken,
                request.roleId,
                request.scope,
                request.isSetDefault
            )
        ).intercept()
    }

    /**
     * Targets the user given by userId rather than the token's own user; the request body is sent
     * unchanged.
     */
    override fun addInstallerDefaultRole(
        userId: String,
        request: AddInstallerDefaultRoleRequest
    ): Single<UserResponse> {
        return JWSessionManager.executeRequest(
            true,
            service().addInstallerDefaultRole(bearerToken, userId, request)
        ).intercept()
    }

    override fun setAutoPayment(enabled: Boolean): Single<Response> {
        return JWSessionManager.executeRequest(
            true,
            service().setAutoPayment(bearerToken, enabled)
        ).intercept()
    }

    override fun setCreditCardNickName(
        creditCardId: String,
        updateCreditCard: UpdateCreditCard
    ): Single<Response> {
        return JWSessionManager.executeRequest(
            true,
            service().setCreditCardNickName(bearerToken, creditCardId, updateCreditCard)
        ).intercept()
    }

    /**
     * Reuses the request type from deleteUser, but here the password is non-null, so no
     * empty-string fallback is needed.
     */
    override fun reactivateAccount(password: String): Single<Response> {
        return JWSessionManager.executeRequest(
            true,
            service().reactivateAccount(bearerToken, DeleteReactivateUserRequest(password))
        ).intercept()
    }

    override fun getUserBlueBadge(): Single<BlueBadgeResponse> {
        return JWSessionManager.executeRequest(
            true,
            service().getUserBlueBadge(bearerToken)
        ).intercept()
    }

    /**
     * The caller builds the multipart map of named RequestBody parts; it is passed through
     * unchanged.
     */
    override fun updateUserBlueBadge(map: Map<String, RequestBody>): Single<BlueBadgeResponse> {
        return JWSessionManager.executeRequest(
            true,
            service().updateUserBlueBadge(bearerToken, map)
        ).intercept()
    }

    /**
     * Same nullable page-size handling as getRecurringSubscriptions.
     */
    override fun getBlueBadgesRequests(page: Int, pageSize: Int?): Single<BlueBadgeRequestResponsePaginated> {
        return JWSessionManager.executeRequest(
            true,
            service().getBlueBadgesRequests(bearerToken, page, pageSize)
        ).intercept()
    }

    override fun updateBlueBadgeRequest(
        blueBadgeId: String,
        blueBadgeBody: BlueBadgeBody
    ): Single<BlueBadgeRequestResponse> {
        return JWSessionManager.executeRequest(
            true, service().updateBlueBadgeRequest(bearerToken, blueBadgeId, blueBadgeBody)
        ).intercept()
    }

    override fun deleteBlueBadgeRequest(blueBadgeId: String): Single<Response> {
        return JWSessionManager.executeRequest(
            true,
            service().deleteBlueBadgeRequest(bearerToken, blueBadgeId)
        ).intercept()
    }

    override fun createBlueBadgeRequest(
        blueBadgeBody: BlueBadgeBody
    ): Single<BlueBadgeRequestResponse> {
        return JWSessionManager.executeRequest(
            true,
            service().createBlueBadgeRequest(bearerToken, blueBadgeBody)
        ).intercept()
    }

    /**
     * The picture is sent as a multipart part named "file" with the file's own name, always typed
     * image/png whatever the file's extension.
     */
    override fun uploadUserPicture(pictureFile: File): Single<ProfilePictureResponse> {
        val filePart: MultipartBody.Part = MultipartBody.Part.createFormData(
            "file",
            pictureFile.name,
            RequestBody.create(MediaType.parse("image/png"), pictureFile)
        )

        // A second form field named "source" with the literal value "file" goes with the picture
        // in the same request.
        val source: MultipartBody.Part = MultipartBody.Part.createFormData("source", "file")

        return JWSessionManager.executeRequest(
            true, service().uploadUserPicture(bearerToken, filePart, source)
        ).intercept()
    }

    override fun deletePictureForUser(): Single<Response> {
        return JWSessionManager.executeRequest(
            true, service().deletePictureForUser(bearerToken)
        ).intercept()
    }

    /**
     * Unlike uploadUserPicture, the part is typed image/jpeg, no "source" field is added, and the
     * target user comes from userId; the result wraps a String in ResponseItem.
     */
    override fun uploadLogoPicture(userId: String,pictureFile: File) : Single<ResponseItem<String>> {
        val filePart: MultipartBody.Part = MultipartBody.Part.createFormData(
            "file",
            pictureFile.name,
            RequestBody.create(MediaType.parse("image/jpeg"), pictureFile)
        )

        return JWSessionManager.executeRequest(
            true, service().uploadLogoPicture(bearerToken,userId, filePart)
        ).intercept()
    }

    override fun deleteLogoPicture(userId: String): Single<Response> {
        return JWSessionManager.executeRequest(
            true, service().deleteLogoPicture(bearerToken, userId)
        ).intercept()
    }

    /**
     * Both pin and isActive may be null and are forwarded without checks.
     */
    override fun pinValidation(pin: String?, isActive: Boolean?): Single<Response> {
        return JWSessionManager.executeRequest(
            true, service().pinValidation(bearerToken, pin, isActive)
        ).intercept()
    }

    /**
     * The only call that passes false and sends no bearer token; it also uses the endpoint
     * instance from serviceWithoutManagement, so it can run without a logged-in session token.
     */
    override fun checkPasswordStrength(passwordStrengthRequest: PasswordStrengthRequest): Single<ResponseItem<PasswordStrengthResponseDTO>> {
        return JWSessionManager.executeRequest(
            false, serviceWithoutManagement<UserEndPoints>().checkPasswordStrength(passwordStrengthRequest)
        ).intercept()
    }

    /**
     * Here pageSize is a non-null Int, unlike the other paged calls, so callers must always supply
     * it.
     */
    override fun getRequestMadeForSpecialGroups(page: Int, pageSize: Int): Single<SpecialGroupRequestResponse> {
        return JWSessionManager.executeRequest(
            true, service().getRequestMadeForSpecialGroups(bearerToken, page, pageSize)
        ).intercept()
    }

    /**
     * The special group is identified only by its id; the result is a plain Response.
     */
    override fun revokeEnrollSpecialGroup(specialGroupId: String): Single<Response> {
        return JWSessionManager.executeRequest(
            true, service().revokeEnrollSpecialGroup(bearerToken, specialGroupId)
        ).intercept()
    }

}
