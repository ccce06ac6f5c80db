package org.example.crossword.light1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Drives the app as Android would. The app's singletons keep the first activity for the JVM's
 * life, so every test class that starts the app runs in a JVM of its own (surefire forks one per
 * class) and starts it once.
 */
final class App {
    private App() {
    }

    /** Starts the manifest's launcher activity from its launcher intent and lets the splash end. */
    static Activity start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        idle(2000);
        return activity;
    }

    /** Runs what the main thread has due within the given time, background work included. */
    static void idle(long millis) throws InterruptedException {
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The labels that a grid screen shows, bound through its adapter. */
    static List<String> labels(Activity activity) {
        GridView grid = (GridView) activity.findViewById(R.id.gridView1);
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            labels.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.item_text))
                    .getText().toString());
        }
        return labels;
    }

    /** Opens the activity that the given one started last, as Android would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
