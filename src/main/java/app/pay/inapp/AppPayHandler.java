package app.pay.inapp;

import adconfig.DefaultPayHandler;

/**
 * In-app pay. No billing provider is bundled (billing is not rebuilt), so it answers unpaid as the default
 * handler does.
 */
public class AppPayHandler extends DefaultPayHandler {
}
