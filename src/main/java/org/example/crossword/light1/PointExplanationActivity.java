/*
 * Shows a points title and calculation text passed in by Game under its CALCULATION_TITLE and
 * CALCULATION_STRING extras. A missing extra arrives as null.
 */
package org.example.crossword.light1;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class PointExplanationActivity extends Activity {
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		
		setContentView(R.layout.point_explanation);

		String titleStr = getIntent().getStringExtra(Game.CALCULATION_TITLE);
		String calcString = getIntent().getStringExtra(Game.CALCULATION_STRING);

		TextView pointTitleView = (TextView)findViewById(R.id.point_title_view);
		TextView pointContentView = (TextView)findViewById(R.id.point_content_view);
		
		pointTitleView.setText(titleStr);
		pointContentView.setText(calcString);
	}

}
