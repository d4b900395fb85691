package app.analytics;

/**
 * The picker's settings that a media check is handed (app.callback.MediaSelectionChecker); no member is read.
 */
public class Analytics {
}
