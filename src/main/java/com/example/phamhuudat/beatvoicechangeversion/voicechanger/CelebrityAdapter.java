/*
 * An adapter for seven voice rows, each showing an icon, a name, and play and save buttons, with
 * the icon and name chosen by static switch lookups on the row position. getView reuses rows
 * through a HolderItem2 tag and stamps each button with its position, so a click handler can read
 * which row was tapped from the button's tag. setPlayingPosition marks one row to show a pause
 * icon and triggers a redraw. release clears the context and inflater.
 */
package com.example.phamhuudat.beatvoicechangeversion.voicechanger;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.phamhuudat.beatvoicechangeversion.R;

public class CelebrityAdapter extends BaseAdapter {


    private Context context;
    /**
     * Row currently playing, or -1 when none; getView compares it with each position to choose the
     * play or pause icon.
     */
    private int trangThaiButton = -1;
    private int soItem;
    private LayoutInflater inflate = null;

    public CelebrityAdapter(Context context) {
        this.context = context;
        inflate = LayoutInflater.from(context);
        trangThaiButton = -1;
        // Seven rows match cases 0 to 6 of getIcon and getTitle, so no row reaches the default
        // branches.
        this.soItem = 7;
    }

    @Override
    public int getCount() {
        return soItem;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        HolderItem2 holder = null;

        // A new row looks its child views up once and keeps them in the holder; a recycled row
        // gets the same holder back from its tag.
        if (convertView == null) {
            rowView = inflate.inflate(R.layout.effect_item, null);

            holder = new HolderItem2(this);
            holder.imgIcon = rowView.findViewById(R.id.img_effect_indicator);
            holder.txTitle = rowView.findViewById(R.id.txt_effect_name_apdater);
            holder.btnPlay = rowView.findViewById(R.id.btn_effect_play);
            holder.btnSave = rowView.findViewById(R.id.btn_effect_save);
            rowView.setTag(holder);
        } else {
            holder = (HolderItem2) rowView.getTag();
        }


        if (position < soItem) {
            // The tag carries the row position to the buttons' click handling. It must be reset on
            // every bind, because recycled buttons still hold the previous row's position.
            holder.btnPlay.setTag(position);
            holder.btnSave.setTag(position);
            holder.imgIcon.setImageResource(getIcon(position));
            holder.txTitle.setText(getTitle(position));
            // Both branches set an image because a recycled row may still show the pause icon from
            // the row it displayed before; with row 2 playing, for example, only row 2 gets
            // ic_pause.
            if (position == trangThaiButton)
                holder.btnPlay.setImageResource(R.drawable.ic_pause);
            else
                holder.btnPlay.setImageResource(R.drawable.ic_play);
        }

        return rowView;
    }

    /**
     * getView needs inflate to build new rows, so release belongs after the list stops asking for
     * rows.
     */
    public void release() {
        inflate = null;
        context = null;
        trangThaiButton = -1;
    }

    public void setPlayingPosition(int trangThaiButton) {
        this.trangThaiButton = trangThaiButton;
        notifyDataSetChanged();
    }

    public static int getIcon(int position) {
        int icon = 0;
        switch (position) {
            case 0:
                icon = R.drawable.ic_effect_normal;
                break;
            case 1:
                icon = R.drawable.harry;
                break;
            case 2:
                icon = R.drawable.britny;
                break;
            case 3:
                icon = R.drawable.donlad;
                break;
            case 4:
                icon = R.drawable.chuk;
                break;
            case 5:
                icon = R.drawable.tentacion;
                break;
            case 6:
                icon = R.drawable.margo;
                break;
            default:
                icon = R.drawable.ic_effect_chorus;
                break;
        }
        return icon;
    }

    public static int getTitle(int position) {
        int title = 0;
        switch (position) {
            case 0:
                title = R.string.effect_name_normal;
                break;
            case 1:
                title = R.string.harry;
                break;
            case 2:
                title = R.string.britney;
                break;
            case 3:
                title = R.string.donald;
                break;
            case 4:
                title = R.string.chuk;
                break;
            case 5:
                title = R.string.tentacion;
                break;
            case 6:
                title = R.string.margo;
                break;
            default:
                title = R.string.effect_name_normal;
                break;
        }
        return title;
    }
}
