package com.example.phamhuudat.beatvoicechangeversion.voicechanger;

/**
 * Told by MyAdapterDetailView after a row's checkbox was toggled.
 */
public interface VoiceListCallback {
    void onCheckedCountChanged();
}
