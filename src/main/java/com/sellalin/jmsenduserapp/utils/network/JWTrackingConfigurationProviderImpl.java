/*
 * Gives the SDK's tracking a device id and a configuration id. Both are read from the most recent
 * register that getCurrentRegister picks, and either id is null when no register is found.
 */
package com.sellalin.jmsenduserapp.utils.network;

import android.content.Context;

import com.sellalin.jmsenduserapp.utils.Settings;
import com.brivemex.common.tracking.RegisterMap;
import com.brivemex.common.tracking.model.Register;
import com.brivemex.sdk.api.JWSdkAPI;

public class JWTrackingConfigurationProviderImpl implements JWSdkAPI.Configuration.TrackingConfigurationProvider {

    private Settings settings;

    JWTrackingConfigurationProviderImpl(final Context context) {
        settings = Settings.get(context);
    }

    @Override
    public String getDeviceId(final boolean waitingForBinding) {
        final Register currentRegister = getCurrentRegister(waitingForBinding);
        return currentRegister == null ? null : currentRegister.getDeviceId();
    }

    @Override
    public String getConfigurationId(final boolean waitingForBinding) {
        final Register currentRegister = getCurrentRegister(waitingForBinding);
        return currentRegister == null ? null : currentRegister.getConfigurationId();
    }

    /**
     * Chooses the register map. When waitingForBinding is true, only WAITING_FOR_BINDING is
     * checked. For a logged-in user, WAITING_FOR_BINDING is tried first and NORMAL is the
     * fallback. With no user, only NORMAL is used.
     */
    private Register getCurrentRegister(final boolean waitingForBinding) {

        Register currentRegister;

        if (waitingForBinding) {

            final RegisterMap registerMap = settings.getRegisterMap(Register.Type.WAITING_FOR_BINDING);
            currentRegister = registerMap == null ? null : registerMap.getMostRecentRegister();

        } else if (settings.getUser() != null) {

            RegisterMap registerMap = settings.getRegisterMap(Register.Type.WAITING_FOR_BINDING);
            currentRegister = registerMap != null ? registerMap.getMostRecentRegister() : null;
            // Falls back when the pending map is absent or holds no most-recent entry.
            if (currentRegister == null) {
                registerMap = settings.getRegisterMap(Register.Type.NORMAL);
                currentRegister = registerMap == null ? null : registerMap.getMostRecentRegister();
            }

        } else {

            final RegisterMap registerMap = settings.getRegisterMap(Register.Type.NORMAL);
            currentRegister = registerMap == null ? null : registerMap.getMostRecentRegister();

        }
        return currentRegister;
    }
}
