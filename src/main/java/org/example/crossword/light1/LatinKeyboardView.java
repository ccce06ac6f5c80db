package org.example.crossword.light1;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * Keyboard view that sends its keys to the listener passed in and turns a long press on the cancel
 * key into an options code.
 */
public class LatinKeyboardView extends KeyboardView {
    
	/**
	 * Negative, so it sits apart from the character codes the keyboard reports.
	 */
	static final int KEYCODE_OPTIONS = -100;
	
	public LatinKeyboardView(Context context, AttributeSet attrs, OnKeyboardActionListener listener) {
        super(context, attrs);
        
        setOnKeyboardActionListener(listener);
        
    }
    
    public LatinKeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    @Override
    protected boolean onLongPress(Keyboard.Key key) {
        // Only the first code of the key is checked; the options code goes to the listener with no
        // key codes, and true marks the long press as handled.
        if (key.codes[0] == Keyboard.KEYCODE_CANCEL) {
            getOnKeyboardActionListener().onKey(KEYCODE_OPTIONS, null);
            return true;
        } else {
            return super.onLongPress(key);
        }
    }
    
}
