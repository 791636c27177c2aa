/*
 * Lets the user choose a currency. The constructor preselects the stored currency, or one derived
 * from the device locale, then loads the server's currency list into CurrenciesAdapter while a
 * progress dialog shows. selectCurrency moves the adapter's selection. confirmCurrencySelection
 * saves the choice locally and, for a saved full-version user whose currency differs, on the
 * server too. The context must be a JMSActivity, since confirmCurrencySelection casts it to show
 * and hide dialogs.
 */
package com.sellalin.jmsenduserapp.settings.viewmodel;

import android.content.Context;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.common.viewmodel.JMSViewModel;
import com.sellalin.jmsenduserapp.model.user.User;
import com.sellalin.jmsenduserapp.settings.adapter.CurrenciesAdapter;
import com.sellalin.jmsenduserapp.settings.listener.LanguageSetupActionListener;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.common.Response;
import com.brivemex.sdk.api.services.currencies.response.CurrenciesResponse;
import com.brivemex.sdk.api.services.user.request.EditUser;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.Currency;
import java.util.List;

public class CurrencySetupViewModel extends JMSViewModel<LanguageSetupActionListener> {
  /**
   * Fallback used when the stored currency is absent from the server's list.
   */
  public static final String DEFAULT_BASE_CURRENCY = "USD";
  private final CurrenciesAdapter adapter;

  public CurrencySetupViewModel(final Context context, final LanguageSetupActionListener actionListener) {
    super(context, actionListener);

    actionListener.showProgressDialog();
    adapter = new CurrenciesAdapter(context);


    // Null means no currency was saved yet, so the device locale's currency code is used instead;
    // for example, a de_DE locale gives EUR.
    final String settingsCurrency = getSettings().getCurrency();
    if (settingsCurrency != null) {
      adapter.setPreselectedCurrency(settingsCurrency);
    } else {
      // The success handler sets this locale-based preselection again when the server list
      // arrives.
      final String phoneBaseCurrency = Currency.getInstance(context.getResources().getConfiguration().locale).getCurrencyCode();
      adapter.setPreselectedCurrency(phoneBaseCurrency);
    }

    JWServicesFactory.INSTANCE.getCurrenciesService()
        .getCurrencies()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<CurrenciesResponse>() {
          @Override
          public void accept(CurrenciesResponse currenciesResponse) throws Exception {
            final List<String> currencies = Arrays.asList(currenciesResponse.items);
            adapter.setCurrencies(currencies);
            // A stored currency that the server does not list is replaced in settings too. For
            // example, stored "XYZ" with items [USD, EUR] becomes USD.
            if (settingsCurrency != null && !currencies.contains(settingsCurrency)) {
              getSettings().setCurrency(context, DEFAULT_BASE_CURRENCY);
              adapter.setPreselectedCurrency(DEFAULT_BASE_CURRENCY);
            } else {
              // With no stored currency, this keeps the locale-based preselection.
              adapter.setPreselectedCurrency(settingsCurrency != null ? settingsCurrency
                  : Currency.getInstance(context.getResources().getConfiguration().locale).getCurrencyCode());
            }
            // The dialog hides only after the adapter holds the list and the preselection. The
            // error path hides it and reports through onErrorResponse instead.
            actionListener.hideProgressDialog();
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            actionListener.hideProgressDialog();
            actionListener.onErrorResponse();
          }
        });
  }

  public CurrenciesAdapter getCurrenciesAdapter() {
    return adapter;
  }

  public void selectCurrency(final int position) {
    adapter.selectCurrency(position);
  }

  public void confirmCurrencySelection() {
    final User user = getSettings().getUser();
    final String selectedCurrency = adapter.getSelectedCurrency();
    ((JMSActivity)context).hideProgressDialog();
    // The server is called only for a saved user outside lite mode, and only when either the
    // settings currency or the user's currency differs from the selection. For example, settings
    // EUR, user EUR and selected USD sends the edit, while USD, USD and USD sends nothing.
    if (user != null && !getSettings().isShowingLiteVersion() && (getSettings().getCurrency() == null || !getSettings().getCurrency().equals(selectedCurrency) || user.getCurrency() == null || !user.getCurrency().equals(selectedCurrency))) {
      ((JMSActivity)context).showProgressDialog();
      EditUser.Builder builder = new EditUser.Builder();
      builder.currency(selectedCurrency);
      JWServicesFactory.INSTANCE.getUserService()
          .editUser(builder.build())
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Consumer<Response>() {
            @Override
            public void accept(Response response) throws Exception {
              // The local user copy changes only after the server accepts the edit, and is then
              // persisted through settings.
              user.setCurrency(selectedCurrency);
              getSettings().setUser(user, context);
              ((JMSActivity)context).hideProgressDialog();
            }
          }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
              ((JMSActivity)context).showOkAlertDialog(JWLocalizer.get(R.string.generic_error,context),
                JWLocalizer.get(R.string.generic_warning,context));
              ((JMSActivity)context).hideProgressDialog();
            }
          });
    }
    // Settings are updated at once, without waiting for the server reply. onUpdated follows right
    // away, even while the request is still running.
    if (getSettings().getCurrency() == null || !getSettings().getCurrency().equals((selectedCurrency))) {
      getSettings().setCurrency(context, selectedCurrency);
    }
    actionListener.onUpdated();
  }

}
