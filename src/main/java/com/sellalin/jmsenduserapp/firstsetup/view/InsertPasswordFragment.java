/*
 * Password step shown instead of the normal one when the wizard was opened after social login.
 * Pressing done sends the entered password to SocialSignUpRequestActivity for a result, and the
 * manager created in onCreateView gets results first through onActivityResult. On success the
 * returned user goes through AskBindGuestTicketsBeforeOperation with the transient card and
 * parking stores, and when that is done goToManageLostPass continues the flow with this fragment
 * as parent. A failure is only logged, so the step stays on screen.
 */
package com.sellalin.jmsenduserapp.firstsetup.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.common.view.JMSLoadingActivity;
import com.sellalin.jmsenduserapp.databinding.InsertPasswordFragmentBinding;
import com.sellalin.jmsenduserapp.firstsetup.viewmodel.InsertPasswordViewModel;
import com.sellalin.jmsenduserapp.loginsignup.AskBindGuestTicketsBeforeOperation;
import com.sellalin.jmsenduserapp.loginsignup.view.SocialSignUpRequestActivity;
import com.sellalin.jmsenduserapp.model.user.User;
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.sdk.api.common.ErrorCode;

import timber.log.Timber;

public class InsertPasswordFragment extends FirstSetupStepFragment<InsertPasswordViewModel> implements FirstSetupDoneButtonListener {

    private SocialSignUpRequestActivity.Manager socialSignUpRequestManager;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        ((JMSActivity) getActivity()).showToolBar();

        InsertPasswordFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.insert_password_fragment, container, false);

        // The host activity doubles as navigation listener, so this fragment must live inside
        // FirstSetupActivity.
        viewModel = new InsertPasswordViewModel(getActivity(), ((FirstSetupNavigationListener) getActivity()));
        viewModel.setFirstSetupDoneButtonListener(this);
        binding.setViewModel(viewModel);

        socialSignUpRequestManager = new SocialSignUpRequestActivity.Manager(getActivity());
        socialSignUpRequestManager.setListener(new JMSLoadingActivity.JMSLoadingActivityListener<User, ErrorCode>() {
            @Override
            public void onSuccess(User output) {

                FragmentActivity activity = InsertPasswordFragment.this.getActivity();

                new AskBindGuestTicketsBeforeOperation(output, DAOFactoryProxy.INSTANCE.getTransientCardDAO(activity), DAOFactoryProxy.INSTANCE.getParkingDAO(activity), activity) {
                    @Override
                    public void onDone() {
                        // Passing the host as the running wizard lets goToManageLostPass jump
                        // within it instead of starting a new one.
                        FirstSetupActivity.goToManageLostPass(InsertPasswordFragment.this.getActivity(), output, ((FirstSetupActivity) InsertPasswordFragment.this.getActivity()), InsertPasswordFragment.class);
                    }
                };
            }

            @Override
            public void onFailed(ErrorCode error) {
                Timber.d("onFailed() called with: error = [" + error + "]");
            }
        });

        binding.imageView.setBackgroundResource(R.drawable.signup_lock);

        return binding.getRoot();
    }

    @Override
    public String getTitle() {
        return JWLocalizer.get(R.string.signUp_insertPassword_header, getActivity());
    }

    @Override
    public void onDonePressed() {
        // The password is packed into a bundle and started for a result from this fragment, so the
        // reply comes back to onActivityResult here.
        Bundle intent = SocialSignUpRequestActivity.getIntent(viewModel.getPassword());
        socialSignUpRequestManager.startForResult(this, intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A true return means the manager consumed this result and the base handler is skipped.
        if (socialSignUpRequestManager.onActivityResult(requestCode, resultCode, data))
            return;

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the base onCreate enabled options, so this step shows no Skip item.
        setHasOptionsMenu(false);
    }
}
