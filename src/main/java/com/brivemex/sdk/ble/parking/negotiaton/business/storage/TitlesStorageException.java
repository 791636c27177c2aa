package com.brivemex.sdk.ble.parking.negotiaton.business.storage;

/**
 * Exception to be thrown when a problem occurres with the GenericTitle storage.
 */
public class TitlesStorageException extends Exception {
}
