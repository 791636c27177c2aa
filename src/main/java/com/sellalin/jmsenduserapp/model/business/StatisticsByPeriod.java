/*
 * Turns a statistics-by-period DTO into app values: overall max, avg and sum plus a list of
 * per-period amounts, each with a from/to time range. T is the DTO's amount type and V is the type
 * callers read back; a Long amount is passed through, while a CostDTO becomes a Cost built from
 * its value and currency. The constructor converts the three summary values first, then wraps each
 * DTO period in a Period in the DTO's order. Period keeps its range as raw strings and parses them
 * to UTC DateTimes on each getFrom or getTo call.
 */
package com.sellalin.jmsenduserapp.model.business;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivemex.sdk.api.services.parking.response.statistics.PeriodDTO;
import com.brivemex.sdk.api.services.parking.response.statistics.StatisticsByPeriodDTO;
import com.brivemex.sdk.api.services.parking.response.statistics.TimestampRangeDTO;
import com.brivemex.sdk.api.services.parking.response.transientcard.CostDTO;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

public class StatisticsByPeriod<T, V> {
    /**
     * Thrown by Period when a period amount is neither null, Long nor CostDTO; the constructor's
     * summary checks use the item message below.
     */
    private final static String INVALID_PERIOD_PARAMETER_DESCRIPTION = "period can contains only Long or CostDTO";
    private final static String INVALID_ITEM_PARAMETER_DESCRIPTION = "item can contains only Long or CostDTO";

    @Nullable private V max, avg, sum;
    /**
     * Never null; it stays empty only when the DTO lists no periods.
     */
    @NonNull private List<Period> values = new ArrayList<>();

    @NonNull
    public List<Period> getPeriods() {
        return values;
    }

    @Nullable
    public V getMax() {
        return max;
    }

    @Nullable
    public V getAvg() {
        return avg;
    }

    @Nullable
    public V getSum() {
        return sum;
    }

    /**
     * Each of max, avg and sum goes through the same four-way test: null stays null, Long is
     * stored as is, CostDTO is rebuilt as Cost, and any other type (an Integer, say) throws
     * InvalidParameterException before later fields are set. The V casts are unchecked, so a V
     * that disagrees with the DTO content fails only where the caller uses the value.
     */
    public StatisticsByPeriod(@NonNull StatisticsByPeriodDTO<T> dto) {
        //noinspection unchecked
        if (dto.getMax() == null) {
            max = null;
        } else if (dto.getMax() instanceof Long) {
            max = (V) dto.getMax();
        } else if (dto.getMax() instanceof CostDTO) {
            //noinspection unchecked
            max = (V) new Cost(((CostDTO) dto.getMax()).getValue(), ((CostDTO) dto.getMax()).getCurrency());
        } else {
            throw new InvalidParameterException(INVALID_ITEM_PARAMETER_DESCRIPTION);
        }
        //noinspection unchecked
        if (dto.getAvg() == null) {
            avg = null;
        } else if (dto.getAvg() instanceof Long) {
            avg = (V) dto.getAvg();
        } else if (dto.getAvg() instanceof CostDTO) {
            //noinspection unchecked
            avg = (V) new Cost(((CostDTO) dto.getAvg()).getValue(), ((CostDTO) dto.getAvg()).getCurrency());
        } else {
            throw new InvalidParameterException(INVALID_ITEM_PARAMETER_DESCRIPTION);
        }

        //noinspection unchecked
        if (dto.getSum() == null) {
            sum = null;
        } else if (dto.getSum() instanceof Long) {
            sum = (V) dto.getSum();
        } else if ((dto.getSum() instanceof CostDTO)) {
            //noinspection unchecked
            sum = (V) new Cost(((CostDTO) dto.getSum()).getValue(), ((CostDTO) dto.getSum()).getCurrency());
        } else {
            throw new InvalidParameterException(INVALID_ITEM_PARAMETER_DESCRIPTION);
        }

        // dto.getValues() must be non-null, and a period whose amount has an unsupported type
        // aborts the whole construction with an exception from Period.
        for (PeriodDTO<T> p : dto.getValues()) {
            values.add(new Period(p));
        }

    }

    public class Period {

        @Nullable private V amount;
        @Nullable private TimestampRange timestampRange;

        @Nullable
        public DateTime getFrom() {
            // Parses the stored string on every call rather than caching; text that does not match
            // DATE_TIME_FORMAT makes parseDateTime throw IllegalArgumentException.
            if (timestampRange != null && timestampRange.from != null) {
                return DateTimeFormat.forPattern(TimestampRange.DATE_TIME_FORMAT)
                        .withZone(DateTimeZone.UTC)
                        .parseDateTime(timestampRange.from);
            }
            return null;
        }

        @Nullable
        public DateTime getTo() {
            if (timestampRange != null && timestampRange.to != null) {
                return DateTimeFormat.forPattern(TimestampRange.DATE_TIME_FORMAT)
                        .withZone(DateTimeZone.UTC)
                        .parseDateTime(timestampRange.to);
            }
            return null;
        }

        @Nullable
        public V getAmount() {
            return amount;
        }

        @Nullable
        public TimestampRange getTimestampRange() {
            return timestampRange;
        }

        /**
         * Applies the same null/Long/CostDTO rule as the summary fields, but throws with the
         * period message for any other type.
         */
        Period(PeriodDTO<T> dto) {
            T periodAmount = dto.getAmount();
            if (periodAmount == null) {
                amount = null;
            } else if (periodAmount instanceof Long) {
                //noinspection unchecked
                amount = (V) periodAmount;
            } else if (periodAmount instanceof CostDTO) {
                //noinspection unchecked
                amount = (V) new Cost(((CostDTO) periodAmount).getValue(), ((CostDTO) periodAmount).getCurrency());
            } else {
                throw new InvalidParameterException(INVALID_PERIOD_PARAMETER_DESCRIPTION);
            }
            // The DTO's range must be non-null, since TimestampRange reads its from and to
            // directly; either string may still be null, and getFrom and getTo then return null.
            this.timestampRange = new TimestampRange(dto.getTimestampRange());
        }

        private class TimestampRange {
            /**
             * The trailing Z is quoted, so it is matched as a literal letter and not read as an
             * offset; the UTC zone set in getFrom and getTo is what makes the parsed times UTC.
             */
            private static final String DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
            private String from;
            private String to;

            TimestampRange(@NonNull TimestampRangeDTO dto) {
                from = dto.getFrom();
                to = dto.getTo();
            }
        }

    }
}
