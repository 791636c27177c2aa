/*
 * Builds the SDK configuration from stored settings: a fixed scope, the app id from the
 * white-label setup, a session-expiry listener and a tracking provider. It then sets either a
 * named environment with a region or a custom server. For a custom HTTPS server that accepts
 * self-signed certificates, two raw certificate resources are read as text and passed in as
 * trusted certificates.
 */
package com.sellalin.jmsenduserapp.utils.network;

import android.content.Context;

import com.sellalin.jmsenduserapp.utils.Settings;
import com.brivemex.common.whitelabel.JWWhiteLabel;
import com.brivemex.sdk.api.JWSdkAPI;
import com.brivemex.sdk.api.JWSdkEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import timber.log.Timber;

public class JWConfiguration {

    public static JWSdkAPI.Configuration create(final android.content.Context context) {

        final Settings settings = Settings.get(context);

        JWSdkAPI.Configuration.Builder builder = new JWSdkAPI.Configuration.Builder()
                .scope(JWSdkAPI.Scope.J_PASS)
                .onSessionExpiredListener(new JWOnSessionExpiredListener(context))
                .trackingConfigurationProvider(new JWTrackingConfigurationProviderImpl(context))
                .appName(JWWhiteLabel.INSTANCE.getSetup().getConfiguration().getJwAppId());


        final JWSdkEnvironment.Environment environment = settings.getEnvironment();
        // A missing environment is handled like CUSTOM, so the server, port and HTTPS flag stored
        // in settings are used directly.
        if (environment == null || environment == JWSdkEnvironment.Environment.CUSTOM) {
            // A port of 0 or below becomes null. For example, a stored 0 passes no port, while a
            // stored 8443 passes "8443".
            final String port = settings.getPort() > 0 ? String.valueOf(settings.getPort()) : null;
            // Certificates are read only when both HTTPS and self-signed are enabled; otherwise
            // null is passed.
            final ArrayList<String> trustedCertificates = (settings.getUseHttps() && settings.getUseSelfSigned())
                    ? readSelfSignedCertificates(context) : null;
            builder.environment(settings.getUseHttps(), settings.getServer(), port,
                    trustedCertificates, null);
        } else {
            // Preset environments take only the region; the server, port and certificate settings
            // are ignored on this path.
            builder.environment(environment, settings.getRegion());
        }

        return builder.build();
    }

    /**
     * reads self-signed certificate files from raw resources
     * @return list of raw certificates from files
     */
    private static ArrayList<String> readSelfSignedCertificates(final android.content.Context context) {

        final ArrayList<String> trustedCertificates = new ArrayList<>();

        // Resources are looked up by name when this runs. The returned list keeps the order root
        // certificate first, intermediate second.
        final int hubparkingca = context.getResources().getIdentifier("hubparkingca", "raw", context.getPackageName());
        final InputStream inputHubparkingCa = context.getResources().openRawResource(hubparkingca);
        final String rawCaStr = readTextFile(inputHubparkingCa);
        trustedCertificates.add(rawCaStr);

        final int hubparkingcaintermediate = context.getResources().getIdentifier("hubparkingcaintermediate",
                "raw", context.getPackageName());
        final InputStream inputHubparkingCaIntermediate = context.getResources().openRawResource(hubparkingcaintermediate);
        final String rawIntermediateStr = readTextFile(inputHubparkingCaIntermediate);
        trustedCertificates.add(rawIntermediateStr);

        return trustedCertificates;
    }

    private static String readTextFile(InputStream inputStream) {
        final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        final byte buf[] = new byte[1024];
        int len;
        try {
            // Copies the stream in 1024-byte chunks until read returns -1.
            while ((len = inputStream.read(buf)) != -1) {
                outputStream.write(buf, 0, len);
            }
            outputStream.close();
            inputStream.close();
        } catch (IOException e) {
            // On a read failure the bytes read so far are still returned, which may be an empty
            // string.
            Timber.e(e, "readTextFile: ");
        }
        // The bytes are decoded with the platform default charset.
        return outputStream.toString();
    }
}
