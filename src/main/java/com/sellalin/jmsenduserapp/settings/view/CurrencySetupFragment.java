/*
 * Shows the currencies supplied by the view model, and tapping a row selects and confirms it at
 * once, with no separate confirm step. The view model reports back through a listener. It shows or
 * hides the host activity's progress dialog. On update, the fragment pops itself 500 ms later. On
 * error, it shows a generic alert and pops right away. The view model is created once per fragment
 * instance and reused if the view is rebuilt.
 */
package com.sellalin.jmsenduserapp.settings.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment;
import com.sellalin.jmsenduserapp.settings.adapter.CurrenciesAdapter;
import com.sellalin.jmsenduserapp.settings.listener.LanguageSetupActionListener;
import com.sellalin.jmsenduserapp.settings.viewmodel.CurrencySetupViewModel;
import com.sellalin.jmsenduserapp.traking.Tracker;
import com.sellalin.jmsenduserapp.traking.TrackerAction;
import com.brivemex.common.utils.JWLocalizer;

public class CurrencySetupFragment extends JMSGenericFragment {

    private CurrencySetupViewModel viewModel;

    @Override
    public String getTitle() {
        return JWLocalizer.get(R.string.settings_currencySetup_selectCurrency, getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Guarded so a rebuilt view reuses the same view model and its adapter instead of creating
        // new ones.
        if(viewModel == null){
            viewModel = new CurrencySetupViewModel(getActivity(), new LanguageSetupActionListener() {
                @Override
                public void onUpdated() {
                    // A Handler made with no arguments binds to the looper of the calling thread.
                    // This therefore relies on onUpdated being called on a thread that has one,
                    // such as the main thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            popLastFragment();
                        }
                    },500);
                }
                @Override
                public void hideProgressDialog() {
                    ((JMSActivity)getActivity()).hideProgressDialog();
                }
                @Override
                public void showProgressDialog() {
                    ((JMSActivity)getActivity()).showProgressDialog();
                }
                // On error, progress is hidden, the alert is shown, and the fragment is popped in
                // one step, so the user lands back on the previous screen with the alert on top.
                @Override
                public void onErrorResponse() {
                    ((JMSActivity)getActivity()).hideProgressDialog();
                    JMSActivity activity = ((JMSActivity)getActivity());
                    activity.showOkAlertDialog(JWLocalizer.get(R.string.error_generic_message, activity),
                            JWLocalizer.get(R.string.generic_error, activity));
                    popLastFragment();
                }
            });
        }

        // No parent is given and attachToRoot is false, so the fragment container decides the
        // layout parameters.
        View customView = inflater.inflate(R.layout.select_currency_fragment, null, false);

        final CurrenciesAdapter adapter = viewModel.getCurrenciesAdapter();

        ListView listViewWrapper = customView.findViewById(R.id.list_view);
        listViewWrapper.setAdapter(adapter);
        listViewWrapper.setDividerHeight(0);
        //This allows us to show selected item
        listViewWrapper.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        listViewWrapper.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                // The event is tracked on every tap, including a tap on the currency already
                // selected.
                Tracker.track(TrackerAction.SETTINGS_CURRENCY_CONFIGURED);
                // The position is handed to the view model before confirmation is requested.
                viewModel.selectCurrency(pos);
                viewModel.confirmCurrencySelection();
                hideKeyboard();
            }
        });

        return customView;
    }
}
