/*
 * Shows a fixed screen whose only text is the invalid-version message taken from string resources.
 */
package org.example.crossword.light1;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class InvalidVersionMessageActivity extends Activity {
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		
		setContentView(R.layout.invalid_version_message);

		TextView invalidVersionView = (TextView)findViewById(R.id.invalid_version_view);

		invalidVersionView.setText(getResources().getString(R.string.invalid_version_message));
		
	}

}
