/*
 * Converts a parking-statistics DTO's week, month, year and total entries into one typed value
 * each, with the element type chosen at run time by the Class argument to the constructor. In the
 * money case each entry becomes a Money holding max, avg and sum Cost values; in the time case it
 * becomes a Time holding those three Doubles; for Integer the DTO entries are kept as they are.
 * Money and Time are inner classes, so each instance is tied to the Statistics that made it.
 */
package com.sellalin.jmsenduserapp.model.business;

import androidx.annotation.Nullable;

import com.brivemex.sdk.api.services.parking.response.statistics.StatisticDTO;
import com.brivemex.sdk.api.services.parking.response.statistics.StatisticsMoneyDTO;
import com.brivemex.sdk.api.services.parking.response.statistics.StatisticsTimeDTO;
import com.brivemex.sdk.api.services.parking.response.transientcard.CostDTO;

import timber.log.Timber;

public class Statistics<T> {
    @Nullable private T week;
    @Nullable private T month;
    @Nullable private T year;
    @Nullable private T total;

    @Nullable
    public T getWeek() {
        return week;
    }

    @Nullable
    public T getMonth() {
        return month;
    }

    @Nullable
    public T getYear() {
        return year;
    }

    @Nullable
    public T getTotal() {
        return total;
    }

    /**
     * Tests Money, then Time, then Integer with isAssignableFrom, which also holds when clazz is a
     * supertype: passing Object.class satisfies the first test and takes the Money branch. Casts
     * are unchecked, so a mismatch between clazz, T and the DTO's actual entry types shows up as
     * ClassCastException here or where the caller reads a field.
     */
    public Statistics(Class<T> clazz, StatisticDTO item) {
        if (clazz.isAssignableFrom(Money.class)) {
            // Each DTO entry must be a non-null StatisticsMoneyDTO, because the Money constructor
            // calls its getters directly.
            week = (T) new Money((StatisticsMoneyDTO) item.getWeek());
            month = (T) new Money((StatisticsMoneyDTO) item.getMonth());
            year = (T) new Money((StatisticsMoneyDTO) item.getYear());
            total = (T) new Money((StatisticsMoneyDTO) item.getTotal());
        } else if (clazz.isAssignableFrom(Time.class)) {
            week = (T) new Time((StatisticsTimeDTO) item.getWeek());
            month = (T) new Time((StatisticsTimeDTO) item.getMonth());
            year = (T) new Time((StatisticsTimeDTO) item.getYear());
            total = (T) new Time((StatisticsTimeDTO) item.getTotal());
        } else if (clazz.isAssignableFrom(Integer.class)) {
            // No conversion here: the DTO's own objects are stored and only cast to T.
            week = (T) item.getWeek();
            month = (T) item.getMonth();
            year = (T) item.getYear();
            total = (T) item.getTotal();
        } else {
            // An unmatched class only logs, leaving all four periods null.
            Timber.e("Statistics: unknown item instanceOf");
        }
    }

    public class Money {
        @Nullable Cost max;
        @Nullable Cost avg;
        @Nullable Cost sum;

        @Nullable
        public Cost getMax() {
            return max;
        }

        @Nullable
        public Cost getAvg() {
            return avg;
        }

        @Nullable
        public Cost getSum() {
            return sum;
        }

        Money(StatisticsMoneyDTO item) {
            CostDTO max = item.getMax();
            CostDTO avg = item.getAvg();
            CostDTO sum = item.getSum();
            // A missing DTO cost stays null rather than becoming an empty Cost, so callers must
            // null-check each of the three.
            this.max = max != null ? new Cost(max) : null;
            this.avg = avg != null ? new Cost(avg) : null;
            this.sum = sum != null ? new Cost(sum) : null;
        }
    }

    public class Time {
        @Nullable Double max;
        @Nullable Double avg;
        @Nullable Double sum;

        @Nullable
        public Double getMax() {
            return max;
        }

        @Nullable
        public Double getAvg() {
            return avg;
        }

        @Nullable
        public Double getSum() {
            return sum;
        }

        /**
         * Copies the three Doubles unchanged, and null values pass straight through.
         */
        Time(StatisticsTimeDTO item) {
            max = item.getMax();
            avg = item.getAvg();
            sum = item.getSum();
        }
    }
}
