package org.example.crossword.light1;

import android.graphics.Bitmap;

/**
 * One cell of a grid screen: an icon and its label.
 */
public class Item {
	/**
	 * Both fields are set once and read on every bind of the cell.
	 */
	private final Bitmap m_image;
	private final String m_title;

	public Item(Bitmap image, String title) {
		m_image = image;
		m_title = title;
	}

	public Bitmap getImage() {
		return m_image;
	}

	public String getTitle() {
		return m_title;
	}
}
