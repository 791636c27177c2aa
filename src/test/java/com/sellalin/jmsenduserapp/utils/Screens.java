package com.sellalin.jmsenduserapp.utils;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.jmsenduserapp.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

/** What the app's tests do on its screens: let the main thread work, find views and answer dialogs. */
public final class Screens {
    private Screens() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the loading screen the host started for a result (pressing its OK button) and hands the result back. */
    public static Activity runLoading(Activity host) {
        idle();
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        Activity loading = Robolectric.buildActivity(classOf(started.intent), started.intent).setup().get();
        idle();
        View ok = loading.findViewById(R.id.button_ok);
        if (!loading.isFinishing() && ok != null && ok.getVisibility() == View.VISIBLE) {
            ok.performClick();
        }
        shadowOf(host).receiveResult(started.intent, shadowOf(loading).getResultCode(), shadowOf(loading).getResultIntent());
        idle();
        return loading;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The shown view whose text is the given one, or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static View withText(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
    }

    /** The screen's list, laid out in a phone-sized window so that its rows exist. */
    public static RecyclerView list(Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * From now on, how many of the adapter's notifications leave a list that follows them with another number of
     * rows than the adapter's own count (a list out of step throws at its next layout).
     */
    public static AtomicInteger outOfStep(RecyclerView.Adapter<?> adapter) {
        AtomicInteger rows = new AtomicInteger(adapter.getItemCount());
        AtomicInteger outOfStep = new AtomicInteger();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                rows.set(adapter.getItemCount());
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                check(rows.addAndGet(count));
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                check(rows.addAndGet(-count));
            }

            private void check(int followed) {
                if (followed != adapter.getItemCount()) {
                    outOfStep.incrementAndGet();
                    rows.set(adapter.getItemCount());
                }
            }
        });
        return outOfStep;
    }

    /** The first view of the given type in the dialog shown last. */
    public static <T extends View> T inDialog(Class<T> type) {
        return first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), type);
    }

    /** The first view of the given type under root, root included, or null. */
    public static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Presses a button (DialogInterface.BUTTON_*) of the dialog shown last. */
    public static void answerDialog(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(button).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(button).performClick();
        }
        idle();
    }

    /** The message of the dialog shown last. */
    public static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }
}
