package com.sellalin.jmsenduserapp.common.view;

/**
 * The base the app's screens extend: JMSMainGenericFragment, used as it is.
 */
public abstract class JMSGenericFragment extends JMSMainGenericFragment {
}
