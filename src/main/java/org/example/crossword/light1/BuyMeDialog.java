/*
 * Builds a two-button prompt that offers the full version. The constructor fills in the title,
 * message and buttons from string resources. The positive button opens the full version's store
 * page, and the negative button asks AdManager for an ad. Building it does not display it, so a
 * caller still has to create or show it.
 */
package org.example.crossword.light1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import org.example.crossword.light1.Ads.AdManager;

public class BuyMeDialog  extends AlertDialog.Builder{

	// -----------------------------------
	// members 
	// -----------------------------------
	private Activity m_uiActivity;
	
	// -----------------------------------
	// start 
	// -----------------------------------
	public BuyMeDialog(Activity uiActivity){
		super(uiActivity);
		// Kept so the button handlers can read resources, start activities and pass an activity to
		// the ad manager.
		m_uiActivity = uiActivity;
		initDialog();
	}
	
	// -----------------------------------
	// init dialog 
	// -----------------------------------
	public void initDialog(){
		setTitle(m_uiActivity.getResources().getString(R.string.buy_me_dialog_title));
		setMessage(m_uiActivity.getResources().getString(R.string.buy_me_dialog_text));
		setPositiveButton(m_uiActivity.getResources().getString(R.string.buy_me_yes), new DialogInterface.OnClickListener() {  
			@Override  
		 	public	void onClick(DialogInterface dialog, int which){  
				yes();
		 	}  
		});
		
		setNegativeButton(m_uiActivity.getResources().getString(R.string.buy_me_no), new DialogInterface.OnClickListener() {  
			@Override  
			public	void onClick(DialogInterface dialog, int which){  
				no();
			}  
		}); 
	}
	
	// --------------------------------------------------------------------------
	// yes -> go to play 
	// --------------------------------------------------------------------------
    public	void yes(){
    	// The market: scheme goes to an installed store app. If no activity handles it,
    	// ActivityNotFoundException switches to the same page over http.
    	try {
            m_uiActivity.startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + CFG.FULL_VERSION_URL_DETAILS)));
        } catch (ActivityNotFoundException anfe) {
            m_uiActivity.startActivity(
                    new Intent(Intent.ACTION_VIEW,  Uri.parse("http://play.google.com/store/apps/details?id=" + CFG.FULL_VERSION_URL_DETAILS)));
        }
    }
    
    // --------------------------------------------------------------------------
    // no -> show an ad 
    // --------------------------------------------------------------------------
    public	void no(){
    	try{
			// Every Throwable from the ad call is caught and logged, so a failing ad does not
			// escape the click handler.
			AdManager.getInstance().callAd(m_uiActivity);
    	}catch(Throwable t){
			PhpLog.error(t);
    	}
	}
}
