package com.torridex.commonlib.dialog;

/**
 * Told by LoadingDialog when it is canceled and when it is dismissed.
 */
public interface LoadingCallback
{
    void onLoadingCanceled();

    void onLoadingDismissed();
}
