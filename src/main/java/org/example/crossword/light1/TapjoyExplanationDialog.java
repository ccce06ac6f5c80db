/*
 * Dialog built from the tapjoy_dialog layout. Pressing its OK button opens the TapjoyConnect
 * offers screen and then dismisses the dialog.
 */
package org.example.crossword.light1;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tapjoy.TapjoyConnect;

public class TapjoyExplanationDialog extends Dialog
{
	public TapjoyExplanationDialog(Context context)
	{
		super(context);
	}

	protected static final String TAG = "Puzzle";

	private View m_okButton = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.tapjoy_dialog);
		
		// setContentView must run before this lookup; without it findViewById returns null and
		// setting the listener would fail.
		m_okButton = this.findViewById(R.id.tapjoy_ok_button);
		m_okButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				showTapjoy();
			}
		});
	}

	/**
	 * showOffers runs before dismiss, so the dialog closes only after the offers call returns
	 * without throwing.
	 */
	private void showTapjoy()
	{
		TapjoyConnect.getTapjoyConnectInstance().showOffers();
		this.dismiss();
	}
}
