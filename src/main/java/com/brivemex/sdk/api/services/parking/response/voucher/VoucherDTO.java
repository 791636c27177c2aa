/*
 * Describes a parking voucher: its code and code image URL, its validity window, status, media
 * type and DiscountDTO; Lombok @Getter generates the getters.
 */
package com.brivemex.sdk.api.services.parking.response.voucher;

import com.brivemex.sdk.api.services.parking.response.validation.DiscountDTO;

import lombok.Getter;

/**
 * Dates are ISO-8601 strings.
 */
@Getter
public class VoucherDTO {
    private String id;
    private String parkingId;
    private String parkingName;
    private String voucherCode;
    private String codeImageUrl;
    private String createdAt;
    private String updatedAt;
    private String startValidity;
    private String endValidity;
    private Status status;
    private MediaType mediaType;
    private DiscountDTO discount;

    public enum Status {
        USED, PRINTED, EXPIRED
    }

    /**
     * QR_CODE is the only media type that this enum declares.
     */
    public enum MediaType {
        QR_CODE
    }
}
