/*
 * Declares the Retrofit contract for the user account service. Each method maps to one HTTP call
 * under a relative path and returns an RxJava Single that emits the parsed reply or an error.
 * Nearly every call takes the caller's token, which Retrofit places as given in the Authorization
 * header, so callers must supply it already in its final form. Most paths sit under user, with a
 * few under simply-connect that also take a userId in the path.
 */
package com.brivemex.sdk.api.services.user.endpoints;

import com.brivemex.sdk.api.common.GenericMapResponse;
import com.brivemex.sdk.api.common.Response;
import com.brivemex.sdk.api.common.ResponseItem;
import com.brivemex.sdk.api.services.authentication.response.LoginResponse;
import com.brivemex.sdk.api.services.authentication.response.UserResponse;
import com.brivemex.sdk.api.services.parking.response.payment.PaymentResponse;
import com.brivemex.sdk.api.services.parking.response.seasonal.RecurringSubscriptionsResponse;
import com.brivemex.sdk.api.services.parking.response.specialgroup.SpecialGroupRequestResponse;
import com.brivemex.sdk.api.services.user.request.AddInstallerDefaultRoleRequest;
import com.brivemex.sdk.api.services.user.request.BlueBadgeBody;
import com.brivemex.sdk.api.services.user.request.DeleteReactivateUserRequest;
import com.brivemex.sdk.api.services.user.request.EditUser;
import com.brivemex.sdk.api.services.user.request.PasswordStrengthRequest;
import com.brivemex.sdk.api.services.user.request.PhoneAndPinCode;
import com.brivemex.sdk.api.services.user.request.PhoneAndVerificationCode;
import com.brivemex.sdk.api.services.user.request.PinCode;
import com.brivemex.sdk.api.services.user.request.SendEmailRequest;
import com.brivemex.sdk.api.services.user.request.UpdateCreditCard;
import com.brivemex.sdk.api.services.user.request.UpdateEmail;
import com.brivemex.sdk.api.services.user.request.UpdateLicensePlate;
import com.brivemex.sdk.api.services.user.response.BlueBadgeRequestResponse;
import com.brivemex.sdk.api.services.user.response.BlueBadgeRequestResponsePaginated;
import com.brivemex.sdk.api.services.user.response.BlueBadgeResponse;
import com.brivemex.sdk.api.services.user.response.CreditCardsResponse;
import com.brivemex.sdk.api.services.user.response.EmailAndOtherEmailsResponse;
import com.brivemex.sdk.api.services.user.response.LicensePlateAndOtherLicensePlatesResponse;
import com.brivemex.sdk.api.services.user.response.OtherEmailsResponse;
import com.brivemex.sdk.api.services.user.response.PasswordStrengthResponseDTO;
import com.brivemex.sdk.api.services.user.response.PermissionsResponse;
import com.brivemex.sdk.api.services.user.response.ProfilePictureResponse;
import com.brivemex.sdk.api.services.user.response.UrlCreditCardResponse;

import io.reactivex.Single;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserEndPoints {

    /**
     * The boolean goes out as the JW_FAST_TIMEOUT header with the text true or false on every
     * call, unlike the tracking trace calls, where the annotation fixes it.
     */
    @GET("user/profile")
    Single<UserResponse> getUserProfile(@Header("Authorization") String token, @Header("JW_FAST_TIMEOUT") boolean isFastTimeOut);

    /**
     * Same path as getUserProfile but without the timeout header, and the reply is parsed into a
     * GenericMapResponse instead of a typed user.
     */
    @GET("user/profile")
    Single<GenericMapResponse> getUserProfileAsMap(@Header("Authorization") String token);

    /**
     * Both editUser overloads hit PUT user; this one serializes a typed EditUser body.
     */
    @PUT("user")
    Single<Response> editUser(@Header("Authorization") String token, @Body EditUser editUserRequest);

    /**
     * The map overload sends only the keys the caller puts in the map as the request body.
     */
    @PUT("user")
    Single<Response> editUser(@Header("Authorization") String token, @Body Map<String, Object> body);

    /**
     * Creation posts to the singular path; the update call below adds the request id to it, and
     * both return BlueBadgeRequestResponse.
     */
    @POST("user/blue-badge-request")
    Single<BlueBadgeRequestResponse> createBlueBadgeRequest(@Header("Authorization") String token, @Body BlueBadgeBody body);

    @PUT("user/blue-badge-request/{id}")
    Single<BlueBadgeRequestResponse> updateBlueBadgeRequest(@Header("Authorization") String token, @Path("id") String id, @Body BlueBadgeBody body);

    /**
     * Paging values are boxed Integers, and Retrofit leaves a null query parameter out of the URL,
     * so passing null sends the request without that parameter.
     */
    @GET("user/blue-badge-requests")
    Single<BlueBadgeRequestResponsePaginated> getBlueBadgesRequests(@Header("Authorization") String token, @Query("page") Integer page, @Query("pageSize") Integer pageSize);

    @DELETE("user/blue-badge-request/{id}")
    Single<Response> deleteBlueBadgeRequest(@Header("Authorization") String token, @Path("id") String id);

    /**
     * The PIN travels as a query parameter rather than in a body; isActive is boxed, so null drops
     * it from the URL.
     */
    @PATCH("user/pin-validation")
    Single<Response> pinValidation(@Header("Authorization") String token, @Query("pin") String pin, @Query("isActive") Boolean isActive);

    /**
     * Each map key becomes the name of one multipart part, so callers build the form fields by
     * key.
     */
    @Multipart
    @PUT("user/blue-badge")
    Single<BlueBadgeResponse> updateUserBlueBadge(@Header("Authorization") String token, @PartMap Map<String, RequestBody> requestBody);

    @GET("user/permissions")
    Single<PermissionsResponse> getPermissions(@Header("Authorization") String token);

    @GET("user/blue-badge")
    Single<BlueBadgeResponse> getUserBlueBadge(@Header("Authorization") String token);

    /**
     * Switching role returns a LoginResponse, not a plain Response; setDefault is a primitive, so
     * it is always present in the query.
     */
    @POST("user/session/role")
    Single<LoginResponse> changeRoleActiveSession(@Header("Authorization") String token, @Query("roleId") String roleId, @Query("scope") String scope, @Query("setDefault") boolean setDefault);

    /**
     * The target user is named in the path, separately from the user behind the token.
     */
    @PATCH("simply-connect/user/{userId}/add-installer-default-role")
    Single<UserResponse> addInstallerDefaultRole(@Header("Authorization") String token, @Path("userId") String userId, @Body AddInstallerDefaultRoleRequest addInstallerDefaultRoleRequest);

    @HTTP(method = "DELETE", path = "user", hasBody = true)
    Single<Response> deleteUser(@Header("Authorization") String token, @Query("force") Boolean force, @Body DeleteReactivateUserRequest body);

    @HTTP(method = "PUT", path = "user/reactivate-account", hasBody = true)
    Single<Response> reactivateAccount(@Header("Authorization") String token, @Body DeleteReactivateUserRequest body);

    /**
     * Unlike the blue badge and subscription lists, page and pageSize are primitives here and
     * always appear in the URL.
     */
    @GET("user/special-group-requests")
    Single<SpecialGroupRequestResponse> getRequestMadeForSpecialGroups(@Header("Authorization") String token, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * The special group id goes into the path; Retrofit URL-encodes path values, so reserved
     * characters stay inside one segment.
     */
    @DELETE("user/special-group-requests/{specialGroupId}")
    Single<Response> revokeEnrollSpecialGroup(@Header("Authorization") String token, @Path("specialGroupId") String specialGroupId);

    @GET("user/credit-cards")
    Single<CreditCardsResponse> getCreditCards(@Header("Authorization") String token);

    /**
     * The card id fills the path segment; the same id form is used by setCreditCardNickName.
     */
    @DELETE("user/credit-card/{id}")
    Single<Response> deleteCreditCard(@Header("Authorization") String token, @Path("id") String id);

    /**
     * PATCH sends only the UpdateCreditCard body for the card named in the path.
     */
    @PATCH("user/credit-card/{id}")
    Single<Response> setCreditCardNickName(@Header("Authorization") String token, @Path("id") String id, @Body UpdateCreditCard updateCreditCard);

    /**
     * A POST with no body: only parkingId travels, as a query parameter, and the reply is parsed
     * as UrlCreditCardResponse.
     */
    @POST("user/credit-card")
    Single<UrlCreditCardResponse> getUrlCreditCard(@Header("Authorization") String token, @Query("parkingId") String parkingId);

    /**
     * Switches the default license plate.
     */
    @PUT("user/license-plate/{licensePlate}/primary")
    Single<LicensePlateAndOtherLicensePlatesResponse> primaryLicensePlateUpdate(@Header("Authorization") String token, @Path("licensePlate") String licensePlate);

    /**
     * Removes a license plate.
     */
    @DELETE("user/license-plate/{licensePlate}")
    Single<LicensePlateAndOtherLicensePlatesResponse> deleteLicensePlate(@Header("Authorization") String token, @Path("licensePlate") String licensePlate);

    /**
     * Adds a plate from an UpdateLicensePlate body, whereas the delete and primary calls take the
     * plate in the path, where Retrofit URL-encodes it.
     */
    @POST("user/license-plate")
    Single<LicensePlateAndOtherLicensePlatesResponse> addSecondaryLicensePlate(@Header("Authorization") String token, @Body UpdateLicensePlate updateLicensePlate);

    @Multipart
    @POST("user/picture")
    Single<ProfilePictureResponse> uploadUserPicture(@Header("Authorization") String token, @Part MultipartBody.Part pictureURI, @Part MultipartBody.Part cropURI);

    /**
     * Takes no identifier; only the token accompanies the request.
     */
    @DELETE("user/picture/delete")
    Single<Response> deletePictureForUser(@Header("Authorization") String token);

    /**
     * Payment history of the user.
     */
    @GET("user/payments")
    Single<PaymentResponse> getPaymentHistoryItems(@Header("Authorization") String token, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * enabled is boxed, so null omits the query parameter.
     */
    @PUT("user/auto-payment")
    Single<Response> setAutoPayment(@Header("Authorization") String token, @Query("enabled") Boolean enabled);

    /**
     * Recurring subscriptions of the user.
     */
    @GET("user/recurring/subscriptions")
    Single<RecurringSubscriptionsResponse> getRecurringSubscriptions(@Header("Authorization") String token, @Query("page") Integer page, @Query("pageSize") Integer pageSize);

    /**
     * Additional email addresses.
     */
    @POST("user/email/secondary")
    Single<OtherEmailsResponse> addSecondaryEmail(@Header("Authorization") String token, @Body UpdateEmail request);

    @HTTP(method = "DELETE", path = "user/email/secondary", hasBody = true)
    Single<OtherEmailsResponse> removeSecondaryEmail(@Header("Authorization") String token, @Body UpdateEmail request);

    /**
     * Uses POST like the secondary add call, but is parsed into a different response type.
     */
    @POST("user/email/primary")
    Single<EmailAndOtherEmailsResponse> primaryEmailUpdate(@Header("Authorization") String token, @Body UpdateEmail updateEmail);

    /**
     * Phone setup posts the number together with a PIN; verification is a separate call to the
     * verify sub-path.
     */
    @POST("user/phone-number")
    Single<Response> setupPhoneNumber(@Header("Authorization") String token, @Body PhoneAndPinCode phoneAndPinCode);

    /**
     * Sends a PhoneAndVerificationCode body and returns only a plain Response.
     */
    @POST("user/phone-number/verify")
    Single<Response> verifyPhoneNumber(@Header("Authorization") String token, @Body PhoneAndVerificationCode phoneAndPinCode);

    @POST("user/recovery-code")
    Single<Response> setupPinCode(@Header("Authorization") String token, @Body PinCode pinCode);

    /**
     * The only call here without an Authorization header; the reply wraps a
     * PasswordStrengthResponseDTO in ResponseItem.
     */
    @POST("user/password/strength")
    Single<ResponseItem<PasswordStrengthResponseDTO>> checkPasswordStrength(@Body PasswordStrengthRequest passwordStrengthRequest);

    @POST("simply-connect/email")
    Single<Response> sendEmailSupport(@Header("Authorization") String token, @Body SendEmailRequest sendEmailRequest);

    /**
     * Retrofit ignores annotation order; the single part must supply its own form name, and the
     * reply's item is a String.
     */
    @POST("simply-connect/user/{userId}/upload-logo-image")
    @Multipart
    Single<ResponseItem<String>> uploadLogoPicture(@Header("Authorization") String token, @Path("userId") String userId, @Part MultipartBody.Part part);

    /**
     * Removes the logo for the userId in the path, which follows the same form as the upload path.
     */
    @DELETE("simply-connect/user/{userId}/delete-logo-image")
    Single<Response> deleteLogoPicture(@Header("Authorization") String token, @Path("userId") String userId);
}
