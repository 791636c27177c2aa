package com.brivemex.sdk.ble.parking.negotiaton.listener;

import com.brivemex.sdk.ble.parking.negotiaton.business.Title;
import com.brivemex.sdk.ble.parking.negotiaton.business.TitleResult;
import com.brivemex.sdk.ble.parking.negotiaton.business.TransactionResult;

/**
 * Listener for the entry negotiation.
 */
public interface JWEntryNegotiatorListener {

	/**
	 * Entry negotiation success.
	 *
	 * @param ticket input ticket containing all the entry negotiation data
	 */
	void onSucceed(Title ticket);

	/**
	 * Entry negotiation error.
	 *
	 * @param ticket        input ticket containing all the entry negotiation data
	 * @param ticketResult  result of the execution for the ticket
	 */
	void onFailed(Title ticket, TitleResult ticketResult);

	/**
	 * Entry negotiation completed.
	 *
	 * @param ticket        input ticket containing all the entry negotiation data
	 * @param ticketResult  result of the execution for the ticket
	 * @param walletResult  result of the execution for the wallet-entry
	 */
	void onFinished(Title ticket, TitleResult ticketResult, TransactionResult walletResult);

	/**
	 * Entry negotiation in progress.
	 *
	 * @param currentRetry  current entry negotiation retry
	 */
	void onRetried(int currentRetry);
}
