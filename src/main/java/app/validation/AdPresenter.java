package app.validation;

import app.holder.UniqueValueHolder;

/**
 * Checks a loaded ad before it is cached.
 */
public class AdPresenter {

    public static boolean isInvalid(Object ad) {
        if (ad instanceof UniqueValueHolder) {
            return ((UniqueValueHolder<?>) ad).getValue() == null;
        }
        return ad == null;
    }
}
