package com.brivemex.sdk.ble.accessautomation.negotiation.business;

/**
 * Each ordinal equals the number in its comment, so new constants go at the end to keep that true.
 */
public enum ErrorCode {
    FAILURE,            //0	Unspecified error
    OUTGOING_ERROR,     //1	Error occurred while a request message is sent to the server.
    INCOMING_ERROR,     //2	Error occurred while a response message is received from the server.
    TIME_OUT,           //3	Timeout error
    CRC_ERROR,          //4	CRC error occurred in response message
    PARSE_ERROR,        //5	An exception occurred while the response is parsed.
}
