package com.example.phamhuudat.beatvoicechangeversion.voicechanger;

import android.app.Activity;
import android.view.View;

/**
 * Settings' rate card: shows the screen's dialog 1, the rate prompt.
 */
public class DoRating implements View.OnClickListener {

	final Activity activity;

	public DoRating(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showDialog(1);
	}
}
