/*
 * Backs the screen that edits one part of the stored user, chosen by the form type: name,
 * username, address with country, or password. bind() registers each text field once, pre-fills it
 * from the cached user and attaches a watcher that updates a per-field validity flag. The three
 * password callbacks record text and validity from the password component. The continue button's
 * enabled state is computed from those flags. On click, the listener builds an EditUser request,
 * sends it on the io scheduler and copies the saved values back into the cached user on success. A
 * shared country incubator holds the country list and the picked country.
 */
package com.sellalin.jmsenduserapp.settings.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.Bindable;

import com.sellalin.jmsenduserapp.BR;
import com.bririno.countryphonecode.ERCountry;
import com.bririno.countryphonecode.ERCountryPhoneCodesBuilder;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.adapter.TextWatcherAdapter;
import com.sellalin.jmsenduserapp.common.view.components.JMSEditText;
import com.sellalin.jmsenduserapp.common.view.components.passwordmanager.PasswordManagerViewModel;
import com.sellalin.jmsenduserapp.common.viewmodel.JMSViewModel;
import com.sellalin.jmsenduserapp.firstsetup.adapter.CountryPhoneCodesAdapter;
import com.sellalin.jmsenduserapp.firstsetup.viewmodel.CountryAdapterIncubator;
import com.sellalin.jmsenduserapp.firstsetup.viewmodel.CountryAdapterIncubatorImpl;
import com.sellalin.jmsenduserapp.firstsetup.viewmodel.ViewModelCountryCode;
import com.sellalin.jmsenduserapp.model.user.User;
import com.sellalin.jmsenduserapp.settings.listener.EditUserActionListener;
import com.sellalin.jmsenduserapp.settings.view.EditUserFragment;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.common.ErrorCode;
import com.brivemex.sdk.api.common.exceptions.ResponseException;
import com.brivemex.sdk.api.services.user.request.EditUser;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class EditUserViewModel extends JMSViewModel<EditUserActionListener> implements ViewModelCountryCode {
    /**
     * Holds two separate values, the country shown and the selected country. Only the selected
     * country's code is sent, while the shown name fills the COUNTRY field.
     */
    private CountryAdapterIncubator countryAdapterIncubator = new CountryAdapterIncubatorImpl();

    private EditUserFragment.EditForm formType;
    /**
     * Each Pair holds the typed text and whether the password component judged it valid. Starting
     * at ("", false) keeps the password form's button disabled until the callbacks report valid
     * input.
     */
    private Pair<String, Boolean> oldPassword = new Pair<>("", false), newPassword = new Pair<>("", false), confirmPassword = new Pair<>("", false);

    public EditUserViewModel(Context context, EditUserActionListener actionListener) {
        super(context, actionListener);
        // init has to run before any other incubator call. setupCountry then replaces the default
        // country picked here with the user's stored country.
        countryAdapterIncubator.init(context, CountryAdapterIncubatorImpl.ShowPhoneCode.NO);
        countryAdapterIncubator.setSelectedCountry(countryAdapterIncubator.getCountry());
        setupCountry();
    }

    @Bindable
    public boolean getIsPasswordForm() {
        return formType == EditUserFragment.EditForm.PASSWORD;
    }

    @Bindable
    public PasswordManagerViewModel.CurrentMode getCurrentMode() {
        // A user who already has a password must give the old one (CHANGE_PASSWORD), so the
        // continue check also needs the old-password flag. Otherwise only a new password and its
        // confirmation are asked for.
        if (getSettings().getUser().hasPassword()) {
            return PasswordManagerViewModel.CurrentMode.CHANGE_PASSWORD;
        } else {
            return PasswordManagerViewModel.CurrentMode.NEW_PASSWORD_SETUP;
        }
    }

    private void setupCountry() {
        // The stored code is matched case-insensitively, so a stored "de" finds the list entry
        // "DE". A null code, or one with no match, falls back to the device locale's country.
        String countryCode = getSettings().getUser().getCountry();
        ERCountryPhoneCodesBuilder dataSource = new ERCountryPhoneCodesBuilder();
        if (countryCode != null) {
            for (ERCountry country : dataSource.getCountries()) {
                if (country.getCountryCode().equalsIgnoreCase(countryCode)) {
                    setCountry(country);
                    return;
                }
            }
            setCountry(dataSource.getCountry(context.getResources().getConfiguration().locale.getCountry()));
        } else {
            setCountry(dataSource.getCountry(context.getResources().getConfiguration().locale.getCountry()));
        }
    }

    /**
     * Setting both values keeps the name shown in the field and the code sent in the request
     * pointing at the same country.
     */
    public void setCountry(ERCountry country) {
        countryAdapterIncubator.setCountry(country);
        countryAdapterIncubator.setSelectedCountry(country);
    }

    @Bindable
    public String getTitle() {
        // Reads formType, so setFormType must be called before the binding asks for the title.
        switch (formType) {
            case NAME_AND_SURNAME:
                return JWLocalizer.get(R.string.account_settings_changeNameTitle, context);
            case USERNAME:
                return JWLocalizer.get(R.string.account_settings_changeUsernameTitle, context);
            case ADDRESS:
                return JWLocalizer.get(R.string.account_settings_changeAddressTitle, context);
            case PASSWORD:
                return JWLocalizer.get(R.string.account_settings_changePasswordTitle, context);
            default:
                return null;
        }
    }

    /**
     * Pairs a bound EditText with its status icon and caches the validity that the continue check
     * reads.
     */
    private class EditTextWithImage {
        private JMSEditText editText;
        private ImageView imageView;
        private boolean isValid;

        EditTextWithImage(JMSEditText editText, ImageView imageView, Context context) {
            this.editText = editText;
            this.imageView = imageView;
        }

        public boolean isValid() {
            return isValid;
        }

        public void setIsValid(boolean isValid) {
            this.isValid = isValid;
            // An empty field gets no icon at all, whether it is valid or not. The watcher hides
            // the image view right after this call, so the icon is set but not shown.
            if (!TextUtils.isEmpty(editText.getText().toString()))
                imageView.setImageDrawable(JMSUtils.getValidInvalidIcon(context, isValid));
            else
                imageView.setImageDrawable(null);
        }

        private void hideImageView() {
            imageView.setVisibility(View.GONE);
        }

        private void showImageView() {
            imageView.setVisibility(View.VISIBLE);
        }

        public String getText() {
            return editText.getText().toString();
        }
    }

    /**
     * Keyed by field and filled only by bind(). The continue check, the request builder and the
     * success handler all iterate this map, so a field never bound is neither validated nor sent.
     */
    private Map<EditUserFragment.FormField, EditTextWithImage> map = new HashMap<>();

    @Bindable
    public boolean isContinueButtonEnabled() {
        // For text forms, every bound field must be valid, and an empty map gives true. For
        // example, NAME valid and SURNAME empty makes SURNAME's flag false, and the loop returns
        // false on the next field or returns false at the end.
        if (formType != EditUserFragment.EditForm.PASSWORD) {
            boolean valid = true;
            for (EditUserFragment.FormField field : map.keySet()) {
                if (valid) {
                    valid = map.get(field).isValid;
                } else {
                    return false;
                }
            }
            return valid;
        } else {
            boolean valid = false;
            // Uses the flags stored by the password callbacks, not the text fields in the map.
            if (getCurrentMode() == PasswordManagerViewModel.CurrentMode.NEW_PASSWORD_SETUP) {
                valid = newPassword.getSecond() && confirmPassword.getSecond();
            } else if (getCurrentMode() == PasswordManagerViewModel.CurrentMode.CHANGE_PASSWORD) {
                valid = oldPassword.getSecond() && newPassword.getSecond() && confirmPassword.getSecond();
            }
            return valid;
        }
    }

    public void setFormType(EditUserFragment.EditForm formType) {
        this.formType = formType;
        // notifyChange refreshes every bindable property, because the title, isPasswordForm and
        // the button state all depend on formType.
        notifyChange();
    }

    public void bind(EditUserFragment.FormField field, JMSEditText editText, ImageView imageView) {
        // Only the first bind of a field creates its entry, sets the input type and pre-fills the
        // text, so later binds never replace the stored EditText.
        if (!map.containsKey(field)) {
            map.put(field, new EditTextWithImage(editText, imageView, context));
            addWatcherForValidation(field, editText);
            switch (field.getType()) {
                case TEXT:
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
                case PASSWORD:
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    break;
                case NUMBER:
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                case SELECT:
                    editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dropdown_triangle, 0);
                    if (field.getOnClickListener() != null)
                        editText.setOnClickListener(field.getOnClickListener());
                    break;
            }
            preFill(field, editText);
        } else {
            // A repeated COUNTRY bind adds a watcher to the new view, but that watcher updates the
            // entry created by the first bind. It also refreshes the new view's text from the
            // current country.
            if (field.equals(EditUserFragment.FormField.COUNTRY)) {
                addWatcherForValidation(field, editText);
                setCountryEditText(editText);
                editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dropdown_triangle, 0);
                if (field.getOnClickListener() != null)
                    editText.setOnClickListener(field.getOnClickListener());
            }
        }
    }

    /**
     * Text fields are valid only when not empty, and COUNTRY is always valid. Both hide the icon.
     * After each change, continueButtonEnabled is notified, the same id the password callbacks use.
     */
    private void addWatcherForValidation(final EditUserFragment.FormField field, JMSEditText editText) {
        editText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                switch (field) {
                    case NAME:
                    case SURNAME:
                    case USERNAME:
                    case ADDRESS:
                    case CITY:
                    case ZIP_CODE:
                        map.get(field).setIsValid(!TextUtils.isEmpty(s));
                        map.get(field).hideImageView();
                        break;
                    case COUNTRY:
                        map.get(field).setIsValid(true);
                        map.get(field).hideImageView();
                        break;
                }
                notifyPropertyChanged(BR.continueButtonEnabled);
            }
        });
    }

    private void preFill(EditUserFragment.FormField field, JMSEditText editText) {
        switch (field) {
            case NAME:
                editText.setText(getSettings().getUser().getFirstName());
                break;
            case SURNAME:
                editText.setText(getSettings().getUser().getLastName());
                break;
            case USERNAME:
                editText.setText(getSettings().getUser().getUsername());
                break;
            case ADDRESS:
                // Keeps text already in the field instead of overwriting it with the stored
                // address.
                if (TextUtils.isEmpty(editText.getText())) {
                    editText.setText(getSettings().getUser().getAddress());
                }
                break;
            case CITY:
                editText.setText(getSettings().getUser().getCity());
                break;
            case ZIP_CODE:
                editText.setText(getSettings().getUser().getZipCode());
                break;
            case COUNTRY:
                setCountryEditText(editText);
                break;
        }
        // Pre-filling already fires the watcher through setText, so this call also covers a field
        // whose text did not change.
        notifyPropertyChanged(BR.continueButtonEnabled);
    }

    private void setCountryEditText(JMSEditText editText) {
        // Prefers the display name of the incubator's country and falls back to the raw stored
        // code. The context must be an Activity for the cast below, and the text is posted to its
        // UI thread.
        String country = countryAdapterIncubator.getCountry() != null ? countryAdapterIncubator.getCountry().getCountryName() : getSettings().getUser().getCountry();
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                editText.setText(country);
            }
        });
    }

    public String getContinueButtonText() {
        return JWLocalizer.get(R.string.generic_save, context);
    }

    /**
     * The request is built from fields registered through bind(), and on the password form from the
     * password values, the old one only in CHANGE_PASSWORD mode; fields never bound are left unset.
     * COUNTRY sends the selected country's code, not the text shown in the field.
     */
    public View.OnClickListener continueListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EditUser.Builder builder = new EditUser.Builder();
            for (EditUserFragment.FormField field : map.keySet()) {
                switch (field) {
                    case NAME:
                        builder.name(map.get(field).getText());
                        break;
                    case SURNAME:
                        builder.surname(map.get(field).getText());
                        break;
                    case USERNAME:
                        builder.username(map.get(field).getText());
                        break;
                    case ADDRESS:
                        builder.address(map.get(field).getText());
                        break;
                    case CITY:
                        builder.city(map.get(field).getText());
                        break;
                    case ZIP_CODE:
                        builder.zipCode(map.get(field).getText());
                        break;
                    case COUNTRY:
                        if (countryAdapterIncubator.getSelectedCountry() != null)
                            builder.country(countryAdapterIncubator.getSelectedCountry().getCountryCode());
                        break;
                }
            }
            // The old password goes into the request only when the user already has one. New and
            // confirm are always sent on the password form.
            if (formType == EditUserFragment.EditForm.PASSWORD) {
                if (getCurrentMode() == PasswordManagerViewModel.CurrentMode.CHANGE_PASSWORD)
                    builder.oldPassword(oldPassword.getFirst());
                builder.newPassword(newPassword.getFirst()).confirmPassword(confirmPassword.getFirst());
            }
            // The loader is shown before subscribing. The result and error handlers run on the
            // main thread, and each ends in exactly one onDataUpdated call.
            actionListener.showLoader();
            JWServicesFactory.INSTANCE.getUserService()
                    .editUser(builder.build())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        User user = getSettings().getUser();
                        // On success, the same texts that were sent are copied into the cached
                        // user. A password change instead updates the stored biometric password,
                        // and only when one already exists.
                        if (formType != EditUserFragment.EditForm.PASSWORD) {
                            for (EditUserFragment.FormField key : map.keySet()) {
                                switch (key) {
                                    case NAME:
                                        user.setFirstName(map.get(key).getText());
                                        break;
                                    case SURNAME:
                                        user.setLastName(map.get(key).getText());
                                        break;
                                    case USERNAME:
                                        user.setUsername(map.get(key).getText());
                                        break;
                                    case ADDRESS:
                                        user.setAddress(map.get(key).getText());
                                        break;
                                    case CITY:
                                        user.setCity(map.get(key).getText());
                                        break;
                                    case ZIP_CODE:
                                        user.setZipCode(map.get(key).getText());
                                        break;
                                    case COUNTRY:
                                        if (countryAdapterIncubator.getSelectedCountry() != null)
                                            user.setCountry(countryAdapterIncubator.getSelectedCountry().getCountryCode());
                                        break;
                                }
                            }
                        } else {
                            if (getSettings().getBiometricPassword() != null) {
                                getSettings().setBiometricPassword(confirmPassword.getFirst());
                            }
                        }
                        // Saves the user object whether or not it was modified, so the password
                        // branch saves it unchanged.
                        getSettings().setUser(user, context);
                        actionListener.onDataUpdatedSuccess();
                    }, err -> {
                        // Known error codes get a localized message, except the confirm-mismatch
                        // and invalid-password codes, which pass the server's message on. Unknown
                        // codes pass a null code, and errors that are not ResponseException pass
                        // null for both the code and the message.
                        if (err instanceof ResponseException && ((ResponseException) err).getJwErrorCode() != null) {
                            switch (((ResponseException) err).getJwErrorCode()) {
                                case JW_USERNAME_ALREADY_USED:
                                    actionListener.onDataUpdatedFail(ErrorCode.JW_USERNAME_ALREADY_USED, JWLocalizer.get(R.string.user_settings_error_usernameAlreadyUsed, context));
                                    break;
                                case JW_CONFIRM_PASSWORD_DOES_NOT_MATCH:
                                    actionListener.onDataUpdatedFail(ErrorCode.JW_CONFIRM_PASSWORD_DOES_NOT_MATCH, ((ResponseException) err).getJwErrorMessage());
                                    break;
                                case JW_OLD_PASSWORD_DOES_NOT_MATCH:
                                    actionListener.onDataUpdatedFail(ErrorCode.JW_OLD_PASSWORD_DOES_NOT_MATCH, JWLocalizer.get(R.string.user_settings_error_oldPasswordDoesNotMatch, context));
                                    break;
                                case JW_INVALID_PASSWORD:
                                    actionListener.onDataUpdatedFail(ErrorCode.JW_INVALID_PASSWORD, ((ResponseException) err).getJwErrorMessage());
                                    break;
                                case JW_PASSWORD_ALREADY_USED:
                                    actionListener.onDataUpdatedFail(ErrorCode.JW_PASSWORD_ALREADY_USED, JWLocalizer.get(R.string.user_settings_alreadyUsedPassword, context));
                                    break;
                                default:
                                    actionListener.onDataUpdatedFail(null, ((ResponseException) err).getJwErrorMessage());
                            }
                        } else {
                            if (err instanceof ResponseException)
                                actionListener.onDataUpdatedFail(null, ((ResponseException) err).getJwErrorMessage());
                            else
                                actionListener.onDataUpdatedFail(null, null);
                        }
                    });
        }
    };

    /**
     * Stores the old-password text and validity. The continue check uses this flag only in
     * CHANGE_PASSWORD mode.
     */
    public Function2<String, Boolean, Unit> callbackNormalPassword = (passwordText, isValid) -> {
        oldPassword = oldPassword.copy(passwordText, isValid);
        notifyPropertyChanged(BR.continueButtonEnabled);
        return null;
    };

    public Function2<String, Boolean, Unit> callbackNewPassword = (passwordText, isValid) -> {
        newPassword = newPassword.copy(passwordText, isValid);
        notifyPropertyChanged(BR.continueButtonEnabled);
        return null;
    };

    public Function2<String, Boolean, Unit> callbackConfirmPassword = (passwordText, isValid) -> {
        confirmPassword = confirmPassword.copy(passwordText, isValid);
        notifyPropertyChanged(BR.continueButtonEnabled);
        return null;
    };

    @Override
    public CountryPhoneCodesAdapter getCountryPhoneCodesAdapter() {
        return countryAdapterIncubator.getCountryPhoneCodesAdapter();
    }

    @Override
    public void filterList(CharSequence constraint) {
        countryAdapterIncubator.filterList(constraint);
    }

    @Override
    public void selectCountry(int position) {
        countryAdapterIncubator.selectCountry(position);
    }

    @Override
    public void confirmCountrySelection() {
        // Copies the country picked in the list into the shown country as well, so the COUNTRY
        // field and the request agree.
        setCountry(countryAdapterIncubator.getSelectedCountry());
    }
}
