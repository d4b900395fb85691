package app.location;

/**
 * A part the app registers with {@link app.core3.AppState} and finds again under its name.
 */
public interface Plugin {
    String getName();
}
