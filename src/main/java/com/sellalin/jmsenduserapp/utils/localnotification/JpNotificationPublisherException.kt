/*
 * Exception subclass holding only the message given to its constructor.
 */
package com.sellalin.jmsenduserapp.utils.localnotification

class JpNotificationPublisherException(message: String) : Exception(message)
