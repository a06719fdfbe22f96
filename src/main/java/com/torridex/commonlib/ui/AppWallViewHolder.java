package com.torridex.commonlib.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views for one AppWallAdapter row, kept as that row's tag.
 */
class AppWallViewHolder
{
    public ImageView icon;
    public TextView name;
    public TextView description;

    final AppWallAdapter adapter;

    public AppWallViewHolder(AppWallAdapter adapter)
    {
        this.adapter = adapter;
    }
}
