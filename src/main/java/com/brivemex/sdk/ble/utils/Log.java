/*
 * Sets up two logback loggers for Android in a static initializer that runs once, when the class
 * is first used. Both log at every level. The negotiation logger also gets an inline appender that
 * passes each event's message to the SDK's utility listener, if one is set. Apart from doAppend,
 * the appender's methods are empty or return null or false.
 */
package com.brivemex.sdk.ble.utils;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.android.BasicLogcatConfigurator;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.Appender;
import ch.qos.logback.core.Context;
import ch.qos.logback.core.LogbackException;
import ch.qos.logback.core.filter.Filter;
import ch.qos.logback.core.spi.FilterReply;
import ch.qos.logback.core.status.Status;

import com.brivemex.sdk.ble.JWSdkBle;

import java.util.List;

import org.slf4j.LoggerFactory;

/**
 * Utility class to perform Logging.
 */
public class Log {

	/**
	 * SLF4Logger for Application.
	 */
	public static org.slf4j.Logger G;

	/**
	 * SLF4Logger for Negotiations.
	 */
	public static org.slf4j.Logger N;

	static {
		// Logback's default context is configured with a logcat setup before either logger is
		// fetched from it.
		BasicLogcatConfigurator.configureDefaultContext();
		G = LoggerFactory.getLogger("BriveMexSDSKBle");
		N = LoggerFactory.getLogger("BriveMexSDSKBleNegotiator");

		((Logger)G).setLevel(Level.ALL);
		((Logger)N).setLevel(Level.ALL);

		((Logger)N).addAppender(new Appender<ILoggingEvent>() {
			@Override
			public String getName() {
				return null;
			}

			@Override
			public void doAppend(ILoggingEvent iLoggingEvent)
					throws LogbackException {
				// The listener is looked up again on every event, so one set or cleared later
				// takes effect at once. getMessage is the raw message pattern, before any
				// arguments are filled in, so {} placeholders reach the listener unfilled.
				if (JWSdkBle.getInstance().getUtilityListener() != null) {
					JWSdkBle.getInstance()
							.getUtilityListener()
							.log(iLoggingEvent.getMessage());
				}
			}

			@Override
			public void setName(String s) {
			}

			@Override
			public void setContext(Context context) {
			}

			@Override
			public Context getContext() {
				return null;
			}

			@Override
			public void addStatus(Status status) {

			}

			@Override
			public void addInfo(String s) {

			}

			@Override
			public void addInfo(String s, Throwable throwable) {

			}

			@Override
			public void addWarn(String s) {

			}

			@Override
			public void addWarn(String s, Throwable throwable) {

			}

			@Override
			public void addError(String s) {

			}

			@Override
			public void addError(String s, Throwable throwable) {

			}

			@Override
			public void addFilter(
					Filter<ILoggingEvent> iLoggingEventFilter) {

			}

			@Override
			public void clearAllFilters() {

			}

			@Override
			public List<Filter<ILoggingEvent>> getCopyOfAttachedFiltersList() {
				return null;
			}

			@Override
			public FilterReply getFilterChainDecision(
					ILoggingEvent iLoggingEvent) {
				return null;
			}

			@Override
			public void start() {

			}

			@Override
			public void stop() {

			}

			@Override
			public boolean isStarted() {
				return false;
			}
		});
	}
}
