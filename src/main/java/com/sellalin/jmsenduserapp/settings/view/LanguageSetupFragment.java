/*
 * Shows a searchable single-choice list of languages and applies the tapped one through a view
 * model, then returns to the previous screen. The view model is built once per fragment instance
 * and owns the adapter, so the list, the search filter and the selection all act on the same data.
 * Its listener passes progress, success and failure back to the host activity. Success redraws the
 * menu if the host has one and pops this fragment after a short delay, while failure shows an
 * alert and pops at once. The search field in the options menu narrows the list as the user types
 * and restores the full list when it is closed.
 */
package com.sellalin.jmsenduserapp.settings.view;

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
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment;
import com.sellalin.jmsenduserapp.menu.view.JMSMenuActivity;
import com.sellalin.jmsenduserapp.settings.adapter.LanguagesAdapter;
import com.sellalin.jmsenduserapp.settings.listener.LanguageSetupActionListener;
import com.sellalin.jmsenduserapp.settings.viewmodel.LocalsSetupViewModel;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.style.WLColors;

public class LanguageSetupFragment extends JMSGenericFragment {

    private LocalsSetupViewModel viewModel;

    @Override
    public String getTitle() {
        return JWLocalizer.get(R.string.settings_languageSetup_selectLanguage, getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is not invoked for the fragment, so the search
        // field would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view recreated on the same fragment instance, for example when it comes back from the
        // back stack, reuses the existing view model and its adapter state instead of building new
        // ones.
        if (viewModel == null) {
            viewModel = new LocalsSetupViewModel(getActivity(), new LanguageSetupActionListener() {
                @Override
                public void onUpdated() {

                    // The navigation menu is redrawn so its labels follow the newly applied
                    // language; hosts that are not menu activities skip this step.
                    if (getActivity() instanceof JMSMenuActivity) {
                        ((JMSMenuActivity) getActivity()).drawMenu();
                    }
                    // The fragment is removed 500 milliseconds later, posted to the looper of the
                    // thread that calls onUpdated.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            popLastFragment();
                        }
                    }, 500);
                }

                @Override
                public void hideProgressDialog() {
                    ((JMSActivity) getActivity()).hideProgressDialog();
                }

                @Override
                public void showProgressDialog() {
                    ((JMSActivity) getActivity()).showProgressDialog();
                }

                @Override
                public void onErrorResponse() {
                    // This callback and the progress callbacks all cast the host to JMSActivity,
                    // so the fragment must be hosted by one.
                    JMSActivity jmsActivity = (JMSActivity) getActivity();
                    jmsActivity.showOkAlertDialog(JWLocalizer.get(R.string.error_generic_message, jmsActivity), JWLocalizer.get(R.string.generic_error, jmsActivity));
                    popLastFragment();
                }
            });
        }

        // The view is inflated without a parent, so layout parameters from the container are not
        // applied to its root.
        View view = inflater.inflate(R.layout.select_language_fragment, null, false);

        LanguagesAdapter adapter = viewModel.getLocalsAdapter();
        final ListView listView = (ListView) view.findViewById(R.id.list_view);
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);
        // Single choice mode lets the list keep exactly one row checked.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selection is recorded first, and then the confirmation gets the tapped row,
                // the list and the same position. The keyboard is hidden because a search may have
                // opened it.
                viewModel.selectLocal(position);
                viewModel.confirmLanguageSelection(view, listView, position);
                hideKeyboard();
            }
        });

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_search, menu);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

        MenuItem searchButton = menu.findItem(R.id.search);
        searchButton.setTitle(JWLocalizer.get(R.string.generic_search, getActivity()));
        Drawable drawable = JMSUtils.getDrawable(getActivity(), R.drawable.search);
        // SRC_IN keeps the icon's shape and replaces its colours with the primary colour.
        drawable.setColorFilter(WLColors.Type.primary.get(), PorterDuff.Mode.SRC_IN);
        searchButton.setIcon(drawable);

        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchButton);

        // Links the search view to the searchable configuration of the host activity.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke refilters the adapter through the view model; returning false
                // leaves the default handling in place.
                viewModel.filterList(newText);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting adds nothing, because filtering has already followed each change to
                // the text.
                return false;
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // An empty query clears the filter, so the full list shows again when search
                // closes.
                viewModel.filterList("");
                hideKeyboard();
                return false;
            }
        });
    }
}
