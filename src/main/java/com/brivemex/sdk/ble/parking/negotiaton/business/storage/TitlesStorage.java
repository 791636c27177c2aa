package com.brivemex.sdk.ble.parking.negotiaton.business.storage;

import com.brivemex.sdk.ble.parking.negotiaton.business.Title;

/**
 * This interface have to be implemented in order to have a GenericTitle storage. It's method should
 * be blocking!.
 */
public interface TitlesStorage {

	/**
	 * This method is called when the user needs to update an existent GenericTitle.
	 *
	 * @param ticket GenericTitle to be updated
	 *
	 * @throws TitlesStorageException
	 */
	void updateTitle(Title ticket) throws TitlesStorageException;

	/**
	 * This method is called when the user needs to insert a new GenericTitle.
	 *
	 * @param ticket GenericTitle to be inserted.
	 *
	 * @throws TitlesStorageException
	 */
	void insertNewTitle(Title ticket) throws TitlesStorageException;

}
