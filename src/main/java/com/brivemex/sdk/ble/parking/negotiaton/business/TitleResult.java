/*
 * Maps the one-byte result code of a title to a named constant. Every constant has its own code,
 * so parse finds at most one match, and codes with no constant come back as UNDEFINED.
 */
package com.brivemex.sdk.ble.parking.negotiaton.business;

public enum TitleResult {
    DISPLAY_STANDARD((byte) 0x00),
    READ_VOUCHER((byte) 0x07),
    NOT_ENOUGH((byte) 0x08),
    SUBSCRIPTION_NOT_VALID((byte) 0x0b),
    PLANT_CODE_MISMATCH((byte) 0x64),
    ANOTHER_TRANSACTION_IN_PROGRESS((byte) 0x66),
    WRONG_GATE((byte) 0x05),
    ALREADY_USED((byte) 0x02),
    NOT_PAID((byte) 0x04),
    SUCCESS((byte) 0xff),
    UNDEFINED((byte)0xfe),
    STORE_FAILED((byte)0xc9),
    BT_CONN_ERROR((byte)0xca),
    BT_TIMEOUT((byte)0xcb),
    BT_EPROTO((byte)0xcc),
    TITLE_VALIDATION_FAILED((byte)0xcd),
    VALID_TITLE_AVAILBLE((byte)0xce),
    AUTHENTICATION_FAILED((byte)0xcf),
    OUT_OF_SERVICE((byte)0xd0),
    USER_ABORTION((byte)0xd1),
    LOOPS_NOT_ACTIVE((byte)0xfc),
    COSTS_EXCEED_MAXIMUM_VALUE((byte) 0x30),
    TITLE_FORMAT_ERROR((byte) 0x65),
    CHECKSUM_ERROR_KP_TRACE((byte) 0x31),
    DIFFERENCE_TO_BE_PAID((byte) 0x01),
    CHECKSUM_ERROR_KP_TRACE_DP_TRACE((byte) 0x32),
    PAYMENT_CANCELED((byte) 0x0a),
    NO_KP_TICKETS_ALLOWED((byte) 0x33),
    ALARM_TICKET((byte) 0x67),
    CARD_REJECTED_OF_SPM((byte) 0x34),
    CARD_NOT_EXIST_IN_SPM_ADMIN((byte) 0x35),
    CONTACT_OPERATOR((byte) 0x36),
    ANTIPASSBACK((byte) 0x37),
    BLACK_LISTED((byte) 0x03),
    ENTRY_OUTSIDE_ALLOWED_PERIOD((byte) 0x38),
    PARKING_FULL((byte) 0x39),
    POOL_GROUP_FULL((byte) 0x40),
    SECTOR_ENTRANCE_DENIED((byte) 0x41),
    SECTOR_PARKTIME_VIOLATION((byte) 0x42),
    SECTOR_ADB_VIOLATION((byte) 0x43),
    STATION_NOT_ALLOWED((byte) 0x44),
    SECTOR_COUNTER_REACHED((byte) 0x45),
    STATION_COUNTER_LIMIT_REACHED((byte) 0x46),
    NO_MORE_ENTRIES((byte) 0x47),
    NO_MORE_TIME((byte) 0x48),
    NOT_VALID((byte) 0x06),
    VVC_ACCOUNT_BALANCE_TO_LOW((byte) 0x49),
    WRONG_PLATE_NUMBER((byte) 0x09),
    TICKET_FRAUD((byte) 0x50),
    ALARM_TICKET_FRAUD((byte) 0x51),
    SUBSCRIPTION_EXPIRED((byte) 0x70),
    SUBSCRIPTION_DISABLED((byte) 0x71),
    SUBSCRIPTION_BALANCE_EXHAUSTED((byte) 0x72),
    SUBSCRIPTION_NOT_PAID((byte) 0x73),
    SUBSCRIPTION_USED_IN_ANOTHER_PARKING((byte) 0x74),
    SUBSCRIPTION_EXCESS_TO_BE_PAID((byte) 0x75),
    SUBSCRIPTION_EXPIRED_AND_EXCESS_TO_BE_PAID((byte) 0x76),
    SUBSCRIPTION_POINTS_EXHAUSTED((byte) 0x79),
    LICENSE_PLATE_DIFFERENT_FORM_ENTRY((byte) 0x7a),
    PARKING_SESSION_TO_BE_PAID((byte) 0x7c),
    ALREADY_EXITED((byte) 0x7d),
    NOT_USABLE_WITH_JUNGLEPASS((byte) 0x7e)
    ;
    /**
     * Stored boxed. getCode unboxes it, and the == in failed and parse unbox it too, so these
     * compare byte values rather than objects.
     */
    private Byte code;

    TitleResult(Byte code) {
        this.code = code;
    }

    /**
     * Returns the signed byte, so SUCCESS gives -1 and codes 0x80 and above come out negative.
     */
    public byte getCode() {
        return code;
    }

    /**
     * (byte) 0xff gives false; 0x00, 0xfe and every other byte give true.
     */
    public static boolean failed(byte code) {
        return code != SUCCESS.code;
    }

    /**
     * Walks the constants in declaration order. Because 0xfe is UNDEFINED's own code, the result
     * cannot tell a received 0xfe from a code with no constant. The null check never applies here,
     * since every code is set.
     */
    public static TitleResult parse(byte code) {
        for(TitleResult result : values()) {
            if(result.code != null && result.code == code) {
                return result;
            }
        }
        return UNDEFINED;
    }

}
