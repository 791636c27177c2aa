/*
 * Saves a parking pass to Google Pay as a loyalty wallet object. save ignores a null activity and
 * logs any exception. implLoyaltySdk converts the pass, and only when that yields an object does
 * it record a tracking event, ask the wallet objects client to create it and let AutoResolveHelper
 * show any needed UI, whose result returns to the activity under the SAVE_TO_GOOGLE_PAY request
 * code. Conversion picks a builder by pass subtype; both builders share the id scheme, barcode
 * fields and parking details, and the transient one adds dates and event data.
 */
package com.sellalin.jmsenduserapp.utils

import android.app.Activity
import android.content.Context

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode
import com.sellalin.jmsenduserapp.model.business.JMSDate
import com.sellalin.jmsenduserapp.model.business.JPPass
import com.sellalin.jmsenduserapp.model.business.parking.Parking
import com.sellalin.jmsenduserapp.model.business.seasonal.AccessIdentifier
import com.sellalin.jmsenduserapp.model.business.seasonal.Seasonal
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard
import com.sellalin.jmsenduserapp.traking.Tracker
import com.sellalin.jmsenduserapp.traking.TrackerAction
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.CreateWalletObjectsRequest
import com.google.android.gms.wallet.LoyaltyWalletObject
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletObjectsClient
import com.google.android.gms.wallet.wobs.TextModuleData
import com.google.android.gms.wallet.wobs.UriData
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.common.whitelabel.JWWhiteLabel

import timber.log.Timber

object GooglePayWallet {
    private const val ISSUER_ID = "YOUR_ISSUER_ID"

    /**
     * Exceptions thrown while building or submitting are logged through Timber and not rethrown,
     * so callers get no failure signal.
     */
    fun save(context: Activity?, pass: JPPass, accessIdentifier: AccessIdentifier? = null, parking: Parking?) {
        try {
            context?.let {
                implLoyaltySdk(context, pass, accessIdentifier, parking)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun implLoyaltySdk(context: Activity, pass: JPPass?, accessIdentifier: AccessIdentifier? = null, parking: Parking?) {
        val loyaltyObject = toLoyaltyObject(pass, context, accessIdentifier, parking)
        // A null object, from an unsupported pass type or a seasonal pass without an access
        // identifier, means nothing is tracked or sent.
        if (loyaltyObject != null) {
            val request = CreateWalletObjectsRequest.newBuilder()
                .setLoyaltyWalletObject(loyaltyObject)
                .build()

            val walletOptions = Wallet.WalletOptions.Builder()
                .setTheme(1)
                .setEnvironment(1)
                .build()

            Tracker.track(TrackerAction.SAVE_TO_GOOGLE_PAY)
            val walletObjectsClient: WalletObjectsClient =
                Wallet.getWalletObjectsClient(context, walletOptions)

            val task =
                walletObjectsClient.createWalletObjects(request)
            // The task outcome is delivered to the activity's onActivityResult with this request
            // code rather than returned here.
            AutoResolveHelper.resolveTask(
                task,
                context,
                ActivityForResultRequestCode.SAVE_TO_GOOGLE_PAY.requestCode
            )
        }
    }

    /**
     * Dispatches on the runtime subtype; any other JPPass, or null, gives null.
     */
    private fun toLoyaltyObject(pass: JPPass?, context: Context, accessIdentifier: AccessIdentifier? = null, parking: Parking?): LoyaltyWalletObject? {
        return when (pass) {
            is TransientCard -> toLoyaltyObject(pass, context, parking)
            is Seasonal -> toLoyaltyObject(pass, context, accessIdentifier, parking)

            else -> null
        }
    }

    /**
     * Builds the wallet object for a seasonal pass, which needs an access identifier for its QR
     * value and parking details.
     */
    private fun toLoyaltyObject(seasonal: Seasonal, context: Context, accessIdentifier: AccessIdentifier?, parking: Parking?): LoyaltyWalletObject? {
        if (accessIdentifier == null) return null
        val builder = LoyaltyWalletObject.newBuilder()
        val settings = Settings.get(context)

        // When useDefaultPassColor is true the ids use "jpass", otherwise the white-label app id;
        // a null app id appears as "null" in the ids.
        val jwAppIdOrJPass = if (AvailableFeaturesChecker.useDefaultPassColor(seasonal)) "jpass" else JWWhiteLabel.setup.configuration?.jwAppId
        val classId = "$ISSUER_ID.$jwAppIdOrJPass-${"SUBSCRIPTION"}"
        // The object id extends the class id with the seasonal id and parking id. With issuer I,
        // app part A, seasonal 42 and parking 7 it is I.A-SUBSCRIPTION.42-7, and a null parking
        // gives a "null" suffix.
        val loyaltyClassId = "$ISSUER_ID.$jwAppIdOrJPass-${"SUBSCRIPTION"}.${seasonal.jwSeasonalId}-${parking?.getJWParkingId()}"


        val textModuleData = mutableListOf<TextModuleData>()
        val imagesModuleData = mutableListOf<UriData>()
        builder.setClassId(classId)
            .setId(loyaltyClassId)
            .setState(1)
            .setIssuerName(JWLocalizer.get(R.string.appName, context))
            .setAccountName("${settings.user?.firstName} ${settings.user?.lastName}")
            .setBarcodeType("qrCode")
            .setBarcodeValue(accessIdentifier.qrReference)
            .setBarcodeAlternateText(accessIdentifier.qrReference)
            .setProgramName(JWLocalizer.get(R.string.pass_type_seasonal, context))


        // Location and images come from the access identifier's parking, not the parking argument,
        // which only feeds the object id.
        textModuleData.add(TextModuleData(accessIdentifier.parking.name, accessIdentifier.parking.address))
        builder.addLocation(LatLng(accessIdentifier.parking.latitude, accessIdentifier.parking.longitude))
        // The picture is added only if the default index falls inside the pictures list; index 3
        // of a three-picture list adds nothing.
        accessIdentifier.parking.parkingProfile?.defaultPictureIndex?.let { defaultIndex ->
            accessIdentifier.parking.parkingProfile?.pictures?.getOrNull(defaultIndex)?.let {
                imagesModuleData.add(UriData(it, ""))
            }
        }


        builder.addImageModuleDataMainImageUris(
            imagesModuleData
        ).addTextModulesData(textModuleData)

        return builder.build()
    }

    /**
     * Builds the wallet object for a transient card. Unlike the seasonal path it always returns an
     * object, and it takes parking details from the parking argument.
     */
    private fun toLoyaltyObject(transientCard: TransientCard, context: Context, parking: Parking?): LoyaltyWalletObject {
        val builder = LoyaltyWalletObject.newBuilder()
        val settings = Settings.get(context)

        val jwAppIdOrJPass = if (AvailableFeaturesChecker.useDefaultPassColor(transientCard)) "jpass" else JWWhiteLabel.setup.configuration?.jwAppId
        // The type segment is "EVENT" whenever jwEventId is non-null, whatever the type; otherwise
        // it is the card type as text. The object id appends the ticket id and parking id, so
        // ticket 9 at parking 7 gives <class id>.9-7.
        val classId = "$ISSUER_ID.$jwAppIdOrJPass-${transientCard.jwEventId?.let { "EVENT" } ?: transientCard.type}"
        val loyaltyClassId = "$ISSUER_ID.$jwAppIdOrJPass-${transientCard.jwEventId?.let { "EVENT" } ?: transientCard.type}.${transientCard.jwTicketId}-${parking?.getJWParkingId()}"


        val textModuleData = mutableListOf<TextModuleData>()
        val imagesModuleData = mutableListOf<UriData>()
        builder.setClassId(classId)
            .setId(loyaltyClassId)
            .setState(1)
            .setIssuerName(JWLocalizer.get(R.string.appName, context))
            .setAccountName("${settings.user?.firstName} ${settings.user?.lastName}")
            .setBarcodeType("qrCode")
            .setBarcodeValue(transientCard.qrReference)
            .setBarcodeAlternateText(transientCard.qrReference)

        // Parking name and address become the first text module, so every later entry follows it.
        parking?.let {
            textModuleData.add(TextModuleData(it.name, it.address))
            builder.addLocation(LatLng(it.latitude, it.longitude))
            it.parkingProfile?.defaultPictureIndex?.let { defaultIndex ->
                it.parkingProfile?.pictures?.getOrNull(defaultIndex)?.let { url ->
                    imagesModuleData.add(UriData(url, ""))
                }
            }
        }

        // Every branch sets the same program name; they differ in which dates are shown.
        when (transientCard.type) {
            TransientCard.Type.ON_STREET -> {
                builder.setProgramName(JWLocalizer.get(R.string.pass_type_onStreetCard, context))
                // The exit row is added only when an entry date exists, so an exit date without an
                // entry date shows neither.
                transientCard.ticketStatus?.entryDate?.let { entryDate ->
                    textModuleData.add(TextModuleData(JWLocalizer.get(R.string.bookedTicket_entrance, context), dateToLabel(context, entryDate)))
                    transientCard.ticketStatus?.exitDate?.let { exitDate ->
                        textModuleData.add(TextModuleData(JWLocalizer.get(R.string.bookedTicket_exit, context), dateToLabel(context, exitDate)))
                    }
                }
            }
            TransientCard.Type.BOOKING -> {
                builder.setProgramName(JWLocalizer.get(R.string.pass_type_onStreetCard, context))
                transientCard.jwEventId?.let {
                    transientCard.eventTitle?.let { eventTitle ->
                        textModuleData.add(TextModuleData(JWLocalizer.get(R.string.pass_type_event, context), eventTitle))
                    }
                    // Inserted at index 0 so the event image comes before the parking picture.
                    transientCard.eventImageUrl?.let { eventImageUrl ->
                        imagesModuleData.add(0, UriData(eventImageUrl, ""))
                    }
                }
                // Bookings show scheduled times instead of actual entry and exit.
                transientCard.ticketStatus?.scheduledEntryDate?.let { entryDate ->
                    textModuleData.add(TextModuleData(JWLocalizer.get(R.string.bookedTicket_entrance, context), dateToLabel(context, entryDate)))
                    transientCard.ticketStatus?.scheduledExitDate?.let { exitDate ->
                        textModuleData.add(TextModuleData(JWLocalizer.get(R.string.bookedTicket_exit, context), dateToLabel(context, exitDate)))
                    }
                }
            }
            else -> {
                builder.setProgramName(JWLocalizer.get(R.string.pass_type_onStreetCard, context))
                transientCard.ticketStatus?.entryDate?.let { entryDate ->
                    textModuleData.add(TextModuleData(JWLocalizer.get(R.string.bookedTicket_entrance, context), dateToLabel(context, entryDate)))
                    transientCard.ticketStatus?.exitDate?.let { exitDate ->
                        textModuleData.add(TextModuleData(JWLocalizer.get(R.string.bookedTicket_exit, context), dateToLabel(context, exitDate)))
                    }
                }
            }
        }

        builder.addImageModuleDataMainImageUris(
            imagesModuleData
        ).addTextModulesData(textModuleData)

        return builder.build()
    }

    /**
     * Formats with the generic date-time resource pattern and no explicit zone, so the converted
     * DateTime's own zone is used.
     */
    private fun dateToLabel(context: Context, date: JMSDate): String {
        return DateFormatterUtil.getDateFormattedWithLocale(context, R.string.generic_format_dateTime, date.toJodaDateTime())
    }
}
