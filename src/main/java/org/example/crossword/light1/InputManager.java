package org.example.crossword.light1;

import android.inputmethodservice.KeyboardView;

/**
 * Hands the game's keyboard presses on: the zoom keys to the puzzle view, every other key to the
 * game.
 */
public class InputManager implements KeyboardView.OnKeyboardActionListener {
	private final Game m_game;

	public InputManager(Game game) {
		m_game = game;
	}

	/**
	 * The character of a key, whose code is its Unicode value.
	 */
	public static String convertCode(int code) {
		// The char cast keeps only the low 16 bits, so a code above 0xFFFF yields a different
		// character.
		return String.valueOf((char) code);
	}

	@Override
	public void onKey(int primaryCode, int[] keyCodes) {
		// Codes -5 and 118 go to the puzzle view; it must be in the game's layout under
		// PuzzleView.ID, or this throws.
		if (primaryCode == -5 || primaryCode == 118) {
			((PuzzleView) m_game.findViewById(PuzzleView.ID)).onInput(primaryCode);
		} else {
			m_game.onInput(primaryCode);
		}
	}

	/**
	 * Only onKey acts; the other callbacks are required by the listener and do nothing.
	 */
	@Override
	public void onPress(int primaryCode) {
	}

	@Override
	public void onRelease(int primaryCode) {
	}

	@Override
	public void onText(CharSequence text) {
	}

	@Override
	public void swipeLeft() {
	}

	@Override
	public void swipeRight() {
	}

	@Override
	public void swipeDown() {
	}

	@Override
	public void swipeUp() {
	}
}
