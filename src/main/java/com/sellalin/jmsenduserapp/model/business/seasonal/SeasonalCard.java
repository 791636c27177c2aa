/*
 * Holds one seasonal card: a card number, a Long id, one of five media kinds and its access
 * identifiers. The card has no setters, so the nested Builder collects the values and build()
 * passes it to the private constructor, which assigns each field in turn; any field left unset
 * stays null.
 */
package com.sellalin.jmsenduserapp.model.business.seasonal;

import java.util.List;

public class SeasonalCard {

    /** Card Fields **/
    private String cardNumber;
    private Long janusSeasonalCardId;
    private MediaType mediaType;

    /** Access Identifiers **/
    private List<AccessIdentifier> accessIdentifiers;

    /**
     * Keeps the builder's list reference as is, so changes made to that list after build() are
     * visible through getAccessIdentifiers().
     */
    private SeasonalCard(Builder builder) {
        this.cardNumber = builder.cardNumber;
        this.janusSeasonalCardId = builder.janusSeasonalCardId;
        this.mediaType = builder.mediaType;
        this.accessIdentifiers = builder.accessIdentifiers;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public Long getJanusSeasonalCardId() {
        return janusSeasonalCardId;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public List<AccessIdentifier> getAccessIdentifiers() {
        return accessIdentifiers;
    }

    public enum MediaType {
        PROXIMITY, LICENSE_PLATE, LONG_RANGE, MAG_STRIPE, JUNGLE_PASS
    }

    public static final class Builder {
        private String cardNumber;
        private Long janusSeasonalCardId;
        private MediaType mediaType;
        private List<AccessIdentifier> accessIdentifiers;

        public Builder() {
        }

        public Builder cardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
            return this;
        }

        public Builder janusSeasonalCardId(Long janusSeasonalCardId) {
            this.janusSeasonalCardId = janusSeasonalCardId;
            return this;
        }

        public Builder mediaType(MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public Builder accessIdentifiers(List<AccessIdentifier> accessIdentifiers) {
            this.accessIdentifiers = accessIdentifiers;
            return this;
        }

        /**
         * Each call makes a new card from the builder's current values, and the builder can then
         * be reused.
         */
        public SeasonalCard build() {
            return new SeasonalCard(this);
        }
    }
}
