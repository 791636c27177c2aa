/*
 * Lets the user pick a country calling code from a searchable list backed by a
 * ViewModelCountryCode passed in through setViewModel. The view model supplies the list adapter,
 * records and confirms the chosen position, and filters the list. The fragment only connects a
 * ListView and an options-menu SearchView to it. A tap selects the row, confirms it, hides the
 * keyboard and pops the fragment half a second later. setViewModel must be called before
 * onCreateView, which uses the field at once.
 */
package com.sellalin.jmsenduserapp.firstsetup.view;

import android.app.SearchManager;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment;
import com.sellalin.jmsenduserapp.firstsetup.adapter.CountryPhoneCodesAdapter;
import com.sellalin.jmsenduserapp.firstsetup.viewmodel.ViewModelCountryCode;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.style.WLColors;

public class SelectCountryPhoneCodeFragment extends JMSGenericFragment {

    /**
     * Not created here; it stays null until setViewModel is called.
     */
    private ViewModelCountryCode viewModel;

    public void setViewModel(ViewModelCountryCode viewModel) {
        this.viewModel = viewModel;
    }


    @Override
    public String getTitle() {
        return JWLocalizer.get(R.string.setup_phoneNumber_selectCountry, getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu is never invoked and the search action never
        // appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means layout_ attributes on the layout's root element are
        // ignored.
        View rootView = inflater.inflate(R.layout.select_country_phone_code_fragment, null, false);

        CountryPhoneCodesAdapter countryPhoneCodesAdapter = viewModel.getCountryPhoneCodesAdapter();
        ListView listView = (ListView) rootView.findViewById(R.id.list_view);
        listView.setAdapter(countryPhoneCodesAdapter);
        listView.setDividerHeight(0);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                // selectCountry gets the tapped position before confirmCountrySelection runs, so
                // the confirmed country is the tapped row.
                viewModel.selectCountry(position);

                viewModel.confirmCountrySelection();
                hideKeyboard();

                // The pop runs 500 ms later on the main looper, because the no-argument Handler
                // binds to the thread running this click handler.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SelectCountryPhoneCodeFragment.this.popLastFragment();
                    }
                }, 500);
            }
        });

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_search, menu);

        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchMenuItem = menu.findItem(R.id.search);
        searchMenuItem.setTitle(JWLocalizer.get(R.string.generic_search, getActivity()));
        Drawable icon = JMSUtils.getDrawable(getActivity(), R.drawable.search);
        // SRC_IN keeps the icon's shape and replaces its color with the white-label primary color.
        icon.setColorFilter(WLColors.Type.primary.get(), PorterDuff.Mode.SRC_IN);
        searchMenuItem.setIcon(icon);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);

        // The searchable info comes from the host activity's component, so that activity's
        // searchable configuration applies.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The list is filtered on every text change, not only on submit. Returning false
                // keeps SearchView's default handling.
                viewModel.filterList(newText);
                return false;
            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Closing the search clears the filter with an empty query. Returning false lets
                // SearchView still run its default close behavior.
                viewModel.filterList("");
                hideKeyboard();
                return false;
            }
        });
    }


}
