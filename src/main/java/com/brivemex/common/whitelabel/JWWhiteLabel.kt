/*
 * Holds the one active white-label setup and pushes it into colors, fonts and social sign-in.
 * setup() must run first: it keeps the delegate, chooses by version between the delegate's stored
 * setup and a JSON setup bundled as a raw resource, then applies colors and fonts, configures
 * SocialNetworkEngine and finally calls the delegate's onSetup. load() and update() later refresh
 * feature availability from the remote service and save the changed setup through the same
 * delegate. Until a setup is chosen, the setup property hands out a default WLSetup.
 */
package com.brivemex.common.whitelabel

import android.content.Context
import android.content.res.AssetManager
import android.graphics.Color
import com.google.gson.Gson
import com.brivemex.common.whitelabel.model.WLSetup
import com.brivemex.common.whitelabel.model.style.WLColors
import com.brivemex.common.whitelabel.model.style.WLFonts
import com.brivemex.sdk.api.JWServicesFactory
import com.brivemex.sdk.api.services.whitelabel.response.AvailableFeatureDTO
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset
import timber.log.Timber

object JWWhiteLabel {

    interface Delegate {
        val externalColors: Array<WLColors.WLColorInterface>?

        fun shouldUpdateFromJW(): Boolean
        fun get(): WLSetup?
        fun save(setup: WLSetup?)
        fun onSetup()
    }

    //region Properties
    private var delegate: Delegate? = null

    private var currentSetup: WLSetup? = null

    /**
     * Never null for callers, but while nothing is chosen each read builds a new default WLSetup,
     * so changes made to that fallback are not kept.
     */
    val setup: WLSetup
        get() = currentSetup ?: WLSetup()
    //endregion

    //region Public methods
    fun setup(context: Context, delegate: Delegate, fileRawResId: Int) {
        this.delegate = delegate
        val localSetup = delegate.get()

        try {
            val inputStream: InputStream = context.resources.openRawResource(fileRawResId)
            val length = inputStream.available()
            val bytesArray = ByteArray(length)
            inputStream.read(bytesArray)

            inputStream.close()

            val utf8 = Charset.forName("UTF-8")
            val json = String(bytesArray, utf8)
            val cachedSetup: WLSetup = Gson().fromJson(json, WLSetup::class.java)

            // The stored setup wins unless the bundled one has a newer version
            if (localSetup != null &&
                    cachedSetup.version <= localSetup.version) {
                currentSetup = localSetup
            } else {
                // Example: stored version 3 with bundled version 4 reaches this branch, so the
                // bundled setup is saved and used; with no stored setup at all the bundled one is
                // saved too.
                delegate.save(cachedSetup)
                currentSetup = cachedSetup
            }
        } catch (e: IOException) {
            Timber.e(e, "Failed loading white label default configuration.")
            // On a read or open failure the stored setup is used if there is one; otherwise
            // currentSetup keeps its earlier value, and the steps below still run.
            if (localSetup != null) {
                currentSetup = localSetup
            }
        }
        // This order matters: colors and fonts read currentSetup, SocialNetworkEngine reads
        // JWWhiteLabel.setup, and onSetup is called only after all three are done.
        setupColors()
        setupFonts(context.assets)
        SocialNetworkEngine.setup(context)
        delegate.onSetup()
    }

    fun load(completion: () -> Unit) {
        // The service is only asked when a delegate exists and wants an update; completion is
        // invoked once on the success path, the error path and the skip path alike.
        if (delegate != null &&
                delegate?.shouldUpdateFromJW()!!) {
            JWServicesFactory.whiteLabelService.getFeaturesAvailability()
                .subscribeOn(Schedulers.io())
                .subscribe({ featuresAvailabilityResponse ->
                    update(featuresAvailabilityResponse.items)
                    completion.invoke()
                }, { error ->
                    Timber.e(error, "Error updating WL features ")
                    completion.invoke()
                })
            return
        }
        completion.invoke()
    }

    /**
     * Applies the availability list to the current setup's features and saves the setup; with no
     * chosen setup nothing changes, yet save is still called with null.
     */
    fun update(availableFeatures: Array<AvailableFeatureDTO>?) {
        currentSetup?.features?.update(availableFeatures)
        delegate?.save(currentSetup)
    }
    //endregion

    //region Private methods
    private fun setupColors() {
        // Each built-in color type gets its value from the setup, or transparent when the setup,
        // style or colors are missing or getIntColor yields null.
        for (wlci in WLColors.Type.values()) {
            val intColor = currentSetup?.style?.colors?.getIntColor(wlci) ?: Color.TRANSPARENT
            wlci.setup(intColor)
        }

        // Colors supplied by the delegate are resolved the same way, after the built-in ones.
        delegate?.externalColors?.forEach {
            val intColor = currentSetup?.style?.colors?.getIntColor(it) ?: Color.TRANSPARENT
            it.setup(intColor)
        }
    }
    private fun setupFonts(assets: AssetManager) {
        for (fontType in WLFonts.Type.values()) {
            // With no fonts configured this is null, and that null is still handed to the font
            // type.
            val typeface = currentSetup?.style?.fonts?.getTypeface(assets, fontType)
            fontType.setup(typeface)
        }
    }
    //endregion
}
