package org.example.crossword.light1;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings screen; its preferences are read back through ResourcesPublisher.
 */
public class Settings extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The preference keys come from this file, so renaming one changes what gets read back.
		addPreferencesFromResource(R.xml.settings);
	}
}
