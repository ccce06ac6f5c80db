package org.example.crossword.light1;

/**
 * A step on the grid: x grows to the right, y grows downwards. The code is the single digit that
 * a definition tile is serialized with.
 */
public enum Direction {
	/**
	 * None has a zero step, so moving by it stays on the same tile.
	 */
	None(0, 0, 0),
	Left(1, -1, 0),
	Right(2, 1, 0),
	Down(3, 0, 1);

	private final int m_code;
	private final int m_x;
	private final int m_y;

	private Direction(int code, int x, int y) {
		m_code = code;
		m_x = x;
		m_y = y;
	}

	public int getCode() {
		return m_code;
	}

	public int getX() {
		return m_x;
	}

	public int getY() {
		return m_y;
	}

	public static Direction fromCode(int code) {
		for (Direction dir : values()) {
			if (dir.m_code == code) {
				return dir;
			}
		}
		// Returns null for a code no constant has, such as 4, so callers must check.
		return null;
	}
}
