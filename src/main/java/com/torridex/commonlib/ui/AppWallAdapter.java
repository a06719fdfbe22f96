/*
 * Adapts a list of AppWallItem entries to rows showing an icon, a name and a description. Rows are
 * inflated once and reused through a holder kept in the view's tag. release drops the list,
 * inflater and context, after which the adapter must no longer be asked for rows.
 */
package com.torridex.commonlib.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tordazo.voicechange.R;

import java.util.List;

public class AppWallAdapter extends BaseAdapter
{
    private Context context = null;
    private LayoutInflater inflater = null;
    /**
     * A raw list; getView casts each element to AppWallItem, so it must hold only those.
     */
    private List items = null;

    public AppWallAdapter(Context context, List items)
    {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public void release()
    {
        items = null;
        inflater = null;
        context = null;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so ids change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        AppWallViewHolder holder;

        // A null convertView means there is no row to reuse: inflate one and cache its child views
        // in a holder. Otherwise the tag from the earlier inflate supplies them.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.common_app_wall_list_item, null);
            holder = new AppWallViewHolder(this);
            holder.icon = convertView.findViewById(R.id.app_icon);
            holder.name = convertView.findViewById(R.id.app_name_text);
            holder.description = convertView.findViewById(R.id.app_description);
            convertView.setTag(holder);
        } else {
            holder = (AppWallViewHolder)convertView.getTag();
        }

        if (position < items.size()) {
            holder.icon.setImageResource(((AppWallItem)items.get(position)).getIconResId());
            holder.name.setText(((AppWallItem)items.get(position)).getName());
            holder.description.setText(((AppWallItem)items.get(position)).getDescription());
        }

        return convertView;
    }
}
