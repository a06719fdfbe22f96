/*
 * Backs a list of saved recordings: each row shows a RecordItem's file name and formatted size, a
 * checkbox image and a share button. The caller supplies both the item list and the list of
 * checked positions, and the adapter edits that checked list in place, so the caller reads the
 * current selection straight from it and hears of each toggle through onCheckedCountChanged. One
 * highlighted row is tracked separately by setSelectedItem. The share button looks up its row's
 * file name and offers the file in a chooser through FileProvider.
 */
package com.example.phamhuudat.beatvoicechangeversion.voicechanger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import com.example.phamhuudat.beatvoicechangeversion.R;
import com.torridex.commonlib.util.FileUtils;

import java.io.File;
import java.util.List;

public class MyAdapterDetailView extends BaseAdapter {

    private Context context = null;
    private VoiceListCallback selectionListener = null;
    private LayoutInflater inflater = null;

    /**
     * Holds RecordItem objects; getView and the click handlers cast each element to RecordItem.
     */
    private List listItems = null;
    /**
     * Integer row positions currently checked, shared with the caller; contains, add and clear all
     * act on the caller's own list.
     */
    private List selectedPositions = null;
    /**
     * Position of the highlighted row, or -1 for none; swapping lists resets it because positions
     * from the old list no longer apply.
     */
    private int idItem = -1;
    /**
     * File name used by share(); getView overwrites it with each row it binds, so the share
     * listener reloads it from the tapped row just before sharing.
     */
    private String name = "";

    public MyAdapterDetailView(VoiceListCallback selectionListener, Context context, List listItems, List selectedPositions) {
        this.selectionListener = selectionListener;
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        this.listItems = listItems;
        this.selectedPositions = selectedPositions;
        idItem = -1;
    }

    /**
     * Drops every reference, including the context, so a retained adapter no longer keeps the
     * activity alive; getCount and getView need listItems, so call this only once the list will
     * not draw again.
     */
    public void release() {
        selectedPositions = null;
        listItems = null;

        context = null;
        inflater = null;
        selectionListener = null;
        idItem = -1;
    }

    public void setSelectedItem(int id) {
        idItem = id;
        notifyDataSetChanged();
    }

    /**
     * Swaps in new lists, clears the highlight and redraws; the checked list is used as given, not
     * cleared.
     */
    public void setLists(List listItems, List selectedPositions) {

        this.selectedPositions = selectedPositions;
        this.listItems = listItems;

        idItem = -1;
        super.notifyDataSetChanged();
    }

    public void setAllChecked(boolean isChecked) {

        if (listItems == null || selectedPositions == null || listItems.size() == 0) {
            return;
        }

        // Clearing first means checking all yields exactly 0..size-1 with no duplicates, e.g.
        // three items give [0, 1, 2]; unchecking leaves the list empty.
        selectedPositions.clear();

        if (isChecked) {
            for (int i = 0; i < listItems.size(); i++) {
                selectedPositions.add(i);
            }
        }

        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public Object getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MyViewHolder holder;
        // Listeners are attached once per inflated row; because they read the row from the view
        // tag, a recycled row needs only a new tag, not new listeners.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.voice_item, null);

            holder = new MyViewHolder();

            holder.record_check_box = convertView.findViewById(R.id.record_check_box);
            holder.record_check_box.setOnClickListener(doCheckBox);
            holder.record_file_name = convertView.findViewById(R.id.record_file_name);
            holder.record_file_size = convertView.findViewById(R.id.record_file_size);

            holder.share_arrow = convertView.findViewById(R.id.record_more_detail);
            holder.share_arrow.setOnClickListener(share);

            convertView.setTag(holder);
        } else
            holder = (MyViewHolder) convertView.getTag();

        if (position < listItems.size()) {
            // Retagging on every bind keeps the tag pointing at the row now shown, which the
            // checkbox and share handlers rely on.
            holder.record_check_box.setTag(position);
            holder.share_arrow.setTag(position);

            RecordItem recordItem = (RecordItem) listItems.get(position);
            holder.record_file_name.setText(recordItem.getFileName());
            Log.d("CCC", "" + FileUtils.formatFileSize(recordItem.getSize()));
            name = recordItem.getFileName();
            holder.record_file_size.setText(context.getString(R.string.text_size) + FileUtils.formatFileSize(recordItem.getSize()));

            // contains compares by value, so the int position is boxed and matched against the
            // stored Integer entries.
            if (selectedPositions.contains(position)) {
                holder.record_check_box.setImageResource(R.drawable.checkbox_checked);
            } else {
                holder.record_check_box.setImageResource(R.drawable.checkbox_unchecked);
            }
            if (idItem == position) {
                convertView.setBackgroundResource(R.color.mhm_color_list_selected);
            } else {
                convertView.setBackgroundResource(R.drawable.list_item_background);
            }
        }

        return convertView;
    }

    private View.OnClickListener doCheckBox = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            doCheckBox(v);
        }
    };

    private View.OnClickListener share = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // share the file of the row whose button was pressed
            Integer pos = (Integer) v.getTag();
            // Only a tag inside the current list updates name; otherwise share() uses whatever
            // name was set last.
            if (pos != null && pos >= 0 && pos < listItems.size()) {
                name = ((RecordItem) listItems.get(pos)).getFileName();
            }
            share();
        }
    };

    private void doCheckBox(View v) {

        Integer pos = (Integer) v.getTag();

        if (pos >= 0 && pos < listItems.size()) {
            // idx is where pos sits in the checked list, and remove(idx) deletes that slot; the
            // image is flipped directly on the tapped view, without a full redraw.
            int idx = FileUtils.indexOfInt(selectedPositions, pos);
            if (idx >= 0) {
                selectedPositions.remove(idx);
                ((ImageView) v).setImageResource(R.drawable.checkbox_unchecked);
            } else {
                selectedPositions.add(pos);
                ((ImageView) v).setImageResource(R.drawable.checkbox_checked);
            }

            // Fired after every in-range toggle so the caller can refresh its checked count.
            selectionListener.onCheckedCountChanged();
        }

    }

    private void share() {

        // The file is looked up under the app's external music directory in the Saved subfolder;
        // FileProvider throws IllegalArgumentException if this path lies outside the paths
        // configured for the given authority.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_MUSIC) + "/0VoiceChangerVersion/Saved/" + name);
        Uri uri = FileProvider.getUriForFile(context, "com.tordazo.voicechange.provider", file);

        // The context must be an Activity here, because the builder is created from it by a cast.
        ShareCompat.IntentBuilder share = ShareCompat.IntentBuilder.from((Activity) context)
                .setType("audio/x-mpeg")
                .setStream(uri)
                .setChooserTitle("Share");
        // The read-grant flag lets the app picked in the chooser open the content URI.
        Intent shareIntent = share.createChooserIntent()
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(shareIntent);
    }

    /**
     * Caches the four child views found at inflate time, so rebinding a recycled row skips
     * findViewById.
     */
    class MyViewHolder {
        public ImageView record_check_box;
        public TextView record_file_name;
        public TextView record_file_size;
        public ImageView share_arrow;
    }
}
