package org.example.crossword.light1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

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

    /** Opens crossword {@code position} of folder {@code folder}, as a player's taps would. */
    static Game openGame(Activity main, int folder, int position) {
        ((GridView) main.findViewById(R.id.gridView1)).performItemClick(null, folder, folder);
        FolderActivity folderActivity = next(main, FolderActivity.class);
        ((GridView) folderActivity.findViewById(R.id.gridView1)).performItemClick(null, position, position);
        return next(folderActivity, Game.class);
    }

    /** Starts the stand-in servers, serving the shipped configuration with the given values. */
    static StandInServer server(String... elementsAndValues) throws Exception {
        StandInServer server = new StandInServer();
        String config = new String(Files.readAllBytes(Paths.get("stubs/dynamicCfg.xml")), StandardCharsets.UTF_8);
        for (int i = 0; i < elementsAndValues.length; i += 2) {
            config = config.replaceFirst("<" + elementsAndValues[i] + " value=\"[^\"]*\"",
                    "<" + elementsAndValues[i] + " value=\"" + elementsAndValues[i + 1] + "\"");
        }
        server.setConfig(config);
        return server;
    }

    /** What the given work prints, with the time it is given to finish on other threads. */
    static String output(Callable<?> work, long waitMillis) throws Exception {
        PrintStream original = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            work.call();
            Thread.sleep(waitMillis);
        } finally {
            System.setOut(original);
        }
        original.print(printed.toString("UTF-8"));
        return printed.toString("UTF-8");
    }

    /** Waits, in real time, until the condition holds or ten seconds have passed. */
    static boolean await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(100);
        }
        return condition.call();
    }

    /** Opens the activity that the given one started last, as Android would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
