/*
 * Carries one recurring seasonal subscription (its id, contract number, optional alternative
 * cards, recurring payment settings, optional renewal cost and type) and lets Android pass it
 * between components as a Parcelable. Instances are made either through the Builder or by CREATOR
 * reading a Parcel, and the parcel constructor must read fields in the exact order writeToParcel
 * writes them. Equality and hash code depend on the id alone.
 */
package com.sellalin.jmsenduserapp.model.business.seasonal;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellalin.jmsenduserapp.model.business.Cost;
import com.sellalin.jmsenduserapp.model.business.CreditCard;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

public class RecurringSeasonal implements Parcelable {

    /**
     * Used by the Android framework to rebuild instances from a Parcel and to allocate arrays of
     * them.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        public RecurringSeasonal createFromParcel(Parcel parcel) {
            return new RecurringSeasonal(parcel);
        }

        public RecurringSeasonal[] newArray(int size) {
            return new RecurringSeasonal[size];
        }
    };

    private String id;
    private String contractNumber;
    @Nullable
    private List<CreditCard> alternativeCards;
    private SeasonalRecurringPaymentSettings recurringPaymentSettings;
    @Nullable
    private Cost renewalCost;
    private SeasonalType type;

    private RecurringSeasonal(Builder builder) {
        this.alternativeCards = builder.alternativeCards;
        this.contractNumber = builder.contractNumber;
        this.id = builder.id;
        this.recurringPaymentSettings = builder.recurringPaymentSettings;
        this.renewalCost = builder.renewalCost;
        this.type = builder.type;
    }

    @Nullable
    public List<CreditCard> getAlternativeCards() {
        return alternativeCards;
    }

    public String getContractNumber() {
        return contractNumber;
    }

    public String getId() {
        return id;
    }

    public SeasonalRecurringPaymentSettings getRecurringPaymentSettings() {
        return recurringPaymentSettings;
    }

    @Nullable
    public Cost getRenewalCost() {
        return renewalCost;
    }

    @Nullable
    public SeasonalType getType() {
        return type;
    }

    /**
     * Two objects with the same id are equal even if their cards, cost or settings differ; two
     * objects whose ids are both null are also equal, since Objects.equals treats a pair of nulls
     * as equal.
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RecurringSeasonal)) return false;
        RecurringSeasonal that = (RecurringSeasonal) o;
        return Objects.equals(getId(), that.getId());
    }

    /**
     * Hashes only the id so that it stays consistent with equals.
     */
    @Override public int hashCode() {
        return Objects.hash(getId());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is card list, contract number, id, settings, cost, type; changing it without
     * matching the parcel constructor would shift every later read.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeList(this.alternativeCards);
        parcel.writeString(this.contractNumber);
        parcel.writeString(this.id);
        parcel.writeParcelable(this.recurringPaymentSettings, flags);
        parcel.writeParcelable(this.renewalCost, flags);
        parcel.writeParcelable(this.type, flags);
    }

    /**
     * Unset fields stay null and the builder does no checks, so id may be null, and all objects
     * built that way compare equal.
     */
    public static class Builder {

        private List<CreditCard> alternativeCards;
        private String contractNumber;
        private String id;
        private SeasonalRecurringPaymentSettings recurringPaymentSettings;
        private Cost renewalCost;
        private SeasonalType type;

        public Builder setAlternativeCards(List<CreditCard> alternativeCards) {
            this.alternativeCards = alternativeCards;
            return this;
        }

        public Builder setContractNumber(String contractNumber) {
            this.contractNumber = contractNumber;
            return this;
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setRecurringPaymentSettings(SeasonalRecurringPaymentSettings recurringPaymentSettings) {
            this.recurringPaymentSettings = recurringPaymentSettings;
            return this;
        }

        public Builder setRenewalCost(Cost renewalCost) {
            this.renewalCost = renewalCost;
            return this;
        }

        public Builder setType(SeasonalType type) {
            this.type = type;
            return this;
        }

        public RecurringSeasonal build() {
            return new RecurringSeasonal(this);
        }
    }

    public RecurringSeasonal(Parcel parcel) {
        // readList fills a list that is passed in, so an empty ArrayList is allocated before
        // reading.
        this.alternativeCards = new ArrayList();
        parcel.readList(this.alternativeCards, null);
        this.contractNumber = parcel.readString();
        this.id = parcel.readString();
        // Each nested object is read with its own class's loader so that its Parcelable type can
        // be found and recreated.
        this.recurringPaymentSettings = parcel.readParcelable(SeasonalRecurringPaymentSettings.class.getClassLoader());
        this.renewalCost = parcel.readParcelable(Cost.class.getClassLoader());
        this.type = parcel.readParcelable(SeasonalType.class.getClassLoader());

    }
}
