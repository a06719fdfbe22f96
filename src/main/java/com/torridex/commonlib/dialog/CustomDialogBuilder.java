/*
 * Builds a themed MessageDialog from a message or a custom view plus up to three labelled buttons.
 * Setters store texts, listeners and the default-button index, and return the builder for
 * chaining. create then inflates the dialog layout, wires or hides each button, fills the message
 * area and clears the stored context and texts. Setters that read string resources use the
 * context, so they must all be called before create, which nulls it.
 */
package com.torridex.commonlib.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.R;

public class CustomDialogBuilder
{
    private Context         context;
    private String          message;
    private String          positiveText;
    private String          neutralText;
    private String          negativeText;
    private View            contentView;
    protected DialogInterface.OnClickListener  positiveListener;
    protected DialogInterface.OnClickListener  neutralListener;
    protected DialogInterface.OnClickListener  negativeListener;
    /**
     * Index of the highlighted button: 0 positive, 1 neutral, 2 negative. The initial -1 matches
     * none, so every shown button gets the grey style.
     */
    int defaultButton = -1;
    /**
     * Chooses green over red for the highlighted button in styleButton; nothing here changes it.
     */
    boolean greenStyle = true;

    /**
     * Reused for each button that create configures, so afterwards it holds the last one given
     * text.
     */
    Button button;

    public CustomDialogBuilder(Context context)
    {
        this.context = context;
    }

    /**
     * Each of the three buttons follows the same pattern. A null text hides its view with GONE;
     * otherwise the button gets the text, a style and a click handler. The handler dismisses and
     * then calls the listener with the matching BUTTON_ constant. A null listener still dismisses.
     */
    public MessageDialog create()
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // dialog theme
        MessageDialog dialog = new MessageDialog(context, com.tordazo.voicechange.R.style.Custom_Dialog);

        // 載入對話視窗佈局檔
        View layout = inflater.inflate(R.layout.custom_dialog, null);
        System.out.println(layout);

        // 載入對話視窗佈局
        dialog.addContentView(layout, new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT));

        // 設定確定按鈕
        if (positiveText != null) {
            button = layout.findViewById(com.tordazo.voicechange.R.id.positiveButton);
            button.setText(positiveText);
            styleButton(defaultButton == 0, button);
            // A click dismisses the dialog first, then forwards to the listener, so a listener may
            // show the dialog again.
            button.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    dialog.dismiss();
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
        } else {
            // 不需要, 隱藏按鈕
            layout.findViewById(com.tordazo.voicechange.R.id.positiveButton).setVisibility(View.GONE);
        }

        // 設定中間按鈕
        if (neutralText != null) {
            button = layout.findViewById(com.tordazo.voicechange.R.id.neutralButton);
            button.setText(neutralText);
            styleButton(defaultButton == 1, button);
            button.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    dialog.dismiss();
                    if (neutralListener != null) {
                        neutralListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                    }
                }
            });
        } else {
            // 不需要, 隱藏按鈕
            layout.findViewById(com.tordazo.voicechange.R.id.neutralButton).setVisibility(View.GONE);
        }

        // 設定取消按鈕
        if (negativeText != null) {
            button = layout.findViewById(com.tordazo.voicechange.R.id.negativeButton);
            button.setText(negativeText);
            // Negative is index 2, so setDefaultButton(2) makes this the only button with the
            // green or red style.
            styleButton(defaultButton == 2, button);
            button.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    dialog.dismiss();
                    if (negativeListener != null) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
        } else {
            layout.findViewById(com.tordazo.voicechange.R.id.negativeButton).setVisibility(View.GONE);
        }

        // 設定訊息內容
        if (message != null) {
            ((TextView) layout.findViewById(com.tordazo.voicechange.R.id.dlg_msg)).setText(message);
        } else if (contentView != null) {
            ((LinearLayout) layout.findViewById(com.tordazo.voicechange.R.id.dlg_content)).removeAllViews();
            ((LinearLayout) layout.findViewById(com.tordazo.voicechange.R.id.dlg_content)).addView(contentView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        }
        // Makes the inflated layout the window's content once the buttons and message have been
        // set on it.
        dialog.setContentView(layout);
        // A null window background leaves only what the layout itself draws.
        dialog.getWindow().setBackgroundDrawable(null);

        dialog.getWindow().setFormat(PixelFormat.RGBA_8888);

        // Drops the context and the texts, so the builder no longer holds the Context or the view;
        // listeners, defaultButton and greenStyle stay. Resource setters called after this fail on
        // the null context.
        context = null;
        message = null;
        positiveText = null;
        neutralText = null;
        negativeText = null;
        contentView = null;

        return dialog;
    }

    /**
     * Reads the text at once through the context and replaces any earlier setMessage value.
     */
    public CustomDialogBuilder setMessageResId(int msgResId)
    {
        this.message = (String) context.getText(msgResId);
        return this;
    }

    public CustomDialogBuilder setPositiveButton(int dialogPositiveButtonStringId, DialogInterface.OnClickListener listener)
    {
        this.positiveText = (String) context.getText(dialogPositiveButtonStringId);
        this.positiveListener = listener;
        return this;
    }

    public CustomDialogBuilder setContentView(View contentView)
    {
        this.contentView = contentView;
        return this;
    }

    public CustomDialogBuilder setMessage(String message)
    {
        this.message = message;
        return this;
    }

    /**
     * With isDefault false the button gets the grey background and the white-button text color.
     * With true it gets the gradient and green pair, or the red pair, as greenStyle selects.
     * Colors are read through context, so this only works before create nulls it.
     */
    void styleButton(boolean isDefault, Button button)
    {
        if (isDefault == false) {
            button.setBackgroundResource(com.tordazo.voicechange.R.drawable.btn_grey_background);
            button.setTextColor(context.getResources().getColor(com.tordazo.voicechange.R.color.custom_dialog_white_button_color));
        } else {
            if (greenStyle) {
                button.setBackgroundResource(com.tordazo.voicechange.R.drawable.button_gradient);
                button.setTextColor(context.getResources().getColor(com.tordazo.voicechange.R.color.custom_dialog_green_button_color));
            } else {
                button.setBackgroundResource(com.tordazo.voicechange.R.drawable.common_dlg_btn_red_sel);
                button.setTextColor(context.getResources().getColor(com.tordazo.voicechange.R.color.custom_dialog_red_button_color));
            }
        }
    }

    /**
     * Takes 0, 1 or 2 as used in create; any other value leaves all buttons grey.
     */
    public CustomDialogBuilder setDefaultButton(int button)
    {
        defaultButton = button;
        return this;
    }

    public CustomDialogBuilder setNeutralButton(int dialogNeutralButtonStringId, DialogInterface.OnClickListener listener)
    {
        this.neutralText = (String) context.getText(dialogNeutralButtonStringId);
        this.neutralListener = listener;
        return this;
    }

    public CustomDialogBuilder setNegativeButton(int dialogCancelButtonStringId, DialogInterface.OnClickListener listener)
    {
        this.negativeText = (String) context.getText(dialogCancelButtonStringId);
        this.negativeListener = listener;
        return this;
    }
}
