package com.sellalin.jmsenduserapp.seasonal.view;

import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment;
import com.sellalin.jmsenduserapp.seasonal.viewmodel.MailViewModel;

/**
 * Base of the e-mail entry screens; subclasses build the view model and inflate enter_email_fragment.
 */
public abstract class MailFragment extends JMSGenericFragment {

    protected MailViewModel viewModel;
}
