package com.brivemex.sdk.ble.parking.negotiaton.listener;

import com.brivemex.sdk.ble.parking.negotiaton.business.Title;
import com.brivemex.sdk.ble.parking.negotiaton.business.TitleResult;
import com.brivemex.sdk.ble.parking.negotiaton.business.TransactionResult;

/**
 * Listener for the exit negotiation.
 */
public interface JWExitNegotiatorListener {

	/**
	 * Exit negotiation success.
	 *
	 * @param ticket input ticket containing all the exit negotiation data
	 */
	void onSucceed(Title ticket);

	/**
	 * Exit negotiation error.
	 *
	 * @param ticket        input ticket containing all the exit negotiation data
	 * @param ticketResult  result of the execution for the ticket
	 */
	void onFailed(Title ticket, TitleResult ticketResult);

	/**
	 * Exit negotiation in progress.
	 *
	 * @param currentRetry  current exit negotiation retry
	 */
	void onRetried(int currentRetry);

	/**
	 * Exit negotiation completed.
	 *
	 * @param ticket        input ticket containing all the exit negotiation data
	 * @param ticketResult  result of the execution for the ticket
	 * @param walletResult  result of the execution for the wallet-exit
	 */
	void onFinished(Title ticket, TitleResult ticketResult, TransactionResult walletResult);

	/**
	 * Exit negotiation in progress.
	 *
	 * @param ticket        input ticket containing all the exit negotiation data
	 */
	void onAmountCalculated(Title ticket);

	/**
	 * Exit negotiation in progress.
	 *
	 * @param ticket        input ticket containing all the exit negotiation data
	 */
	void onSent(Title ticket);

	/**
	 * Exit negotiation in progress.
	 *
	 * @param ticket        input ticket containing all the exit negotiation data
	 */
	void onPaymentAccepted(Title ticket);

	/**
	 * Exit negotiation in progress.
	 *
	 * @param ticket        input ticket containing all the exit negotiation data
	 * @param paid          true if the payment was successful, false otherwise
	 */
	void onPaymentStatusChanged(Title ticket, boolean paid);
}
