/*
 * One process-wide instance holds the brand. setBrand stores it, and getBrand returns it joined to
 * the separator the caller passes.
 */
package com.huawei.hms.framework.network.grs;

/**
 * Holds the app's brand, which prefixes the paths of the brand's GRS files.
 */
public class GrsApp {
    private static final GrsApp INSTANCE = new GrsApp();

    private String brand = "";

    public static GrsApp getInstance() {
        return INSTANCE;
    }

    public void setBrand(String brand) {
        // Null is stored as "", so setBrand(null) clears the brand and getBrand then returns ""
        // for any separator; brand "x" with "/" gives "x/".
        this.brand = brand == null ? "" : brand;
    }

    /**
     * The brand followed by separator, or "" while no brand is set.
     */
    public String getBrand(String separator) {
        return brand.isEmpty() ? "" : brand + separator;
    }
}
