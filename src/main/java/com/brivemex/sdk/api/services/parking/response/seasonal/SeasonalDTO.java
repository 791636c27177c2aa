/*
 * Models one seasonal contract from the API: ids, type, status, cards, recurring payment settings,
 * renewal costs, plates, account reference, and auto-recharge and notification settings. Gson
 * fills the private fields. Most getters return fields unchanged, but several wrap nullable fields
 * so that callers get false, 0 or an empty list instead of null.
 */
package com.brivemex.sdk.api.services.parking.response.seasonal;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SeasonalDTO {
    private String id;
    private Long janusVirtualCardId;
    private String contractNumber;
    private SeasonalTypeDTO type;
    private SeasonalStatusDTO status;
    private String creationDate;
    private String lastUpdateDate;
    /**
     * Primitive flags such as this one read false when absent. The Boolean fields below stay null
     * and rely on their getters for defaults.
     */
    private boolean updateSuccessful;
    private boolean hasJpMediaType;
    private List<SeasonalCardDTO> seasonalCards;
    /**
     * Unlike the other nullable flags, getUsableFromJW returns this without a default, so it can
     * be null.
     */
    private Boolean usableFromJW;
    private boolean hasRecurringPermission;
    private SeasonalRcurringPaymentSettingsDTO recurringPaymentSettings;
    private List<RenewalCostsDTO> renewalCosts;
    private List<String> licensePlates;
    private Boolean hasLprManagement;

    @SerializedName("accountReference")
    private AccountReferenceDTO accountReference;

    private List<Double> rechargeableValues;

    private Boolean hasAutoRechargePermission;
    private Boolean autoRechargeEnabled;
    private Integer autoRechargeThreshold;
    private Double autoRechargeValue;
    private Boolean notificationsEnabled;
    private Integer balanceNotificationThreshold;
    private Boolean hasNotificationPermission;

    private Boolean autoPaymentRequired;
    private PaymentErrorDTO paymentError;

    public String getId() {
        return id;
    }

    public Long getJanusVirtualCardId() {
        return janusVirtualCardId;
    }

    public String getContractNumber() {
        return contractNumber;
    }

    public SeasonalTypeDTO getType() {
        return type;
    }

    public SeasonalStatusDTO getStatus() {
        return status;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public boolean isUpdateSuccessful() {
        return updateSuccessful;
    }

    public boolean isHasJpMediaType() {
        return hasJpMediaType;
    }

    public List<SeasonalCardDTO> getSeasonalCards() {
        return seasonalCards;
    }

    public Boolean getUsableFromJW() {
        return usableFromJW;
    }

    public boolean hasRecurringPermission() {
        return hasRecurringPermission;
    }

    public SeasonalRcurringPaymentSettingsDTO getRecurringPaymentSettings() {
        return recurringPaymentSettings;
    }

    public List<RenewalCostsDTO> getRenewalCosts() {
        return renewalCosts;
    }

    /**
     * A missing list yields a new empty ArrayList on each call that is never stored, so adding to
     * it does not change this object. A present list is returned as is, so changes to it do.
     */
    public List<String> getLicensePlates() {
        if(licensePlates != null)
            return licensePlates;
        else return new ArrayList<>();
    }

    /**
     * Maps a missing value to false. For example, a payload without hasLprManagement gives false
     * rather than an unboxing NullPointerException.
     */
    public boolean isHasLprManagement() {
        return hasLprManagement != null ? hasLprManagement : false;
    }

    public AccountReferenceDTO getAccountReference() {
        return accountReference;
    }

    public PaymentErrorDTO getPaymentError() {
        return paymentError;
    }

    public boolean getAutoPaymentRequired() {
        return autoPaymentRequired != null ? autoPaymentRequired.booleanValue() : false;
    }

    /**
     * The branch depends on whether hasAutoRechargePermission is present, not on
     * rechargeableValues. If the permission is absent, this returns an immutable empty list; if it
     * is present, it returns the stored list, even if that list is null.
     */
    public List<Double> getRechargeableValues() {
        if(hasAutoRechargePermission != null)
            return rechargeableValues;
        else return Collections.emptyList();
    }

    /**
     * Declared Boolean but never returns null, because absence becomes false.
     */
    public Boolean getHasAutoRechargePermission() {
        return hasAutoRechargePermission != null ? hasAutoRechargePermission.booleanValue() : false;
    }

    public Boolean getAutoRechargeEnabled() {
        return autoRechargeEnabled != null ? autoRechargeEnabled.booleanValue() : false;
    }

    /**
     * Returns 0 for a missing threshold, so an explicit 0 and an absent value look the same.
     * getAutoRechargeValue applies the same rule with 0.0.
     */
    public Integer getAutoRechargeThreshold() {
        return autoRechargeThreshold != null ? autoRechargeThreshold : 0;
    }

    public Double getAutoRechargeValue() {
        return autoRechargeValue != null ? autoRechargeValue : 0.0;
    }

    public boolean getNotificationsEnabled() {
        return notificationsEnabled != null ? notificationsEnabled : false;
    }
    /**
     * Unboxes to a primitive int, returning 0 when the value is absent.
     */
    public int getBalanceNotificationThreshold() {
        return balanceNotificationThreshold != null ? balanceNotificationThreshold : 0;
    }

    public Boolean getHasNotificationPermission() {
        return hasNotificationPermission != null ? hasNotificationPermission : false;
    }
}
