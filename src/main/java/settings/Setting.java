package settings;

/**
 * Named settings, each with its plain value.
 */
public enum Setting {
    LOADER("loader");

    public final String value;

    Setting(String value) {
        this.value = value;
    }
}
