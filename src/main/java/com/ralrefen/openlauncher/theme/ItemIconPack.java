package com.ralrefen.openlauncher.theme;

/**
 * An installed theme pack: its package and its label.
 */
public class ItemIconPack {
    /**
     * The package of the activity that answered the pack query.
     */
    private final String packageName;
    private final String name;

    public ItemIconPack(String packageName, String name) {
        this.packageName = packageName;
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return name;
    }
}
