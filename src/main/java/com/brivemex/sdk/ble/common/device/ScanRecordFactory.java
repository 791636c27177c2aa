/*
 * Classifies a raw advertisement by trying the JW format first, then an iBeacon layout, and
 * otherwise wrapping the bytes in an UNKNOWN record, so it never returns null.
 */
package com.brivemex.sdk.ble.common.device;

public class ScanRecordFactory {
    private static final boolean VERBOSE_ERRORS_LOGS = false;

    public static class InvalidScanRecordException extends Exception {
        public InvalidScanRecordException(String reason) {
            super(reason);
        }
    }

    public static <T extends ScanRecord> T parseScanRecord(final byte[] scanRecord) {
        if (scanRecord != null) {
            // Records shorter than 15 bytes skip the JW parser; an exception or null result from
            // it falls through to the checks below.
            if (scanRecord.length >= 15) {
                T jwScanRecord = null;
                try {
                    jwScanRecord = JWScanRecord.parseScanRecord(scanRecord);
                } catch (Exception e) {
                    // not a JW scan record
                }
                if (jwScanRecord != null)
                    return jwScanRecord;
            }

            //scan record length >= 30, iBeacon prefix?
            if (scanRecord.length >= 30) {
                // Bytes 7 and 8 are compared with the iBeacon prefix values, which requires at
                // least 30 bytes.
                if ((scanRecord[7] == 2) && (scanRecord[8] == 21)) {
                    return (T) IBeaconScanRecord.parseScanRecord(scanRecord);
                }
            }
        }
        //from here, everything is unknown
        ScanRecord unknownScanRecord = new ScanRecord(ScanRecord.Type.UNKNOWN);
        unknownScanRecord.measuredPower = -1; //no idea what the measured power is on that device...
        // A null input also lands here, so the UNKNOWN record may carry a null byte array.
        unknownScanRecord.scanRecord = scanRecord;
        return (T) unknownScanRecord;
    }
}
