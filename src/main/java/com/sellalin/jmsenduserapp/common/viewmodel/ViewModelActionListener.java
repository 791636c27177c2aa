package com.sellalin.jmsenduserapp.common.viewmodel;

/**
 * Base type of the listeners a JMSViewModel reports user actions to.
 */
public interface ViewModelActionListener {
}
