package com.ralrafen.navigate65.navi965.ModelClasses;

/**
 * One file row of the WhatsApp cleaner list: file name, size text and icon drawable.
 */
public class CleanWhatsappModel {

    private String name;
    private String size;
    private int icon;

    public CleanWhatsappModel(String name, String size, int icon) {
        this.name = name;
        this.size = size;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public int getIcon() {
        return icon;
    }
}
