/*
 * Dialog subclass whose setMessage replaces the text in its dlg_msg view.
 */
package com.torridex.commonlib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.tordazo.voicechange.R;

public class MessageDialog extends Dialog
{
    public MessageDialog(Context context, int theme)
    {
        super(context, theme);
    }

    public void setMessage(String msg)
    {
        // A null text, or content without a dlg_msg view, leaves the dialog unchanged, so call
        // this after the content is set.
        if (msg != null) {
            TextView msgView = this.findViewById(R.id.dlg_msg);
            if (msgView != null) {
                msgView.setText(msg);
            }
        }
    }
}
