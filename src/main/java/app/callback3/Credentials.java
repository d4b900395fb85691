/*
 * Supplies an application identifier and its matching secret to callers.
 */
package app.callback3;

public interface Credentials {

    String getAppId();

    String getAppSecret();

}
