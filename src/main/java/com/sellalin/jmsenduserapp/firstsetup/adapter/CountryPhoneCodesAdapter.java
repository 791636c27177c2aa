/*
 * Lists countries, with optional phone codes, as rows of text plus a radio button marking the one
 * selected country. The constructor loads the countries for the device language and sorts them by
 * name. countries holds that full list and filteredCountries the subset on screen, which
 * CountryFilter rebuilds by name prefix. getItem, getView and selectCountry all index the filtered
 * list. The selection is matched by country code, so it survives filtering even while its row is
 * hidden.
 */
package com.sellalin.jmsenduserapp.firstsetup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bririno.countryphonecode.ERCountry;
import com.bririno.countryphonecode.ERCountryPhoneCodesBuilder;
import com.sellalin.jmsenduserapp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class CountryPhoneCodesAdapter extends BaseAdapter implements Filterable {

//region Variables

    private ERCountry selectedCountry;

    private Filter filter = new CountryFilter();
    private List<ERCountry> countries = null;
    /**
     * Starts as the same list object as countries and is only ever replaced, never modified, by
     * each filter result.
     */
    private List<ERCountry> filteredCountries = null;
    private boolean showPhoneCode;

    //endregion

//region Builder

    public CountryPhoneCodesAdapter(Context context, boolean showPhoneCode) {
        this.showPhoneCode = showPhoneCode;

        Locale current = context.getResources().getConfiguration().locale;
        // The three-letter ISO 639 code of the configured locale picks the language of the country
        // names.
        String currentLanguage = current.getISO3Language();

        ERCountryPhoneCodesBuilder builder = new ERCountryPhoneCodesBuilder();
        countries = builder.getCountries(currentLanguage);

        Collections.sort(countries, new Comparator<ERCountry>() {
            @Override
            public int compare(ERCountry a, ERCountry b) {
                // String.compareTo orders by UTF-16 code units, not by locale collation, so names
                // that start with accented letters sort after the unaccented alphabet.
                return a.getCountryName().compareTo(b.getCountryName());
            }
        });

        filteredCountries = countries;
    }

    //endregion

//region Public

    private String getSelectedCountryCode() {
        return selectedCountry == null ? null : selectedCountry.getCountryCode();
    }

    private String getSelectedPhoneCode() {
        return selectedCountry == null ? null : selectedCountry.getPhoneCode();
    }

    @Override
    public int getCount() {
        return filteredCountries.size();
    }

    @Override
    public Object getItem(int position) {
        return filteredCountries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in the filtered list, so one id can point to different countries after
        // filtering.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // reuse views
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.radio_button, null);

            // configure view holder
            holder = new ViewHolder();
            holder.textViewCountryName = (TextView) convertView.findViewById(R.id.text_view);
            holder.radioButton = (RadioButton) convertView.findViewById(R.id.radio_button);
            // The radio button is neither clickable nor focusable, so a tap on the row reaches the
            // list instead of the button, and the checked state follows only the selection.
            holder.radioButton.setClickable(false);
            holder.radioButton.setFocusable(false);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ERCountry currentCountry = filteredCountries.get(position);

        // fill data
        String countryName = currentCountry.getCountryName() + (showPhoneCode ? (" (" + currentCountry.getPhoneCodeWithPlus() + ")") : "");

        holder.textViewCountryName.setText(countryName);

        // With no selection getSelectedCountryCode returns null, equals gives false and every row
        // is unchecked.
        if (filteredCountries.get(position).getCountryCode().equals(getSelectedCountryCode())) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }

        return convertView;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    public void selectCountry(int position) {
        // The position indexes the filtered list, so after filtering, position 0 is the first
        // matching country, not the first overall.
        setSelectedCountry(filteredCountries.get(position));
    }

    public ERCountry getSelectedCountry() {
        return selectedCountry;
    }

    public void setSelectedCountry(ERCountry selectedCountry) {
        this.selectedCountry = selectedCountry;

        notifyDataSetChanged();
    }

//endregion

//region Private

    private class ViewHolder {
        RadioButton radioButton;
        TextView textViewCountryName;
    }

    private class CountryFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Lower-casing the query and each name makes the prefix match case-insensitive. For
            // example "ca" matches "Canada" but not "Mexico", and an empty query matches every
            // country, which brings back the full list.
            final String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            // Each pass scans the full sorted list, not the previous result, so widening the query
            // brings countries back and the order stays alphabetical.
            final int count = countries.size();
            final ArrayList<ERCountry> newValues = new ArrayList<ERCountry>(count);

            ERCountry country;

            for (int i = 0; i < count; i++) {
                country = countries.get(i);

                if (country.getCountryName().toLowerCase().startsWith(filterString)) {
                    newValues.add(country);
                }
            }

            results.values = newValues;
            results.count = newValues.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter runs performFiltering on a worker thread and this method on the main thread,
            // so the list is swapped on the same thread where getView reads it.
            filteredCountries = (List<ERCountry>) results.values;

            notifyDataSetChanged();
        }
    }

    //endregion

}
