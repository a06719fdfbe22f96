/*
 * Holds one list row's icon, title, play and save views together with the MyMainAdapter that owns
 * the row.
 */
package com.example.phamhuudat.beatvoicechangeversion.voicechanger;

import android.widget.ImageView;
import android.widget.TextView;

class HolderItem {
    public ImageView imgIcon, btnPlay, btnSave;
    public TextView txTitle;

    final MyMainAdapter adapter;

    public HolderItem(MyMainAdapter adapter) {
        this.adapter = adapter;
    }
}
