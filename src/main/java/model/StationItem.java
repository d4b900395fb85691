package model;

/**
 * A stop as the bus line strip draws it: its name, whether it is the current (1) or the picked (2) stop, and
 * whether a bus is at it or on the way to it (busPosition).
 */
public class StationItem {
    public String title;
    public int state;
    public boolean hasBus;
    public int busPosition;
}
