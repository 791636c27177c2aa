/*
 * Backs the language picker: it loads the available locales into a LanguagesAdapter, filters and
 * selects rows in it, and applies a confirmed choice. A new locale for a signed-in user is sent to
 * the user service first, and is stored and applied only after that succeeds; without a user it is
 * applied locally. Network calls run on the io scheduler and deliver results on the main thread. A
 * progress dialog stays up until the request, or the string reload that follows it, finishes.
 */
package com.sellalin.jmsenduserapp.settings.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.common.viewmodel.JMSViewModel;
import com.sellalin.jmsenduserapp.model.user.User;
import com.sellalin.jmsenduserapp.settings.adapter.LanguagesAdapter;
import com.sellalin.jmsenduserapp.settings.listener.LanguageSetupActionListener;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.services.user.request.EditUser;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;

public class LocalsSetupViewModel extends JMSViewModel<LanguageSetupActionListener> {

    private final LanguagesAdapter adapter;

    private int oldPosition = 0;

    public LocalsSetupViewModel(Context context, LanguageSetupActionListener listener) {
        super(context, listener);
        listener.showProgressDialog();
        adapter = new LanguagesAdapter(context);
        // Preselects the user's own locale when a user with a locale exists, otherwise the
        // app-wide locale from settings.
        adapter.setSelectedLocal(getSettings().getUser() != null && getSettings().getUser().getLocale() != null ? getSettings().getUser().getLocale() : getSettings().getLocale());
        // The progress dialog shown above is hidden on both success and error; on error the
        // adapter is not filled and the listener is told.
        JWServicesFactory.INSTANCE.getI18nService().getLocals().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    listener.hideProgressDialog();
                    adapter.setLocals(Arrays.asList(response.items));
                }, e -> {
                    listener.hideProgressDialog();
                    listener.onErrorResponse();
                });
    }

    public LanguagesAdapter getLocalsAdapter(){
        return adapter;
    }

    public void selectLocal(int pos){
        adapter.selectLocal(pos);
    }

    public void filterList(String query) {
        adapter.getFilter().filter(query);
    }

    /**
     * Nothing happens when the selected code matches the current one, so no dialog appears. For a
     * user with no stored locale, equals on the new code returns false for null, so that counts as
     * a change.
     */
    public void confirmLanguageSelection(View v, ListView listView, int position){
        User user = getSettings().getUser();
        String newLocaleCode = adapter.getSelectedLocal().getCode();
        if(user != null) {
            String oldLocaleCode = user.getLocale();
            if (!newLocaleCode.equals(oldLocaleCode)) {
                ((JMSActivity)context).showProgressDialog();
                EditUser.Builder editUser = new EditUser.Builder();
                editUser.language(newLocaleCode);
                JWServicesFactory.INSTANCE.getUserService().editUser(editUser.build()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            listView.setItemChecked(adapter.getCurrentPositionSelected(), false);
                            adapter.setOldPositionSelected(position);
                            adapter.selectLocal(adapter.getOldPositionSelected());
                            listView.setItemChecked(position, true);
                            listView.setSelection(position);
                            listView.requestLayout();

                            user.setLocale(newLocaleCode);
                            getSettings().setUser(user, context);
                            updateStringSynchronously(newLocaleCode);
                        }, e -> {
                            // On failure the list returns to the adapter's old position, e.g.
                            // picking row 3 while row 1 was confirmed unchecks 3 and rechecks 1.
                            adapter.selectLocal(adapter.getOldPositionSelected());
                            listView.setItemChecked(position, false);
                            listView.setItemChecked(adapter.getOldPositionSelected(), true);
                            listView.setSelection(adapter.getOldPositionSelected());
                            listView.requestLayout();
                            ((JMSActivity)context).hideProgressDialog();
                            ((JMSActivity)context).showOkAlertDialog(JWLocalizer.get(R.string.generic_error, context), JWLocalizer.get(R.string.generic_warning, context));
                        });
            }
        } else {
            // Without a signed-in user there is no server call; only the locally stored locale is
            // compared before the strings are reloaded.
            String oldLocaleCode = getSettings().getLocale();
            if (!oldLocaleCode.equals(newLocaleCode)) {
                ((JMSActivity)context).showProgressDialog();
                updateStringSynchronously(newLocaleCode);
            }
        }
    }

    /**
     * The reload completes in a callback, and only when it runs does the listener get onUpdated
     * and the progress dialog close.
     */
    private void updateStringSynchronously(String newLocaleCode){
        JWLocalizer.getInstance().update(newLocaleCode, JWLocalizer.UpdateForced.YES, false, () -> {
            actionListener.onUpdated();
            ((JMSActivity)context).hideProgressDialog();
        });
    }
}
