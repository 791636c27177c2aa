/*
 * Builds the parking-history list shown by a lite history screen, reading stored transient cards
 * through a DAO, keeping those for the current user that are not hidden, mapping them to business
 * cards and feeding them newest-first to a LiteHistoryAdapter. Clicks on adapter items go back to
 * the LiteHistoryActionListener given at construction. Both loading methods replace the adapter's
 * data, refresh it on the UI thread of the Activity passed as context, then call the optional
 * callback.
 */
package com.sellalin.jmsenduserapp.lite.viewmodel;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.dao.DBTransientCardDao;
import com.sellalin.dataaccess.model.DBTransientCard;
import com.sellalin.jmsenduserapp.common.viewmodel.JMSViewModel;
import com.sellalin.jmsenduserapp.lite.adapter.LiteHistoryAdapter;
import com.sellalin.jmsenduserapp.lite.listener.LiteHistoryActionListener;
import com.sellalin.jmsenduserapp.lite.listener.TransientFetchCallback;
import com.sellalin.jmsenduserapp.model.business.JPPass;
import com.sellalin.jmsenduserapp.model.business.JPPeripheral;
import com.sellalin.jmsenduserapp.model.business.mappers.transientcard.TransientCardMapperKt;
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard;
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy;
import com.sellalin.jmsenduserapp.ticket.listener.JpPassCardClickListener;
import com.sellalin.jmsenduserapp.ticket.viewmodel.PassCardViewModel;
import com.sellalin.jmsenduserapp.utils.Settings;
import com.sellalin.jmsenduserapp.utils.TransientCardFilterKt;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import timber.log.Timber;

public class LiteHistoryViewModel extends JMSViewModel {

    private final DBTransientCardDao transientCardDAO;
    /**
     * Assigned only by the two-argument constructor, which is also the only place the click
     * listener is wired.
     */
    private LiteHistoryAdapter adapter;

    public LiteHistoryViewModel(Context context) {
        super(context, null);
        transientCardDAO = DAOFactoryProxy.INSTANCE.getTransientCardDAO(context);
    }

    public LiteHistoryViewModel(Context context, final LiteHistoryActionListener actionListener) {
        super(context, actionListener);
        transientCardDAO = DAOFactoryProxy.INSTANCE.getTransientCardDAO(context);
        // Only the plain click is forwarded to the action listener, and only when the pass is a
        // TransientCard; any other JPPass type is logged and dropped.
        adapter = new LiteHistoryAdapter(context, new JpPassCardClickListener() {
            @Override
            public void onClick(JPPass jpPass) {
                if (jpPass instanceof TransientCard) {
                    actionListener.onItemClickListener((TransientCard) jpPass);
                } else {
                    Timber.w("onClick: unexpected jp instance");
                }
            }

            @Override
            public void onClickToUse(JPPass jpPass, JPPeripheral jpPeripheral) {
                // do nothing
            }

            @Override
            public void onPayButtonClicked(PassCardViewModel model) {
                // do nothing
            }
        });
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    /**
     * Replaces the adapter contents with the user's visible cards, sorted in reverse of
     * TransientCard's natural order. The context must be an Activity, because the refresh is
     * posted with runOnUiThread.
     */
    public void fetchAllTransient(@Nullable TransientFetchCallback callback) {
        try {
            List<DBTransientCard> transientCards = transientCardDAO.getAll();
            List<DBTransientCard> transientCardsFiltered = TransientCardFilterKt.filterForUser(transientCards,
                    Settings.get(context).getUser());
            List<TransientCard> filteredCards = new LinkedList<>();

            for (DBTransientCard dbTransientCard : transientCardsFiltered) {
                // Cards whose ticket status reports hidden are skipped before mapping, so they
                // never reach the adapter.
                if (dbTransientCard.getTicketStatus().isHidden()) continue;
                filteredCards.add(TransientCardMapperKt.toTransientCard(dbTransientCard,
                        DAOFactoryProxy.INSTANCE.getParkingDAO(context)));
            }

            Collections.sort(filteredCards, new Comparator<TransientCard>() {
                @Override
                public int compare(@NonNull TransientCard o1, @NonNull TransientCard o2) {
                    // Negating compareTo reverses the order: if o1 would sort before o2 (negative
                    // result), the comparator now returns a positive value and o1 goes after o2.
                    return o1.compareTo(o2) * (-1); // to invert order
                }
            });

            // The data set is replaced on the calling thread; only notifyDataSetChanged is moved
            // to the UI thread.
            adapter.setDataSet(filteredCards);

            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        } catch (DAOException e) {
            // On a DAO failure the adapter keeps its previous data and nothing is refreshed, yet
            // the callback below still runs.
            Timber.d("HistoryViewModel: ", e);
        }

        // Runs whether the fetch succeeded or failed, so a caller cannot tell the two apart from
        // this callback alone.
        if (callback != null) {
            callback.transientFetched();
        }
    }

    /**
     * Fills the adapter with five generated cards instead of stored data: the first is created
     * with true, the other four with false.
     */
    public void loadShowcase(@Nullable TransientFetchCallback callback) {
        List<TransientCard> filteredCards = new LinkedList<>();
        filteredCards.add(TransientCard.createFake(context, true));
        filteredCards.add(TransientCard.createFake(context, false));
        filteredCards.add(TransientCard.createFake(context, false));
        filteredCards.add(TransientCard.createFake(context, false));
        filteredCards.add(TransientCard.createFake(context, false));

        adapter.setDataSet(filteredCards);

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });

        if (callback != null) {
            callback.transientFetched();
        }
    }
}
