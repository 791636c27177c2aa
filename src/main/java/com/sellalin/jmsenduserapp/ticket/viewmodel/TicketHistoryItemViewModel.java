/*
 * Turns one TicketDetail entry of a TransientCard's history into the two texts of a history row: a
 * localized date and an event sentence. getEventLabel picks a string resource by the entry's
 * DetailStatus. It fills that resource with one of three things: a reason text from
 * getReasonForValidationResult, amounts from getDifferenceToPayLabel, or a time-to-exit suffix
 * from appendTimeToExit. Amounts and result come from the entry itself, but the ticket type and
 * the time to exit come from the parent ticket. Both objects must therefore be non-null before any
 * getter is bound.
 */
package com.sellalin.jmsenduserapp.ticket.viewmodel;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.model.business.Cost;
import com.sellalin.jmsenduserapp.model.business.transientcard.DetailStatus;
import com.sellalin.jmsenduserapp.model.business.transientcard.TicketDetail;
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard;
import com.sellalin.jmsenduserapp.model.business.transientcard.ValidationResult;
import com.sellalin.jmsenduserapp.utils.DateFormatterUtil;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.brivemex.common.utils.JWLocalizer;

import org.joda.time.DateTime;

public class TicketHistoryItemViewModel extends BaseObservable {

    /**
     * The single history entry this row shows; it supplies the date, status, validation result and
     * both amounts.
     */
    private final TicketDetail ticketDetail;
    private final Context context;
    /**
     * Parent ticket, read for its type on ISSUED rows and for its time to exit on PAID rows.
     */
    private final TransientCard ticket;

    /**
     * One instance per row; the context is used for every localization and date-format lookup
     * below.
     */
    public TicketHistoryItemViewModel(Context context, TicketDetail ticketDetail,
                                      TransientCard ticket) {
        this.ticketDetail = ticketDetail;
        this.context = context;
        this.ticket = ticket;
    }

    /**
     * The date comes from the entry, not the ticket, so each row shows when its own event
     * happened.
     */
    @Bindable
    public String getDateLabel() {
        // Converts the entry date to a Joda DateTime so DateFormatterUtil can format it with the
        // generic_format_dateTime pattern for the context.
        DateTime dateTime = ticketDetail.getDate().toJodaDateTime();
        return DateFormatterUtil.INSTANCE.getDateFormattedWithLocale(context, R.string.generic_format_dateTime, dateTime, null);
    }

    /**
     * Each status has its own resource, except that NOT_EXITED, VALIDATED and PAID first divert to
     * the difference-to-pay text.
     */
    @Bindable
    public String getEventLabel() {
        // Stays null if the status matches none of the cases below; an entry without a status gets
        // an empty string instead.
        String event = null;
        DetailStatus status = ticketDetail.getStatus();
        // Resolved once for every status, even those whose text ignores it. Null means no known
        // reason, and then the plain variant without a reason is used.
        String resultReason = getReasonForValidationResult();
        Cost cost;
        if (status != null) {
            // The amount is read only when a status exists, and only the PAID case uses it.
            cost = ticketDetail.getAmount();
            switch (status) {
                case ISSUED:
                    // ISSUED text depends on the parent ticket: BOOKING tickets read as a created
                    // booking, every other type as a created ticket.
                    event = ticket.getType() == TransientCard.Type.BOOKING ?
                            JWLocalizer.get(R.string.ticket_details_history_bookingCreated, context)
                            : JWLocalizer.get(R.string.ticket_details_history_ticketCreated, context);
                    break;
                case EDITED:
                    event = JWLocalizer.get(R.string.ticket_details_history_edited, context);
                    break;
                case ENTERED:
                    event = JWLocalizer.get(R.string.ticket_details_history_successfullyEntered, context);
                    break;
                // Forced entry and exit, like plain ENTERED and EXITED, use fixed texts and ignore
                // any validation result.
                case FORCEDLY_ENTERED:
                    event = JWLocalizer.get(R.string.ticket_details_history_forcedlyEntered, context);
                    break;
                case NOT_ENTERED:
                    // NOT_ENTERED has no difference-to-pay branch. For example, a result of
                    // AREA_IS_FULL yields notEntered_withReason filled with the areaIsFull text.
                    if (resultReason != null) {
                        event = JWLocalizer.get(R.string.ticket_details_history_notEntered_withReason, context, resultReason);
                    } else {
                        event = JWLocalizer.get(R.string.ticket_details_history_notEntered, context);
                    }
                    break;
                case EXITED:
                    event = JWLocalizer.get(R.string.ticket_details_history_successfullyExited, context);
                    break;
                case FORCEDLY_EXITED:
                    event = JWLocalizer.get(R.string.ticket_details_history_forcedlyExited, context);
                    break;
                case NOT_EXITED:
                    // A DIFFERENCE_TO_PAY result overrides the reason and shows the amounts
                    // instead; any other result falls through to the reason text or the plain
                    // notExited text.
                    if (ticketDetail.getValidationResult() == ValidationResult.DIFFERENCE_TO_PAY) {
                        event = getDifferenceToPayLabel();
                    } else {
                        if (resultReason != null) {
                            event = JWLocalizer.get(R.string.ticket_details_history_notExited_withReason, context, resultReason);
                        } else {
                            event = JWLocalizer.get(R.string.ticket_details_history_notExited, context);
                        }
                    }
                    break;
                case VALIDATED:
                    // Same split as NOT_EXITED: difference to pay first, then the reason, then the
                    // plain validated text.
                    if (ticketDetail.getValidationResult() == ValidationResult.DIFFERENCE_TO_PAY) {
                        event = getDifferenceToPayLabel();
                    } else {
                        if (resultReason != null) {
                            event = JWLocalizer.get(R.string.ticket_details_history_validated_withReason, context, resultReason);
                        } else {
                            event = JWLocalizer.get(R.string.ticket_details_history_validated, context);
                        }
                    }
                    break;
                case PAID:
                    if (ticketDetail.getValidationResult() == ValidationResult.DIFFERENCE_TO_PAY) {
                        event = getDifferenceToPayLabel();
                    } else {
                        String priceString;
                        // The price is formatted only when both the amount and its currency exist;
                        // a missing currency falls back to paidWithoutPrice. Either way the
                        // time-to-exit suffix may follow.
                        if (cost != null && cost.getCurrency() != null) {
                            priceString = JMSUtils.formatPrice(cost.getValue(), cost.getCurrency()).toString();
                            // The formatted price is the only format argument; appendTimeToExit
                            // then works on the finished sentence.
                            event = appendTimeToExit(JWLocalizer.get(R.string.ticket_details_history_paidWithPrice, context, priceString));
                        } else {
                            event = appendTimeToExit(JWLocalizer.get(R.string.ticket_details_history_paidWithoutPrice, context));
                        }
                    }
                    break;
                case PASSED:
                    // PASSED, DISPOSED, DISPOSED_BY_APP and DELETED map to fixed texts with no
                    // arguments.
                    event = JWLocalizer.get(R.string.ticket_details_history_passed, context);
                    break;
                case DISPOSED:
                    event = JWLocalizer.get(R.string.ticket_details_history_disposed, context);
                    break;
                case DISPOSED_BY_APP:
                    event = JWLocalizer.get(R.string.ticket_details_history_disposedByApp, context);
                    break;
                case DELETED:
                    event = JWLocalizer.get(R.string.ticket_details_history_deleted, context);
                    break;
            }
        } else {
            // Empty rather than null, so a bound text view shows nothing for an entry without a
            // status.
            event = "";
        }
        return event;
    }

    /**
     * Builds the difference-to-pay sentence from two amounts of the entry, with getAmount as the
     * first argument and getToPay as the second. For example, an amount of 5.00 and a toPay of
     * 2.00, both with a currency, fill differenceToPayWithPrice with the two formatted prices in
     * that order.
     */
    private String getDifferenceToPayLabel() {
        String event;
        String cost, toPay;
        Cost costObj = ticketDetail.getAmount();
        Cost toPayObj = ticketDetail.getToPay();
        // All four values are required. If either amount or either currency is missing, no price
        // is shown at all, not even the one that is present.
        if (costObj != null && costObj.getCurrency() != null && toPayObj != null && toPayObj.getCurrency() != null) {
            // Each amount is formatted with its own currency.
            cost = JMSUtils.formatPrice(costObj.getValue(), costObj.getCurrency()).toString();
            toPay = JMSUtils.formatPrice(toPayObj.getValue(), toPayObj.getCurrency()).toString();
            event = JWLocalizer.get(R.string.ticket_details_history_differenceToPayWithPrice, context, cost, toPay);
        } else {
            event = JWLocalizer.get(R.string.ticket_details_history_differenceToPayWithoutPrice, context);
        }
        return event;
    }

    /**
     * Appends the time left to exit after a payment, separated by one space.
     */
    private String appendTimeToExit(String event) {
        // Zero minutes means no suffix. For example, 15 minutes yields the paid text, a space, and
        // timeToExit formatted with 15. The value is read from the parent ticket, so every PAID
        // row of the same ticket gets the same suffix.
        if (ticket.getTicketStatus().getTimeToExitInMinutes() != 0) {
            event = event + " " + JWLocalizer.get(R.string.ticket_details_history_timeToExit, context, ticket.getTicketStatus().getTimeToExitInMinutes());
        }
        return event;
    }

    /**
     * Maps the entry's ValidationResult to a localized reason text, one string resource per enum
     * constant.
     */
    private String getReasonForValidationResult() {
        String reasonForValidationResult = null;
        ValidationResult validationResult = ticketDetail.getValidationResult();
        // A missing result returns null, which callers read as no reason.
        if (validationResult != null) {
            switch (validationResult) {
                // Each constant maps to the resource with the matching suffix. A constant without
                // a case here falls to default and shows no reason.
                case UNKNOWN_CARD:
                    reasonForValidationResult = JWLocalizer.get(R.string.ticket_details_history_validationResult_unknownCard, context);
                    break;
                case VALID:
                    reasonForValidationResult = JWLocalizer.get(R.string.ticket_details_history_validationResult_valid, context);
                    break;
                case NO_MONEY:
                    reasonForValidationResult = JWLocalizer.get(R.string.ticket_details_history_validationResult_noMoney, context);
                    break;
                case NOT_ENOUGH_MONEY:
                    reasonForValidationResult = JWLocalizer.get(R.string.ticket_details_history_validationResult_notEnoughMoney, context);
                    break;
                case ANTIPASSBACK_VIOLATION:
                    reasonForValidationResult = JWLocalizer.get(R.string.ticket_details_history_validationResult_antipassbackViolation, context);
                    break;
                case ALLOWED_PERIOD_VIOLATION:
                    reasonForValidationResult = JWLocalizer.get(R.string.ticket_details_history_validationResult_allowedPeriodViolation, context);
                    break;
                case STATION_IS_OUT_OF_SERVICE:
                    reasonForValidationResult = JWLocalizer.get(R.string.ticket_details_history_validationResult_stationIsOutOfService, context);
                    break;
                case CHECKSUM_FAILED:
                    reasonForValidationResult = JWLocalizer.get(R.string.ticket_details_history_validationResult_checksumFailed, context);
                    break;
                case TICKET_NOT_TAKEN:
                    reasonForValidationResult = JWLocalizer.get(R.string.ticket_details_history_validationResult_ticketNotTaken, context);
                    break;
                case BLACKLISTED_TICKET:
                    reasonForValidationResult = JWLocalizer.get(R.string.ticket_details_history_validationResult_blacklistedTicket, context);
                    break;
                case TICKET_ALREADY_USED:
                    reasonForValidationResult = JWLocalizer.get(R.string.ticket_details_history_validationResult_ticketAlreadyUsed, context);
                    break;
                case PAYMENT_CANCELLED:
                    reasonForValidationResult = JWLocalizer.get(R.string.ticket_details_history_validationResult_paymentCancelled, context);
                    break;
                case CARD_JAM:
                    reasonForValidationResult = JWLocalizer.get(R.string.ticket_details_history_validationResult_cardJam, context);
                    break;
                case SEASONAL_CARD_NOT_YET_VALID:
                    reasonForValidationResult = JWLocalizer.get(R.string.ticket_details_history_validationResult_seasonalCardNotYetValid, context);
                    break;
                case TICKETS_NOT_PERMITTED:
                    reasonForValidationResult = JWLocalizer.get(R.string.ticket_details_history_validationResult_ticketsNotPermitted, context);
                    break;
                case CARDS_NOT_PERMITTED:
                    reasonForValidationResult = JWLocalizer.get(R.string.ticket_details_history_validationResult_cardsNotPermitted, context);
                    break;
                case AREA_IS_FULL:
                    reasonForValidationResult = JWLocalizer.get(R.string.ticket_details_history_validationResult_areaIsFull, context);
                    break;
                case POOL_GROUP_IS_FULL:
                    reasonForValidationResult = JWLocalizer.get(R.string.ticket_details_history_validationResult_poolGroupIsFull, context);
                    break;
                case TARIFF_CALCULATION_ERROR:
                    reasonForValidationResult = JWLocalizer.get(R.string.ticket_details_history_validationResult_tariffCalculationError, context);
                    break;
                case CARD_EXPIRED:
                    reasonForValidationResult = JWLocalizer.get(R.string.ticket_details_history_validationResult_cardExpired, context);
                    break;
                case TICKET_NOT_PAID:
                    reasonForValidationResult = JWLocalizer.get(R.string.ticket_details_history_validationResult_ticketNotPaid, context);
                    break;
                case TOO_EARLY_BOOKED_ENTRANCE:
                    reasonForValidationResult = JWLocalizer.get(R.string.ticket_details_history_validationResult_tooEarlyBookedEntrance, context);
                    break;
                case LPR_ERROR:
                    reasonForValidationResult = JWLocalizer.get(R.string.ticket_details_history_validationResult_lprError, context);
                    break;
                case CREDIT_CARD_REJECTED:
                    reasonForValidationResult = JWLocalizer.get(R.string.ticket_details_history_validationResult_creditCardRejected, context);
                    break;
                case GENERIC_ERROR:
                    reasonForValidationResult = JWLocalizer.get(R.string.ticket_details_history_validationResult_genericError, context);
                    break;
                case UNREADABLE:
                    reasonForValidationResult = JWLocalizer.get(R.string.ticket_details_history_validationResult_unreadable, context);
                    break;
                case NOT_TRANSIT:
                    reasonForValidationResult = JWLocalizer.get(R.string.ticket_details_history_validationResult_notTransit, context);
                    break;
                // This text appears only in NOT_ENTERED rows, since NOT_EXITED, VALIDATED and PAID
                // switch to the amount label for this result.
                case DIFFERENCE_TO_PAY:
                    reasonForValidationResult = JWLocalizer.get(R.string.ticket_details_history_validationResult_differenceToPay, context);
                    break;
                case WRONG_SITE_CODE:
                    reasonForValidationResult = JWLocalizer.get(R.string.ticket_details_history_validationResult_wrongSiteCode, context);
                    break;
                case TICKET_PAID_BUT_NOT_EXITED_IN_TIME:
                    reasonForValidationResult = JWLocalizer.get(R.string.ticket_details_history_validationResult_ticketPaidButNotExitedInTime, context);
                    break;
                case TICKET_ISSUED:
                    reasonForValidationResult = JWLocalizer.get(R.string.ticket_details_history_validationResult_ticketIssued, context);
                    break;
                case TICKET_EXITED_IN_FREE_TIME:
                    reasonForValidationResult = JWLocalizer.get(R.string.ticket_details_history_validationResult_ticketExitedInFreeTime, context);
                    break;
                case DAY_LIMIT_REACHED:
                    reasonForValidationResult = JWLocalizer.get(R.string.ticket_details_history_validationResult_dayLimitReached, context);
                    break;
                case ACCESS_DENIED:
                    reasonForValidationResult = JWLocalizer.get(R.string.ticket_details_history_validationResult_accessDenied, context);
                    break;
                case ACCESS_BAND_VIOLATION:
                    reasonForValidationResult = JWLocalizer.get(R.string.ticket_details_history_validationResult_accessBandViolation, context);
                    break;
                case CARD_DISABLED:
                    reasonForValidationResult = JWLocalizer.get(R.string.ticket_details_history_validationResult_cardDisabled, context);
                    break;
                case FIXED_PATH_NOT_RESPECTED:
                    reasonForValidationResult = JWLocalizer.get(R.string.ticket_details_history_validationResult_fixedPathNotRespected, context);
                    break;
                case WRONG_PLATE:
                    reasonForValidationResult = JWLocalizer.get(R.string.ticket_details_history_validationResult_wrongPlate, context);
                    break;
                case OTHER_SITE_PRESENCE:
                    reasonForValidationResult = JWLocalizer.get(R.string.ticket_details_history_validationResult_otherSitePresence, context);
                    break;
                case SUBSCRIPTION_TO_RENEW:
                    reasonForValidationResult = JWLocalizer.get(R.string.ticket_details_history_validationResult_subscriptionToRenew, context);
                    break;
                case UNAUTHORIZED_TRANSIT:
                    reasonForValidationResult = JWLocalizer.get(R.string.ticket_details_history_validationResult_unauthorizedTransit, context);
                    break;
                case MOVING_BACK:
                    reasonForValidationResult = JWLocalizer.get(R.string.ticket_details_history_validationResult_movingBack, context);
                    break;
                case ENTRY_EXHAUSTED:
                    reasonForValidationResult = JWLocalizer.get(R.string.ticket_details_history_validationResult_entryExhausted, context);
                    break;
                case OVERAGE_DUE:
                    reasonForValidationResult = JWLocalizer.get(R.string.ticket_details_history_validationResult_overageDue, context);
                    break;
                // Results without a case return null, the same as a missing result.
                default:
                    break;
            }
        }
        return reasonForValidationResult;
    }

}
