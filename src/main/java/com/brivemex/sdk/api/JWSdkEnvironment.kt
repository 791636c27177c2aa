/*
 * Describes where the SDK connects: a host with an https flag, an optional port and an optional
 * list of self-signed certificates, plus separate websocket and server-sent-events hosts, all
 * fixed at construction, with mutable environment and region tags. The companion's get turns a
 * configuration builder into one of these in one of three ways: fixed development hosts, the
 * builder's own host values, or hosts composed from environment, region and scope.
 */
package com.brivemex.sdk.api

@Suppress("MemberVisibilityCanBePrivate")
class JWSdkEnvironment(val host: String,
                        val httpsEnabled: Boolean = true,
                        val port: String? = null,
                        val selfSignedCertificates: List<String>? = null,
                        val webSocketHost: String? = null,
                        val serverSentEnvetsHost: String? = null) {

    enum class Environment {
        PROD, BETA, SANDBOX, PREPROD, DEV, CUSTOM;

        /**
         * Display label per constant, separate from the built-in enum name; PREPROD reads as
         * "Test", which matches the "test" host segment that get uses for it.
         */
        fun getName(): String {
            return when (this) {
                PROD -> "Prod"
                BETA -> "Beta"
                SANDBOX -> "Sandbox"
                PREPROD -> "Test"
                DEV -> "Dev"
                CUSTOM -> "Custom"
            }
        }
    }

    enum class Region {
        EU, US, SOUTH_AMERICA, ASIA, AFRICA, OCEANIA
    }

    /**
     * Not constructor parameters; get fills both through apply on each of its three return paths,
     * so an instance built directly leaves them null.
     */
    var environment: Environment? = null
    var region: Region? = null

    companion object {
        /**
         * Gets the environment matching the builder configuration
         */
        fun get(builder: JWSdkAPI.Configuration.Builder): JWSdkEnvironment {
            val env = when (builder.environment) {
                Environment.PROD -> "prod"
                Environment.BETA -> "beta"
                Environment.SANDBOX -> "sandbox"
                Environment.PREPROD -> "test"

                // DEV and the else branch return from get directly, so the region and scope logic
                // below runs only for PROD, BETA, SANDBOX and PREPROD.
                Environment.DEV -> {
                    return JWSdkEnvironment(
                            host = "dev-api.example",
                            webSocketHost = "dev-socket.example",
                            serverSentEnvetsHost = "dev-sse.example").apply {
                        environment = builder.environment
                        region = builder.region
                    }
                }

                // Custom (or unset) environment: use the builder's own host settings
                else -> {
                    // builder.host is asserted non-null, so reaching this branch with no host
                    // throws NullPointerException; the remaining builder fields pass through
                    // unchanged.
                    return JWSdkEnvironment(
                            builder.host!!,
                            builder.httpsEnabled,
                            builder.port,
                            builder.selfSignedCertificates,
                            builder.webSocketHost,
                            builder.serverSentEnvetsHost).apply {
                        environment = builder.environment
                        region = builder.region
                    }
                }
            }

            // Region is asserted non-null for composed hosts; the six regions fold onto just two
            // host prefixes.
            val regionName = when (builder.region!!) {
                Region.EU, Region.AFRICA -> "eu"
                Region.US, Region.SOUTH_AMERICA, Region.ASIA, Region.OCEANIA -> "us"
            }

            val domain = when (builder.scope) {
                JWSdkAPI.Scope.ACCESS_AUTOMATION,
                JWSdkAPI.Scope.ACCESS_AUTOMATION_BACKOFFICE -> "access.example"

                else -> "parking.example"
            }

            // Example: PROD, ASIA and a non-access scope give "us-api-prod.parking.example",
            // "us-websocket-prod.realtime.example:3005" and "us-sse-prod.realtime.example", with
            // https on by default and port null.
            val host = "$regionName-api-$env.$domain"
            val websocketDomain = "$regionName-websocket-$env.realtime.example:3005"
            val serverSentEventsDomain = "$regionName-sse-$env.realtime.example"
            return JWSdkEnvironment(host, webSocketHost = websocketDomain, serverSentEnvetsHost = serverSentEventsDomain).apply {
                environment = builder.environment
                region = builder.region
            }
        }
    }
}
