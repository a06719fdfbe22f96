/*
 * Supplies fourteen voice-effect rows, each with an icon, a title and play and save buttons, in
 * one of two layouts chosen by lvType. Rows carry no data objects: icon and title resource ids
 * come from tables keyed by position, with lvType picking between getTitle1 and getTitle2 and
 * between the two branches of getIcon. trangThaiButton marks the playing row, which shows a pause
 * image while every other row shows play; setPlayingPosition moves that mark and redraws, and -1
 * clears it.
 */
package com.example.phamhuudat.beatvoicechangeversion.voicechanger;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.phamhuudat.beatvoicechangeversion.R;

/**
 * Setup Effect Adapter
 */
public class MyMainAdapter extends BaseAdapter {
    //Trạng thái xử lý hình ảnh
    private int trangThaiButton;
    private LayoutInflater inflate = null;
    private Context context;
    /**
     * Row count, fixed at 14 by the constructor for both list types.
     */
    private int soItem;
    HolderItem holderItem;

    /**
     * 1 selects the effect_item layout and getTitle1; any other value uses effect_item2 and
     * getTitle2.
     */
    public int lvType ;

    public MyMainAdapter(Context context, int lvType) {

        this.context = context;
        this.inflate = LayoutInflater.from(context);
        this.trangThaiButton = -1;
        this.soItem = 14;
        this.lvType = lvType;
    }


    @Override
    public int getCount() {

        return soItem;
    }

    @Override
    public Object getItem(int position) {

        // Rows have no backing item, so callers work from the position directly.
        return null;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent
    ) {
        HolderItem holderItem;
        // Đảm bảo mọi thành phần trong listView không không được tạo mới khi
        // được gọi.
        // Tối ưu tốc độc tải của List
        if (convertView == null) {
            // lvType is read here only when a row is inflated, while titles read it on every bind.
            if(lvType == 1)
                convertView = inflate.inflate(R.layout.effect_item, null);
            else
                convertView = inflate.inflate(R.layout.effect_item2, null);
            holderItem = new HolderItem(this);
            holderItem.imgIcon = convertView
                    .findViewById(R.id.img_effect_indicator);
            holderItem.txTitle = convertView.findViewById(R.id.txt_effect_name_apdater);

            holderItem.btnPlay = convertView
                    .findViewById(R.id.btn_effect_play);

            holderItem.btnSave = convertView
                    .findViewById(R.id.btn_effect_save);

            convertView.setTag(holderItem);
        } else
            holderItem = (HolderItem) convertView.getTag();
        if (position < soItem) {
            // Both buttons carry the row position, reset on every bind so a recycled view reports
            // the row it now shows.
            holderItem.btnPlay.setTag(position);

            holderItem.btnSave.setTag(position);
            holderItem.imgIcon.setImageResource(getIcon(position));
            if(lvType == 1)
                holderItem.txTitle.setText(getTitle1(position));
            else
                holderItem.txTitle.setText(getTitle2(position));
            // -1 matches no row, so clearing the mark resets every button to play.
            if (position == trangThaiButton) {
                holderItem.btnPlay.setImageResource(R.drawable.ic_pause);
            } else {
                holderItem.btnPlay.setImageResource(R.drawable.play_new);
            }
        }
        return convertView;
    }

    public void setPlayingPosition(int trangThai) {
        this.trangThaiButton = trangThai;
        notifyDataSetChanged();
    }

    /**
     * Drops the context and inflater; getView cannot inflate new rows after this, so call it only
     * once the list is done.
     */
    public void release() {
        inflate = null;
        context = null;
        trangThaiButton = -1;
    }

    public int getIcon(int position) {
        // With lvType 1 only positions 0 and 1 get their own icons; since getCount is 14, rows 2
        // to 13 all show the chorus icon.
        if (lvType == 1)
            switch (position) {
                case 0:
                    return R.drawable.ic_effect_normal;
                case 1:
                    return R.drawable.ic_effect_robot;
                default:
                    return R.drawable.ic_effect_chorus;
            }
        else
            switch (position) {
                case 0:
                    return R.drawable.ic_effect_kid;
                case 1:
                    return R.drawable.ic_effect_bathroom;
                case 2:
                    return R.drawable.ic_effect_bee;
                case 3:
                    return R.drawable.ic_effect_chipmunk;

                case 4:
                    return R.drawable.ic_effect_fast;
                case 5:
                    return R.drawable.ic_effect_helium;
                case 6:
                    return R.drawable.ic_effect_telephone;
                case 7:
                    return R.drawable.ic_effect_dizziness;
                case 8:
                    return R.drawable.ic_effect_fan;
                case 9:
                    return R.drawable.ic_effect_diving;
                case 10:
                    return R.drawable.ic_effect_smurf;
                case 11:
                    return R.drawable.ic_effect_chorus;
                default:
                    return R.drawable.ic_effect_chorus;
            }
    }

    //Setup String xử lý
    public int getTitle(int position) {
        // Covers all fourteen effect names in order for positions 0 to 13 and returns normal for
        // anything else; for p from 0 to 11, getTitle(p + 2) equals getTitle2(p).
        switch (position) {
            case 0:
                return R.string.effect_name_normal;
            case 1:
                return R.string.effect_name_robot;
            case 2:
                return R.string.effect_name_kid;
            case 3:
                return R.string.effect_name_bathroom;
            case 4:
                return R.string.effect_name_bee;
            case 5:
                return R.string.effect_name_chipmunk;
            case 6:
                return R.string.effect_name_fast;
            case 7:
                return R.string.effect_name_helium;
            case 8:
                return R.string.effect_name_telephone;
            case 9:
                return R.string.effect_name_lazy;
            case 10:
                return R.string.effect_name_tremolo;
            case 11:
                return R.string.effect_name_underwater;
            case 12:
                return R.string.effect_name_smurf;
            case 13:
                return R.string.effect_name_chorus;

            default:
                return R.string.effect_name_normal;
        }
    }
    public int getTitle1(int position) {
        // Positions other than 0 and 1 return the normal name, e.g. row 5 in a type-1 list reads
        // normal.
        switch (position) {
            case 0:
                return R.string.effect_name_normal;
            case 1:
                return R.string.effect_name_robot;

            default:
                return R.string.effect_name_normal;
        }
    }
    public int getTitle2(int position) {
        // Positions 12 and 13 fall to the default, so in a type-2 list the last two rows read
        // normal and show the chorus icon.
        switch (position) {

            case 0:
                return R.string.effect_name_kid;
            case 1:
                return R.string.effect_name_bathroom;
            case 2:
                return R.string.effect_name_bee;
            case 3:
                return R.string.effect_name_chipmunk;

            case 4:
                return R.string.effect_name_fast;
            case 5:
                return R.string.effect_name_helium;
            case 6:
                return R.string.effect_name_telephone;

            case 7:
                return R.string.effect_name_lazy;
            case 8:
                return R.string.effect_name_tremolo;
            case 9:
                return R.string.effect_name_underwater;
            case 10:
                return R.string.effect_name_smurf;
            case 11:
                return R.string.effect_name_chorus;

            default:
                return R.string.effect_name_normal;
        }
    }


}
