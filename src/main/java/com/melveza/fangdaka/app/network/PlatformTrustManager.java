/*
 * Wraps the first X509 trust manager that the platform's default TrustManagerFactory offers, and
 * forwards all three X509TrustManager calls to it unchanged, so its verdicts are exactly that
 * manager's.
 */
package com.melveza.fangdaka.app.network;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Validates certificates against the platform's default trust store.
 */
public final class PlatformTrustManager implements X509TrustManager {
    /**
     * Loaded once per instance. Construction throws IllegalStateException if the factory fails or
     * offers no X509 trust manager.
     */
    private final X509TrustManager systemTrustManager = loadSystemTrustManager();

    /**
     * Static helper called from the field initializer, so any failure here stops construction
     * rather than surfacing in a later check.
     */
    private static X509TrustManager loadSystemTrustManager() {
        try {
            // getDefaultAlgorithm uses the platform's configured algorithm name instead of a fixed
            // one.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            factory.init((KeyStore) null);
            // The first X509TrustManager found is used and any later ones are ignored.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // NoSuchAlgorithmException and KeyStoreException both extend GeneralSecurityException
            // and are wrapped here, so callers see one unchecked exception type.
            throw new IllegalStateException(e);
        }
        // Reached only when the factory initialised but offered no X509TrustManager.
        throw new IllegalStateException("No X509TrustManager available");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Client chains are checked the same way, and any CertificateException is passed on to the
        // caller.
        systemTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Throws CertificateException for any chain the platform manager rejects, so nothing
        // passes that it would refuse.
        systemTrustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Returns the issuer list that the platform manager reports; no array is built here.
        return systemTrustManager.getAcceptedIssuers();
    }
}
