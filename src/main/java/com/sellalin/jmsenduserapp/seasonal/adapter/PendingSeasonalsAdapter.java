/*
 * Shows pending seasonal requests grouped by parking: each parking gets a header row followed by
 * one row per request, and no groups at all gives a single no-items row. addSeasonals replaces
 * everything at once. It groups requests by jwParkingId into a map and records each parking once,
 * in first-seen order, in a separate section list. Every position lookup walks that section list
 * and adds up the map's list sizes, so each section id must have a list in the map. Header rows
 * bind the parking DTO directly, and request rows get a fresh PendingSeasonalCardViewModel with
 * the current parking and listener.
 */
package com.sellalin.jmsenduserapp.seasonal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.databinding.ParkingHeaderPendingBinding;
import com.sellalin.jmsenduserapp.databinding.PendingSeasonalCardBinding;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.sellalin.jmsenduserapp.seasonal.viewmodel.PendingSeasonalCardViewModel;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.sdk.api.services.parking.response.seasonal.PendingSeasonalDTO;
import com.brivemex.sdk.api.services.parking.response.seasonal.SearchedParkingDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class PendingSeasonalsAdapter extends RecyclerView.Adapter {

    /**
     * Codes returned by getItemViewType and switched on in onCreateViewHolder; here section
     * headers take 0 and request rows take 1.
     */
    private static final int TYPE_NO_ITEMS = 2;
    private static final int TYPE_SECTION = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * Parkings in the order their first request arrived; this order is the on-screen order of the
     * groups.
     */
    private final List<SearchedParkingDTO> sections = new LinkedList<>();
    /**
     * Requests per parking, keyed by jwParkingId. HashMap iteration has no defined order, so
     * display order comes from sections and not from this map.
     */
    private final HashMap<String, List<PendingSeasonalDTO>> items = new HashMap<>();
    private final Context context;
    /**
     * Passed to each card view model at bind time; this is separate from the per-group parking
     * DTOs held in sections.
     */
    private Parking parking;
    private PendingSeasonalCardViewModel.Listener listener;

    public PendingSeasonalsAdapter(Context context) {
        this.context = context;
    }

    public void setParking(Parking parking) {
        this.parking = parking;
    }

    public void setListener(PendingSeasonalCardViewModel.Listener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_SECTION:
                return initParkingHeaderViewHolder(parent);
            case TYPE_ITEM:
                return initSeasonalCardViewHolder(parent);
            case TYPE_NO_ITEMS:
                return initNoItemsViewHolder(parent);
        }
        throw new UnsupportedOperationException("view type not recognized");
    }

    @NonNull
    private RecyclerView.ViewHolder initNoItemsViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.empty_list, parent, false);
        return new NoItemsViewHolder(view);
    }

    @NonNull
    private RecyclerView.ViewHolder initParkingHeaderViewHolder(@NonNull ViewGroup parent) {
        ParkingHeaderPendingBinding binding = ParkingHeaderPendingBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
        );
        return new ParkingHeaderViewHolder(binding);
    }

    @NonNull
    private RecyclerView.ViewHolder initSeasonalCardViewHolder(@NonNull ViewGroup parent) {
        PendingSeasonalCardBinding binding = PendingSeasonalCardBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
        );
        return new PendingSeasonalCardViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Locks items while the position is mapped to a group and a request.
        synchronized (items) {
            if (holder instanceof ParkingHeaderViewHolder) {
                bindParkingHeader((ParkingHeaderViewHolder) holder, position);
            }
            if (holder instanceof PendingSeasonalCardViewHolder) {
                bindSeasonalCard((PendingSeasonalCardViewHolder) holder, position);
            }
            if(holder instanceof NoItemsViewHolder) {
                bindNoItems((NoItemsViewHolder) holder);
            }
        }
    }

    private void bindNoItems(@NonNull NoItemsViewHolder holder) {
        holder.textView.setText(
                JWLocalizer.get(R.string.seasonals_pendingRequests_noItemsFound, context)
        );
    }

    private void bindParkingHeader(@NonNull ParkingHeaderViewHolder holder, int position) {
        holder.setViewModel(getParking(position));
    }

    private void bindSeasonalCard(@NonNull PendingSeasonalCardViewHolder holder, int position) {
        PendingSeasonalDTO seasonal = getSeasonal(position);
        PendingSeasonalCardViewModel viewModel = new PendingSeasonalCardViewModel(context, parking, seasonal);
        viewModel.setListener(listener);
        holder.setViewModel(viewModel);
    }

    // Each section occupies one header row followed by its items
    private SearchedParkingDTO getParking(int position) {
        // Stops at the group whose rows span from currentPosition up to, but not including,
        // currentPosition + 1 + size. Example: group A with 2 requests and group B with 1 give
        // rows 0 header A, 1 and 2 for A, 3 header B, 4 for B. Position 2 stops at A; position 4
        // moves past A (currentPosition becomes 3) and stops at B.
        int currentPosition = 0, sectionPosition = 0;
        for (SearchedParkingDTO section : sections) {
            if (position >= currentPosition && (position < currentPosition + 1 + items.get(section.getJwParkingId()).size()))
                break;
            currentPosition += items.get(section.getJwParkingId()).size() + 1;
            sectionPosition++;
        }
        return sections.get(sectionPosition);
    }

    private PendingSeasonalDTO getSeasonal(int position) {
        // Finds the group of an item row and its index inside that group as position minus the
        // group's header offset minus one. Example with the rows above: position 4 skips A
        // (currentPosition 3, i 1), then seasonalPosition = 4 - 1 - 3 = 0, the first request of B.
        // The upper bound is inclusive, one row wider than getParking's; that extra row is the
        // next header, which is never passed here.
        int i = 0, currentPosition = 0, seasonalPosition = 0;
        for (SearchedParkingDTO section : sections) {
            if (position >= currentPosition && ((position) <= (currentPosition + 1 + items.get(section.getJwParkingId()).size()))) {
                seasonalPosition = position - 1 - currentPosition;
                break;
            }
            currentPosition += items.get(section.getJwParkingId()).size() + 1;
            i++;
        }
        return items.get(sections.get(i).getJwParkingId()).get(seasonalPosition);
    }

    @Override
    public int getItemViewType(int position) {
        synchronized (items) {
            // Checks the map rather than the row count; when it is empty, getItemCount reports the
            // one no-items row.
            if (items.isEmpty()) {
                return TYPE_NO_ITEMS;
            }
            int currentPosition = 0;
            // A position equal to a group's header offset is a header, and any other position is a
            // request row. Example: with header offsets 0 and 3, position 3 is TYPE_SECTION and
            // position 4 is TYPE_ITEM.
            for (SearchedParkingDTO section : sections) {
                if (position == currentPosition) return TYPE_SECTION;
                currentPosition += items.get(section.getJwParkingId()).size() + 1;
            }
            return TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        synchronized (sections) {
            int count = 0;
            for (SearchedParkingDTO section : sections) {
                count += items.get(section.getJwParkingId()).size() + 1;
            }
            // Example: groups of 2 and 1 requests give 3 + 2 = 5 rows; no groups give 1 for the
            // no-items row.
            return count == 0 ? 1 : count;
        }
    }

    /**
     * Builds a new list joining every group's requests in the map's iteration order, which may
     * differ from the on-screen group order.
     */
    public List<PendingSeasonalDTO> getItems() {
        List<PendingSeasonalDTO> allItems = new ArrayList<>();
        for (List<PendingSeasonalDTO> list : items.values()) {
            allItems.addAll(list);
        }
        return allItems;
    }


    /**
     * Replaces the whole data set rather than appending, so each call must carry every pending
     * request. The first request for a new jwParkingId also adds its parking DTO to sections, so
     * later requests with the same id keep that first DTO as the header. Always returns true.
     */
    public boolean addSeasonals(List<PendingSeasonalDTO> seasonals) {
        synchronized (sections) {
            sections.clear();
            items.clear();
            for (PendingSeasonalDTO seasonal : seasonals) {
                List<PendingSeasonalDTO> seasonalsList;
                if (items.containsKey(seasonal.getParking().getJwParkingId())){
                    seasonalsList = items.get(seasonal.getParking().getJwParkingId());
                    seasonalsList.add(seasonal);
                } else {
                    seasonalsList = new LinkedList<>();
                    seasonalsList.add(seasonal);
                    sections.add(seasonal.getParking());
                }
                // For an id already seen this puts back the list already stored, so only new ids
                // change the map.
                items.put(seasonal.getParking().getJwParkingId(), seasonalsList);
            }
            notifyDataSetChanged();
            return true;
        }
    }

    /**
     * Empties both structures together, keeping their keys in step, but does not notify
     * RecyclerView.
     */
    public void clearDataSet() {
        sections.clear();
        items.clear();
    }

    public class PendingSeasonalCardViewHolder extends RecyclerView.ViewHolder {

        private PendingSeasonalCardBinding binding;

        public PendingSeasonalCardViewHolder(PendingSeasonalCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Executes pending bindings at once rather than on the next frame, so a recycled card
         * shows the new request before layout.
         */
        public synchronized void setViewModel(PendingSeasonalCardViewModel viewModel) {
            binding.setViewModel(viewModel);
            binding.executePendingBindings();
        }

        public PendingSeasonalCardBinding getBinding() {
            return binding;
        }
    }

    public class ParkingHeaderViewHolder extends RecyclerView.ViewHolder {

        private ParkingHeaderPendingBinding binding;

        public ParkingHeaderViewHolder(ParkingHeaderPendingBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Binds the parking DTO itself to the header layout's parking variable; headers get no
         * separate view model object.
         */
        public synchronized void setViewModel(SearchedParkingDTO parking) {
            binding.setParking(parking);
            binding.executePendingBindings();
        }
    }

    private class NoItemsViewHolder extends RecyclerView.ViewHolder {
        protected TextView textView;

        public NoItemsViewHolder(View itemView) {
            super(itemView);
            // Expects a TextView with id text_view in the empty_list layout.
            this.textView = (TextView) itemView.findViewById(R.id.text_view);
        }
    }

    public void onDestroy() {

    }

}
