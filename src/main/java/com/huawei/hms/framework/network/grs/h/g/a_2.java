/*
 * Supplies a shared hostname verifier and an SSL socket factory whose trusted certificates come
 * from a BKS key store bundled in the app's assets.
 */
package com.huawei.hms.framework.network.grs.h.g;

import android.content.Context;

import com.huawei.hms.framework.network.grs.GrsApp;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import cryptoutil.RandomUtil;

import hostverify.HostVerifier;

import sslfactory.BksTrustManager;
import sslfactory.TrustedSocketFactory;

public class a_2 {
    private static final HostnameVerifier a = new HostVerifier();

    public static HostnameVerifier a() {
        return a;
    }

    // Builds a socket factory that trusts the brand's bundled BKS key store
    public static SSLSocketFactory a(Context context) {
        try {
            // The asset name is the brand string GrsApp returns for the "/" argument, followed by
            // grs_sp.bks.
            InputStream open = context.getAssets().open(GrsApp.getInstance().getBrand("/") + "grs_sp.bks");
            return new TrustedSocketFactory(new BksTrustManager(open, ""), RandomUtil.getSecureRandom());
        } catch (IOException | NoSuchAlgorithmException | KeyManagementException e) {
            // Setup failures are rethrown as AssertionError, an Error that catch blocks for
            // Exception do not stop.
            throw new AssertionError(e);
        }
    }
}
