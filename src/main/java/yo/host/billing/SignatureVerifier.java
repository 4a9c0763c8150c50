/*
 * Verifies a store purchase's signature against a public key: missing or mismatched data gives
 * false, and only a key that cannot be used throws IOException.
 */
package yo.host.billing;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks that purchase data was signed by the store's key.
 */
public final class SignatureVerifier {
    /**
     * Holds no state; each call builds its own KeyFactory and Signature.
     */
    public static final SignatureVerifier INSTANCE = new SignatureVerifier();

    private SignatureVerifier() {
    }

    /**
     * True only when signature is a valid Base64 SHA1withRSA signature of signedData under the
     * Base64 X.509 RSA key. A key that cannot be decoded throws IOException.
     */
    public boolean verifyPurchase(String base64PublicKey, String signedData, String signature) throws IOException {
        // Any empty or null input gives false before anything is decoded; TextUtils.isEmpty treats
        // null as empty.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
            return false;
        }
        PublicKey publicKey;
        try {
            byte[] keyBytes = Base64.decode(base64PublicKey, Base64.DEFAULT);
            publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            // A key that cannot be decoded or parsed surfaces as an exception, which keeps it
            // apart from a signature that simply does not match.
            throw new IOException("Invalid key specification: " + e);
        }
        try {
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(publicKey);
            verifier.update(signedData.getBytes());
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            // Bad Base64 in the signature, or a key that the verifier rejects, also ends here as
            // false.
            return false;
        }
    }
}
