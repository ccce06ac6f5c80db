/*
 * Loads a raw resource as UTF-8 and keeps each non-empty line, in file order, as one serialized
 * puzzle.
 */
package org.example.crossword.light1;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Reads puzzle files from the raw resources: one serialized puzzle a line.
 */
public class PuzzlesReader {

	public static ArrayList<String> getAllPuzzleStringsFromFile(int resourceId) {
		ArrayList<String> puzzles = new ArrayList<String>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				ResourcesPublisher.getInstance().getResources().openRawResource(resourceId),
				StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				// Blank lines, such as a trailing one, are skipped, so they never become empty
				// puzzles.
				if (!line.isEmpty()) {
					puzzles.add(line);
				}
			}
		} catch (IOException e) {
			// A read failure surfaces as an unchecked exception, after try-with-resources has
			// closed the reader.
			throw new RuntimeException(e);
		}
		return puzzles;
	}
}
