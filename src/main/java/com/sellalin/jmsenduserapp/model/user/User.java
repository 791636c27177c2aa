/*
 * Models a user for the app, filled once from the SDK's UserDTO and then read or edited through
 * getters and setters. The constructor copies the plain fields and hands nested DTO values to
 * private converters that build the model's own types: phone number status, identities, receipt
 * mail settings and agreement. Receipt settings and agreement always come out non-null, with
 * defaults when the DTO has none, and the locale falls back to en-US. Identity and
 * ReceiptMailConfigutation are inner classes, so each instance keeps a reference to its User, and
 * serializing one also serializes that User.
 */
package com.sellalin.jmsenduserapp.model.user;

import com.google.gson.annotations.SerializedName;
import com.brivemex.sdk.api.services.authentication.response.AgreementDTO;
import com.brivemex.sdk.api.services.authentication.response.UserDTO;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

public class User implements Serializable {

    private String userId;
    private String email;
    private List<String> otherEmails;
    private String licensePlate;
    private List<String> otherLicensePlates;
    private String firstName;
    private String lastName;
    private String username;
    private boolean emailVerified;
    private String phoneNumber;
    private PhoneNumberStatus phoneNumberStatus;
    private String role;
    private String type;
    private String pinCode;
    private String address;
    private String city;
    private String zipCode;
    private boolean hasPassword;
    private String picture;
    private String country;
    /**
     * Initialized here because field initializers run before the constructor body, whose loop adds
     * to this list.
     */
    private List<Identity> identities = new LinkedList<>();
    private String language;
    private String currency;
    private boolean autoPaymentEnabled;
    private String creditCardExpirationDate;
    private ReceiptMailConfigutation receiptMailConfiguration;
    /**
     * Boxed, so it can hold null as received from the DTO.
     */
    private Boolean willBeDeleted;
    private Agreement agreement;
    private boolean blueBadgeEnabled;

    /**
     * The constructor.
     *
     * @param userDTO the {@link UserDTO} to a new {@link User} instance must be created.
     */
    public User(UserDTO userDTO) {
        userId = userDTO.getUserId();
        email = userDTO.getEmail();
        otherEmails = userDTO.getOtherEmails();
        licensePlate = userDTO.getPrimaryLicensePlate();
        otherLicensePlates = userDTO.getOtherLicensePlates();
        firstName = userDTO.getFirstName();
        lastName = userDTO.getLastName();
        username = userDTO.getUsername();
        emailVerified = userDTO.getEmailVerified();
        phoneNumber = userDTO.getPhoneNumber();
        phoneNumberStatus = fromUserTDOPhoneNumberStatus(userDTO.getPhoneNumberStatus());
        role = userDTO.getRole();
        type = userDTO.getType();
        pinCode = userDTO.getPinCode();
        address = userDTO.getAddress();
        city = userDTO.getCity();
        zipCode = userDTO.getZipCode();
        // Set only here; later code can read it through hasPassword() but has no setter to change
        // it.
        hasPassword = userDTO.getHasPassword();
        picture = userDTO.getPicture();
        country = userDTO.getCountry();
        // getIdentities() must not return null, since the loop would throw; an empty list leaves
        // identities empty. Each Identity is created with this User as its enclosing instance.
        for (UserDTO.Identity identityDTO : userDTO.getIdentities()) {
            identities.add(new Identity(identityDTO));
        }
        // A null or empty locale becomes en-US; any other value, such as fr-FR, is kept as given.
        language = userDTO.getLocale() != null && !userDTO.getLocale().isEmpty() ? userDTO.getLocale() : "en-US";
        currency = userDTO.getCurrency();
        autoPaymentEnabled = userDTO.getAutoPaymentEnabled();
        creditCardExpirationDate = userDTO.getCreditCardExpirationDate();
        // The converter also assigns this field itself, so this line stores the same object a
        // second time.
        receiptMailConfiguration = fromReceiptDtoToModel(userDTO.getReceiptMailConfiguration());
        willBeDeleted = userDTO.getWillBeDeleted();
        agreement = fromAgreementDTOtoModel(userDTO.getAgreement());
        blueBadgeEnabled = userDTO.getBlueBadgeEnabled();
    }

    /**
     * Always returns a non-null configuration; without a DTO it keeps the defaults, enabled false
     * and schedulation null. With a DTO, its schedulation must be non-null because the switch
     * below rejects null with NullPointerException.
     */
    private ReceiptMailConfigutation fromReceiptDtoToModel(UserDTO.ReceiptMailConfigutation receiptDTO) {
        receiptMailConfiguration = new ReceiptMailConfigutation();
        if (receiptDTO != null) {
            receiptMailConfiguration.enabled = receiptDTO.isEnabled();
            receiptMailConfiguration.schedulation = fromSchedulationDtoToModel(receiptDTO.getSchedulation());
        }
        return receiptMailConfiguration;
    }

    /**
     * Maps by name; any DTO value without a case here becomes null.
     */
    private Schedulation fromSchedulationDtoToModel(UserDTO.Schedulation schedulation) {
        switch (schedulation) {
            case WEEKLY:
                return Schedulation.WEEKLY;
            case MONTHLY:
                return Schedulation.MONTHLY;
            case EVERY_PAYMENT:
                return Schedulation.EVERY_PAYMENT;
            default:
                return null;
        }
    }

    /**
     * The status must be non-null, as switching on a null enum throws NullPointerException; a
     * value without a case maps to null.
     */
    private PhoneNumberStatus fromUserTDOPhoneNumberStatus(UserDTO.PhoneNumberStatus status) {
        switch (status) {
            case DISABLED:
                return PhoneNumberStatus.DISABLED;
            case PENDING:
                return PhoneNumberStatus.PENDING;
            case ENABLED:
                return PhoneNumberStatus.ENABLED;
            default:
                return null;
        }
    }

    /**
     * Never returns null: a DTO's values are copied, and a missing DTO yields a default agreement
     * stamped with the current time.
     */
    private Agreement fromAgreementDTOtoModel(AgreementDTO dto) {
        Agreement result = new Agreement();

        if (dto != null) {
            // Each consent value is copied unchanged from the DTO, nulls included.
            result.setCommercialDataPP(dto.getCommercialDataPP());
            result.setNecessaryDataPP(dto.getNecessaryDataPP());
            result.setTermsAndConditions(dto.getTermsAndConditions());
            result.setUsefulDataPP(dto.getUsefulDataPP());
            result.setPrivacyPolicyPP(dto.getPrivacyPolicyPP());
            result.setShareDataPP(dto.getShareDataPP());

            // A null validity flag from the DTO counts as not valid.
            if (dto.isValid() != null) {
                result.setValid(dto.isValid());
            } else {
                result.setValid(false);
            }
        } else {
            // Terms, privacy policy and necessary data get the current time. The 'Z' is a literal
            // suffix, and the time is taken in UTC to match it. Each call reads the clock
            // separately.
            result.setTermsAndConditions(new DateTime(DateTimeZone.UTC).toString(DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")));
            result.setPrivacyPolicyPP(new DateTime(DateTimeZone.UTC).toString(DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")));
            result.setNecessaryDataPP(new DateTime(DateTimeZone.UTC).toString(DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")));
            // The optional consents stay unset and the agreement is marked not valid.
            result.setCommercialDataPP(null);
            result.setUsefulDataPP(null);
            result.setShareDataPP(null);
            result.setValid(false);
        }

        return result;
    }

    /**
     * Non-null after construction, though setAgreement accepts any value, null included.
     */
    public Agreement getAgreement() {
        return agreement;
    }

    public void setAgreement(Agreement agreement) {
        this.agreement = agreement;
    }

    /**
     * Locale is kept in the language field, which the constructor defaults to en-US.
     */
    public String getLocale() {
        return language;
    }

    public void setLocale(String locale) {
        // Unlike the constructor, this setter stores a null or empty locale as given, with no
        // en-US fallback.
        this.language = locale;
    }

    public String getUserId() {
        return userId;
    }

    public List<String> getOtherEmails() {
        return otherEmails;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public void setEmailVerified(boolean emailVerified) {
        this.emailVerified = emailVerified;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public PhoneNumberStatus getPhoneNumberStatus() {
        return phoneNumberStatus;
    }

    public void setPhoneNumberStatus(PhoneNumberStatus phoneNumberStatus) {
        this.phoneNumberStatus = phoneNumberStatus;
    }

    public void setOtherEmails(List<String> otherEmails) {
        this.otherEmails = otherEmails;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public void setOtherLicensePlates(List<String> otherLicensePlates) {
        this.otherLicensePlates = otherLicensePlates;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public List<String> getOtherLicensePlates() {
        return otherLicensePlates;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getRole() {
        return role;
    }

    public String getType() {
        return type;
    }

    public String getPinCode() {
        return pinCode;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Returns the live list, so changes made by callers alter this user's identities.
     */
    public List<Identity> getIdentities() {
        return identities;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public boolean hasPassword() {
        return this.hasPassword;
    }

    public String getPicture() {
        return this.picture;
    }

    public boolean isAutoPaymentEnabled() {
        return this.autoPaymentEnabled;
    }

    public void setAutoPaymentEnabled(boolean autoPaymentEnabled) {
        this.autoPaymentEnabled = autoPaymentEnabled;
    }

    public String getCreditCardExpirationDate() {
        return creditCardExpirationDate;
    }

    public void setCreditCardExpirationDate(String creditCardExpirationDate) {
        this.creditCardExpirationDate = creditCardExpirationDate;
    }

    public Boolean getWillBeDeleted() {
        return willBeDeleted;
    }

    public void setWillBeDeleted(Boolean willBeDeleted) {
        this.willBeDeleted = willBeDeleted;
    }

    public boolean isBlueBadgeEnabled() {
        return blueBadgeEnabled;
    }

    public void setBlueBadgeEnabled(boolean blueBadgeEnabled) {
        this.blueBadgeEnabled = blueBadgeEnabled;
    }

    /**
     * Never null after construction, because the constructor always stores a converter result.
     */
    public ReceiptMailConfigutation getReceiptMailConfiguration() {
        return receiptMailConfiguration;
    }

    /**
     * Specify the status of the phone number
     */
    public enum PhoneNumberStatus {

        /**
         * Gson writes and reads these constants as the lower-case names given here.
         */
        @SerializedName("disabled")
        DISABLED,

        @SerializedName("pending")
        PENDING,

        @SerializedName("enabled")
        ENABLED,
    }

    /**
     * Identity info
     */
    public class Identity implements Serializable {

        /**
         * The identity's own user id from the DTO, separate from the enclosing User's userId.
         */
        private String userId;
        private SNProvider provider;
        private String picture;
        /**
         * Kept as the raw string from the DTO; getLastLoginUnixTime parses it on each call.
         */
        private String lastLogin;


        /**
         * The constructor.
         *
         * @param identityDTO the {@link UserDTO.Identity} entity, a new {@link Identity} must be built from.
         */
        public Identity(UserDTO.Identity identityDTO) {
            this.userId = identityDTO.getUserId();
            // Maps FACEBOOK, TWITTER, LINKEDIN and APPLE by name; any other provider value leaves
            // provider null, and a null provider throws NullPointerException.
            switch (identityDTO.getProvider()) {
                case FACEBOOK:
                    this.provider = SNProvider.FACEBOOK;
                    break;
                case TWITTER:
                    this.provider = SNProvider.TWITTER;
                    break;
                case LINKEDIN:
                    this.provider = SNProvider.LINKEDIN;
                    break;
                case APPLE:
                    this.provider = SNProvider.APPLE;
                    break;
            }
            // Picture and last login are copied as given, without parsing or checks.
            this.picture = identityDTO.getPictureUrl();
            this.lastLogin = identityDTO.getLastLogin();
        }

        public String getPictureUrl() {
            return picture;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public SNProvider getProvider() {
            return provider;
        }

        public void setProvider(SNProvider provider) {
            this.provider = provider;
        }

        /**
         * Parses lastLogin as an ISO-8601 string with Joda and returns milliseconds since the
         * epoch, or -1 when there is no last login; a string Joda cannot parse throws
         * IllegalArgumentException.
         */
        public long getLastLoginUnixTime() {
            if (lastLogin != null) {
                return new DateTime(lastLogin).getMillis();
            } else
                return -1;
        }


    }

    /**
     * Non-static, so instances are created only through a User, as fromReceiptDtoToModel does; a
     * fresh one starts with enabled false and schedulation null.
     */
    public class ReceiptMailConfigutation implements Serializable {


        private boolean enabled;
        /**
         * Null when no DTO was given or the DTO's schedule had no matching case.
         */
        private Schedulation schedulation;

        public boolean getEnabled() {
            return enabled;
        }

        public Schedulation getSchedulation() {
            return schedulation;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setSchedulation(Schedulation schedulation) {
            this.schedulation = schedulation;
        }
    }

    /**
     * Schedule values for receipt mails, filled from the DTO's values of the same names by
     * fromSchedulationDtoToModel.
     */
    public enum Schedulation {
        EVERY_PAYMENT,
        WEEKLY,
        MONTHLY
    }
}
