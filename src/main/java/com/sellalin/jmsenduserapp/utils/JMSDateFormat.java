package com.sellalin.jmsenduserapp.utils;

/**
 * Date patterns of the dates sent to and read from the server. ISO_8601 dates get a "Z" appended
 * by their users; UTC_ISO dates go without a zone.
 */
public enum JMSDateFormat {
    ISO_8601("yyyy-MM-dd'T'HH:mm:ss.SSS"),
    UTC_ISO("yyyy-MM-dd'T'HH:mm:ss");

    private final String format;

    JMSDateFormat(String format) {
        this.format = format;
    }

    public String getFormat() {
        return format;
    }
}
