package analytics2;

import java.util.Map;
import java.util.Observable;

/**
 * The stored configurations ("final" values win over "default" ones); observers hear of every
 * change through {@link #setChanged()}.
 */
public final class ConfigHolder2 extends Observable {
    /** One configuration: its values by key, or null when there is none. */
    public static final class Values {
        public Map<String, Object> values;

        Object get(String key) {
            Map<String, Object> map = this.values;
            return map != null ? map.get(key) : null;
        }
    }

    public final Values finalConfig = new Values();
    public final Values defaultConfig = new Values();

    /** Marks the configurations changed and tells the observers. */
    @Override
    public void setChanged() {
        super.setChanged();
        notifyObservers();
    }

    /**
     * The flag {@code key}: the final configuration's value, else the default one's; a Boolean
     * or the text "true" (any case) is on, anything else or a missing key off.
     */
    public boolean getBoolean(String key) {
        Object value = this.finalConfig.get(key);
        if (value == null) {
            value = this.defaultConfig.get(key);
        }
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value instanceof String && Boolean.parseBoolean((String) value);
    }
}
