package app.util;

public final class StaticHelper {
    private StaticHelper() {
    }
}
