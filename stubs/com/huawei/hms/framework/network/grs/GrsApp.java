// Stand-in for Huawei's GRS (server-route) SDK entry (no registry serves it): the brand that names the SDK's
// certificate asset. No brand is set on this host, so the name has no brand part.
package com.huawei.hms.framework.network.grs;

public class GrsApp {
    private static final GrsApp INSTANCE = new GrsApp();

    private String brand = "";

    public static GrsApp getInstance() {
        return INSTANCE;
    }

    /** The brand followed by the separator, "" without a brand. */
    public String getBrand(String separator) {
        return brand.isEmpty() ? "" : brand + separator;
    }
}
