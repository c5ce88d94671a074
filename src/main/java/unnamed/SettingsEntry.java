/*
 * Immutable key/value pair passed to Settings.put, which writes both with writeUTF.
 */
package unnamed;

/**
 * One key/value pair for the settings store.
 */
public final class SettingsEntry {

    private final String key;
    private final String value;

    public SettingsEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
