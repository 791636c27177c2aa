/*
 * Persists titles coming from the BLE negotiation layer into the local database, acting as the
 * TitlesStorage the SDK writes through. New titles and non-seasonal updates are mapped to
 * transient cards, and seasonal updates to seasonal records. Each record is then written with
 * insertOrUpdate through DAOs obtained once in the constructor. Mapping and database failures are
 * logged and rethrown as a bare TitlesStorageException. delete and hide act on transient cards
 * directly, and delete also removes a queued create or update record for that card from the
 * synchronizer.
 */
package com.sellalin.jmsenduserapp.bluepass;

import android.content.Context;

import com.bririno.synchronizer.ERSynchronizer;
import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.dao.DBSeasonalDao;
import com.sellalin.dataaccess.dao.DBTransientCardDao;
import com.sellalin.jmsenduserapp.model.business.mappers.seasonal.SeasonalMapperKt;
import com.sellalin.jmsenduserapp.model.business.mappers.transientcard.TransientCardMapperKt;
import com.sellalin.jmsenduserapp.model.business.seasonal.Seasonal;
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard;
import com.sellalin.jmsenduserapp.model.synchronizer.CreateTransientCard;
import com.sellalin.jmsenduserapp.model.synchronizer.UpdateTransientCard;
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy;
import com.google.gson.Gson;
import com.brivemex.sdk.ble.parking.negotiaton.business.AccessMode;
import com.brivemex.sdk.ble.parking.negotiaton.business.Title;
import com.brivemex.sdk.ble.parking.negotiaton.business.storage.TitlesStorage;
import com.brivemex.sdk.ble.parking.negotiaton.business.storage.TitlesStorageException;

import java.util.Map;

import timber.log.Timber;

public class BPTitlesStorage implements TitlesStorage {

	private final Context context;
	private DBTransientCardDao dbTransientCardDao;
	private DBSeasonalDao dbSeasonalDao;

	public BPTitlesStorage(Context context) {
		this.context = context;
		this.dbTransientCardDao = DAOFactoryProxy.INSTANCE.getTransientCardDAO(context);
		this.dbSeasonalDao = DAOFactoryProxy.INSTANCE.getSeasonalDAO(context);
	}

	@Override
	public void insertNewTitle(Title title) throws TitlesStorageException {
		// Subscription titles are rejected here; only transient titles can be created through this
		// path.
		if (title.getAccessMode() == AccessMode.SUBSCRIPTION) {
			throw new TitlesStorageException();
		}

		try {
			TransientCard transientCard = TransientCardMapperKt.toTransientCard(title,
					TransientCard.CreationType.UPDATE,
					context);
			dbTransientCardDao.insertOrUpdate(TransientCardMapperKt.toDBTransientCard(transientCard));
			// The id comes from the mapped card, so after the call the caller's title object
			// carries the stored card's id.
			title.setId(transientCard.getId());
			//update the title extra with the stored card id
			title.setExtra(new JPTitleExtras(JPTitleType.TRANSIENT_CARD,
					transientCard.getId(),
					null));

		} catch (DAOException e) {
			Timber.e(e);
			throw new TitlesStorageException();

		} catch (BPInvalidTitlePayloadException e) {
			Timber.e(e, "insertNewTitle");
			throw new TitlesStorageException();
		}
	}

	@Override
	public void updateTitle(Title title) throws TitlesStorageException {
		// Titles without these extras are rejected, because their type decides which table
		// receives them.
		if (!(title.getExtra() instanceof JPTitleExtras)) {
			throw new TitlesStorageException();
		}

		if (((JPTitleExtras) title.getExtra()).getTitleType() == JPTitleType.SEASONAL) {
			try {
				Seasonal seasonal = SeasonalMapperKt.toSeasonal(title, context);
				dbSeasonalDao.insertOrUpdate(SeasonalMapperKt.toDBSeasonal(seasonal));
			} catch (BPInvalidTitlePayloadException e) {
				Timber.e(e);
				throw new TitlesStorageException();
			} catch (DAOException e) {
				Timber.e(e, "updateTitle");
				throw new TitlesStorageException();
			}
		} else {
			// Every non-seasonal type, booking included, is stored as a transient card.
			try {
				TransientCard transientCard = TransientCardMapperKt.toTransientCard(title,
						TransientCard.CreationType.UPDATE,
						context);
				dbTransientCardDao.insertOrUpdate(TransientCardMapperKt.toDBTransientCard(transientCard));

			} catch (DAOException | BPInvalidTitlePayloadException e) {
				Timber.e(e, "updateTitle");
				throw new TitlesStorageException();
			}
		}
	}

	public void delete(TransientCard transientCard) throws TitlesStorageException {
		try {
			// The database row is deleted first; if that fails, the synchronizer queue is left
			// untouched.
			dbTransientCardDao.delete(TransientCardMapperKt.toDBTransientCard(transientCard));

			ERSynchronizer scheduler = ERSynchronizer.getInstance();

			//remove the create operation if exists
			boolean found = false;
			// Queued records are listed per operation class name and keyed by an integer, each
			// holding the operation as JSON that is parsed and compared by card id.
			Map<Integer, String> records = scheduler.getAllRecords(CreateTransientCard.class.getName());
			for (Integer key : records.keySet()) {
				String jsonString = records.get(key);
				CreateTransientCard createTransientCard = new Gson().fromJson(jsonString, CreateTransientCard.class);
				// Only the first match is removed, and finding a create record skips the update
				// search entirely.
				if (transientCard.getId().equals(createTransientCard.getId())) {
					scheduler.remove(key);
					found = true;
					break;
				}
			}

			if (!found) {
				//remove the update operation if exists
				records = scheduler.getAllRecords(UpdateTransientCard.class.getName());
				for (Integer key : records.keySet()) {
					String jsonString = records.get(key);
					UpdateTransientCard updateTransientCard = new Gson().fromJson(jsonString, UpdateTransientCard.class);
					if (transientCard.getId().equals(updateTransientCard.getId())) {
						scheduler.remove(key);
						break;
					}
				}
			}

		} catch (DAOException e) {
			// Only DAO failures are converted here; errors from the synchronizer or from JSON
			// parsing pass through unchanged.
			Timber.e(e, "deleteTitle");
			throw new TitlesStorageException();
		}
	}

	public void hide(TransientCard transientCard) throws TitlesStorageException {
		try {
			// Unlike delete, hiding leaves synchronizer records in place.
			dbTransientCardDao.hide(TransientCardMapperKt.toDBTransientCard((transientCard)));
		} catch (DAOException e) {
			Timber.e(e, "hideTitle");
			throw new TitlesStorageException();
		}
	}
}
