package com.sellalin.jmsenduserapp.common.view;

/**
 * Marks a home-level activity: it stays open when JMSActivity asks every other activity to
 * finish.
 */
public interface BaseActivity {
}
