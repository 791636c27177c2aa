package com.brivemex.sdk.api

import java.io.Serializable

/**
 * Parser for JW push notifications
 */
object JWPushNotificationParser {

    /**
     * Parse push notification data from a Map
     *
     * @param remoteNotificationData The raw remote notification data
     * @param notificationTitle Optional notification title, used when the data has no "title"
     * @param notificationBody Optional notification body, used when the data has no "body"
     * @return Parsed notification data
     */
    fun parse(
        remoteNotificationData: Map<String, String>,
        notificationTitle: String? = null,
        notificationBody: String? = null
    ): Data {
        // Parse type; unknown values yield null
        val type = remoteNotificationData["type"]?.takeIf { it.isNotBlank() }
            ?.let { try { Type.valueOf(it) } catch (e: Exception) { null } }

        // Parse itemType; unknown values yield null
        val itemType = remoteNotificationData["itemType"]?.takeIf { it.isNotBlank() }
            ?.let { try { ItemType.valueOf(it) } catch (e: Exception) { null } }

        // Extract all other fields
        return Data(
            type = type,
            itemType = itemType,
            itemId = remoteNotificationData["itemId"],
            title = remoteNotificationData["title"] ?: notificationTitle,
            body = remoteNotificationData["body"] ?: notificationBody
        ).apply {
            sessionToken = remoteNotificationData["sessionToken"]

            automationId = remoteNotificationData["automationId"]
            // A value that is not a plain integer, such as "12a", gives null instead of throwing.
            commandCode = remoteNotificationData["commandCode"]?.toIntOrNull()
            // Only "true", in any letter case, gives true; any other value or a missing key gives
            // false.
            silent = remoteNotificationData["silent"]?.toBoolean() ?: false

            browserId = remoteNotificationData["browserId"]
            browserName = remoteNotificationData["browserName"]

            publicKey = remoteNotificationData["publicKey"]
            provider = remoteNotificationData["provider"]
            uuidm = remoteNotificationData["uuidm"]
        }
    }

    /**
     * Parsed push notification data
     */
    data class Data(
        val type: Type?,
        val itemType: ItemType?,
        val itemId: String?,
        val title: String?,
        var body: String?
    ) : Serializable {
        /**
         * These properties sit outside the constructor, so the generated equals, hashCode,
         * toString and copy ignore them, and a copy() resets them to their defaults.
         */
        var sessionToken: String? = null

        var automationId: String? = null
        var commandCode: Int? = null
        var silent: Boolean = false

        var browserId: String? = null
        var browserName: String? = null

        var publicKey: String? = null
        var provider: String? = null
        var uuidm: String? = null
    }

    /**
     * Push notification types
     */
    enum class Type {
        /**
         * Payload "type" strings must match these names exactly, case included, so renaming a
         * constant makes that value parse to null.
         */
        LEGAL_UPDATE_NOTIFICATION,
        THIRD_PARTY_AUTHORIZATION,
        BROWSER_ADDED_TO_WHITELIST,
        JW_BACKEND_ADDED_TO_WHITELIST
    }

    /**
     * Item types within notifications
     */
    enum class ItemType {
        /**
         * "itemType" values must match these names exactly; renaming one makes it parse to null.
         */
        AUTOMATION,
        LEGAL_DOCUMENT,
        THIRD_PARTY_NOT_AUTHORIZED,
        THIRD_PARTY_AUTHORIZATION_TOKEN,
        THIRD_PARTY_COMMAND_EXECUTION,
        THIRD_PARTY_NOT_RECOGNIZED
    }
}
