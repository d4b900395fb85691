/*
 * Holds a mutable enabled flag and a char code. New instances, and copies from null, start
 * disabled with code 1; setCode keeps code within 1..65535.
 */
package ui.state;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

public class Marker2 {

    public boolean enabled;
    public char code;

    public Marker2() {
        reset();
    }

    private void reset() {
        code = 1;
        enabled = false;
    }

    /**
     * Out-of-range values such as 0 or 70000 fall back to 1 instead of wrapping through the char
     * cast.
     */
    public void setCode(@IntRange(from = 1, to = 65535) int code) {
        if (code >= 1 && code <= 65535) {
            this.code = (char) code;
        } else {
            this.code = 1;
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void copyFrom(@Nullable Marker2 marker) {
        if (marker == null) {
            reset();
        } else {
            this.enabled = marker.enabled;
            this.code = marker.code;
        }
    }
}
