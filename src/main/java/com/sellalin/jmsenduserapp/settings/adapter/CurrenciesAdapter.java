/*
 * Backs a single-choice list of currency codes, with each row showing the code, its symbol and a
 * radio button. setCurrencies sorts and installs the codes, and getView renders them.
 * selectCurrency records a pick, which then decides the radio state. Until a pick is made, the
 * code given to setPreselectedCurrency is checked instead. The radio buttons accept no clicks, so
 * a selection arrives only through selectCurrency.
 */
package com.sellalin.jmsenduserapp.settings.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sellalin.jmsenduserapp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;

public class CurrenciesAdapter extends BaseAdapter {

    private List<String> currencies = null;

    private String selectedCurrency;
    private String preselectedCurrency;

    public CurrenciesAdapter(Context context) {
        currencies = new ArrayList<>();
    }

    /**
     * Sorts the passed list itself in place, alphabetically by code, and keeps that same list, so
     * later changes the caller makes to it show up here. The list must not be null.
     */
    public void setCurrencies(List<String> currencies) {
        this.currencies = currencies;
        Collections.sort(this.currencies); //sort list of currencies
        notifyDataSetChanged();
    }

    public String getSelectedCurrency() {
        return selectedCurrency;
    }

    private void setSelectedCurrency(String selectedCurrency) {
        this.selectedCurrency = selectedCurrency;
        notifyDataSetChanged();
    }

    //receive currency code (e.g. GBP) and will be used to check radio button automatically
    public void setPreselectedCurrency(String preselectedCurrency) {
        // There is no notifyDataSetChanged here, so the value first takes effect at the next
        // redraw, for example after setCurrencies.
        this.preselectedCurrency = preselectedCurrency;
    }

    @Override
    public int getCount() {
        return currencies.size();
    }

    @Override
    public Object getItem(int position) {
        return currencies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // Rows are recycled: a row is inflated and its views are cached in a ViewHolder tag only
        // when there is no convertView to reuse.
        if (convertView == null) {
            //inflate layout from XML
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.currency_list_view_item, null);

            //find all the UI elements
            viewHolder = new ViewHolder();
            viewHolder.textViewCurrencyName = (TextView) convertView.findViewById(R.id.text_view);
            viewHolder.textViewCurrencySymbol = (TextView) convertView.findViewById(R.id.text_view_symbol);
            viewHolder.radioButton = (RadioButton) convertView.findViewById(R.id.radio_button);

            //radioButton needs to be disabled for Click and LongClick events
            viewHolder.radioButton.setClickable(false);
            viewHolder.radioButton.setFocusable(false);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final String currencyCode = currencies.get(position);

        //init code
        viewHolder.textViewCurrencyName.setText(currencyCode);

        //init symbol
        try {
            // getInstance throws for a code that is not an ISO 4217 currency, or for null; the
            // catch then shows the raw code in parentheses instead of a symbol.
            final Currency currency = Currency.getInstance(currencyCode);
            viewHolder.textViewCurrencySymbol.setText("(" + currency.getSymbol() + ")");
        } catch (Exception e) {
            viewHolder.textViewCurrencySymbol.setText("(" + currencyCode + ")");
        }

        //check often radioButton as long it is 'selected'
        //condition 'currencyItem.equalsIgnoreCase(preselectedCurrency)' helps to preselect radiobutton at first launch
        String currencyItem = currencies.get(position);
        // Once a currency is selected, only an exact match of it is checked. Before that, the
        // preselected code is matched ignoring case, so a preselected "gbp" checks the row "GBP".
        // Every row is set explicitly because a recycled row keeps its old check state.
        if (currencyItem != null
                && (
                (getSelectedCurrency() != null && currencyItem.equals(getSelectedCurrency()))
                        || (getSelectedCurrency() == null && currencyItem.equalsIgnoreCase(preselectedCurrency)))
                ) {
            viewHolder.radioButton.setChecked(true);
        } else {
            viewHolder.radioButton.setChecked(false);
        }

        return convertView;
    }

    /**
     * position indexes the sorted list that getView shows, and the redraw leaves only the newly
     * selected row checked.
     */
    public void selectCurrency(int position) {
        setSelectedCurrency(currencies.get(position));
    }

    private class ViewHolder {
        TextView textViewCurrencyName;
        TextView textViewCurrencySymbol;
        RadioButton radioButton;
    }
}
