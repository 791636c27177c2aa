/*
 * Displays a list of passes in a RecyclerView. The passes are seasonal and transient cards, with
 * an optional header row, a placeholder row when the list is empty and a trailing loading row
 * represented by a null entry. getItemViewType maps each adapter position to a list index,
 * shifting by one when a header is configured. The bind methods build a fresh card view model per
 * position that reports taps to the JpPassCardClickListener. Transient card actions such as
 * consuming or stopping an on-street session lead to updateTicket, which refetches the card,
 * stores it through the DAOs and patches the list through updateDataByTicketId. The helper is
 * registered in the constructor and must be released through onDestroy, and the context must be a
 * JMSActivity because many handlers cast it to one.
 */
package com.sellalin.jmsenduserapp.ticket.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.dao.DBParkingDao;
import com.sellalin.dataaccess.dao.DBParkingProfileDao;
import com.sellalin.dataaccess.dao.DBTransientCardDao;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.bluepass.JPPassAdapterHelper;
import com.sellalin.jmsenduserapp.booking.BookingActivity;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.databinding.SeasonalCardBinding;
import com.sellalin.jmsenduserapp.databinding.TicketCardBinding;
import com.sellalin.jmsenduserapp.events.adapter.EventsListParkingAdapter.LoadingViewHolder;
import com.sellalin.jmsenduserapp.model.business.JPPass;
import com.sellalin.jmsenduserapp.model.business.mappers.transientcard.TransientCardMapperKt;
import com.sellalin.jmsenduserapp.model.business.seasonal.Seasonal;
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard;
import com.sellalin.jmsenduserapp.onstreet.view.ParkingSessionActivity;
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy;
import com.sellalin.jmsenduserapp.seasonal.view.SeasonalCard;
import com.sellalin.jmsenduserapp.seasonal.view.SeasonalCardViewHolder;
import com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalCardViewModel;
import com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalDetailPaymentViewModel;
import com.sellalin.jmsenduserapp.ticket.listener.JpPassCardClickListener;
import com.sellalin.jmsenduserapp.ticket.view.PassesActivity;
import com.sellalin.jmsenduserapp.ticket.view.QRCodeDetailActivity;
import com.sellalin.jmsenduserapp.ticket.view.SearchPassesActivity;
import com.sellalin.jmsenduserapp.ticket.view.TicketCard;
import com.sellalin.jmsenduserapp.ticket.view.TicketCardViewHolder;
import com.sellalin.jmsenduserapp.ticket.viewmodel.TicketCardViewModel;
import com.sellalin.jmsenduserapp.traking.Tracker;
import com.sellalin.jmsenduserapp.traking.TrackerAction;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.common.Response;
import com.brivemex.sdk.api.services.parking.response.transientcard.TransientCardResponse;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.security.InvalidParameterException;
import java.util.LinkedList;
import java.util.List;

public class JPPassListAdapter extends RecyclerView.Adapter {
    /**
     * View type codes returned by getItemViewType and dispatched in onCreateViewHolder;
     * TYPE_LOADING is the fallback for any entry that is neither card type, in practice the null
     * placeholder appended by addLoadingItem.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM_SEASONAL = 1;
    private static final int TYPE_ITEM_TRANSIENT_CARD = 2;
    private static final int TYPE_NO_ITEMS = 3;
    private static final int TYPE_LOADING = 4;

    /**
     * Registered in the constructor and unregistered in onDestroy; supplies the current peripheral
     * passed to card view models and to the use-click callbacks.
     */
    private JPPassAdapterHelper helper;

    /**
     * Backing list in which null entries stand for the loading row; after updateDataSet it is the
     * caller's own list, so every edit made here also changes that list.
     */
    private List<JPPass> dataSet = new LinkedList<>();

    private final Context context;

    private final JpPassCardClickListener cardClickListener;
    private final SeasonalDetailPaymentViewModel.Listener seasonalRenewListener;

    /**
     * When true, the transient card QR detail screen returns to SearchPassesActivity instead of
     * PassesActivity; seasonal QR taps ignore this flag.
     */
    public boolean search;

    /**
     * String resource ids for the header with one pass and with several; -1 means no header row at
     * all, while 0 keeps the header row at position 0 but hides its text.
     */
    private int headerString;
    private int headerStringPlural;

    public JPPassListAdapter(Context context,
                             int headerString,
                             int headerStringPlural,
                             JpPassCardClickListener clickListener,
                             SeasonalDetailPaymentViewModel.Listener seasonalRenewListener) {
        this.helper = new JPPassAdapterHelper(this);

        // Checked before the helper is registered, so a wrong context throws without leaving a
        // registration behind; the later casts to JMSActivity rely on this check.
        if (!(context instanceof JMSActivity))
            throw new InvalidParameterException("context must be an instance of JMSActivity");

        this.context = context;
        this.headerString = headerString;
        this.headerStringPlural = headerStringPlural;
        this.cardClickListener = clickListener;
        this.seasonalRenewListener = seasonalRenewListener;

        helper.register();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;

        switch (viewType) {
            case TYPE_HEADER:
                vh = createViewHolderForHeader(parent);
                break;
            case TYPE_ITEM_SEASONAL:
                vh = createViewHolderForSeasonal(parent);
                break;
            case TYPE_ITEM_TRANSIENT_CARD:
                vh = createViewHolderForTransientCard(parent);
                break;
            case TYPE_NO_ITEMS:
                vh = createViewHolderForNoItems(parent);
                break;
            case TYPE_LOADING:
                vh = createViewForLoading(parent);
                break;
            default:
                // getItemViewType only produces the five TYPE_ constants, so any other value
                // cannot be mapped to a holder.
                throw new UnsupportedOperationException("view type not recognized");
        }

        return vh;
    }

    private RecyclerView.ViewHolder createViewHolderForNoItems(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_list, parent, false);

        // set passes icon
        ImageView imageViewNoPasses = v.findViewById(R.id.sad_face_icon);
        // Replaces the generic empty-list icon with the passes icon; the message text is filled in
        // later by onBindViewHolderForNoItemsView.
        imageViewNoPasses.setImageResource(R.drawable.no_passes);

        return new NoItemsViewHolder(v);
    }

    private RecyclerView.ViewHolder createViewForLoading(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
        return new LoadingViewHolder(view);
    }

    private RecyclerView.ViewHolder createViewHolderForSeasonal(ViewGroup parent) {
        SeasonalCardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.seasonal_card, parent, false);
        // Long card numbers wrap to at most two lines and are cut with an ellipsis instead of
        // growing the card.
        binding.seasonalInfoSection.textViewCardNumberValue.setMaxLines(2);
        binding.seasonalInfoSection.textViewCardNumberValue.setEllipsize(TextUtils.TruncateAt.END);
        SeasonalCard seasonalCard = (SeasonalCard) binding.getRoot();
        final SeasonalCardViewHolder vh = new SeasonalCardViewHolder(binding);

        // Both listeners read the binding's view model at click time rather than capturing a pass
        // now, because the holder is reused for other seasonals and each bind installs a new view
        // model.
        seasonalCard.setUseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click listener is optional; with none set, taps on the use button do
                // nothing.
                if (cardClickListener != null)
                    cardClickListener.onClickToUse(binding.getViewModel().getSeasonal(), helper.getCurrentPeripheral());
            }
        });

        vh.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardOnClick(binding.getViewModel().getSeasonal());
            }
        });

        return vh;
    }

    private RecyclerView.ViewHolder createViewHolderForTransientCard(ViewGroup parent) {
        final TicketCardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ticket_card, parent, false);
        final TicketCard ticketCard = (TicketCard) binding.getRoot();
        // Done once per created card; the ticket data itself is attached later in
        // onBindViewHolderForTicketCard.
        ticketCard.setupHeaderBackgroundImageView();

        ticketCard.setUseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cardClickListener != null)
                    cardClickListener.onClickToUse(binding.getViewModel().getTicket(), helper.getCurrentPeripheral());
            }
        });
        final TicketCardViewHolder vh = new TicketCardViewHolder(binding);
        vh.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardOnClick(binding.getViewModel().getTicket());
            }
        });
        return vh;
    }

    /**
     * Swaps the list reference without notifying the RecyclerView, so the caller must request a
     * refresh, and the adapter then shares and mutates the caller's list.
     */
    public void updateDataSet(List<JPPass> ticketsList) {
        this.dataSet = ticketsList;
    }

    /**
     * Empties the current list in place without notifying; after updateDataSet this also empties
     * the list the caller passed in.
     */
    public void clearDataSet() {
        dataSet.clear();
    }

    private RecyclerView.ViewHolder createViewHolderForHeader(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.tickets_header, parent, false);

        return new HeaderViewHolder(v);
    }

    private void cardOnClick(JPPass pass) {
        if (cardClickListener != null) cardClickListener.onClick(pass);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Dispatch goes by holder class, which onCreateViewHolder chose from the view type of the
        // position.
        if (holder instanceof TicketCardViewHolder) {
            onBindViewHolderForTicketCard((TicketCardViewHolder) holder, position);
        } else if (holder instanceof SeasonalCardViewHolder) {
            onBindViewHolderForSeasonalCard((SeasonalCardViewHolder) holder, position);
        } else if (holder instanceof NoItemsViewHolder) {
            onBindViewHolderForNoItemsView((NoItemsViewHolder) holder);
        } else if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
        } else {
            // Any remaining holder is the header, the only other kind that onCreateViewHolder
            // creates.
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            TextView textViewHeader = viewHolder.textViewHeader;

            textViewHeader.setVisibility(View.VISIBLE);

            if (dataSet == null || dataSet.isEmpty()) {
                textViewHeader.setText(JWLocalizer.get(R.string.tickets_noItemsFound, context));
                return;
            }

            // Example: with three entries the plural string is formatted with 3, and with one
            // entry the singular string is formatted with 1; the count includes a loading
            // placeholder if one is present.
            if (headerString == 0)
                textViewHeader.setVisibility(View.GONE);
            else if (dataSet.size() == 1)
                textViewHeader.setText(JWLocalizer.get(headerString, context,
                        dataSet.size()));
            else
                textViewHeader.setText(JWLocalizer.get(headerStringPlural, context,
                        dataSet.size()));

        }
    }

    private void onBindViewHolderForSeasonalCard(final SeasonalCardViewHolder seasonalCardViewHolder, int position) {

        //if a header string was set, this first card starts a position 1
        int itemPosition = hasHeaderString() ? position - 1 : position;

        // Example: with a header, position 3 reads index 2. The cast relies on getItemViewType
        // having returned the seasonal type for this position.
        final Seasonal currentSeasonal = (Seasonal) dataSet.get(itemPosition);
        final SeasonalCard seasonalCard = (SeasonalCard) seasonalCardViewHolder.getBinding().getRoot();

        // A new view model per bind keeps no state from the pass previously shown in this recycled
        // holder; the card view itself receives the generated code image.
        final SeasonalCardViewModel viewModel = new SeasonalCardViewModel(context);
        viewModel.setCodeImageGenerateListener(seasonalCard);
        viewModel.setRenewListener(seasonalRenewListener);
        viewModel.setSeasonal(currentSeasonal);
        viewModel.setCurrentPeripheral(helper.getCurrentPeripheral());
        seasonalCardViewHolder.setViewModel(viewModel);

        View imageViewQrcode = seasonalCardViewHolder.getBinding().getRoot().findViewById(R.id.image_view_qrcode);
        // For seasonals the QR detail screen always returns to PassesActivity, whatever the search
        // flag says.
        imageViewQrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QRCodeDetailActivity.start((JMSActivity) context, currentSeasonal, viewModel.getQrCodeId(), viewModel.getQrCodeContent(), PassesActivity.class);
            }
        });
    }

    /**
     * Refetches one transient card by its JW ticket id on an IO thread and handles the result on
     * the main thread. The card is saved locally and then replaced in the list, or removed from it
     * when isDelete is true. Both outcomes end by hiding the progress dialog that a caller may
     * have shown.
     */
    private void updateTicket(String jwTicketId, boolean isDelete) {
        JWServicesFactory.Parking.INSTANCE
                .getTicketService()
                .getTransientCard(jwTicketId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<TransientCardResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(TransientCardResponse transientCardResponse) {
                        try {

                            DBParkingProfileDao ppDAO = DAOFactoryProxy.INSTANCE.getParkingProfileDAO(context);
                            DBTransientCardDao transientCardDao = DAOFactoryProxy.INSTANCE.getTransientCardDAO(context);
                            DBParkingDao parkingDao = DAOFactoryProxy.INSTANCE.getParkingDAO(context);


                            // Mapping the server item needs the parking profile, parking and
                            // transient card DAOs plus the signed-in user id taken from the
                            // activity settings.
                            TransientCard transientCard = TransientCardMapperKt.toTransientCard(
                                    transientCardResponse.item,
                                    ppDAO,
                                    parkingDao,
                                    transientCardDao,
                                    ((JMSActivity) context).getSettings().getUser().getUserId());

                            // The card is stored before the list changes; a DAOException thrown
                            // anywhere in this block skips both the store and the list update.
                            transientCardDao.insertOrUpdate(TransientCardMapperKt.toDBTransientCard(transientCard));

                            updateDataByTicketId(transientCard, isDelete);


                        } catch (DAOException e) {

                        }

                        // Runs even when the block above failed, so pass repositories drop their
                        // cached data either way.
                        JMSUtils.invalidatePassesRepositoriesCaches(context);

                        final JMSActivity activity = (JMSActivity) context;
                        if (activity != null) {
                            activity.hideProgressDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        final JMSActivity activity = (JMSActivity) context;
                        if (activity != null) {
                            activity.hideProgressDialog();
                        }
                    }
                });
    }

    private void onBindViewHolderForNoItemsView(NoItemsViewHolder holder) {
        holder.textView.setText(JWLocalizer.get(R.string.tickets_noItemsFound, context));
    }

    private void onBindViewHolderForTicketCard(final TicketCardViewHolder ticketCardViewHolder, int position) {

        //if a header string was set, this first card starts a position 1
        int itemPosition = hasHeaderString() ? position - 1 : position;

        // Same position-to-index mapping as for seasonals; the cast relies on getItemViewType
        // having returned the transient card type here.
        final TransientCard currentTicket = (TransientCard) dataSet.get(itemPosition);
        final TicketCard ticketCard = (TicketCard) ticketCardViewHolder.getBinding().getRoot();

        // The listener routes card actions. Consuming an on-street ticket goes through
        // updateTicket, which refetches the card and removes it from the list. A stop is confirmed
        // first and then handled the same way. Pay goes to cardClickListener, extend opens the
        // parking session screen and the floating button only acts on bookings.
        final TicketCardViewModel viewModel = new TicketCardViewModel(context);
        viewModel.setListener(new TicketCardViewModel.Listener() {
            @Override
            public void notifyViewModel() {
                viewModel.notifyChange();
            }

            @Override
            public void onOnStreetTicketConsumed(TransientCard ticket) {
                updateTicket(ticket.getJwTicketId(), true);
            }

            @Override
            public void onPay() {
                if (cardClickListener != null)
                    cardClickListener.onPayButtonClicked(viewModel);
            }

            @Override
            public void onExtendOnStreetTicket(TransientCard ticket) {
                // The session screen receives the card's database parking id, JW parking id and
                // id, and returns to PassesActivity.
                ParkingSessionActivity.Companion.start(
                        context,
                        ticket.getJwDatabaseParkingId(),
                        ticket.getJwParkingId(),
                        PassesActivity.class,
                        ticket.getId());
            }

            @Override
            public void onStopOnStreetTicket(final TransientCard ticket) {
                // Asks for confirmation before ending the session; because it is not cancelable,
                // back presses and outside taps cannot dismiss it, only its two buttons.
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
                dialogBuilder.setTitle(JWLocalizer.get(R.string.parkingSession_stop_title, context));
                dialogBuilder.setCancelable(false);

                dialogBuilder.setMessage(JWLocalizer.get(R.string.parkingSession_stop_message, context));

                dialogBuilder.setPositiveButton(
                        JWLocalizer.get(R.string.generic_ok, context),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                final JMSActivity activity = (JMSActivity) context;
                                // Shown before the request and hidden by whichever outcome handler
                                // runs; after a success updateTicket hides it once more when its
                                // own fetch completes.
                                activity.showProgressDialog();
                                // The session is ended using the card's id, while the refresh that
                                // follows looks the card up by its JW ticket id.
                                JWServicesFactory.INSTANCE
                                        .getOnStreetService()
                                        .exitOnStreetTicket(ticket.getId())
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<Response>() {
                                                       @Override
                                                       public void accept(Response response) throws Exception {
                                                           final JMSActivity activity = (JMSActivity) context;
                                                           if (activity != null) {
                                                               activity.showOkAlertDialog(
                                                                       JWLocalizer.get(R.string.parkingSession_stop_message_success, context),
                                                                       JWLocalizer.get(R.string.generic_success, context));
                                                               activity.hideProgressDialog();
                                                           }
                                                           // After a successful stop the card is refetched,
                                                           // saved and then removed from the list.
                                                           updateTicket(ticket.getJwTicketId(), true);
                                                       }
                                                   }, new Consumer<Throwable>() {
                                                       @Override
                                                       public void accept(Throwable throwable) throws Exception {
                                                           // On failure only an error alert is shown; the card
                                                           // stays in the list unchanged.
                                                           final JMSActivity activity = (JMSActivity) context;
                                                           if (activity != null) {
                                                               activity.showOkAlertDialog(
                                                                       JWLocalizer.get(R.string.parkingSession_stop_message_error, context),
                                                                       JWLocalizer.get(R.string.generic_error, context));
                                                               activity.hideProgressDialog();
                                                           }
                                                       }
                                                   }
                                        );
                            }
                        });
                dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                AlertDialog alertDialog = dialogBuilder.create();
                alertDialog.show();
            }

            @Override
            public void onClickFabButton(TransientCard transientCard) {
                // Only booking cards react to the floating button; any other type is ignored.
                if (transientCard.getType() == TransientCard.Type.BOOKING) {

                    showEditBooking(transientCard);
                }
            }
        });

        // The card view receives the generated code image. updateCost runs only after the ticket
        // and the current peripheral have been set on the view model.
        viewModel.setCodeImageGenerateListener(ticketCard);
        viewModel.setTicket(currentTicket);
        viewModel.setCurrentPeripheral(helper.getCurrentPeripheral());
        viewModel.updateCost();

        ticketCardViewHolder.setViewModel(viewModel);

        View imageViewQrcode = ticketCard.findViewById(R.id.image_view_qrcode);
        imageViewQrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search flag decides which screen the QR detail screen returns to.
                QRCodeDetailActivity.start((JMSActivity) context, currentTicket, viewModel.getQrCodeId(), viewModel.getQrCodeContent(), search ? SearchPassesActivity.class : PassesActivity.class);
            }
        });
    }

    private void showEditBooking(final TransientCard ticket) {

        // The tracking event is recorded before the booking screen opens; the booking is
        // identified by the card's JW ticket id.
        Tracker.track(TrackerAction.EDIT_BOOKING);

        BookingActivity.start((Activity) context, ticket.getJwTicketId(), PassesActivity.class, BookingActivity.class);
    }

    // -1 means no header string was set
    private boolean hasHeaderString() {
        // A header id of 0 still counts as present here: it occupies position 0 and shifts every
        // pass by one, but its text is hidden.
        return headerString != -1;
    }

    @Override
    public int getItemViewType(int position) {

        // An empty list always yields the placeholder. Example: with a header and no passes
        // getItemCount is 1, and that single row is the no-items row, not the header.
        if ((position == 0 && dataSet == null) || dataSet.isEmpty()) {
            return TYPE_NO_ITEMS;
        }

        // A configured header always sits at position 0 once the list has entries.
        if (position == 0 && hasHeaderString())
            return TYPE_HEADER;

        // Subtracts the header offset; a null entry from addLoadingItem fails both instanceof
        // checks below and becomes the loading row.
        JPPass pass = dataSet.get(position - (hasHeaderString() ? 1 : 0));

        if (pass instanceof TransientCard) {
            return TYPE_ITEM_TRANSIENT_CARD;
        }

        if (pass instanceof Seasonal) {
            return TYPE_ITEM_SEASONAL;
        }

        return TYPE_LOADING;
    }

    /**
     * Replaces the first entry whose JP pass id equals that of the given pass, keeping its index,
     * or removes it when isDelete is true. Null loading entries are skipped. The notified
     * positions are list indexes without the header offset, and the full notifyDataSetChanged that
     * follows rebinds every row anyway. If no entry matches, nothing changes.
     */
    public void updateDataByTicketId(JPPass pass, boolean isDelete) {

        int posicion = 0;

        for (JPPass jpPass : dataSet) {

            if (jpPass != null && jpPass.getJpPassId().equals(pass.getJpPassId())) {
                if (!isDelete) {

                    // Removing and reinserting at the same index keeps the pass in its original
                    // place in the list.
                    dataSet.remove(posicion);
                    notifyItemRemoved(posicion);

                    dataSet.add(posicion, pass);
                    notifyItemInserted(posicion);

                } else {
                    dataSet.remove(posicion);
                    notifyItemRemoved(posicion);
                }

                notifyDataSetChanged();
                // Leaving the loop right after the edit is required, because advancing the
                // for-each iterator after a structural change to the list would throw
                // ConcurrentModificationException.
                break;
            }

            posicion++;
        }
    }

    /**
     * Appends one null placeholder only when the list has passes and no placeholder yet. The
     * notified position adds the header offset; for example, three passes with a header append at
     * index 3 and notify position 4.
     */
    public void addLoadingItem() {

        if (!dataSet.contains(null) && !dataSet.isEmpty()) {
            dataSet.add(null);
            notifyItemInserted(dataSet.size() - 1 + (hasHeaderString() ? 1 : 0));
        }
    }

    public void removeLoadingItem() {

        // The removal is posted to the Handler of the calling thread's looper, so it runs as a
        // later message rather than inside the current call.
        new Handler().post(new Runnable() {
            @Override
            public void run() {

                // indexOf finds the first null entry, which is the single placeholder that
                // addLoadingItem allows.
                int position = dataSet.indexOf(null);

                if (position != -1) {
                    dataSet.remove(position);
                    // The notified position adds the header offset, matching the position used
                    // when the placeholder was inserted.
                    notifyItemRemoved(position + (hasHeaderString() ? 1 : 0));

                } else {
                    // With no placeholder present a full refresh is still requested.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list still reports one row. Otherwise the count is the number of entries plus one
        // for the header, so an empty list without a header shows no rows at all.
        return dataSet == null ? 1 : (dataSet.size() + (hasHeaderString() ? 1 : 0));
    }

    private class NoItemsViewHolder extends RecyclerView.ViewHolder {
        protected TextView textView;

        public NoItemsViewHolder(View v) {
            super(v);
            textView = v.findViewById(R.id.text_view);
        }
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView textViewHeader;

        public HeaderViewHolder(View headerView) {
            super(headerView);

            textViewHeader = headerView.findViewById(R.id.text_view_header);
        }
    }

    public void setSearch(boolean search) {
        this.search = search;
    }

    /**
     * Must be called when the owning screen is torn down, to unregister the helper that the
     * constructor registered.
     */
    public void onDestroy() {
        helper.unregister();
    }
}
