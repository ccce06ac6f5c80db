/*
 * Activity that inflates the whats_new layout and, once on creation, fills its text view with the
 * whats_new string resource.
 */
package org.example.crossword.light1;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class WhatsNewActivity extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.whats_new);
		
		TextView whatsNewView = (TextView) findViewById(R.id.whats_new_view);
		
		// This must come after setContentView, since the view only exists once the layout is
		// inflated.
		whatsNewView.setText(this.getResources().getString(R.string.whats_new));
		
	}
}
