package com.mellavan.mssclient;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** The host's part that tests and the start command share: run the looper, follow started screens. */
public final class Screens {

    private Screens() {
    }

    /**
     * Runs the main looper, its clock keeping pace with real time, until the condition holds (the
     * app's HTTP answers come from other threads; its delayed tasks wait for the clock).
     */
    public static boolean waitUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            // Advances the looper's clock 20 ms per pass, so posted delays fire about as they
            // would in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            // Checked after the condition, so a condition that already holds returns true even
            // when millis is 0.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                // The pause lets the app's HTTP threads post their answers before the looper runs
                // again.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag for the caller and counts the wait as failed.
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** The next screen the app started, within millis, or null. */
    public static Intent nextStarted(long millis) {
        // A one-element array, because the lambda may only capture effectively final locals; it
        // carries out the intent the condition found.
        Intent[] next = new Intent[1];
        // Each call takes the intent off Robolectric's queue, so one started screen is returned
        // only once.
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, millis);
        return next[0];
    }

    /** Launches the screen an intent names, as Android would. */
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start, post-create, resume and visible, so the views are laid out
        // before texts are read.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts the screen shows, in view order (an empty field shows its hint). */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not visible hides its whole subtree, so its children are not visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty field with hint "Phone" is listed as "[Phone]".
            if (text.length() == 0 && view instanceof EditText && ((EditText) view).getHint() != null) {
                text = "[" + ((EditText) view).getHint() + "]";
            }
            if (text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
