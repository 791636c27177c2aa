/*
 * Feeds a swipeable stack of pass cards in which each position maps to one JPPass. For each
 * position, getView inflates a new ticket card and binds it to a view model chosen by the pass's
 * concrete type. Transient cards get a ticket model. Seasonal passes get a seasonal model, or an
 * access-identifier model for the peripheral's installation when the seasonal pass is multisite.
 * The peripheral given to the constructor is read only in that multisite case.
 */
package com.sellalin.jmsenduserapp.digitalticketing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.databinding.TicketSwappableCardBinding;
import com.sellalin.jmsenduserapp.model.business.JPPass;
import com.sellalin.jmsenduserapp.model.business.JPPeripheral;
import com.sellalin.jmsenduserapp.model.business.seasonal.AccessIdentifier;
import com.sellalin.jmsenduserapp.model.business.seasonal.Seasonal;
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard;
import com.sellalin.jmsenduserapp.seasonal.viewmodel.AccessIdentifierViewModel;
import com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalCardViewModel;
import com.sellalin.jmsenduserapp.ticket.view.TicketCard;
import com.sellalin.jmsenduserapp.ticket.viewmodel.TicketCardViewModel;

import java.util.List;

public class PassesSwipeStackAdapter extends SwipeStackAdapter {

    /**
     * The list is kept by reference, not copied; getCount and getItem read it directly, so a null
     * list fails on the first call.
     */
    private List<JPPass> dataSet;
    private JPPeripheral peripheral;

    public PassesSwipeStackAdapter(Context context, List<JPPass> dataSet, JPPeripheral peripheral) {
        super(context);
        this.dataSet = dataSet;
        this.peripheral = peripheral;
    }

    @Override
    public int getCount() {
        return dataSet.size();
    }

    @Override
    public JPPass getItem(int position) {
        return dataSet.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new card, and root is cast to TicketCard below, so the layout's
        // root view must be of that type.
        JPPass jpPass = dataSet.get(position);
        TicketSwappableCardBinding ticketSwappableCardBinding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.ticket_swappable_card, parent, false);
        View root = ticketSwappableCardBinding.getRoot();

        // Only TransientCard and Seasonal get a view model; any other pass leaves this new binding
        // without one.
        if (jpPass instanceof TransientCard) {
            TransientCard transientCard = (TransientCard) jpPass;

            TicketCardViewModel ticketCardViewModel = new TicketCardViewModel(this.context);
            // The card root is registered to receive the generated code image from the model.
            ticketCardViewModel.setCodeImageGenerateListener((TicketCard) root);
            ticketCardViewModel.setTicket(transientCard);
            ticketSwappableCardBinding.setViewModel(ticketCardViewModel);

        } else if (jpPass instanceof Seasonal) {
            Seasonal seasonal = (Seasonal) jpPass;
            SeasonalCardViewModel seasonalCardViewModel = new SeasonalCardViewModel(this.context);
            seasonalCardViewModel.setCodeImageGenerateListener((TicketCard) root);
            seasonalCardViewModel.setSeasonal(seasonal);

            // The seasonal model is always built first to answer isMultisite, but it is bound only
            // when the pass is not multisite.
            if (seasonalCardViewModel.isMultisite()) {

                // Picks the access identifier for the peripheral's installation, so peripheral
                // must be non-null whenever a multisite seasonal pass is shown.
                AccessIdentifier accessIdentifier = seasonal
                        .getJPAccessIdentifier(peripheral.getInstallationCode());
                AccessIdentifierViewModel accessIdentifierViewModel = new AccessIdentifierViewModel(this.context);
                accessIdentifierViewModel.setCodeImageGenerateListener((TicketCard) root);
                accessIdentifierViewModel.setAccessIdentifier(accessIdentifier, seasonal);

                ticketSwappableCardBinding.setViewModel(accessIdentifierViewModel);
            } else {
                ticketSwappableCardBinding.setViewModel(seasonalCardViewModel);
            }


        }

        // Applies the chosen model right away, before the header views are hidden below, so the
        // pending binding pass does not run after that hiding and the returned card already shows
        // the pass.
        ticketSwappableCardBinding.executePendingBindings();

        // The header's type icon and top line are hidden for every pass, whatever its type.
        ticketSwappableCardBinding.passCardHeader1.imageViewType.setVisibility(View.GONE);
        ticketSwappableCardBinding.passCardHeader1.topLine.setVisibility(View.GONE);

        return root;
    }


}
