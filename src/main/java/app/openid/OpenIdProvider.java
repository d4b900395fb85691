/*
 * The contract that OpenIdHelper calls to fetch an open ID for a context.
 */
package app.openid;

import android.content.Context;

public interface OpenIdProvider {

    String getOpenId(Context context);
}
