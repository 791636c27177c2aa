/*
 * Hands out SDK service objects. Each getter constructs a new service with its no-argument
 * constructor and casts it up to its Dao interface, so the inferred return type is that interface;
 * getMessagesService is the one getter without a cast and returns MessagesService itself. Nothing
 * is cached, so every call and every property read yields a fresh object. Shared services sit on
 * the root object, while the nested Parking and AccessAutomation objects group the domain ones,
 * and a few getters are mirrored as read-only properties that simply delegate to their function.
 */
package com.brivemex.sdk.api

import com.brivemex.sdk.api.services.HomeAssistantService
import com.brivemex.sdk.api.services.HomeAssistantServiceDao
import com.brivemex.sdk.api.services.accessautomation.AccessPointService
import com.brivemex.sdk.api.services.accessautomation.AccessPointServiceDao
import com.brivemex.sdk.api.services.accessautomation.CiscoService
import com.brivemex.sdk.api.services.accessautomation.CiscoServiceDao
import com.brivemex.sdk.api.services.accessautomation.DeviceService
import com.brivemex.sdk.api.services.accessautomation.DeviceServiceDao
import com.brivemex.sdk.api.services.accessautomation.DocumentsService
import com.brivemex.sdk.api.services.accessautomation.DocumentsServiceDao
import com.brivemex.sdk.api.services.accessautomation.EventService
import com.brivemex.sdk.api.services.accessautomation.EventServiceDao
import com.brivemex.sdk.api.services.accessautomation.InterventionService
import com.brivemex.sdk.api.services.accessautomation.InterventionServiceDao
import com.brivemex.sdk.api.services.accessautomation.OrganizationService
import com.brivemex.sdk.api.services.accessautomation.OrganizationServiceDao
import com.brivemex.sdk.api.services.accessautomation.PlaceService
import com.brivemex.sdk.api.services.accessautomation.PlaceServiceDao
import com.brivemex.sdk.api.services.accessautomation.PublicKeyService
import com.brivemex.sdk.api.services.accessautomation.PublicKeyServiceDao
import com.brivemex.sdk.api.services.accessautomation.SiteService
import com.brivemex.sdk.api.services.accessautomation.SiteServiceDao
import com.brivemex.sdk.api.services.accessautomation.SuppliersService
import com.brivemex.sdk.api.services.accessautomation.SuppliersServiceDao
import com.brivemex.sdk.api.services.authentication.AuthenticationService
import com.brivemex.sdk.api.services.authentication.AuthenticationServiceDao
import com.brivemex.sdk.api.services.currencies.CurrenciesService
import com.brivemex.sdk.api.services.currencies.CurrenciesServiceDao
import com.brivemex.sdk.api.services.digitalservice.AllowListService
import com.brivemex.sdk.api.services.digitalservice.AllowListServiceDao
import com.brivemex.sdk.api.services.digitalservice.BusinessModelService
import com.brivemex.sdk.api.services.digitalservice.BusinessModelServiceDao
import com.brivemex.sdk.api.services.i18n.I18nService
import com.brivemex.sdk.api.services.i18n.I18nServiceDao
import com.brivemex.sdk.api.services.messages.MessagesService
import com.brivemex.sdk.api.services.notifications.NotificationsService
import com.brivemex.sdk.api.services.notifications.NotificationsServiceDao
import com.brivemex.sdk.api.services.parking.BookingManagementService
import com.brivemex.sdk.api.services.parking.BookingManagementServiceDao
import com.brivemex.sdk.api.services.parking.BookingService
import com.brivemex.sdk.api.services.parking.BookingServiceDao
import com.brivemex.sdk.api.services.parking.EventsService
import com.brivemex.sdk.api.services.parking.EventsServiceDao
import com.brivemex.sdk.api.services.parking.LoyaltyService
import com.brivemex.sdk.api.services.parking.LoyaltyServiceDAO
import com.brivemex.sdk.api.services.parking.OnStreetService
import com.brivemex.sdk.api.services.parking.OnStreetServiceDAO
import com.brivemex.sdk.api.services.parking.ParkingService
import com.brivemex.sdk.api.services.parking.ParkingServiceDao
import com.brivemex.sdk.api.services.parking.SeasonalService
import com.brivemex.sdk.api.services.parking.SeasonalServiceDao
import com.brivemex.sdk.api.services.parking.SocialExperienceService
import com.brivemex.sdk.api.services.parking.SocialExperienceServiceDao
import com.brivemex.sdk.api.services.parking.StatisticsService
import com.brivemex.sdk.api.services.parking.StatisticsServiceDao
import com.brivemex.sdk.api.services.parking.TicketService
import com.brivemex.sdk.api.services.parking.TicketServiceDao
import com.brivemex.sdk.api.services.parking.ValidationService
import com.brivemex.sdk.api.services.parking.ValidationServiceDao
import com.brivemex.sdk.api.services.parking.VoucherService
import com.brivemex.sdk.api.services.parking.VoucherServiceDao
import com.brivemex.sdk.api.services.tracking.TrackingService
import com.brivemex.sdk.api.services.tracking.TrackingServiceDao
import com.brivemex.sdk.api.services.user.UserService
import com.brivemex.sdk.api.services.user.UserServiceDao
import com.brivemex.sdk.api.services.whitelabel.WhiteLabelService
import com.brivemex.sdk.api.services.whitelabel.WhiteLabelServiceDao

/**
 * Services factory. Kotlin callers read some services as properties too.
 */
object JWServicesFactory {

    /**
     * Gets authentication service
     */
    fun getAuthenticationService() = AuthenticationService() as AuthenticationServiceDao
    /**
     * The property's default JVM getter would be named getAuthenticationService(), clashing with
     * the function above, so JvmName renames the Java getter to authenticationService(). Reading
     * the property calls the function, so each read builds a new instance.
     */
    @get:JvmName("authenticationService") val authenticationService get() = getAuthenticationService()

    /**
    * Gets i18n service
    */
    fun getI18nService() = I18nService() as I18nServiceDao

    /**
     * Gets user service
     */
    fun getUserService() = UserService() as UserServiceDao
    /**
     * Same delegating pattern; because the getter builds a new UserService on every read, callers
     * that want one instance across calls have to keep the returned value themselves.
     */
    @get:JvmName("userService") val userService get() = getUserService()

    /**
     * Gets currencies service
     */
    fun getCurrenciesService() = CurrenciesService() as CurrenciesServiceDao

    /**
     * Gets tracking service
     */
    fun getTrackingService() = TrackingService() as TrackingServiceDao

    /**
     * Gets notifications service
     */
    fun getNotificationsService() = NotificationsService() as NotificationsServiceDao

    /**
     * Gets white label service
     */
    fun getWhiteLabelService() = WhiteLabelService() as WhiteLabelServiceDao
    /**
     * The property type is inferred from the function, so it is WhiteLabelServiceDao rather than
     * the concrete WhiteLabelService.
     */
    @get:JvmName("whiteLabelService") val whiteLabelService get() = getWhiteLabelService()

    /**
     * Gets on street service
     */
    fun getOnStreetService() = OnStreetService() as OnStreetServiceDAO
    /**
     * The interface here is spelled OnStreetServiceDAO with an upper-case suffix, as is
     * LoyaltyServiceDAO in Parking; the other interfaces use Dao.
     */
    @get:JvmName("onStreetService") val onStreetService get() = getOnStreetService()


    /**
     * Parking service
     */
    object Parking {
        /**
         * Gets parking service
         */
        fun getParkingService() = ParkingService() as ParkingServiceDao
        // Parking is a nested object, so Java callers reach its members through its INSTANCE
        // field; its getters follow the same new-instance, interface-typed pattern as the root
        // object.
        @get:JvmName("parkingService") val parkingService get() = getParkingService()

        /**
         * Gets ticket service
         */
        fun getTicketService() = TicketService() as TicketServiceDao
        // Only parking, ticket, booking, seasonal and voucher have property forms here; loyalty,
        // statistics, validation, social experience, events and booking management are reached
        // only through their functions.
        @get:JvmName("ticketService") val ticketService get() = getTicketService()

        /**
         * Gets loyalty programs service
         */
        fun getLoyaltyService() = LoyaltyService() as LoyaltyServiceDAO

        /**
         * Gets booking service
         */
        fun getBookingService() = BookingService() as BookingServiceDao
        // BookingService and BookingManagementService further down are separate types with
        // separate Dao interfaces; this property covers only the former.
        @get:JvmName("bookingService") val bookingService get() = getBookingService()

        /**
         * Gets seasonal ticket service
         */
        fun getSeasonalService() = SeasonalService() as SeasonalServiceDao
        // Each read runs a constructor, so two reads never return the same SeasonalService object.
        @get:JvmName("seasonalService") val seasonalService get() = getSeasonalService()

        /**
         * Gets statistics service
         */
        fun getStatisticsService() = StatisticsService() as StatisticsServiceDao

        /**
         * Gets coupons service
         */
        fun getVoucherService() = VoucherService() as VoucherServiceDao
        // Last property in the factory; the AccessAutomation object that follows has none, so its
        // services are obtained only by calling functions. Its getStatisticsService names the
        // accessautomation classes fully qualified, because the simple name StatisticsService is
        // imported from the parking package, and its getEventService returns EventServiceDao,
        // unlike Parking's EventsServiceDao.
        @get:JvmName("voucherService") val voucherService get() = getVoucherService()

        /**
        * Gets validations service
        */
        fun getValidationService() = ValidationService() as ValidationServiceDao

        /**
         * Gets social experiences service
         */
        fun getSocialExperienceService() = SocialExperienceService() as SocialExperienceServiceDao

        /**
         * Gets events service
         */
        fun getEventService() = EventsService() as EventsServiceDao

        /**
         * Gets booking management service
         */
        fun getBookingManagementService() = BookingManagementService() as BookingManagementServiceDao
    }

    /**
     * Access automation services
     */
    object AccessAutomation {

        /**
         * Gets access point service
         */
        fun getAccessPointService() = AccessPointService() as AccessPointServiceDao

        /**
         * Gets device service
         */
        fun getDeviceService() = DeviceService() as DeviceServiceDao

        /**
         * Gets place service
         */
        fun getPlaceService() = PlaceService() as PlaceServiceDao

        /**
         * Gets event service
         */
        fun getEventService() = EventService() as EventServiceDao

        /**
         * Gets intervention service
         */
        fun getInterventionService() = InterventionService() as InterventionServiceDao

        /**
         * Gets site service
         */
        fun getSiteService() = SiteService() as SiteServiceDao

        /**
         * Gets public key service
         */
        fun getPublicKeyService() = PublicKeyService() as PublicKeyServiceDao

        /**
         * Gets documents service
         */
        fun getDocumentsService() = DocumentsService() as DocumentsServiceDao

        /**
         * Gets statistics service
         */
        fun getStatisticsService() = com.brivemex.sdk.api.services.accessautomation.StatisticsService() as com.brivemex.sdk.api.services.accessautomation.StatisticsServiceDao

        /**
         * Gets suppliers service
         */
        fun getSuppliersService() = SuppliersService() as SuppliersServiceDao

        /**
         * Gets messages service
         */
        fun getMessagesService() = MessagesService()

        /**
         * Gets organization service
         */
        fun getOrganizationService() = OrganizationService() as OrganizationServiceDao

        /**
         * Gets home assistant service
         */
        fun getHomeAssistantService() = HomeAssistantService() as HomeAssistantServiceDao

        /**
         * Gets Cisco service
         */
        fun getCiscoService() = CiscoService() as CiscoServiceDao

        /**
         * Gets business model service
         */
        fun getBusinessModelService() = BusinessModelService() as BusinessModelServiceDao

        /**
         * Gets allow list service
         */
        fun getAllowListService() = AllowListService() as AllowListServiceDao
    }
}
