package util;

/**
 * Applies the changed configuration before the launcher restarts.
 */
public class ConfigManager {
    /**
     * The one instance, made when the class loads.
     */
    private static final ConfigManager instance = new ConfigManager();

    public static ConfigManager getInstance() {
        return instance;
    }

    /**
     * Puts the settings chosen so far on disk, so the restarted launcher starts with them.
     */
    public void apply() {
        AppSettings.getInstance().save();
    }
}
