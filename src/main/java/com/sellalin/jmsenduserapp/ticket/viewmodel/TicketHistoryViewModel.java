/*
 * Loads one ticket from the local database by its id and hands it to a TicketHistoryAdapter, which
 * the view gets through getAdapter for its RecyclerView. Loading runs synchronously in the
 * constructor. If the DAO throws, the error is logged and the adapter stays without a ticket.
 */
package com.sellalin.jmsenduserapp.ticket.viewmodel;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.dao.DBTransientCardDao;
import com.sellalin.jmsenduserapp.common.viewmodel.JMSViewModel;
import com.sellalin.jmsenduserapp.model.business.mappers.transientcard.TransientCardMapperKt;
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard;
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy;
import com.sellalin.jmsenduserapp.ticket.adapter.TicketHistoryAdapter;

import timber.log.Timber;

public class TicketHistoryViewModel extends JMSViewModel {
    private TicketHistoryAdapter adapter;

    public TicketHistoryViewModel(Context context, String ticketId) {
        super(context, null);
        // The adapter must exist before loadFromDB, because setTicket writes into it.
        adapter = new TicketHistoryAdapter(context);
        loadFromDB(ticketId);
    }

    private void loadFromDB(String ticketId) {
        try {
            // Looks the id up as a DB id, then maps the stored record to a TransientCard, using
            // the parking DAO for the mapping.
            setTicket(TransientCardMapperKt.toTransientCard(DAOFactoryProxy.INSTANCE
                    .getTransientCardDAO(context)
                    .get(ticketId, DBTransientCardDao.DBTransientCardIdType.DB), DAOFactoryProxy.INSTANCE.getParkingDAO(context)));
        } catch (DAOException e) {
            Timber.e(e);
        }
    }

    public void setTicket(TransientCard ticket) {
        adapter.setTicket(ticket);
        // Triggers a full refresh, since the whole history list depends on the new ticket.
        adapter.notifyDataSetChanged();
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }
}
