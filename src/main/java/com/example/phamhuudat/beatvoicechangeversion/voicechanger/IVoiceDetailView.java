package com.example.phamhuudat.beatvoicechangeversion.voicechanger;

/**
 * What VoiceDetailView asks of its screen when the delete or rename button is tapped.
 */
public interface IVoiceDetailView {
    void onDeleteRecord();

    void onRenameRecord();
}
