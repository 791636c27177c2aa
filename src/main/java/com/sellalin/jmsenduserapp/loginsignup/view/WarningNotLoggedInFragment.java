/*
 * Shows a localized warning that the user is not logged in, with one button to continue as a
 * guest. Pressing it clears any stored social user, marks login as skipped, opens the home
 * activity, finishes the host activity and tracks the guest choice. If settings still require the
 * showcase, it also opens the tutorial. The host activity must be a JMSActivity, since it is cast
 * to one to show the toolbar.
 */
package com.sellalin.jmsenduserapp.loginsignup.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment;
import com.sellalin.jmsenduserapp.menu.view.JMSMenuActivity;
import com.sellalin.jmsenduserapp.traking.Tracker;
import com.sellalin.jmsenduserapp.traking.TrackerAction;
import com.sellalin.jmsenduserapp.tutorial.TutorialActivity;
import com.brivemex.common.utils.JWLocalizer;

public class WarningNotLoggedInFragment extends JMSGenericFragment {

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        ((JMSActivity) getActivity()).showToolBar();
        // Inflated without attaching, because the fragment framework adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.warning_not_logged_in, container, false);
        view.findViewById(R.id.button_ok)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Clears the stored social user so that no social sign-up data stays in
                        // settings once the user proceeds as a guest.
                        getSettings().setSocialUser(null);
                        getSettings().setLoginSkipped(true);
                        final Intent menuIntent = new Intent(getActivity(),
                                JMSMenuActivity.getHomeActivity());
                        getActivity()
                                .startActivity(menuIntent);
                        // Finishing the host keeps the user from coming back to this warning with
                        // the back button.
                        getActivity().finish();
                        Tracker.track(TrackerAction.PROCEED_AS_GUEST_USER);
                        // Started after the home activity, so the tutorial, opened with the
                        // "how_to" extra, lands on top of it.
                        if (getSettings().isNeededToRunShowcase()) {
                            final Intent intent = new Intent(getActivity(),
                                    TutorialActivity.class);
                            intent.putExtra("how_to", true);
                            getActivity().startActivity(intent);
                        }
                    }
                });

        ((TextView) view.findViewById(R.id.warning_notLoggedIn_title))
                .setText(JWLocalizer.get(R.string.warning_notLoggedIn_title, getActivity()));
        ((TextView) view.findViewById(R.id.warning_notLoggedIn_message))
                .setText(JWLocalizer.get(R.string.warning_notLoggedIn_message, getActivity()));
        ((TextView) view.findViewById(R.id.warning_notLoggedIn_question))
                .setText(JWLocalizer.get(R.string.warning_notLoggedIn_question, getActivity()));
        ((Button) view.findViewById(R.id.button_ok))
                .setText(JWLocalizer.get(R.string.generic_continue, getActivity()));

        return view;
    }

    @Override
    public String getTitle() {
        // Localized header text, read when the fragment's title is needed.
        return JWLocalizer.get(R.string.warning_notLoggedIn_header, getActivity());
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off the options menu, so the fragment adds no menu items to the toolbar.
        setHasOptionsMenu(false);
    }
}
