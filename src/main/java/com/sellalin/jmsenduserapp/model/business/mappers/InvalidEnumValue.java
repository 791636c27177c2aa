/*
 * Checked exception whose message is exactly the string given to its constructor.
 */
package com.sellalin.jmsenduserapp.model.business.mappers;

public class InvalidEnumValue extends Exception {

    public InvalidEnumValue(String invalidEnumValue) {
        super(invalidEnumValue);
    }
}
