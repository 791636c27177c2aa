package com.brivemex.sdk.ble.parking.negotiaton.listener;

import com.brivemex.sdk.ble.parking.negotiaton.business.Title;
import com.brivemex.sdk.ble.parking.negotiaton.business.TitleResult;

/**
 * Listener for the payment negotiation.
 */
public interface JWPaymentNegotiatorListener {

	/**
	 * Payment negotiation success.
	 *
	 * @param ticket input ticket containing all the payment negotiation data
	 */
	void onSucceed(Title ticket);

	/**
	 * Payment negotiation error.
	 *
	 * @param ticket        input ticket containing all the payment negotiation data
	 * @param ticketResult  result of the execution for the ticket
	 */
	void onFailed(Title ticket, TitleResult ticketResult);

	/**
	 * Payment negotiation in progress.
	 *
	 * @param currentRetry  current payment negotiation retry
	 */
	void onRetried(int currentRetry);
}
