package com.sellalin.jmsenduserapp.common.view.components;

/**
 * Marks the app's text components that take their font style from the white-label fonts.
 */
public interface FontStyleConstants {
}
