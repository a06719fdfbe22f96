/*
 * An adapter that reports a fixed nine rows and pairs each row position with an effect icon and
 * name through two static switch lookups. getView hands back the recycled view it receives, so
 * this adapter builds no rows itself. setPlayingPosition records which row is playing and asks the
 * list to redraw. release drops the context and inflater and resets that position to -1.
 */
package com.example.phamhuudat.beatvoicechangeversion.voicechanger;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.phamhuudat.beatvoicechangeversion.R;

public class AdapterScaryADS extends BaseAdapter {


    int ads = DATA_VIEW_TYPE;
    int spaceBetweenAds = 4;

    private static final int DATA_VIEW_TYPE = 0;
    private static final int NATIVE_EXPRESS_AD_VIEW_TYPE = 1;
    private Context context;
    /**
     * Position of the playing row; -1 matches no row, since positions start at 0.
     */
    private int trangThaiButton = -1;
    private int soItem;
    private LayoutInflater inflate = null;

    public AdapterScaryADS(Context context) {
        this.context = context;
        inflate = LayoutInflater.from(context);
        trangThaiButton = -1;
        // Fixed at nine, while getIcon and getTitle have distinct cases only for 0 to 7, so the
        // ninth row (position 8) reaches both defaults.
        this.soItem = 9;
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
        // The position doubles as the stable id, as rows carry no data object of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }

    public void release() {
        inflate = null;
        context = null;
        trangThaiButton = -1;
    }

    public void setPlayingPosition(int trangThaiButton) {
        this.trangThaiButton = trangThaiButton;
        // notifyDataSetChanged makes the attached list call getView again for the visible rows.
        notifyDataSetChanged();
    }

    /**
     * Positions 0 to 7 each pick their own drawable; anything else, negatives included, falls to
     * the chorus icon.
     */
    public static int getIcon(int position) {
        int icon = 0;
        switch (position) {
            case 0:
                icon = R.drawable.ic_effect_normal;
                break;
            case 1:
                icon = R.drawable.ic_effect_monster;
                break;
            case 2:
                icon = R.drawable.ic_effect_alien;
                break;
            case 3:
                icon = R.drawable.ic_effect_death;
                break;
            case 4:
                icon = R.drawable.ic_effect_fluoride;
                break;
            case 5:
                icon = R.drawable.ic_effect_cave;
                break;
            case 6:
                icon = R.drawable.ic_effect_radio;
                break;
            case 7:
                icon = R.drawable.ic_effect_space;
                break;
            default:
                icon = R.drawable.ic_effect_chorus;
                break;
        }
        return icon;
    }

    /**
     * The default here is the normal name, not a chorus one, so position 8 gives ic_effect_chorus
     * from getIcon but effect_name_normal from getTitle.
     */
    public static int getTitle(int position) {
        int title = 0;
        switch (position) {
            case 0:
                title = R.string.effect_name_normal;
                break;
            case 1:
                title = R.string.effect_name_monster;
                break;
            case 2:
                title = R.string.effect_name_alien;
                break;
            case 3:
                title = R.string.effect_name_death;
                break;
            case 4:
                title = R.string.effect_name_hexafluoride;
                break;
            case 5:
                title = R.string.effect_name_echo;
                break;
            case 6:
                title = R.string.effect_name_oldratio;
                break;
            case 7:
                title = R.string.effect_name_space;
                break;
            default:
                title = R.string.effect_name_normal;
                break;
        }
        return title;
    }
}
