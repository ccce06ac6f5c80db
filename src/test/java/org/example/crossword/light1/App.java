package org.example.crossword.light1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.example.crossword.light1.tashetz.LetterData;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;

import standin.StandInServer;

/**
 * Drives the app as Android would. The app's singletons keep the first activity for the JVM's
 * life, so every test class that starts the app runs in a JVM of its own (surefire forks one per
 * class) and has one app test.
 */
final class App {
    /**
     * Holds the controllers of activities opened by next, so that leave can close them; other
     * activities have no entry.
     */
    private static final Map<Activity, ActivityController<?>> s_controllers = new HashMap<Activity, ActivityController<?>>();

    private App() {
    }

    /** Starts the manifest's launcher activity from its launcher intent and lets the splash end. */
    static Activity start() throws Exception {
        Activity activity = launch();
        splashEnded(activity);
        return activity;
    }

    /** Runs the main thread until the launcher's splash gives way, or ten seconds have passed. */
    static boolean splashEnded(Activity activity) throws Exception {
        // Each check first runs the main thread, so the splash's delayed switch can happen while
        // waiting.
        return await(() -> {
            idle(0);
            return activity.findViewById(R.id.gridView1) != null;
        });
    }

    /** Starts the manifest's launcher activity and runs its first two seconds. */
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        // Two seconds of main-thread time let the splash's early work run before the caller goes
        // on.
        idle(2000);
        return activity;
    }

    /** Runs what the main thread has due within the given time, background work included. */
    static void idle(long millis) throws InterruptedException {
        // The real-time sleep gives background threads time to post their results before the
        // looper runs.
        Thread.sleep(200);
        // Advances the clock by the given time, running what falls due; idle then runs whatever is
        // due now.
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
        // Position and id are both the folder index; next then opens the activity that the click
        // started.
        FolderActivity folderActivity = next(main, FolderActivity.class);
        ((GridView) folderActivity.findViewById(R.id.gridView1)).performItemClick(null, position, position);
        return next(folderActivity, Game.class);
    }

    /** Starts the app and opens its first crossword, past the first run's what's new. */
    static Game firstCrossword() throws Exception {
        Game game = openGame(start(), 0, 0);
        // Pops the what's-new intent, so a later next gets the activity started after it.
        shadowOf(game).getNextStartedActivity();
        return game;
    }

    /** Starts the stand-in servers, serving the shipped configuration with the given values. */
    static StandInServer server(String... elementsAndValues) throws Exception {
        StandInServer server = new StandInServer();
        String config = shippedConfig();
        // Takes name and value pairs: an odd count throws, and an element not found leaves the
        // configuration unchanged.
        for (int i = 0; i < elementsAndValues.length; i += 2) {
            // replaceFirst reads $ and backslash in a value as group references, and changes only
            // the first matching element.
            config = config.replaceFirst("<" + elementsAndValues[i] + " value=\"[^\"]*\"",
                    "<" + elementsAndValues[i] + " value=\"" + elementsAndValues[i + 1] + "\"");
        }
        server.setConfig(config);
        return server;
    }

    /** The configuration that the stand-in serves. */
    static String shippedConfig() throws Exception {
        // The path is relative, so tests must run from the module directory.
        return new String(Files.readAllBytes(Paths.get("stubs/dynamicCfg.xml")), StandardCharsets.UTF_8);
    }

    /** What the given work prints, with the time it is given to finish on other threads. */
    static String output(Callable<?> work, long waitMillis) throws Exception {
        PrintStream original = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush makes every println land in the buffer at once.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            work.call();
            Thread.sleep(waitMillis);
        } finally {
            System.setOut(original);
        }
        // Prints the captured output to the real stream too, so it still shows in the test log.
        original.print(printed.toString("UTF-8"));
        return printed.toString("UTF-8");
    }

    /** Waits, in real time, until the condition holds or ten seconds have passed. */
    static boolean await(Callable<Boolean> condition) throws Exception {
        // At most 100 checks 100 ms apart, about ten seconds, then a last check whose result is
        // returned.
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(100);
        }
        return condition.call();
    }

    /** Fills every letter cell from the solution but the given ones, as a player would have. */
    static void fillAllBut(Game game, String... cells) {
        Puzzle puzzle = game.getPuzzle();
        for (int row = 0; row < puzzle.getRowsCount(); row++) {
            for (int col = 0; col < puzzle.getColsCount(); col++) {
                // Cells are named "col,row" with no space, for example "2,3".
                if (puzzle.getTileData(col, row) instanceof LetterData
                        && !java.util.Arrays.asList(cells).contains(col + "," + row)) {
                    ((LetterData) puzzle.getTileData(col, row)).setLetter(
                            ((LetterData) game.getSolution().getTileData(col, row)).getLetter());
                }
            }
        }
    }

    /** The points the player has. */
    static int points() {
        return Points.PointsManagerImpl.getInstance().getPoints(ResourcesPublisher.getInstance().getShortDeviceId(), false);
    }

    /** Opens the activity that the given one started last, as Android would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        s_controllers.put(controller.get(), controller);
        return controller.get();
    }

    /** Leaves an activity opened by next, as the back key would. */
    static void leave(Activity activity) {
        // Only for activities opened by next: any other has no controller, and this throws.
        s_controllers.remove(activity).pause().stop().destroy();
    }

    /** The game's screen: title row, board, the banner if any, and the keyboard. */
    static ViewGroup screen(Game game) {
        // The first child of the content view is the root of the game's layout.
        return (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The game's board, drawn once, as it is before a player can touch it. */
    static PuzzleView board(Game game) {
        PuzzleView board = (PuzzleView) game.findViewById(PuzzleView.ID);
        draw(board);
        return board;
    }

    /** Draws a view and returns what was drawn. */
    static ShadowLegacyCanvas draw(android.view.View view) {
        // The view must already be laid out: a zero width or height makes createBitmap throw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return (ShadowLegacyCanvas) Shadow.extract(canvas);
    }

    /** A finger put down in the middle of a cell of a square board. */
    static MotionEvent touch(PuzzleView board, int action, float col, float row) {
        int cells = ((Game) board.getContext()).getPuzzle().getColsCount();
        long now = SystemClock.uptimeMillis();
        // Both axes divide by the column count. On a 900 px board of 9 columns, column 2 is at 2.5
        // × 900 / 9 = 250 px.
        return MotionEvent.obtain(now, now, action, (col + 0.5f) * board.getWidth() / cells,
                (row + 0.5f) * board.getHeight() / cells, 0);
    }

    /** A tap on a cell. */
    static void tap(PuzzleView board, int col, int row) {
        board.onTouchEvent(touch(board, MotionEvent.ACTION_DOWN, col, row));
        board.onTouchEvent(touch(board, MotionEvent.ACTION_UP, col, row));
    }

    /** A key of the game's keyboard, delivered as the keyboard delivers it. */
    static void key(Game game, int code) {
        ViewGroup screen = screen(game);
        // The keyboard is always the screen's last child.
        KeyboardView keyboard = (KeyboardView) screen.getChildAt(screen.getChildCount() - 1);
        for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
            if (key.codes[0] == code) {
                long now = SystemClock.uptimeMillis();
                // Key positions are inside the padding, so the padding is added to reach the key's
                // centre on the view.
                float x = keyboard.getPaddingLeft() + key.x + key.width / 2f;
                float y = keyboard.getPaddingTop() + key.y + key.height / 2f;
                keyboard.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                // The up comes 50 ms after the down, as one short press of the key.
                keyboard.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
                return;
            }
        }
        throw new IllegalArgumentException("no key " + code);
    }
}
