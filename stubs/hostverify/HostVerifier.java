/*
 * Stand-in for the security library's strict host name verifier, which is not served. The host
 * must match a DNS name in the peer certificate's subjectAltName; a wildcard such as
 * *.example.com covers one leftmost label only.
 */
package hostverify;

import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public class HostVerifier implements HostnameVerifier {
    private static final int DNS_NAME = 2;

    @Override
    public boolean verify(String host, SSLSession session) {
        try {
            X509Certificate peer = (X509Certificate) session.getPeerCertificates()[0];
            for (List<?> name : peer.getSubjectAlternativeNames()) {
                String pattern = (String) name.get(1);
                int dot = host.indexOf('.');
                if ((Integer) name.get(0) == DNS_NAME && (host.equalsIgnoreCase(pattern) || pattern.startsWith("*.")
                        && dot > 0 && host.substring(dot).equalsIgnoreCase(pattern.substring(1)))) {
                    return true;
                }
            }
        } catch (Exception e) {
            // no certificate, or no subjectAltName
        }
        return false;
    }
}
