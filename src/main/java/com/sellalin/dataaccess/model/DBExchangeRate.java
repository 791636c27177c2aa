/*
 * Stores rate rows that ORMLite reads back through the no-argument constructor; the values are
 * read-only afterwards, since no field has a setter.
 */
package com.sellalin.dataaccess.model;

import com.j256.ormlite.field.DatabaseField;

/**
 * Rate from the base currency of one day (the DBBaseCurrency row baseCurrencyId) to currency.
 */
public class DBExchangeRate {

    /**
     * generatedId lets the database assign the key, so an instance built with the three-argument
     * constructor has a null id until it is created in the table.
     */
    @DatabaseField(generatedId = true)
    private Integer id;

    @DatabaseField
    private int baseCurrencyId;

    @DatabaseField
    private String currency;

    @DatabaseField
    private double exchangeRate;

    /* required for ormlite */
    public DBExchangeRate() {
    }

    public DBExchangeRate(int baseCurrencyId, String currency, double exchangeRate) {
        this.baseCurrencyId = baseCurrencyId;
        this.currency = currency;
        this.exchangeRate = exchangeRate;
    }

    public Integer getId() {
        return id;
    }

    public int getBaseCurrencyId() {
        return baseCurrencyId;
    }

    public String getCurrency() {
        return currency;
    }

    public double getExchangeRate() {
        return exchangeRate;
    }
}
