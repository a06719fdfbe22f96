package com.torridex.commonlib.ui;

/**
 * One app in the app wall list: its icon, name and description.
 */
public class AppWallItem
{
    private final int iconResId;
    private final String name;
    private final String description;

    public AppWallItem(int iconResId, String name, String description)
    {
        this.iconResId = iconResId;
        this.name = name;
        this.description = description;
    }

    public int getIconResId()
    {
        return iconResId;
    }

    public String getName()
    {
        return name;
    }

    public String getDescription()
    {
        return description;
    }
}
