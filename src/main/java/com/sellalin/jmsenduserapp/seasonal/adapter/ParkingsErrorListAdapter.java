/*
 * Shows a flat list of parkings grouped under section headers. Each entry's section title decides
 * its row type: a null title means a parking card, and anything else means a header. The card type
 * fixed at construction controls card clickability and the header text. It also decides whether
 * tapping a card reports its parking through Listener.openPaymentAfterImport. Data arrives whole
 * through setDataSet, which redraws the list.
 */
package com.sellalin.jmsenduserapp.seasonal.adapter;

import com.sellalin.jmsenduserapp.BR;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.databinding.SeasonalParkingCardBinding;
import com.sellalin.jmsenduserapp.model.business.seasonal.ImportSeasonalParking;
import com.sellalin.jmsenduserapp.parking.business.SelectableParking;
import com.sellalin.jmsenduserapp.parking.viewmodel.SelectableParkingCardViewModel;
import com.sellalin.jmsenduserapp.seasonal.model.CardType;
import com.sellalin.jmsenduserapp.seasonal.model.ParkingsErrorsSectionOrItem;
import com.brivemex.common.utils.JWLocalizer;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ParkingsErrorListAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final CardType cardType;
    /**
     * Holds the very list passed to setDataSet rather than a copy, so later changes the caller
     * makes to it are read on the next count or bind.
     */
    private List<ParkingsErrorsSectionOrItem> dataSet = new ArrayList<>();

    private final static int TYPE_ITEM = 0;
    private final static int TYPE_SECTION = 1;
    private Listener listener;

    /**
     * Receives the parking import behind a tapped card; it is only called when the card type is
     * WARNING_PAYMENT.
     */
    public interface Listener {
        void openPaymentAfterImport(ImportSeasonalParking seasonalParking);
    }

    public ParkingsErrorListAdapter(Context context, CardType cardType) {
        this.context = context;
        this.cardType = cardType;
    }

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setDataSet(List<ParkingsErrorsSectionOrItem> dataSet) {
        this.dataSet = dataSet;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        switch (type) {
            case TYPE_ITEM:
                return createViewHolderForItem(parent);
            case TYPE_SECTION:
                return createViewHolderForSection(parent);
        }
        throw new UnsupportedOperationException("view type not recognized");
    }

    @NonNull
    private RecyclerView.ViewHolder createViewHolderForSection(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.seasonal_error_parkings_section, parent, false);
        return new SectionViewHolder(view);
    }

    /**
     * Inflates a parking card view; the card stays clickable only for the payment warning card type
     *
     * @param parent the ViewGroup
     * @return the ViewHolder for a parking item
     */
    @NonNull
    private RecyclerView.ViewHolder createViewHolderForItem(ViewGroup parent) {
        SeasonalParkingCardBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(this.context), R.layout.seasonal_parking_card, parent, false
        );
        // Clickable is set here and then switched back off in the ParkingViewHolder constructor
        // for every type except WARNING_PAYMENT.
        binding.getRoot().setClickable(true);
        return new ParkingViewHolder(binding, cardType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ParkingViewHolder) {
            // Any exception while building or binding the card is caught and logged, so
            // onBindViewHolder returns normally and the row keeps whatever it showed before.
            try {
                SelectableParking item = dataSet.get(position).getItem();
                ParkingViewHolder parkingViewHolder = (ParkingViewHolder) holder;

                SelectableParkingCardViewModel viewModel = new SelectableParkingCardViewModel(item, cardType);
                ((ParkingViewHolder) holder).getBinding().setVariable(
                    BR.viewModel,
                    viewModel
                );
                ((ParkingViewHolder) holder).getBinding().executePendingBindings();
                // The click handler is attached only for WARNING_PAYMENT. It reads the listener
                // field when tapped, so a listener set after binding is still used.
                if (cardType == CardType.WARNING_PAYMENT) {
                    parkingViewHolder.getBinding().getRoot().setOnClickListener(
                        view -> listener.openPaymentAfterImport(item.getParking())
                    );
                }
            } catch (Exception e) {
                Timber.e(e, "onBindViewHolder: ");
            }
        } else if (holder instanceof SectionViewHolder) {
            TextView textViewSection = ((SectionViewHolder) holder).textViewHeader;
            // In WARNING_PAYMENT mode every header shows the same localized pending-payment text
            // and ignores the entry's own title, although the non-null title still marks the row
            // as a header.
            if (cardType == CardType.WARNING_PAYMENT) {
                textViewSection.setText(JWLocalizer.get(R.string.seasonals_importNotCompleted_pendingPayment_plural, context));
            } else {
                textViewSection.setText(dataSet.get(position).getSectionTitle());
            }

        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Maps the type of the View from the given position
     *
     * @param position the position of the View
     * @return the type of the View, TYPE_SECTION or TYPE_ITEM
     */
    @Override
    public int getItemViewType(int position) {
        // Example: an entry with a title at position 0 and one with a null title at position 1
        // give TYPE_SECTION and then TYPE_ITEM.
        return dataSet.get(position).getSectionTitle() == null ? TYPE_ITEM : TYPE_SECTION;
    }

    /**
     * Static, so it keeps no reference to the adapter; it only needs the card type to settle
     * clickability.
     */
    private static class ParkingViewHolder extends RecyclerView.ViewHolder {

        private SeasonalParkingCardBinding binding;

        ParkingViewHolder(SeasonalParkingCardBinding binding, CardType cardType) {
            super(binding.getRoot());
            if (cardType != CardType.WARNING_PAYMENT) binding.getRoot().setClickable(false);
            this.binding = binding;
        }

        /**
         * Returned as the general ViewDataBinding type, so onBindViewHolder sets the view model
         * through setVariable with BR.viewModel.
         */
        public ViewDataBinding getBinding() {
            return binding;
        }
    }

    private class SectionViewHolder extends RecyclerView.ViewHolder {

        private TextView textViewHeader;

        SectionViewHolder(View view) {
            super(view);
            // Expects a TextView with id text_view_header in the section layout.
            textViewHeader = view.findViewById(R.id.text_view_header);
        }
    }

}
