/*
 * Collects optional profile, password, address and receipt-mail fields for a user edit through a
 * fluent Builder. The Builder's fields are set by typed methods or by name through reflection.
 * build() then copies every one of them into a new EditUser. A field never set stays null. The
 * receipt-mail choice goes into a nested configuration object that stores the schedule enum's
 * string, not the enum itself.
 */
package com.brivemex.sdk.api.services.user.request;

import com.brivemex.sdk.api.services.authentication.request.AgreementRequest;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Each field mirrors a Builder field of the same name and type. A new field must be added here, in
 * the Builder and in the copying constructor, or build() drops the value set on the builder.
 */
public class EditUser {

    private String username;

    private String name;

    private String surname;

    private String firstName;

    private String lastName;

    private String email;

    /**
     * The reference is copied, not the list, so later changes to the caller's list show up in the
     * built object.
     */
    private List<String> otherEmails;

    private String role;

    private AgreementRequest agreement;

    private String oldPassword;

    private String newPassword;

    private String confirmPassword;

    private String address;

    private String city;

    private String zipCode;

    private String country;

    private String currency;

    private String language;

    /**
     * Null unless the Builder's receiptMailConfiguration method was called.
     */
    private ReceiptMailConfiguration receiptMailConfiguration;


    private String pIva;

    private String rsa;

    private String SDI;

    private String street;

    private String civicNumber;

    private String prov;

    /**
     * Boxed, so null (never set) stays distinct from an explicit false.
     */
    private Boolean directFaacClient;

    /**
     * Copies the builder's values one by one and keeps no link to the builder. Setting builder
     * fields after build() leaves this object as it was, though lists and objects are shared by
     * reference.
     */
    private EditUser(Builder builder) {
        username = builder.username;
        name = builder.name;
        surname = builder.surname;
        firstName = builder.firstName;
        lastName = builder.lastName;
        email = builder.email;
        otherEmails = builder.otherEmails;
        role = builder.role;
        agreement = builder.agreement;
        oldPassword = builder.oldPassword;
        newPassword = builder.newPassword;
        confirmPassword = builder.confirmPassword;
        address = builder.address;
        city = builder.city;
        zipCode = builder.zipCode;
        country = builder.country;
        currency = builder.currency;
        language = builder.language;
        receiptMailConfiguration = builder.receiptMailConfiguration;
        pIva = builder.pIva;
        rsa = builder.rsa;
        SDI = builder.SDI;
        street = builder.street;
        civicNumber = builder.civicNumber;
        prov = builder.prov;
        directFaacClient = builder.directFaacClient;
    }


    @SuppressWarnings("unused")
    public static final class Builder {
        private String username;
        private String name;
        private String surname;
        private String firstName;
        private String lastName;
        private String email;
        private List<String> otherEmails;
        private String role;
        private AgreementRequest agreement;
        private String oldPassword;
        private String newPassword;
        private String confirmPassword;
        private String address;
        private String city;
        private String zipCode;
        private String country;
        private String currency;
        private String language;
        private ReceiptMailConfiguration receiptMailConfiguration;
        private String pIva;
        private String rsa;
        private String SDI;
        private String street;
        private String civicNumber;
        private String prov;
        private Boolean directFaacClient;

        /**
         * Sets a Builder field by its exact, case-sensitive declared name, e.g.
         * setValueByName("zipCode", "20100") matches zipCode("20100"). An unknown name only prints
         * a stack trace and changes nothing. A value whose type doesn't fit the field makes
         * Field.set throw IllegalArgumentException, which is not caught here.
         * receiptMailConfiguration takes a ReceiptMailConfiguration object here, not the two
         * arguments of its typed method.
         */
        public void setValueByName(String fieldName, Object value) {
            try {
                // getClass() is Builder, a final class, so only the fields declared above can
                // match; inherited fields are not searched.
                Field field = getClass().getDeclaredField(fieldName);
                field.setAccessible(true);
                field.set(this, value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        public Builder() {
        }

        public Builder username(String val) {
            username = val;
            return this;
        }

        public Builder name(String val) {
            name = val;
            return this;
        }

        public Builder language(String val) {
            language = val;
            return this;
        }

        public Builder surname(String val) {
            surname = val;
            return this;
        }

        public Builder oldPassword(String val) {
            oldPassword = val;
            return this;
        }

        public Builder newPassword(String val) {
            newPassword = val;
            return this;
        }

        public Builder confirmPassword(String val) {
            confirmPassword = val;
            return this;
        }

        public Builder address(String val) {
            address = val;
            return this;
        }

        public Builder city(String val) {
            city = val;
            return this;
        }

        public Builder zipCode(String val) {
            zipCode = val;
            return this;
        }

        public Builder country(String val) {
            country = val;
            return this;
        }

        public Builder agreement(AgreementRequest val) {
            agreement = val;
            return this;
        }

        /**
         * Each call replaces any earlier configuration with a new object holding the enum's
         * string. For example, (true, WEEKLY) gives enabled true and schedulation "weekly". A null
         * schedulation throws NullPointerException.
         */
        public Builder receiptMailConfiguration(boolean enabled, Schedulation schedulation) {
            this.receiptMailConfiguration = new ReceiptMailConfiguration();
            // Direct access to the private fields works because both classes are nested in
            // EditUser.
            this.receiptMailConfiguration.enabled = enabled;
            this.receiptMailConfiguration.schedulation = schedulation.getSchedulation();
            return this;
        }

        public Builder currency(String currency) {
            this.currency = currency;
            return this;
        }

        public Builder pIva(String pIva) {
            this.pIva = pIva;
            return this;
        }

        public Builder rsa(String rsa) {
            this.rsa = rsa;
            return this;
        }

        public Builder SDI(String SDI) {
            this.SDI = SDI;
            return this;
        }

        public Builder street(String street) {
            this.street = street;
            return this;
        }

        public Builder civicNumber(String civicNumber) {
            this.civicNumber = civicNumber;
            return this;
        }

        public Builder prov(String prov) {
            this.prov = prov;
            return this;
        }

        public Builder directFaacClient(Boolean directFaacClient) {
            this.directFaacClient = directFaacClient;
            return this;
        }

        public Builder email(String val) {
            email = val;
            return this;
        }

        public Builder otherEmails(List<String> val) {
            otherEmails = val;
            return this;
        }

        public Builder firstName(String val) {
            firstName = val;
            return this;
        }

        public Builder lastName(String val) {
            lastName = val;
            return this;
        }

        public Builder role(String val) {
            role = val;
            return this;
        }

        /**
         * Each call returns a new EditUser from the builder's current values, so one builder can
         * produce several variants.
         */
        public EditUser build() {
            return new EditUser(this);
        }
    }


    /**
     * Outside code can change enabled, but no setter exists for the schedule, so only the
     * Builder's receiptMailConfiguration method fills it.
     */
    public static final class ReceiptMailConfiguration {

        private boolean enabled;

        private String schedulation;

        public boolean isEnabled() {
            return enabled;
        }

        public String getSchedulation() {
            return schedulation;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

    }


    /**
     * Each constant carries the lowercase string stored into ReceiptMailConfiguration.
     */
    public enum Schedulation {

        EVERY_PAYMENT("everyPayment"),

        WEEKLY("weekly"),

        MONTHLY("monthly"),;

        private String schedulation;

        Schedulation(String schedulation) {
            this.schedulation = schedulation;
        }

        public String getSchedulation() {
            return this.schedulation;
        }
    }

}
