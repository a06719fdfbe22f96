package com.example.phamhuudat.beatvoicechangeversion.voicechanger;

import android.app.Activity;
import android.view.View;

/**
 * Settings' about card: shows the screen's dialog 3, the about text.
 */
public class DoAbout implements View.OnClickListener {

	final Activity activity;

	public DoAbout(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showDialog(3);
	}
}
