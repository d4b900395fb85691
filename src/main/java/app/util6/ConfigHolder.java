/*
 * Plain mutable holder that pairs a text label with an integer level, with no checks; until set,
 * they are null and 0.
 */
package app.util6;

public class ConfigHolder {

    private String label;
    private int level;

    public void setLabel(String label) {
        this.label = label;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLabel() {
        return label;
    }
}
