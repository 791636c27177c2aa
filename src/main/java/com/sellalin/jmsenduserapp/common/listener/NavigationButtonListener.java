package com.sellalin.jmsenduserapp.common.listener;

/**
 * Gets the toolbar's up press first; returns true when it consumed the press.
 */
public interface NavigationButtonListener {
    boolean onSupportNavigateUp();
}
