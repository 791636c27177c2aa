/*
 * Builds and caches Retrofit service proxies for the SDK's REST backends. getService keys a static
 * cache on backend type, service class, null-serialization flag, API-version flag and optional
 * base URL. On a miss, getRetrofitInstance builds a new instance from the global SDK
 * configuration, which supplies logging, self-signed certificates and the base URL. Every client
 * gets an interceptor that adds authorization, tracking, app and language headers and honours a
 * per-request fast-timeout header. Call reset after the configuration changes so later lookups
 * rebuild clients from the new values.
 */
package com.brivemex.sdk.api;

import android.text.TextUtils;
import android.util.Log;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brivemex.sdk.api.common.ListIdDTO;
import com.brivemex.sdk.api.common.RetrofitServiceParams;
import com.brivemex.sdk.api.services.accessautomation.deserializer.AccessPointComponentRecognizedTypeDeserializer;
import com.brivemex.sdk.api.services.accessautomation.deserializer.AccessPointDeviceDeserializer;
import com.brivemex.sdk.api.services.accessautomation.deserializer.AccessPointMotorsDeserializer;
import com.brivemex.sdk.api.services.accessautomation.deserializer.AccessPointParameterDetailConditionDeserializer;
import com.brivemex.sdk.api.services.accessautomation.deserializer.AccessPointParameterGroupDeserializer;
import com.brivemex.sdk.api.services.accessautomation.deserializer.AccessPointRequestSerializer;
import com.brivemex.sdk.api.services.accessautomation.deserializer.AccessPointSiteAndClientDeserializer;
import com.brivemex.sdk.api.services.accessautomation.deserializer.AccessPointSiteDeserializer;
import com.brivemex.sdk.api.services.accessautomation.deserializer.AccessPointSupplierDeserializer;
import com.brivemex.sdk.api.services.accessautomation.deserializer.DoubleDeserializer;
import com.brivemex.sdk.api.services.accessautomation.deserializer.FirmwareUpdatesInfoResponseDeserializer;
import com.brivemex.sdk.api.services.accessautomation.deserializer.ListIdDTODeserializer;
import com.brivemex.sdk.api.services.accessautomation.deserializer.ValueWithMeasureDeserializer;
import com.brivemex.sdk.api.services.accessautomation.request.accesspoint.AccessPointRequest;
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.FirmwareUpdatesInfoResponse;
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.AccessPointComponentDTO;
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.AccessPointDTO;
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.AccessPointDetailsDTO;
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.AccessPointParameterDTO;
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.AccessPointParameterGroupDTO;
import com.brivemex.sdk.api.services.accessautomation.response.device.model.DeviceDTO;
import com.brivemex.sdk.api.services.accessautomation.response.site.model.SiteAndClientDTO;
import com.brivemex.sdk.api.services.accessautomation.response.site.model.SiteDTO;
import com.brivemex.sdk.api.services.accessautomation.response.supplier.SupplierDTO;
import com.brivemex.sdk.api.session.JWSessionManager;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.tls.OkHostnameVerifier;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * E is the Retrofit interface type that one JWService instance creates proxies of, while the cache
 * and the Gson instances are static and shared by all instances.
 */
public class JWService<E> {
    /**
     * Gson for clients built with allowNull false: null fields are left out of JSON bodies, and
     * the registered adapters handle the listed DTO shapes during parsing.
     */
    public static final Gson gsonWithDeserializers = new GsonBuilder()
            .registerTypeAdapter(ListIdDTO.class, new ListIdDTODeserializer())
            .registerTypeAdapter(AccessPointParameterDTO.DetailDTO.class, new AccessPointParameterDetailConditionDeserializer())
            .registerTypeAdapter(AccessPointParameterGroupDTO.class, new AccessPointParameterGroupDeserializer())
            .registerTypeAdapter(AccessPointDTO.MotorsDTO.class, new AccessPointMotorsDeserializer())
            .registerTypeAdapter(DeviceDTO.class, new AccessPointDeviceDeserializer())
            .registerTypeAdapter(SiteDTO.class, new AccessPointSiteDeserializer())
            .registerTypeAdapter(SiteAndClientDTO.class, new AccessPointSiteAndClientDeserializer())
            .registerTypeAdapter(SupplierDTO.class, new AccessPointSupplierDeserializer())
            .registerTypeAdapter(Double.class, new DoubleDeserializer())
            .registerTypeAdapter(AccessPointDetailsDTO.ValueMeasureDTO.class, new ValueWithMeasureDeserializer())
            .registerTypeAdapter(AccessPointComponentDTO.Info.class, new AccessPointComponentRecognizedTypeDeserializer())
            .registerTypeAdapter(FirmwareUpdatesInfoResponse.class, new FirmwareUpdatesInfoResponseDeserializer())
            .create();
    /**
     * Same adapters as gsonWithDeserializers plus a serializer for AccessPointRequest, and
     * serializeNulls, so null fields are written as explicit JSON null; chosen when allowNull is
     * true.
     */
    public static final Gson gsonWithDeserializersWithNulls = new GsonBuilder()
            .serializeNulls()
            .registerTypeAdapter(AccessPointRequest.class, new AccessPointRequestSerializer())
            .registerTypeAdapter(ListIdDTO.class, new ListIdDTODeserializer())
            .registerTypeAdapter(AccessPointParameterDTO.DetailDTO.class, new AccessPointParameterDetailConditionDeserializer())
            .registerTypeAdapter(AccessPointParameterGroupDTO.class, new AccessPointParameterGroupDeserializer())
            .registerTypeAdapter(AccessPointDTO.MotorsDTO.class, new AccessPointMotorsDeserializer())
            .registerTypeAdapter(DeviceDTO.class, new AccessPointDeviceDeserializer())
            .registerTypeAdapter(SiteDTO.class, new AccessPointSiteDeserializer())
            .registerTypeAdapter(SiteAndClientDTO.class, new AccessPointSiteAndClientDeserializer())
            .registerTypeAdapter(SupplierDTO.class, new AccessPointSupplierDeserializer())
            .registerTypeAdapter(Double.class, new DoubleDeserializer())
            .registerTypeAdapter(AccessPointDetailsDTO.ValueMeasureDTO.class, new ValueWithMeasureDeserializer())
            .registerTypeAdapter(AccessPointComponentDTO.Info.class, new AccessPointComponentRecognizedTypeDeserializer())
            .registerTypeAdapter(FirmwareUpdatesInfoResponse.class, new FirmwareUpdatesInfoResponseDeserializer())
            .create();
    /**
     * Plain Gson with no custom adapters, and below it a Gson that only knows the component-info
     * adapter; neither is passed to the Retrofit clients built in this class.
     */
    public static final Gson gson = new GsonBuilder().create();
    public static final Gson gsonForComponentInfo = new GsonBuilder()
            .registerTypeAdapter(AccessPointComponentDTO.Info.class, new AccessPointComponentRecognizedTypeDeserializer())
            .create();

    private static final String TAG = JWService.class.getName();
    /**
     * Static, so all JWService instances share it; entries live until reset clears them, so
     * configuration read when a client was built stays fixed for that cached client.
     */
    private static final HashMap<RetrofitServiceParams, Retrofit> retrofitsMap = new HashMap<>();

    /**
     * Reads the current token from the session manager on each call rather than keeping a copy.
     */
    public String getBearerToken() {
        return JWSessionManager.INSTANCE.getBearerAuthenticationToken();
    }

    /**
     * Default variant: nulls omitted, API version kept in the path, base URL taken from the
     * configuration for the given type.
     */
    public E getService(final Type type, final Class<E> serviceClass) {
        return getService(type, serviceClass, false, false, null);
    }

    public E getService(final Class<E> serviceClass) {
        return getService(Type.SERVICES, serviceClass);
    }

    public E getServiceWhitNulls(final Class<E> serviceClass) {
        return getService(Type.SERVICES, serviceClass, true, false, null);
    }

    public E getServiceWhitNulls(final Type type, final Class<E> serviceClass) {
        return getService(type, serviceClass, true, false, null);
    }

    /**
     * Services backend with nulls omitted and the configured base URL requested without the API
     * version.
     */
    public E getServiceWithoutApiVersionAndManagement(final Class<E> serviceClass) {
        return getService(Type.SERVICES, serviceClass, false, true, null);
    }

    public E getServiceWithoutManagement(final Class<E> serviceClass) {
        return getService(Type.SERVICES, serviceClass, false, true, null);
    }

    /**
     * The given baseUrl replaces the configured one; withoutApiVersion stays part of the cache key
     * but only affects the URL when no base URL is given.
     */
    public E getServiceWithCustomBaseUrl(final Class<E> serviceClass, final String baseUrl) {
        return getService(Type.SERVICES, serviceClass, false, true, baseUrl);
    }

    /**
     * Retrofit instances are shared per key, while create returns a fresh proxy on each call.
     */
    public E getService(final Type type, final Class<E> serviceClass, final boolean allowNull, boolean withoutApiVersion, @Nullable String baseUrl) {
        // The class name is part of the key, so each service interface gets its own Retrofit
        // instance and OkHttp client.
        final RetrofitServiceParams retrofitServiceParams = new RetrofitServiceParams(type, serviceClass.getName(), allowNull, withoutApiVersion, baseUrl);
        // Lookup relies on RetrofitServiceParams equality; a miss builds a client from the
        // configuration as it stands at this moment.
        if (!retrofitsMap.containsKey(retrofitServiceParams)) {
            final Retrofit retrofit = getRetrofitInstance(type, allowNull, withoutApiVersion, baseUrl);
            retrofitsMap.put(retrofitServiceParams, retrofit);
        }
        return retrofitsMap.get(retrofitServiceParams).create(serviceClass);
    }

    /**
     * Empties the cache so the next getService call for any key rebuilds its client and picks up a
     * changed base URL, logger or certificate list.
     */
    public static void reset() {
        retrofitsMap.clear();
    }

    private Retrofit getRetrofitInstance(final Type type, final boolean allowNull, final boolean withoutApiVersion, @Nullable String baseUrl) {
        // Redirects are not followed, so 3xx responses reach the caller as they are; the 120 s
        // timeouts are the defaults that the header interceptor can shorten per request.
        final OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                .followRedirects(false)
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .addNetworkInterceptor(new StethoInterceptor())
                .addInterceptor(new AddConfigurationAndDeviceIdInterceptor(type));
        // Without a configuration no logger or certificates are added, but the base URL lookup
        // below still needs one unless baseUrl is given.
        if (JWSdkAPI.INSTANCE.getConfiguration() != null) {
            if (JWSdkAPI.INSTANCE.getConfiguration().getRetrofitLogger() != null) {
                // Sets the shared logger to BODY level each time a client is built. It is added
                // after the header interceptor, so it logs the request with the added headers and
                // without JW_FAST_TIMEOUT.
                setPriorityPrintForLogger(false);
                okHttpClientBuilder.addInterceptor(JWSdkAPI.INSTANCE.getConfiguration().getRetrofitLogger());
            }
            final List<String> selfSignedCertificates = JWSdkAPI.INSTANCE.getConfiguration().getSelfSignedCertificates();
            // getSelfSignedCertificates must not return null here; an empty list keeps the
            // platform's default trust settings.
            if (!selfSignedCertificates.isEmpty()) {
                applySelfSignedCertificates(okHttpClientBuilder, selfSignedCertificates);
            }
        }

        final Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(allowNull ? gsonWithDeserializersWithNulls : gsonWithDeserializers))
                .client(okHttpClientBuilder.build());

        // A caller-supplied base URL wins; otherwise the configuration derives it from the type
        // and the version flag.
        if (baseUrl != null) {
            return retrofitBuilder.baseUrl(baseUrl).build();
        } else {
            return retrofitBuilder.baseUrl(JWSdkAPI.INSTANCE.getConfiguration().getBaseUrl(type, withoutApiVersion)).build();
        }
    }

    /**
     * true lowers the logger to BASIC (request and response lines only), false raises it to BODY
     * (headers and bodies as well).
     */
    private void setPriorityPrintForLogger(final boolean hasPriority) {
        if (JWSdkAPI.INSTANCE.getConfiguration() != null
                && JWSdkAPI.INSTANCE.getConfiguration().getRetrofitLogger() != null) {
            if (hasPriority) {
                JWSdkAPI.INSTANCE.getConfiguration().getRetrofitLogger().setLevel(HttpLoggingInterceptor.Level.BASIC);
            } else {
                JWSdkAPI.INSTANCE.getConfiguration().getRetrofitLogger().setLevel(HttpLoggingInterceptor.Level.BODY);
            }
        }
    }

    /**
     * Makes the client trust only the given certificates, while host names are still checked by
     * OkHttp's standard verifier. On any caught exception the error is logged and the builder
     * keeps its default TLS settings. IllegalArgumentException and IllegalStateException from the
     * helpers are not caught and propagate.
     */
    private void applySelfSignedCertificates(final OkHttpClient.Builder okHttpClientBuilder, final List<String> certificates) {
        try {
            final X509TrustManager trustManager = trustManagerForCertificates(certificates);
            final SSLContext sslContext = SSLContext.getInstance("TLS");
            // No key managers are passed, so the client presents no client certificate; the null
            // random source lets the platform choose one.
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            okHttpClientBuilder.sslSocketFactory(sslContext.getSocketFactory());
            okHttpClientBuilder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return OkHostnameVerifier.INSTANCE.verify(hostname, session);
                }
            });
        } catch (CertificateException | IOException | NoSuchAlgorithmException | KeyStoreException |
                 KeyManagementException | UnrecoverableKeyException e) {
            Log.e(TAG, "getRetrofitBuilder: ", e);
        }
    }

    /**
     * Builds a trust manager whose trust anchors are exactly the parsed certificates, with no
     * system CAs added.
     */
    protected static X509TrustManager trustManagerForCertificates(List<String> certificates)
            throws IOException, CertificateException, NoSuchAlgorithmException, KeyStoreException, UnrecoverableKeyException {

        final CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        final Collection<? extends Certificate> certificatesCollection = getCertificates(certificates, certificateFactory);

        // Put the certificates a key store.
        final char[] password = "password".toCharArray(); // Any password will work.
        final KeyStore keyStore = newEmptyKeyStore(password);
        // Aliases are running indexes, e.g. three certificates become entries "0", "1" and "2", so
        // no entry overwrites another.
        int index = 0;
        for (final Certificate certificate : certificatesCollection) {
            keyStore.setCertificateEntry(Integer.toString(index++), certificate);
        }

        // Use it to build an X509 trust manager.
        final KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(
                KeyManagerFactory.getDefaultAlgorithm());
        keyManagerFactory.init(keyStore, password);
        final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(keyStore);
        final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        // A single X509 trust manager is expected from the default algorithm; anything else throws
        // IllegalStateException.
        if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
            throw new IllegalStateException("Unexpected default trust managers:"
                    + Arrays.toString(trustManagers));
        }
        return (X509TrustManager) trustManagers[0];
    }

    /**
     * Loading a key store from a null stream creates an empty one instead of reading stored
     * entries.
     */
    private static KeyStore newEmptyKeyStore(final char[] password) throws KeyStoreException, CertificateException, NoSuchAlgorithmException {
        try {
            final KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            final InputStream inputStream = null;
            keyStore.load(inputStream, password);
            return keyStore;
        } catch (IOException e) {
            // No stream is read, so an IOException is not expected here and is turned into an
            // AssertionError.
            throw new AssertionError(e);
        }
    }

    /**
     * Writes all strings into one buffer and parses them in one pass, so one string may itself
     * hold several certificates.
     */
    private static Collection<? extends Certificate> getCertificates(final List<String> rawCertificatesArray, final CertificateFactory certificateFactory) throws CertificateException, IOException {
        final Buffer certificateBuffer = new Buffer();
        InputStream bufferInputStream = null;
        final Collection<? extends Certificate> certificates;
        try {
            for (final String certificateString : rawCertificatesArray) {
                certificateBuffer.writeUtf8(certificateString);
            }
            bufferInputStream = certificateBuffer.inputStream();
            certificates = certificateFactory.generateCertificates(bufferInputStream);
        } finally {
            if (bufferInputStream != null) {
                bufferInputStream.close();
            }
            certificateBuffer.close();
        }
        // Input that yields no certificate is rejected with IllegalArgumentException.
        if (certificates.isEmpty()) {
            throw new IllegalArgumentException("expected non-empty set of trusted certificates");
        }
        return certificates;
    }

    /**
     * Application interceptor added to every client; its type decides which tracking identifiers
     * are requested.
     */
    private static class AddConfigurationAndDeviceIdInterceptor implements Interceptor {

        private final Type type;

        AddConfigurationAndDeviceIdInterceptor(final Type type) {
            this.type = type;
        }

        @Override
        public Response intercept(final Chain chain) throws IOException {
            final Request original = chain.request();
            // Connection: close asks the server to close the connection after each response;
            // method and body are copied unchanged.
            final Request.Builder requestBuilder = original.newBuilder()
                    .addHeader("Connection", "close")
                    .method(original.method(), original.body());
            // A call retried after a session refresh carries the token it was built with: send the current one.
            final String bearer = JWSessionManager.INSTANCE.getBearerAuthenticationToken();
            // The Authorization header is only replaced, never added, so a call sent without one
            // stays without one.
            if (original.header("Authorization") != null && bearer != null) requestBuilder.header("Authorization", bearer);
            // Assumes a non-null configuration at request time. The flag passed is true only for
            // USER_AUTHENTICATION, and both tracking headers are sent only when both identifiers
            // are non-null.
            final JWSdkAPI.Configuration.TrackingConfigurationProvider trackingConfigurationProvider = JWSdkAPI.INSTANCE.getConfiguration().getTrackingConfigurationProvider();
            if (trackingConfigurationProvider != null) {
                final String configurationId = trackingConfigurationProvider.getConfigurationId(type == Type.USER_AUTHENTICATION);
                final String deviceId = trackingConfigurationProvider.getDeviceId(type == Type.USER_AUTHENTICATION);
                if (configurationId != null && deviceId != null) {
                    requestBuilder.header("configuration-id", configurationId)
                            .header("device-Id", deviceId);
                }
            }

            final String appName = JWSdkAPI.INSTANCE.getConfiguration().getAppName();
            if (appName != null) {
                requestBuilder.header("app-name", appName);
            }

            final String language = JWSdkAPI.INSTANCE.getLanguage();
            if (language != null) {
                requestBuilder.header("accept-language", language);
            }

            // The marker is read from the built request so a header set by the caller is seen;
            // e.g. "true" in any letter case cuts all three timeouts to 1000 ms, while any other
            // value keeps the chain's timeouts. It is removed below so it never reaches the
            // server.
            final String headerFastTimeout = requestBuilder.build().header("JW_FAST_TIMEOUT");
            int connectTimeout = chain.connectTimeoutMillis();
            int readTimeout = chain.readTimeoutMillis();
            int writeTimeout = chain.writeTimeoutMillis();

            if (!TextUtils.isEmpty(headerFastTimeout) && Boolean.parseBoolean(headerFastTimeout)) {
                connectTimeout = 1000;
                readTimeout = 1000;
                writeTimeout = 1000;
            }
            requestBuilder.removeHeader("JW_FAST_TIMEOUT");
            Request request = requestBuilder.build();


            // Timeouts are set on the chain for this call only, so the client's 120 s defaults
            // stay in place for other requests.
            try {
                return chain
                        .withConnectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                        .withReadTimeout(readTimeout, TimeUnit.MILLISECONDS)
                        .withWriteTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                        .proceed(request);
            } catch (Exception e) {
                // IOExceptions are rethrown so network failures are reported by OkHttp and
                // Retrofit as usual.
                if (e instanceof IOException) {
                    throw (IOException) e;
                }
                // Any other exception becomes a synthetic 400 response with the exception message
                // and an empty body, so Retrofit treats it as an HTTP error instead of the
                // exception leaving the interceptor; HTTP_2 is only a protocol label.
                return new Response.Builder()
                        .message(e.getMessage() != null ? e.getMessage() : "")
                        .protocol(Protocol.HTTP_2)
                        .request(request)
                        .code(400)
                        .body(new ResponseBody() {
                            @Override
                            @Nullable
                            public MediaType contentType() {
                                return null;
                            }

                            @Override
                            public long contentLength() {
                                return 0;
                            }

                            @Override
                            public BufferedSource source() {
                                return new Buffer();
                            }

                        })
                        .build();
            }
        }
    }

    /**
     * Backend selector: each constant maps to a path prefix, and USER_AUTHENTICATION also changes
     * the flag the interceptor passes for tracking identifiers.
     */
    public enum Type {
        USER_AUTHENTICATION,
        SERVICES,
        BUSINESS_MODEL,
        ALLOW_LIST;

        /**
         * A missing version defaults to "1". E.g. with versions {SERVICES: "3"}, SERVICES gives
         * "v3/" and BUSINESS_MODEL gives "bm/v1/"; ALLOW_LIST uses the "al/" prefix.
         */
        String getPath(Map<Type, String> versions) {
            String version = versions.get(this);
            if (version == null) {
                version = "1";
            }

            switch (this) {
                case SERVICES:
                case USER_AUTHENTICATION:
                    return "v" + version + "/";
                case BUSINESS_MODEL:
                    return "bm/v" + version + "/";
                case ALLOW_LIST:
                    return "al/v" + version + "/";
            }
            return "";
        }
    }
}
