/*
 * Declares the parking-site HTTP calls as Retrofit-annotated methods, each returning an RxJava
 * Single that emits one parsed response or an error. Many calls come in pairs on the same path:
 * one sends an Authorization header and the other omits it for anonymous use. Paths are relative
 * to the Retrofit base URL, with @Path values substituted into the segment and @Query values
 * appended. Overloads are told apart only by their parameter lists.
 */
package com.brivemex.sdk.api.services.parking.endpoints;

import com.brivemex.sdk.api.common.Response;
import com.brivemex.sdk.api.services.parking.request.ParkingSearchWithFilterRequest;
import com.brivemex.sdk.api.services.parking.response.parking.AreasResponse;
import com.brivemex.sdk.api.services.parking.response.parking.BayResponse;
import com.brivemex.sdk.api.services.parking.response.parking.LocationListResponse;
import com.brivemex.sdk.api.services.parking.response.parking.ParkingResponse;
import com.brivemex.sdk.api.services.parking.response.parking.ParkingStatusResponse;
import com.brivemex.sdk.api.services.parking.response.parking.ParkingsPaginatedResponse;
import com.brivemex.sdk.api.services.parking.response.parking.ParkingsResponse;
import com.brivemex.sdk.api.services.parking.response.parking.ParkingsWithBookingInfoCostsResponse;
import com.brivemex.sdk.api.services.parking.response.specialgroup.SpecialGroupResponse;

import io.reactivex.Single;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ParkingEndPoints {

    /**
     * The parameters are boxed, so a null latitude, longitude or radius is left out of the query
     * string by Retrofit rather than sent.
     */
    @GET("sites-search/near")
    Single<ParkingsResponse> getNearParkings(@Query("latitude") Double latitude,
                                             @Query("longitude") Double longitude,
                                             @Query("radius") Integer radius);

    /**
     * The header value is sent exactly as given, so the caller supplies the whole Authorization
     * value, including any scheme prefix.
     */
    @GET("sites-search/near")
    Single<ParkingsResponse> getNearParkingsAuthenticated(@Header("Authorization") String header,
                                                          @Query("latitude") Double latitude,
                                                          @Query("longitude") Double longitude,
                                                          @Query("radius") Integer radius);

    /**
     * Looks the site up by the id query on the shared site path.
     */
    @GET("site")
    Single<ParkingResponse> getParkingFromJWId(@Header("Authorization") String header,
                                               @Query("id") String id);

    @GET("site")
    Single<ParkingResponse> getParkingFromJWId(@Query("id") String id);


    /**
     * Same site path as the id lookups, but keyed by the installationCode query instead.
     */
    @GET("site")
    Single<ParkingResponse> getParkingFromInstallationCode(@Header("Authorization") String header,
                                                           @Query("installationCode") String installationCode);

    @GET("site")
    Single<ParkingResponse> getParkingFromInstallationCode(@Query("installationCode") String installationCode);

    /**
     * The filter object is serialized into the POST body by the Retrofit converter in use.
     */
    @POST("sites-search/advanced")
    Single<ParkingsWithBookingInfoCostsResponse> searchWithFilters(@Header("Authorization") String header,
                                                                   @Body ParkingSearchWithFilterRequest request);

    /**
     * Retrofit URL-encodes siteId before placing it in the path.
     */
    @GET("sites/{siteId}/occupancy")
    Single<ParkingStatusResponse> getParkingStatus(@Header("Authorization") String header,
                                                   @Path("siteId") String siteId);

    @GET("sites/{siteId}/occupancy")
    Single<ParkingStatusResponse> getParkingStatus(@Path("siteId") String siteId);

    /**
     * Primitive parameters, so limit, latitude and longitude are always sent and cannot be
     * omitted.
     */
    @GET("sites-search/cities")
    Single<LocationListResponse> getParkingLocations(@Header("Authorization") String header,
                                                     @Query("limit") int limit,
                                                     @Query("latitude") double latitude,
                                                     @Query("longitude") double longitude);

    /**
     * Paging is explicit; page and pageSize are primitives and are always part of the query.
     */
    @GET("sites-search/near/credit-card")
    Single<ParkingsPaginatedResponse> getParkingsForCreditCard(@Header("Authorization") String header,
                                                               @Query("latitude") double latitude,
                                                               @Query("longitude") double longitude,
                                                               @Query("page") int page,
                                                               @Query("pageSize") int pageSize);

    @GET("sites/operator")
    Single<ParkingsResponse> getOperatorParkings(@Header("Authorization") String header);

    /**
     * Bays are addressed by area id alone, with no site id in the path.
     */
    @GET("sites/areas/{areaId}/bays")
    Single<BayResponse> getBaysFromAreaId(@Header("Authorization") String header,
                                          @Path("areaId") String areaId);

    /**
     * Sends no withRoot query, leaving the server default.
     */
    @GET("sites/{siteId}/areas")
    Single<AreasResponse> getAreas(@Path("siteId") String siteId);

    /**
     * withRoot is a primitive, so it is always sent as true or false.
     */
    @GET("sites/{siteId}/areas")
    Single<AreasResponse> getAreas(@Path("siteId") String siteId,
                                   @Query("withRoot") boolean withRoot);

    @GET("sites/{siteId}/special-groups")
    Single<SpecialGroupResponse> getSpecialGroups(@Header("Authorization") String header,
                                                         @Path("siteId") String siteId);

    @Multipart
    @POST("sites/{siteId}/special-groups/{specialGroupId}/ask-to-register")
    Single<Response> askToRegisterToSpecialGroup(@Header("Authorization") String header,
                                                 @Path("siteId") String siteId,
                                                 @Path("specialGroupId") String specialGroupId,
                                                 @Part List<MultipartBody.Part> licensePlates);

    /**
     * Same path with no parts, sending a POST without a body.
     */
    @POST("sites/{siteId}/special-groups/{specialGroupId}/ask-to-register")
    Single<Response> askToRegisterToSpecialGroup(@Header("Authorization") String header,
                                                 @Path("siteId") String siteId,
                                                 @Path("specialGroupId") String specialGroupId);
}
