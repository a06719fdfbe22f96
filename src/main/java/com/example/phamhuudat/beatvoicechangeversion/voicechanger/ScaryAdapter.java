/*
 * Builds the rows of an effect list, each with an icon, a title, a play button and a save button.
 * getView inflates one of two row layouts depending on lvType, keeps the row's views in a
 * HolderItemScary stored as the view tag, and fills them from getIcon and from getTitle1 or
 * getTitle2. The row whose position equals the stored playing position shows a pause icon, and
 * setPlayingPosition changes that position and redraws the list.
 */
package com.example.phamhuudat.beatvoicechangeversion.voicechanger;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.phamhuudat.beatvoicechangeversion.R;

/**
 * Effect list. lvType 1 uses effect_item with the first icon table and getTitle1. Any other value
 * uses effect_item2 with the second icon table and getTitle2.
 */
public class ScaryAdapter extends BaseAdapter {

    private Context context;
    public int lvType;
    /**
     * Fixed at 6 in the constructor, so getCount and getView cover positions 0 to 5.
     */
    private int soItem;
    /**
     * Position of the row showing the pause icon; -1 matches no row, since positions start at 0.
     */
    private int trangThaiButton = -1;
    private LayoutInflater inflate = null;

    public ScaryAdapter(Context context, int lvType) {
        this.context = context;
        this.inflate = LayoutInflater.from(this.context);
        this.trangThaiButton = -1;
        this.soItem = 6;
        this.lvType = lvType;
    }


    @Override
    public int getCount() {
        return this.soItem;
    }

    @Override
    public Object getItem(int position) {
        // No item objects exist; each row is built from its position alone.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        HolderItemScary holder;

        // A recycled row already has its holder in the tag, so findViewById runs only once per
        // inflated row.
        if (view == null ) {

            if (this.lvType == 1) {
                view = this.inflate.inflate(R.layout.effect_item, null);
            } else {
                view = this.inflate.inflate(R.layout.effect_item2, null);
            }
            holder = new HolderItemScary(this);
            holder.imgIcon = view.findViewById(R.id.img_effect_indicator);
            holder.txTitle = view.findViewById(R.id.txt_effect_name_apdater);
            holder.btnPlay = view.findViewById(R.id.btn_effect_play);
            holder.btnSave = view.findViewById(R.id.btn_effect_save);
            view.setTag(holder);
        } else {
            holder = (HolderItemScary) view.getTag();
        }

        if (position < this.soItem) {
            // Both buttons carry their row position as a tag, so a click can be mapped back to its
            // row.
            holder.btnPlay.setTag(position);
            holder.btnSave.setTag(position);
            holder.imgIcon.setImageResource(getIcon(position));
            if (this.lvType == 1) {
                holder.txTitle.setText(getTitle1(position));
            } else {
                holder.txTitle.setText(getTitle2(position));
            }
            // Every row sets one icon or the other, so a recycled row that last showed pause goes
            // back to play.
            if (position == this.trangThaiButton) {
                holder.btnPlay.setImageResource(R.drawable.ic_pause);
            } else {
                holder.btnPlay.setImageResource(R.drawable.play_new);
            }
        }

        return view;
    }

    public int getIcon(int position) {
        // The second table is the first shifted by two: with another lvType, position 0 gives
        // alien, like position 2 with lvType 1.
        if (this.lvType == 1) {
            switch (position) {
                case 0:
                    return R.drawable.ic_effect_normal;
                case 1:
                    return R.drawable.ic_effect_monster;
                case 2:
                    return R.drawable.ic_effect_alien;
                case 3:
                    return R.drawable.ic_effect_death;
                case 4:
                    return R.drawable.ic_effect_fluoride;
                case 5:
                    return R.drawable.ic_effect_cave;
                case 6:
                    return R.drawable.ic_effect_radio;
                case 7:
                    return R.drawable.ic_effect_space;
                default:
                    return R.drawable.ic_effect_chorus;
            }
        } else {
            switch (position) {
                case 0:
                    return R.drawable.ic_effect_alien;
                case 1:
                    return R.drawable.ic_effect_death;
                case 2:
                    return R.drawable.ic_effect_fluoride;
                case 3:
                    return R.drawable.ic_effect_cave;
                case 4:
                    return R.drawable.ic_effect_radio;
                case 5:
                    return R.drawable.ic_effect_space;
                default:
                    return R.drawable.ic_effect_chorus;
            }
        }
    }

    /**
     * After this, getView can still rebind recycled rows but cannot inflate a new one, so call it
     * only once the list no longer builds rows.
     */
    public void release() {
        this.inflate = null;
        this.context = null;
        this.trangThaiButton = -1;
    }


    public void setPlayingPosition(int trangThaiButton) {
        this.trangThaiButton = trangThaiButton;
        // Redraws all rows, so the previous pause icon reverts; passing -1 clears it.
        notifyDataSetChanged();
    }

    /**
     * Static, so a position maps to an effect name without an adapter; 0 and any unlisted value,
     * such as 8 or -1, give normal.
     */
    public static int getTitle(int position) {
        switch (position) {
            case 1:
                return R.string.effect_name_monster;
            case 2:
                return R.string.effect_name_alien;
            case 3:
                return R.string.effect_name_death;
            case 4:
                return R.string.effect_name_hexafluoride;
            case 5:
                return R.string.effect_name_echo;
            case 6:
                return R.string.effect_name_oldratio;
            case 7:
                return R.string.effect_name_space;
            default:
                return R.string.effect_name_normal;
        }
    }



    /**
     * Position 1 gets the monster name. Every other position gets its getTitle name, matching the
     * first icon table.
     */
    public int getTitle1(int position) {
        // Because getTitle(1) is also monster, the result equals getTitle(position) for every
        // position.
        if (position != 1) {
            return getTitle(position);
        }
        return R.string.effect_name_monster;
    }

    /**
     * Shifted by two against getTitle: getTitle2(p) equals getTitle(p + 2) for p from 0 to 5. For
     * example, 0 gives alien and 5 gives space.
     */
    public int getTitle2(int position) {
        // Positions outside 0 to 5, such as 6 or -1, fall to normal.
        switch (position) {
            case 0:
                return R.string.effect_name_alien;
            case 1:
                return R.string.effect_name_death;
            case 2:
                return R.string.effect_name_hexafluoride;
            case 3:
                return R.string.effect_name_echo;
            case 4:
                return R.string.effect_name_oldratio;
            case 5:
                return R.string.effect_name_space;
            default:
                return R.string.effect_name_normal;
        }
    }

}
