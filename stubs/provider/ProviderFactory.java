// Stand-in for the phone makers' id services that the OpenID lookup asks for: this host has no such
// service, so none is there to create.
package provider;

import android.content.Context;

import app.openid.OpenIdProvider;

public class ProviderFactory {

    public static OpenIdProvider create(Context context) {
        return null;
    }
}
