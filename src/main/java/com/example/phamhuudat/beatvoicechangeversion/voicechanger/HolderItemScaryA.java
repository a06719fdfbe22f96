/*
 * Groups a row's icon, title, play and save views with a reference to the owning ScaryAdapter.
 */
package com.example.phamhuudat.beatvoicechangeversion.voicechanger;

import android.widget.ImageView;
import android.widget.TextView;

class HolderItemScaryA {
    public ImageView imgIcon, btnPlay, btnSave;
    public TextView txTitle;

    final ScaryAdapter adapter;

    public HolderItemScaryA(ScaryAdapter adapter) {
        this.adapter = adapter;
    }
}
