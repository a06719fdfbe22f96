/*
 * Holds one row's icon, title, play and save views together with the ScaryAdapter it belongs to.
 */
package com.example.phamhuudat.beatvoicechangeversion.voicechanger;

import android.widget.ImageView;
import android.widget.TextView;

class HolderItemScary {
    public ImageView imgIcon, btnPlay, btnSave;
    public TextView txTitle;

    final ScaryAdapter adapter;

    public HolderItemScary(ScaryAdapter adapter) {
        this.adapter = adapter;
    }
}
