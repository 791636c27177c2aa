/*
 * Collects a new password and its confirmation for a data-binding setup screen, and enables the
 * continue button only when both entries have been reported valid. Each of the two callbacks
 * receives a text and a validity flag from outside this class. It stores them as a pair and
 * notifies the continue-button binding, and the bindable getters read those pairs. The continue
 * click calls the done listener directly, so setFirstSetupDoneButtonListener must be called before
 * the button can be clicked.
 */
package com.sellalin.jmsenduserapp.firstsetup.viewmodel;

import com.sellalin.jmsenduserapp.BR;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.Bindable;

import com.sellalin.jmsenduserapp.firstsetup.view.FirstSetupDoneButtonListener;
import com.sellalin.jmsenduserapp.firstsetup.view.FirstSetupNavigationListener;
import com.sellalin.jmsenduserapp.utils.JMSUtils;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;

public class SetupPasswordViewModel extends SetupEmailAndPasswordViewModel {

	private FirstSetupDoneButtonListener firstSetupDoneButtonListener;

	public SetupPasswordViewModel(Context context, FirstSetupNavigationListener completeListener) {
		super(context, completeListener);
		this.context = context;
	}

	@Bindable
	public String getPassword() {
		// Returns the text last passed to the confirmation callback, or "" before that callback
		// has run.
		return confirmPassword.getFirst();
	}

	@Bindable
	public boolean isContinueButtonEnabled() {
		return newPassword.getSecond() && confirmPassword.getSecond();
	}

	public void setFirstSetupDoneButtonListener(FirstSetupDoneButtonListener firstSetupDoneButtonListener) {
		this.firstSetupDoneButtonListener = firstSetupDoneButtonListener;
	}

	@Bindable
	public Drawable getPasswordConfirmationIcon() {
		// Shows no icon while the confirmation text is empty. Otherwise the icon reflects whether
		// both entries were reported valid.
		return confirmPassword.getFirst().isEmpty() ? null : JMSUtils.getValidInvalidIcon(context, isPasswordConfirmationValid());
	}

	@Bindable
	public boolean isPasswordConfirmationValid() {
		// The texts are not compared here; the result depends only on the validity flags supplied
		// by the callbacks.
		return newPassword.getSecond() && confirmPassword.getSecond();
	}

	private Pair<String, Boolean> newPassword = new Pair<>("", false);
	public Function2 newPasswordCallBack = (Function2<String, Boolean, Void>) (password, isPassWordValid) -> {
		// Kotlin's Pair is immutable, so copy builds a replacement pair. Returning null satisfies
		// the Void result type of the Function2.
		newPassword = newPassword.copy(password, isPassWordValid);
		notifyPropertyChanged(BR.continueButtonEnabled);
		return null;
	};

	public View.OnClickListener continueListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			firstSetupDoneButtonListener.onDonePressed();
		}
	};

	private Pair<String, Boolean> confirmPassword = new Pair<>("", false);
	public Function2 passwordConfirmationCallBack = (Function2<String, Boolean, Void>) (password, isPassWordValid) -> {
		// Mirrors the new-password callback for the confirmation field, which also affects the
		// continue-button state.
		confirmPassword = confirmPassword.copy(password, isPassWordValid);
		notifyPropertyChanged(BR.continueButtonEnabled);
		return null;
	};

}
