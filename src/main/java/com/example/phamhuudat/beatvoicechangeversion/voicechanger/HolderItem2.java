/*
 * Keeps one CelebrityAdapter row's icon, title and button views, found once in getView and stored
 * as the row's tag.
 */
package com.example.phamhuudat.beatvoicechangeversion.voicechanger;

import android.widget.ImageView;
import android.widget.TextView;

class HolderItem2 {
    public ImageView imgIcon, btnPlay, btnSave;
    public TextView txTitle;

    final CelebrityAdapter adapter;

    public HolderItem2(CelebrityAdapter adapter) {
        this.adapter = adapter;
    }
}
