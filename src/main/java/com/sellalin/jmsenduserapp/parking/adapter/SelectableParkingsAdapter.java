/*
 * Lists JMS parkings as selectable cards under a header that shows how many are selected out of
 * the allowed maximum, with an empty-state row when nothing matches. dataSet is the master list.
 * filteredDataSet holds the same SelectableParking objects narrowed by a case-insensitive name
 * filter, and it is rebuilt only by filterParkingsFor, which updateDataSet calls with the last
 * filter. Selection lives on the SelectableParking objects themselves, so it survives refiltering,
 * and selections hidden by the filter still count toward the limit. Card taps toggle selection
 * within maxNumberOfSelectableItems; a limit of 1 switches to single-selection mode.
 */
package com.sellalin.jmsenduserapp.parking.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.jmsenduserapp.BR;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.databinding.SeasonalParkingCardBinding;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.sellalin.jmsenduserapp.model.business.seasonal.ImportSeasonalParking;
import com.sellalin.jmsenduserapp.parking.business.SelectableParking;
import com.sellalin.jmsenduserapp.parking.viewmodel.SelectParkingViewModel;
import com.sellalin.jmsenduserapp.parking.viewmodel.SelectableParkingCardViewModel;
import com.sellalin.jmsenduserapp.seasonal.model.CardType;
import com.brivemex.common.utils.JWLocalizer;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SelectableParkingsAdapter extends RecyclerView.Adapter {

  private static final int TYPE_HEADER = 0;
  private static final int TYPE_ITEM = 1;
  private static final int TYPE_NO_ITEMS = 2;

  /**
   * Maximum number of selected parkings; 1 means a tap moves the selection instead of adding to
   * it.
   */
  private int maxNumberOfSelectableItems = 5;
  private List<SelectableParking> dataSet = new ArrayList<>();
  private final Context context;
  private final SelectParkingViewModel.CardClickCallback cardClickCallback;
  private List<SelectableParking> filteredDataSet = new ArrayList<>();
  /**
   * String resource for the header, formatted with the selected count and the maximum.
   */
  private int headerResId;
  /**
   * Last filter text, reapplied whenever the data set changes.
   */
  private String filter;
  public boolean search;

  public SelectableParkingsAdapter(final Context context,
                                   final SelectParkingViewModel.CardClickCallback cardClickCallback) {
    this.context = context;
    this.cardClickCallback = cardClickCallback;
  }

  public void setMaxNumberOfSelectableItems(final int maxNumberOfSelectableItems) {
    this.maxNumberOfSelectableItems = maxNumberOfSelectableItems;
  }

  public void setHeaderResId(final int headerResId) {
    this.headerResId = headerResId;
  }

  /**
   * Empties only the master list; the visible rows change on the next filterParkingsFor call.
   */
  public void clear() {
    dataSet.clear();
  }

  /**
   * Merges new parkings into the master list instead of replacing it, so existing entries keep
   * their selection state.
   */
  public void updateDataSet(final List<ImportSeasonalParking> parkings) {

    for (ImportSeasonalParking parking : parkings) {

      // Only parkings of type JMS are listed; every other type is skipped.
      if (parking.getType() != Parking.Type.JMS) {
        continue;
      }

      final SelectableParking selectableParking = new SelectableParking(parking);
      // Matching relies on SelectableParking equality; a parking that is already present gets the
      // new company added through updateCompany rather than a duplicate row.
      final int index = dataSet.indexOf(selectableParking);
      if (index == -1) {
        dataSet.add(selectableParking);
      }  else {
        dataSet.get(index).updateCompany(parking);
      }
    }

    filterParkingsFor(filter);
  }

  public List<ImportSeasonalParking> getSelectedParkings() {
    final List<ImportSeasonalParking> selectedParkings = new ArrayList<>();
    for (SelectableParking selectableParking : getSelected()) {
      selectedParkings.add(selectableParking.getParking());
    }
    return selectedParkings;
  }

  /**
   * Scans the whole master list, not the filtered one, so parkings hidden by the filter are still
   * returned.
   */
  public List<SelectableParking> getSelected() {
    final List<SelectableParking> selectedParkings = new ArrayList<>();
    for (SelectableParking selectableParking : dataSet) {
      if (selectableParking.isSelected()) {
        selectedParkings.add(selectableParking);
      }
    }
    return selectedParkings;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    switch (viewType) {
      case TYPE_ITEM:
        final SeasonalParkingCardBinding binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.seasonal_parking_card, parent, false);
        // Cards are made clickable so the listener set in onBindViewHolder receives taps.
        binding.getRoot().setClickable(true);
        return new ParkingViewHolder(binding);
      case TYPE_HEADER:
        View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tickets_header, parent, false);
        return new HeaderViewHolder(headerView);
      case TYPE_NO_ITEMS:
        View noItemsView = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_list, parent, false);
        return new NoItemsViewHolder(noItemsView);
      default:
        throw new UnsupportedOperationException("view type not recognized");
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

    if (holder instanceof ParkingViewHolder) {
      try {
        // Row 0 is the header, so filtered entry i sits at row i + 1. Any exception during binding
        // is logged, and the row is left as it was.
        final SelectableParking currentParking = filteredDataSet.get(position - 1);
        final ParkingViewHolder parkingHolder = (ParkingViewHolder) holder;
        final SelectableParkingCardViewModel viewModel =
            new SelectableParkingCardViewModel(currentParking, CardType.SELECTION);
        parkingHolder.getBinding().setVariable(BR.viewModel, viewModel);
        parkingHolder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {

            // Single selection mode: deselect the previously selected parking
            if (maxNumberOfSelectableItems == 1) {

              // If A is selected and B is tapped, A is deselected here, the count drops to 0, and
              // the check below lets B become selected.
              if (getSelectedParkings().size() > 0) {

                for (final SelectableParking parking : getSelected()) {
                  if (parking.isSelected() && !currentParking.getParking().getJwParkingId()
                      .equals(parking.getParking().getJwParkingId())) {
                    parking.setSelected(false);
                    notifyDataSetChanged();
                    break;
                  }
                }
              }
            }

            // A selected card can always be deselected, but an unselected one is selected only
            // while below the limit; with a maximum of 5 and 5 already selected, tapping a sixth
            // card does nothing.
            if (currentParking.isSelected() || getSelectedParkings().size() < maxNumberOfSelectableItems) {
              viewModel.onClick();
              currentParking.setSelected(!currentParking.isSelected());
              cardClickCallback.onCardClick();
              // Rebinds row 0 so the header count reflects the new selection.
              notifyItemChanged(0);
            }
          }
        });
        parkingHolder.getBinding().executePendingBindings();

      } catch (Exception e) {
        Timber.e(e, "onBindViewHolder");
      }

    } else if (holder instanceof HeaderViewHolder) {
      TextView view = ((HeaderViewHolder) holder).textViewHeader;
      final int selectedParkings = getSelectedParkings().size();
      // The header resource is formatted with the current selected count and the maximum, for
      // example 2 and 5.
      view.setText(JWLocalizer.get(headerResId, context, selectedParkings, maxNumberOfSelectableItems));
    } else if (holder instanceof NoItemsViewHolder) {
      ((NoItemsViewHolder) holder).textView.setText(JWLocalizer.get(R.string.parkingsSelection_noParkings, context));
    }
  }

  @Override
  public int getItemViewType(int position) {
    // A null or empty filtered list means the only row is the empty-state row.
    if (filteredDataSet == null || filteredDataSet.isEmpty()) {
      return TYPE_NO_ITEMS;
    } else {
      if (position == 0) {
        return TYPE_HEADER;
      } else {
        return TYPE_ITEM;
      }
    }
  }

  @Override
  public int getItemCount() {
    // One row per filtered parking plus the header, or a single empty-state row.
    return (filteredDataSet != null && !filteredDataSet.isEmpty()) ? 1 + filteredDataSet.size() : 1;
  }

  public void filterParkingsFor(String text) {
    this.filter = text;
    // Null or empty text shows the whole master list.
    if (TextUtils.isEmpty(text)) {
      filteredDataSet.clear();
      filteredDataSet.addAll(dataSet);
    } else {
      filteredDataSet.clear();
      for (SelectableParking parking : dataSet) {
        // Case-insensitive substring match on the name; parkings without a name are excluded
        // whenever a filter is set.
        if (parking.getName() != null && parking.getName().toLowerCase().contains(text.toLowerCase())) {
            filteredDataSet.add(parking);
        }
      }
    }
    // The row count and layout may change completely, so the whole list is refreshed.
    notifyDataSetChanged();
  }

  /**
   * Returns the live master list, not a copy, so changes made through it affect the adapter.
   */
  public List<SelectableParking> getDataSet() {
    return dataSet;
  }

  private static class ParkingViewHolder extends RecyclerView.ViewHolder {

    private SeasonalParkingCardBinding binding;

    ParkingViewHolder(final SeasonalParkingCardBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    public ViewDataBinding getBinding() {
      return binding;
    }
  }

  private class HeaderViewHolder extends RecyclerView.ViewHolder {
    private TextView textViewHeader;

    HeaderViewHolder(View headerView) {
      super(headerView);
      textViewHeader = headerView.findViewById(R.id.text_view_header);
    }
  }

  protected class NoItemsViewHolder extends RecyclerView.ViewHolder {

    protected TextView textView;

    public NoItemsViewHolder(View view) {
      super(view);
      textView = view.findViewById(R.id.text_view);
    }

  }
}
