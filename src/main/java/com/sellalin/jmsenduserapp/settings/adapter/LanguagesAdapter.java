/*
 * Backs a searchable single-choice list of locales, with each row showing a label, an optional
 * flag image loaded through Fresco, and a radio button. setLocals sorts the full list by label,
 * and CountryFilter narrows it to labels that start with the typed text; every row lookup goes
 * through the narrowed list. A locale code passed to the public setSelectedLocal marks a row as
 * checked until selectLocal picks one, and that pick clears the code. While binding a checked row,
 * getView also records its position in currentPositionSelected and the first such position in
 * oldPositionSelected, for callers to read.
 */
package com.sellalin.jmsenduserapp.settings.adapter;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sellalin.jmsenduserapp.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.brivemex.sdk.api.services.i18n.response.LocalDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.annotation.Nullable;

import timber.log.Timber;

public class LanguagesAdapter extends BaseAdapter implements Filterable {

    private List<LocalDTO> locals = null;
    /**
     * Points to the same list as locals until a filter publishes a narrowed copy. All adapter
     * lookups and positions use this list.
     */
    private List<LocalDTO> filteredLocals = null;
    private LocalDTO selectedLocal;
    private String preselectedLocal;
    /**
     * Both positions count within filteredLocals, so they shift when the filter changes. An
     * oldPositionSelected of -1 means no checked row has been bound yet.
     */
    private int currentPositionSelected = 0;
    private int oldPositionSelected = -1;

    private Filter filter = new CountryFilter();

    public LanguagesAdapter(Context context) {
        locals = new ArrayList<>();
        filteredLocals = locals;
    }

    public void setLocals(List<LocalDTO> locals) {
        this.locals = locals;

        // Sorts the caller's list in place by label, using case-sensitive String order, so "a..."
        // sorts after "Z...". Every label must be non-null. Pointing filteredLocals back at the
        // full list drops any earlier filter result.
        Collections.sort(locals, new Comparator<LocalDTO> () {
            @Override
            public int compare(LocalDTO lhs, LocalDTO rhs) {
                return lhs.getLabel().compareTo(rhs.getLabel());
            }
        });
        filteredLocals = locals;
        notifyDataSetChanged();
    }

    public LocalDTO getSelectedLocal() {
        return selectedLocal;
    }

    private void setSelectedLocal(LocalDTO selectedLocal) {
        this.selectedLocal = selectedLocal;
        // Clearing the preselected code means that only the newly picked locale matches in getView
        // from now on.
        this.preselectedLocal = null;
        notifyDataSetChanged();
    }

    //receive language code and will be used to check radio button automatically
    public void setSelectedLocal(String preselectedLocal) {
        // Despite sharing a name with the private method, this overload only stores a code for
        // preselection and does not redraw. The next getView compares that code with each row's
        // code, ignoring case.
        this.preselectedLocal = preselectedLocal;
    }

    @Override
    public int getCount() {
        return filteredLocals.size();
    }

    @Override
    public Object getItem(int position) {
        return filteredLocals.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        final ViewHolder viewHolder;

        // A row is inflated, and its views and the radio button's click settings are cached in the
        // tag, only when there is no recycled convertView.
        if (convertView == null) {
            //inflate layout from XML
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.local_list_view_item, null);

            //find all the UI elements
            viewHolder = new ViewHolder();
            viewHolder.textViewCountryName = (TextView) convertView.findViewById(R.id.text_view);

            viewHolder.radioButton = (RadioButton) convertView.findViewById(R.id.radio_button);
            viewHolder.radioButton.setId(R.id.radio_button);

            //radioButton needs to be disabled for Click and LongClick events
            viewHolder.radioButton.setClickable(false);
            viewHolder.radioButton.setFocusable(false);
            viewHolder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (compoundButton.isPressed()) {
                        compoundButton.setChecked(b);
                    }
                }
            });

            viewHolder.flagImage = (SimpleDraweeView) convertView.findViewById(R.id.flag_image);
            viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress_bar);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final LocalDTO local = filteredLocals.get(position);

        viewHolder.textViewCountryName.setText(local.getLabel());

        //flag is an image
        ControllerListener listener = new ControllerListener() {
            // This listener captures this row's holder. Only onFinalImageSet changes the UI,
            // hiding the progress bar once the flag has arrived; the other callbacks only log.
            @Override
            public void onSubmit(String id, Object callerContext) {
                Timber.d("onSubmit() called with: id = [" + id + "], callerContext = [" + callerContext + "]");
            }

            @Override
            public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable animatable) {
                //Image downloaded
                viewHolder.progressBar.setVisibility(View.GONE);
                viewHolder.flagImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onIntermediateImageSet(String id, @Nullable Object imageInfo) {
                Timber.d("onIntermediateImageSet() called with: id = [" + id + "], imageInfo = [" + imageInfo + "]");
            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {
                Timber.d("onIntermediateImageFailed() called with: id = [" + id + "], throwable = [" + throwable + "]");
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                Timber.d("onFailure() called with: id = [" + id + "], throwable = [" + throwable + "]");
            }

            @Override
            public void onRelease(String id) {
                Timber.d("onRelease() called with: id = [" + id + "]");
            }
        };

        //Setup Fresco builder (image downloader, etc. external library)
        if (local.getFlag() != null) {
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setControllerListener(listener)
                    .setUri(Uri.parse(
                            local.getFlag() == null
                                    ? null
                                    : local.getFlag() //real flag
                    ))
                    .build();
            // The progress bar stays visible until onFinalImageSet hides it. The else branch hides
            // both views, so a recycled row does not keep an old flag.
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            viewHolder.flagImage.setVisibility(View.VISIBLE);
            viewHolder.flagImage.setController(controller);
        } else {
            viewHolder.progressBar.setVisibility(View.GONE);
            viewHolder.flagImage.setVisibility(View.GONE);
        }

        //check often radioButton as long it is 'selected'
        LocalDTO localItem = filteredLocals.get(position);
        // A row is checked if its code equals the selected locale's code, or equals the
        // preselected code ignoring case. After selectLocal the preselected code is null, and
        // equalsIgnoreCase(null) is false, so only the first test can pass.
        if (localItem != null
                && (
                (getSelectedLocal() != null && localItem.getCode().equals(getSelectedLocal().getCode()))
                        || localItem.getCode().equalsIgnoreCase(preselectedLocal))
                ) {
            //this is for the status to know that the correct position is been selected in case of filter
            currentPositionSelected = position;
            // currentPositionSelected ends at the last checked row bound. oldPositionSelected
            // keeps the first one until setOldPositionSelected changes it, for example back to -1.
            if (oldPositionSelected == -1) {
                oldPositionSelected = position;
            }
            viewHolder.radioButton.setChecked(true);
        } else {
            viewHolder.radioButton.setChecked(false);
        }

        return convertView;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * A position of -1 stores "no selection" in currentPositionSelected but leaves selectedLocal
     * unchanged. Any other position picks from the filtered list, so after filtering by "fr",
     * position 0 is the first label that starts with "fr".
     */
    public void selectLocal(int position) {
        currentPositionSelected = position;
        if (position != -1) {
            setSelectedLocal(filteredLocals.get(position));
        }
    }

    public int getOldPositionSelected() {
        return oldPositionSelected;
    }

    public void setOldPositionSelected(int oldPosition) {
        oldPositionSelected = oldPosition;
    }

    public int getCurrentPositionSelected() {
        return currentPositionSelected;
    }

    /**
     * radioButton is public, so code outside the adapter can reach it through a row's tag.
     */
    public class ViewHolder {
        TextView textViewCountryName;
        public RadioButton radioButton;
        SimpleDraweeView flagImage;
        ProgressBar progressBar;
    }

    private class CountryFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Matching is a lower-cased prefix test on the label: "En" keeps "English" but not
            // "Bengali", and an empty constraint keeps every locale. The constraint must not be
            // null. The loop builds a new list and never modifies locals.
            constraint = constraint.toString().toLowerCase();
            final int count = locals.size();
            final ArrayList<LocalDTO> newResults = new ArrayList<>(count);
            LocalDTO local;

            for (int i = 0; i < count; i++) {
                local = locals.get(i);

                String name = local.getLabel().toLowerCase();
                if (name.startsWith((String) constraint)) {
                    newResults.add(local);
                }
            }

            FilterResults newFilterResults = new FilterResults();
            newFilterResults.values = newResults;
            newFilterResults.count = newResults.size();
            return newFilterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the shown list with the filtered copy. locals itself is untouched, so an
            // empty constraint brings back every row.
            filteredLocals = (List<LocalDTO>) results.values;
            notifyDataSetChanged();
        }


    }
}
