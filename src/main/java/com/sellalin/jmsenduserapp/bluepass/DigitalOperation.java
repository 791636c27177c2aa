/*
 * Bundles what is known about one digital ticketing step for DigitalTicketingTracker.execute to
 * turn into a trace: the tracker action, peripheral, title, negotiation results and event. A
 * Builder collects the fields, and only the action is required up front. Anything not set stays
 * null, and the tracker then skips the matching details. Fields are set only from the builder, so
 * an operation does not change after build.
 */
package com.sellalin.jmsenduserapp.bluepass;

import com.sellalin.jmsenduserapp.model.business.JPPeripheral;
import com.sellalin.jmsenduserapp.traking.TrackerAction;
import com.brivemex.sdk.ble.parking.negotiaton.business.Title;
import com.brivemex.sdk.ble.parking.negotiaton.business.TitleResult;
import com.brivemex.sdk.ble.parking.negotiaton.business.TransactionResult;

public class DigitalOperation {

    /**
     * START marks the trace that later UPDATE_SESSION_DURATION traces are linked to; a null event
     * links nothing.
     */
    public enum Event {
        START,
        UPDATE_SESSION_DURATION
    }

    private TrackerAction action;
    private JPPeripheral peripheral;
    private TitleResult titleDataResult;
    private TransactionResult transactionResult;
    private Title title;
    private Event event;

    private DigitalOperation(Builder builder) {
        this.action = builder.action;
        this.peripheral = builder.peripheral;
        this.titleDataResult = builder.titleDataResult;
        this.transactionResult = builder.transactionResult;
        this.event = builder.event;
        this.title = builder.title;
    }

    /**
     * These getters are package-private and are read by the tracker in this package.
     */
    TrackerAction getAction() {
        return action;
    }

    JPPeripheral getPeripheral() {
        return peripheral;
    }

    TitleResult getTitleDataResult() {
        return titleDataResult;
    }

    TransactionResult getTransactionResult() {
        return transactionResult;
    }

    public Title getTitle() {
        return title;
    }

    public Event getEvent() {
        return event;
    }

    public static class Builder {
        private TrackerAction action;
        private JPPeripheral peripheral;
        private TitleResult titleDataResult;
        private TransactionResult transactionResult;
        private Title title;
        private Event event;

        /**
         * The action is the only value taken at construction; each setter returns the builder for
         * chaining.
         */
        public Builder(TrackerAction action) {
            this.action = action;
        }

        public Builder setPeripheral(JPPeripheral peripheral) {
            this.peripheral = peripheral;
            return this;
        }

        public Builder setTitleDataResult(TitleResult titleDataResult) {
            this.titleDataResult = titleDataResult;
            return this;
        }

        public Builder setTransactionResult(TransactionResult transactionResult) {
            this.transactionResult = transactionResult;
            return this;
        }

        public Builder setTitle(Title title) {
            this.title = title;
            return this;
        }
        public Builder setEvent(Event event) {
            this.event = event;
            return this;
        }

        /**
         * Each build makes a new operation from the builder's current values, so one builder can
         * produce several operations.
         */
        public DigitalOperation build() {
            return new DigitalOperation(this);
        }
    }
}
