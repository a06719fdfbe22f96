package com.example.phamhuudat.beatvoicechangeversion.voicechanger;

import android.app.Activity;
import android.view.View;

/**
 * Settings' feedback card: shows the screen's dialog 2, which offers to send a mail.
 */
public class DoFeedBack implements View.OnClickListener {

	final Activity activity;

	public DoFeedBack(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showDialog(2);
	}
}
