/*
 * Formats each Timber call as "date priority/tag: message" and appends it to the log file. The
 * file is reopened on every call, so no writer stays open between logs. A write failure is
 * reported only to logcat.
 */
package com.sellalin.jmsenduserapp.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

/**
 * Appends every log line to the log file that the settings screen mails (JMSUtils.getLogFile).
 */
public class FileLoggingTree extends Timber.Tree {

    /**
     * Indexed by android.util.Log priority, 2 (VERBOSE) up to 7 (ASSERT): priority 4 gives "I".
     * Indices 0 and 1 are unused, and a priority above 7 is written as its number.
     */
    private static final String[] PRIORITIES = {"", "", "V", "D", "I", "W", "E", "A"};

    private final Context context;
    /**
     * SimpleDateFormat keeps mutable state, so it is used only inside the synchronized log method.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    public FileLoggingTree(Context context) {
        // Keeps the application context so the tree holds no activity.
        this.context = context.getApplicationContext();
    }

    @Override
    protected synchronized void log(int priority, String tag, String message, Throwable t) {
        File logFile = JMSUtils.getLogFile(context);
        // Append mode keeps earlier lines, and try-with-resources closes the writer after each
        // line.
        try (FileWriter writer = new FileWriter(logFile, true)) {
            writer.append(dateFormat.format(new Date()))
                    .append(' ')
                    .append(priority < PRIORITIES.length ? PRIORITIES[priority] : String.valueOf(priority))
                    .append('/')
                    .append(tag == null ? "" : tag)
                    .append(": ")
                    .append(message)
                    .append('\n');
        } catch (IOException e) {
            Log.e("FileLoggingTree", "log: cannot write to " + logFile, e);
        }
    }
}
