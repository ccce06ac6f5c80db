/*
 * Launches the app while a socket on local port 80 accepts connections but never answers, so the
 * configuration request stays pending. The launch must return within CFG.SOCKET_TIMEOUT, with the
 * grid not yet shown, and the splash must end once the socket closes. The number of puzzles in the
 * raw file, more than ten, must equal PuzzleSaver's count, and the screen must show two unlocked
 * folders.
 */
package org.example.crossword.light1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void theSplashGivesWayToOneFolderPerTenPuzzlesOfThePuzzleFile() throws Exception {
        // A configuration server that takes the request and doesn't answer: the splash stays up,
        // and the screen isn't held while it waits.
        Activity activity;
        // The backlog of 50 lets the app's connection be queued even though accept is never
        // called, so the request hangs instead of being refused.
        try (ServerSocket silent = new ServerSocket(80, 50, InetAddress.getByName("127.0.0.1"))) {
            long begin = System.currentTimeMillis();
            activity = App.launch();
            assertTrue(System.currentTimeMillis() - begin < CFG.SOCKET_TIMEOUT);
            assertNull(activity.findViewById(R.id.gridView1));
        }
        // Once try-with-resources has closed the socket, the pending request ends and the splash
        // can finish.
        assertTrue(App.splashEnded(activity));

        int puzzles = PuzzlesReader.getAllPuzzleStringsFromFile(R.raw.output1).size();
        assertTrue(puzzles > 10);
        assertEquals(puzzles, PuzzleSaver.getInstance().getPuzzlesNum());
        assertEquals(Arrays.asList("Unlocked Crosswords Folder", "Unlocked Crosswords Folder"),
                App.labels(activity));
    }
}
