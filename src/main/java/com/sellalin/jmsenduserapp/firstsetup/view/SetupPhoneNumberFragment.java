/*
 * Shows the phone-number step of first setup and feeds input into a SetupPhoneNumberViewModel
 * created in onCreate. Typed text reaches the view model through a watcher that is attached only
 * while the fragment is resumed. The country code is picked in a pushed
 * SelectCountryPhoneCodeFragment that shares the same view model. The continue button hands the
 * verification request to that model.
 */
package com.sellalin.jmsenduserapp.firstsetup.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.adapter.TextWatcherAdapter;
import com.sellalin.jmsenduserapp.databinding.SetupPhoneNumberFragmentBinding;
import com.sellalin.jmsenduserapp.firstsetup.viewmodel.SetupPhoneNumberViewModel;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.style.WLFonts;

public class SetupPhoneNumberFragment extends FirstSetupStepFragment<SetupPhoneNumberViewModel> {

    private EditText editTextPhoneNumber;

    /**
     * Reads the viewModel field at the moment text changes. This works because onCreate assigns
     * the field before any view exists.
     */
    private TextWatcher textWatcherPhoneNumber = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(final Editable s) {
            viewModel.setPhoneNumber(s.toString());
        }
    };

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate rather than onCreateView, so the model outlives view recreation within
        // the same fragment instance.
        viewModel = new SetupPhoneNumberViewModel(getActivity(), (FirstSetupNavigationListener) getActivity());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.setup_phone_number_fragment, container, false);
        SetupPhoneNumberFragmentBinding binding = DataBindingUtil.bind(v);
        binding.setViewModel(viewModel);
        ((TextView) v.findViewById(R.id.text_view_description))
                .setText(JWLocalizer.get(R.string.setup_phoneNumber_message, getActivity()));
        v.findViewById(R.id.text_view_country_phone_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The keyboard is hidden first so it does not stay open over the pushed selection
                // screen.
                hideKeyboard();
                final SelectCountryPhoneCodeFragment fragment = new SelectCountryPhoneCodeFragment();
                // Handing over this fragment's view model lets the selection screen update the
                // same model this form is bound to.
                fragment.setViewModel(viewModel);
                pushFragment(fragment, R.id.frame_container);
            }
        });
        editTextPhoneNumber = v.findViewById(R.id.edit_text_phone_number);
        editTextPhoneNumber.setTypeface(WLFonts.Type.semibold.getTypeface());
        final Button button = v.findViewById(R.id.button_done);
        button.setText(JWLocalizer.get(R.string.generic_continue, getActivity()));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                viewModel.onRequestPhoneNumberVerification();
            }
        });
        // Making the root focusable in touch mode and focusing it keeps the initial focus on the
        // root instead of on the phone field.
        v.setFocusableInTouchMode(true);
        v.requestFocus();

        binding.imageView.setBackgroundResource(R.drawable.icon_verification);

        return v;
    }

    @Override
    public String getTitle() {
        return JWLocalizer.get(R.string.setup_phoneNumber, getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the removal in onPause, so the watcher is not added twice when the fragment
        // resumes again.
        editTextPhoneNumber.addTextChangedListener(textWatcherPhoneNumber);
    }

    @Override
    public void onPause() {
        super.onPause();
        editTextPhoneNumber.removeTextChangedListener(textWatcherPhoneNumber);
    }
}
