/*
 * Binds the grid's items to cells, reusing a recycled cell when the grid offers one.
 */
package org.example.crossword.light1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Binds each Item to a row_grid cell: its icon to item_image and its label to item_text.
 */
public class CustomGridViewAdapter extends ArrayAdapter<Item> {
	private final int m_layoutResourceId;

	public CustomGridViewAdapter(Context context, int layoutResourceId, ArrayList<Item> data) {
		super(context, layoutResourceId, data);
		m_layoutResourceId = layoutResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			// A new cell is inflated only when no recycled view is offered; attachToRoot is false
			// because the grid adds the view itself.
			row = LayoutInflater.from(getContext()).inflate(m_layoutResourceId, parent, false);
		}
		// Both views are set on every call, so a reused cell never keeps an earlier item's icon or
		// label.
		Item item = getItem(position);
		((ImageView) row.findViewById(R.id.item_image)).setImageBitmap(item.getImage());
		((TextView) row.findViewById(R.id.item_text)).setText(item.getTitle());
		return row;
	}
}
