/*
 * A click listener that sends a plain-text share message, holding the app name and a store link,
 * through a system chooser.
 */
package com.example.phamhuudat.beatvoicechangeversion.voicechanger;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.phamhuudat.beatvoicechangeversion.R;

public class DoSharing implements View.OnClickListener{

	final Activity activity;
	
	public DoSharing(Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
	    Intent sendIntent = new Intent();
	    sendIntent.setAction(Intent.ACTION_SEND);
	    sendIntent.setType("text/plain");
	    String appName = activity.getResources().getString(R.string.app_name);
	    String url = "market://details?id=" +  activity.getPackageName();
	    // The app name and link fill the share message's format arguments in that order.
	    sendIntent.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.common_lang_share_message, appName, url));
	    activity.startActivity(Intent.createChooser(sendIntent, activity.getResources().getString(R.string.common_lang_share)));
	}

}
