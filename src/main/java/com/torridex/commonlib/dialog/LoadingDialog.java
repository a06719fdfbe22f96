/*
 * Shows a centred, untitled dialog with a spinning image and a line of text over a dimmed screen.
 * It reports cancel and dismiss to an optional LoadingCallback. The spin animation is loaded once
 * in the constructor and restarted by every show. show and dismiss swallow exceptions from the
 * framework, so callers need not guard them.
 */
package com.torridex.commonlib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordazo.voicechange.R;

public class LoadingDialog extends Dialog implements DialogInterface.OnCancelListener
{
    private ImageView         progressBar;
    private Context           context;
    private LoadingCallback   callback = null;
    private TextView          loadingText = null;
    Animation spinAnimation = null;

    public LoadingDialog(Context context)
    {
        super(context, R.style.common_process_dialog_style);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.common_process_dialog);
        
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lp.gravity = Gravity.CENTER;
        // 0.45 darkens whatever lies behind the dialog by 45 percent; FLAG_DIM_BEHIND must be set
        // for dimAmount to take effect.
        lp.dimAmount = 0.45f;
        getWindow().setAttributes(lp);
        loadingText = findViewById(R.id.loading_text);
        progressBar = findViewById(R.id.loading_process_dialog_progressBar);
        this.context = context;

        spinAnimation = AnimationUtils.loadAnimation(context, R.anim.common_anim_rounding);
        setOnKeyListener(keyListener);
    }

    public LoadingDialog(Context context, String message, boolean cancelable)
    {
        this(context);
        setLoadingText(message);
        setCancelable(cancelable);
        // The listener is registered only for cancelable dialogs. Its onCancel does nothing, so
        // cancellation is reported through the cancel override instead.
        if (cancelable) { setOnCancelListener(this); }
    }

    public void notifyCancel()
    {
        if (callback != null) {
            callback.onLoadingCanceled();
        }
    }

    public void setLoadingText(String loadingTxt)
    {
        loadingText.setText(loadingTxt);
    }

    @Override
    public void onCancel(DialogInterface arg0)
    {
    }

    @Override
    public void cancel()
    {
        // Calls the callback before the framework cancel, which goes on to dismiss and so also
        // reaches onLoadingDismissed.
        notifyCancel();
        super.cancel();
    }

    @Override
    public void dismiss()
    {
        if (callback != null) {
            callback.onLoadingDismissed();
        }
        try {
            super.dismiss();
        } catch(Exception e) {
        }
    }

    /**
     * Returning false leaves every key, Back included, to the dialog's default handling, which
     * cancels only when the dialog is cancelable.
     */
    private OnKeyListener keyListener = new DialogInterface.OnKeyListener()
    {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
        {
            return false;
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener)
    {
        super.setOnDismissListener(listener);
    }

    @Override
    public void show()
    {
        if (progressBar != null) {
            // Clearing first makes a repeated show restart the spin from its beginning.
            progressBar.clearAnimation();
            progressBar.startAnimation(spinAnimation);
        }

        try {
            super.show();
        } catch (Exception e) {}
    }
}
