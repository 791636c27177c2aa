/*
 * RxJava mapping step that turns a TransientCardResponse into a TransientCard and, as side
 * effects, stores the ticket and its parking through the DAOs and schedules local notifications
 * for it. apply maps with the stored user's id, persists the ticket, then the parking, then
 * schedules notifications, and finally releases its context, so one instance serves one apply
 * call. A DAOException from either write propagates out of apply to the subscriber's error
 * handler.
 */
package com.sellalin.jmsenduserapp.common.viewmodel;

import android.content.Context;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.dao.DBParkingDao;
import com.sellalin.dataaccess.dao.DBParkingProfileDao;
import com.sellalin.dataaccess.dao.DBTransientCardDao;
import com.sellalin.jmsenduserapp.model.business.mappers.parking.ParkingMapperKt;
import com.sellalin.jmsenduserapp.model.business.mappers.transientcard.TransientCardMapperKt;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard;
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy;
import com.sellalin.jmsenduserapp.utils.Settings;
import com.sellalin.jmsenduserapp.utils.localnotification.LocalNotificator;
import com.brivemex.sdk.api.services.parking.response.transientcard.TransientCardResponse;

import io.reactivex.functions.Function;

public class TransientCardResponseTransientCardFunction implements Function<TransientCardResponse, TransientCard> {

    private Context context;

    public TransientCardResponseTransientCardFunction(Context context) {
        // Keeps the application context so the asynchronous chain holds no reference to an
        // activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public TransientCard apply(TransientCardResponse transientCardResponse) throws Exception {

        final DBParkingProfileDao parkingProfileDAO = DAOFactoryProxy.INSTANCE.getParkingProfileDAO(context);
        final DBTransientCardDao transientCardDao = DAOFactoryProxy.INSTANCE.getTransientCardDAO(context);
        final DBParkingDao parkingDao = DAOFactoryProxy.INSTANCE.getParkingDAO(context);

        // The id of the user stored in Settings is passed to the mapper along with the three DAOs.
        final String myId = Settings.get(context).getUser().getUserId();
        TransientCard ticket = TransientCardMapperKt.toTransientCard(transientCardResponse.item, parkingProfileDAO, parkingDao, transientCardDao, myId);

        persistBookedTicket(ticket);
        persistParking(ticket);

        scheduleLocalNotifications(ticket);

        // Released after use; any later apply on this instance has no context.
        context = null;


        return ticket;

    }

    /**
     * Stores the ticket's parking with its profile's last-update timestamp cleared; a ticket
     * without a parking is left as it is.
     */
    private void persistParking(TransientCard ticket) throws DAOException {
        final Parking parking = ticket.getParking();
        if (parking != null) {
            if (parking.getParkingProfile() != null) {
                parking.getParkingProfile().setLastUpdateTimestamp(null);
            }

            saveCompanyInDB(parking);
        }

        ticket.setParking(parking);
    }

    private void scheduleLocalNotifications(TransientCard ticket) {
        LocalNotificator.INSTANCE.scheduleNotificationsFor(
                ticket,
                DAOFactoryProxy.INSTANCE.getLocalNotificationDAO(context),
                context);
    }

    private void persistBookedTicket(TransientCard ticket) throws DAOException {
        DAOFactoryProxy.INSTANCE.getTransientCardDAO(context).insertOrUpdate(TransientCardMapperKt.toDBTransientCard(ticket));
    }

    private void saveCompanyInDB(Parking parking) throws DAOException {
        DAOFactoryProxy.INSTANCE.getParkingDAO(context).insertOrUpdate(ParkingMapperKt.toDBParking(parking));
    }
}
