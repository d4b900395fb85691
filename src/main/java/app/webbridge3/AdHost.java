package app.webbridge3;

/**
 * A splash-type ad shown into a container; same contract as {@link AdShowable}.
 */
public interface AdHost extends AdShowable {
}
