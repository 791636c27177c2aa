/*
 * Builds an account-editing form whose fields come from the EditForm in the fragment arguments,
 * and hands each field to EditUserViewModel. onCreate reads the EditForm; onCreateView creates the
 * view model once and, unless the form is PASSWORD, adds one row per FormField holding an edit
 * text and an image, recording them in editTextWithImageMap; onStart then binds each recorded pair
 * to the view model. The view model reports back through EditUserActionListener, which drives the
 * progress dialog, finishes the activity on success or shows a localized error alert. COUNTRY is
 * not typed into: a click listener stored on its enum constant opens a country picker given the
 * same view model.
 */
package com.sellalin.jmsenduserapp.settings.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment;
import com.sellalin.jmsenduserapp.common.view.components.JMSEditText;
import com.sellalin.jmsenduserapp.databinding.EditUserFragmentBinding;
import com.sellalin.jmsenduserapp.firstsetup.view.SelectCountryPhoneCodeFragment;
import com.sellalin.jmsenduserapp.settings.listener.EditUserActionListener;
import com.sellalin.jmsenduserapp.settings.viewmodel.EditUserViewModel;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.style.WLColors;
import com.brivemex.sdk.api.common.ErrorCode;

import java.util.HashMap;
import java.util.Map;

public class EditUserFragment extends JMSGenericFragment {

    /**
     * Each field pairs an input kind with the string resource for its hint. The click listener is
     * mutable state on a shared enum constant, so it outlives any one fragment; onDestroyView
     * clears the one this fragment set.
     */
    public enum FormField {
        NAME(EditTextType.TEXT, R.string.user_settings_firstName),
        SURNAME(EditTextType.TEXT, R.string.user_settings_lastName),
        USERNAME(EditTextType.TEXT, R.string.user_settings_username),
        ADDRESS(EditTextType.TEXT, R.string.user_settings_address),
        CITY(EditTextType.TEXT, R.string.user_settings_city),
        ZIP_CODE(EditTextType.TEXT, R.string.user_settings_zipCode),
        COUNTRY(EditTextType.SELECT, R.string.user_settings_country);

        FormField(EditTextType type, int hintKey) {
            this.type = type;
            this.hintKey = hintKey;
        }

        private final EditTextType type;

        private final int hintKey;

        private View.OnClickListener onClickListener;

        public EditTextType getType() {
            return type;
        }

        public int getHintKey() {
            return hintKey;
        }

        public View.OnClickListener getOnClickListener() {
            return onClickListener;
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }
    }

    /**
     * Input kinds a field can declare; the FormField constants here use only TEXT and SELECT.
     */
    public enum EditTextType {
        PASSWORD,
        TEXT,
        SELECT,
        NUMBER
    }

    /**
     * Pairs the edit text built for a field with the image view placed to its right, so onStart
     * can pass both to the view model's bind.
     */
    private class JMSEditTextWithImage {

        JMSEditText editText;

        ImageView imageView;

        JMSEditTextWithImage(JMSEditText editText, ImageView imageView) {
            this.editText = editText;
            this.imageView = imageView;
        }
    }

    /**
     * Filled in onCreateView and read in onStart; cleared at the start of each onCreateView so a
     * rebuilt view never binds old widgets. It stays empty for PASSWORD, so onStart binds nothing
     * then.
     */
    private Map<FormField, JMSEditTextWithImage> editTextWithImageMap = new HashMap<>();

    /**
     * Fields each form shows, in display order; that order sets the edit text ids (1, 2, ...) and
     * the next-focus chain. PASSWORD lists no fields, and onCreateView builds no rows for it.
     */
    public enum EditForm {
        NAME_AND_SURNAME(FormField.NAME, FormField.SURNAME),
        USERNAME(FormField.USERNAME),
        ADDRESS(FormField.ADDRESS, FormField.CITY, FormField.ZIP_CODE, FormField.COUNTRY),
        PASSWORD();

        EditForm(FormField... forms) {
            this.forms = forms;

        }

        private final FormField[] forms;

        public FormField[] getForms() {
            return forms;
        }
    }

    /**
     * Key used both for the launching Intent extra and for this fragment's arguments.
     */
    public static final String EXTRA_FORM_TYPE = "extra_form_type";

    /**
     * Read in onCreate, so the arguments must hold an EditForm under EXTRA_FORM_TYPE before the
     * fragment is created.
     */
    private EditForm editForm;

    private EditUserViewModel viewModel;

    /**
     * Kept so onDestroyView can tell whether the COUNTRY constant still holds this fragment's
     * listener.
     */
    private View.OnClickListener countryClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        editForm = (EditForm) getArguments().getSerializable(EXTRA_FORM_TYPE);
    }

    @Override
    public String getTitle() {
        int title;
        // PASSWORD gets the change-password title; every other form shares the account settings
        // header.
        if (editForm != EditForm.PASSWORD)
            title = R.string.account_settings_header;
        else
            title = R.string.user_settings_changePassword;
        return JWLocalizer.get(title, getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EditUserFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.edit_user_fragment, container, false);
        editTextWithImageMap.clear();
        // The view model is created once per fragment instance and kept across later onCreateView
        // calls; only the form type is reapplied each time.
        if (this.viewModel == null) {
            viewModel = new EditUserViewModel(getActivity(), new EditUserActionListener() {
                @Override
                public void showLoader() {
                    ((JMSActivity) getActivity()).showProgressDialog();
                }

                @Override
                public void onDataUpdatedSuccess() {
                    ((JMSActivity) getActivity()).hideProgressDialog();
                    getActivity().finish();// successfully done
                }

                @Override
                public void onDataUpdatedFail(ErrorCode errorCode, String errorMessage) {
                    ((JMSActivity) getActivity()).hideProgressDialog();
                    // Known codes get a specific translation; otherwise the server message is
                    // used, or a generic message when that is empty. Example:
                    // JW_OLD_PASSWORD_DOES_NOT_MATCH shows the old-password text whatever
                    // errorMessage contains.
                    String translatedMessage = null;
                    if (errorCode != null) {
                        if (errorCode.equals(ErrorCode.JW_USERNAME_ALREADY_USED)) {
                            translatedMessage = JWLocalizer.get(R.string.user_settings_error_usernameAlreadyUsed, getActivity());
                        } else if (errorCode.equals(ErrorCode.JW_OLD_PASSWORD_DOES_NOT_MATCH)) {
                            translatedMessage = JWLocalizer.get(R.string.user_settings_error_oldPasswordDoesNotMatch, getActivity());
                        }
                    }

                    if (translatedMessage == null) {
                        if (TextUtils.isEmpty(errorMessage))
                            translatedMessage = JWLocalizer.get(R.string.error_generic_message, getActivity());
                        else
                            translatedMessage = errorMessage;
                    }

                    ((JMSActivity) getActivity()).showOkAlertDialog(translatedMessage, JWLocalizer.get(R.string.generic_error, getActivity()));

                }
            });
        }
        viewModel.setFormType(editForm);
        final Context activity = getActivity();
        binding.setViewModel(viewModel);
        View root = binding.getRoot();

        if (editForm != EditForm.PASSWORD) {

            LinearLayout formWrapper = root.findViewById(R.id.form_wrapper);
            int options;
            // Counter that gives the edit texts ids 1..n in form order; the same value also
            // detects the last field.
            int index = 0;
            JMSEditText previousEditText = null;
            for (final FormField formField : editForm.getForms()) {
                LinearLayout linearLayout = new LinearLayout(getActivity());

                linearLayout.setOrientation(LinearLayout.VERTICAL);

                // Each row is a full-width strip of text_field_height with a top margin of margin,
                // separating the rows.
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) activity.getResources().getDimension(R.dimen.text_field_height));
                linearLayoutParams.setMargins(0, (int) activity.getResources().getDimension(R.dimen.margin), 0, 0);

                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setBackgroundResource(R.color.editTextBackground);
                linearLayout.setLayoutParams(linearLayoutParams);
                linearLayout.setGravity(Gravity.CENTER_VERTICAL);


                JMSEditText editText = new JMSEditText(activity);
                // Pre-increment makes the first id 1. These small ids exist so setNextFocusDownId
                // below can link each row to the next.
                editText.setId(++index);

                LinearLayout.LayoutParams editTextParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                editTextParams.weight = 1.0f;
                // The right margin leaves space between the text and the image view that follows
                // it in the row.
                editTextParams.rightMargin = (int) activity.getResources().getDimension(R.dimen.margin);


                // Compares the 1-based index with the field count: for ADDRESS (4 fields) ids 1 to
                // 3 get NEXT and id 4, COUNTRY, gets DONE.
                if (index != editForm.getForms().length) {
                    options = EditorInfo.IME_ACTION_NEXT;
                } else {
                    options = EditorInfo.IME_ACTION_DONE;
                }

                // IME action: next field, or done on the last one
                editText.setImeOptions(options);
                if (previousEditText != null) { // Focus to next edittext
                    previousEditText.setNextFocusDownId(editText.getId());
                }

                editText.setBackground(null);
                editText.setPadding((int) activity.getResources().getDimension(R.dimen.margin), (int) activity.getResources().getDimension(R.dimen.margin),
                        (int) activity.getResources().getDimension(R.dimen.margin), (int) activity.getResources().getDimension(R.dimen.margin));
                editText.setSingleLine(true);
                editText.setText(null);
                editText.setTextColor(WLColors.Type.primaryDark.get());
                editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.text_size_normal));
                editText.setHint(JWLocalizer.get(formField.getHintKey(), activity));

                editText.setLayoutParams(editTextParams);
                ImageView imageView = new ImageView(activity);
                LinearLayout.LayoutParams imageViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                imageViewParams.rightMargin = (int) activity.getResources().getDimension(R.dimen.margin);

                imageView.setLayoutParams(imageViewParams);

                // COUNTRY cannot take focus or keyboard input; its listener hides the keyboard and
                // pushes a country picker given this same view model, and its image is hidden.
                if (formField.equals(FormField.COUNTRY)) {
                    editText.setFocusable(false);
                    editText.setFocusableInTouchMode(false);
                    countryClickListener = v -> {
                        ((JMSActivity) getActivity()).hideKeyboard();
                        SelectCountryPhoneCodeFragment selectCountryPhoneCodeFragment = new SelectCountryPhoneCodeFragment();
                        selectCountryPhoneCodeFragment.setViewModel(viewModel);
                        pushFragment(selectCountryPhoneCodeFragment, R.id.frame_container);
                    };
                    // The listener is stored on the enum constant, not attached to the edit text
                    // in this method.
                    formField.setOnClickListener(countryClickListener);
                    imageView.setVisibility(View.GONE);
                }
                // Recording the pair here is what lets onStart bind this field; rows missing from
                // the map would never reach the view model.
                editTextWithImageMap.put(formField, new JMSEditTextWithImage(editText, imageView));
                linearLayout.addView(editText);
                linearLayout.addView(imageView);
                formWrapper.addView(linearLayout);
                previousEditText = editText;
            }
        }


        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Binding waits for onStart, after the views exist, and runs on every start; the order
        // follows HashMap iteration, not form order.
        for (FormField formField : editTextWithImageMap.keySet()) {
            viewModel.bind(formField, editTextWithImageMap.get(formField).editText, editTextWithImageMap.get(formField).imageView);
        }
    }

    @Override
    public void onDestroyView() {
        // Clears the shared enum listener only if it is still this fragment's, so one set by
        // another instance is left alone; otherwise the constant would keep a lambda capturing
        // this fragment after its view is gone.
        if (countryClickListener != null && FormField.COUNTRY.getOnClickListener() == countryClickListener) {
            FormField.COUNTRY.setOnClickListener(null);
        }
        super.onDestroyView();
    }
}
