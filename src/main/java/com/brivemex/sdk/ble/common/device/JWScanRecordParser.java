package com.brivemex.sdk.ble.common.device;

/**
 * A parser for the manufacturer data of Android scan records.
 *
 */
public interface JWScanRecordParser {
    /**
     * Parses the given manufacturer specific data into a scan record.
     *
     * @param data manufacturer data
     * @param <T>  Record class
     * @return POJO ScanRecord
     * @throws ScanRecordFactory.InvalidScanRecordException Exception
     */
    <T extends ScanRecord> T parseFromManufacturerData(final byte[] data) throws ScanRecordFactory.InvalidScanRecordException;
}
