package com.sellalin.jmsenduserapp.lite.view;

/**
 * Marks the activities of the lite mode.
 */
public interface JMSLiteActivity {
}
