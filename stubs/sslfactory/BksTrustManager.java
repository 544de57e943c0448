/*
 * Stand-in for the security library's trust manager, which is not served: it trusts the
 * certificates of a BKS key store, read through BouncyCastle.
 */
package sslfactory;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class BksTrustManager implements X509TrustManager {
    private final X509TrustManager trustManager;

    /**
     * A store that can't be read is an IOException.
     */
    public BksTrustManager(InputStream bks, String password) throws IOException, NoSuchAlgorithmException {
        try (InputStream in = bks) {
            KeyStore store = KeyStore.getInstance("BKS", new BouncyCastleProvider());
            store.load(in, password.toCharArray());
            TrustManagerFactory factory = TrustManagerFactory.getInstance("PKIX");
            factory.init(store);
            trustManager = (X509TrustManager) factory.getTrustManagers()[0];
        } catch (KeyStoreException | CertificateException e) {
            throw new IOException("unreadable key store", e);
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        trustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        trustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return trustManager.getAcceptedIssuers();
    }
}
