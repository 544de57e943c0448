/*
 * Tests three things: a_2.a(context) yields a socket factory that trusts only the certificate
 * store bundled for the app; a_2.a() returns one shared host name verifier that checks names
 * against the peer certificate; and a set brand makes a_2.a(context) fail with AssertionError.
 */
package com.huawei.hms.framework.network.grs.h.g;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.huawei.hms.framework.network.grs.GrsApp;

import java.net.InetAddress;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class a_2Test {
    // A TLS server on this machine showing the test key store's certificate, for one handshake
    private static SSLSocket connect(String keyStore) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(a_2Test.class.getResourceAsStream("/grs/" + keyStore), "changeit".toCharArray());
        KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509");
        keys.init(store, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        // Port 0 takes any free port, and a backlog of 1 is enough for the single client; binding
        // to loopback keeps the server on this machine.
        SSLServerSocket server = (SSLServerSocket) tls.getServerSocketFactory()
                .createServerSocket(0, 1, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            // Closing the server together with its one peer means each call serves exactly one
            // handshake and frees its port. A refused handshake ends the thread quietly.
            try (server; SSLSocket peer = (SSLSocket) server.accept()) {
                peer.startHandshake();
            } catch (Exception refused) {
                // the client did not trust it
            }
        }).start();
        // The client socket comes from the factory under test, so that factory's trust decision
        // decides whether the handshake succeeds.
        return (SSLSocket) a_2.a(RuntimeEnvironment.getApplication())
                .createSocket(server.getInetAddress(), server.getLocalPort());
    }

    @Test
    public void trustsOnlyTheBundledStore() throws Exception {
        try (SSLSocket socket = connect("trusted.p12")) {
            socket.startHandshake();
            assertSame(a_2.a(), a_2.a());
            // The trusted certificate must name localhost; the verifier accepts that name and
            // rejects any other host.
            assertTrue(a_2.a().verify("localhost", socket.getSession()));
            assertFalse(a_2.a().verify("example.com", socket.getSession()));
        }
        try (SSLSocket socket = connect("untrusted.p12")) {
            assertThrows(SSLHandshakeException.class, socket::startHandshake);
        }
        GrsApp.getInstance().setBrand("x");
        try {
            assertThrows(AssertionError.class, () -> a_2.a(RuntimeEnvironment.getApplication()));
        } finally {
            // GrsApp is a single shared instance, so the brand is cleared here even when the
            // assertion fails, and later tests see no brand.
            GrsApp.getInstance().setBrand("");
        }
    }
}
