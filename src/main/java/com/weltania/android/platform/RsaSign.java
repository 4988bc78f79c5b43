/*
 * Signs and verifies with SHA1withRSA, taking keys as Base64 text: a PKCS#8 private key for sign
 * and an X.509 public key for doCheck. Content is used as UTF-8 bytes, and the signature travels
 * as unwrapped Base64.
 */
package com.weltania.android.platform;

import static android.util.Base64.*;
import static java.nio.charset.StandardCharsets.UTF_8;

import java.security.*;
import java.security.spec.*;

class RsaSign {
  static String sign(String content, String privateKey) {
    try {
      Signature s = Signature.getInstance("SHA1WithRSA");
      s.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(decode(privateKey, DEFAULT))));
      s.update(content.getBytes(UTF_8));
      return encodeToString(s.sign(), NO_WRAP);
    } catch (Exception e) {
      // Any failure, such as a malformed key, returns null instead of throwing.
      return null;
    }
  }

  static boolean doCheck(String content, String sign, String publicKey) {
    try {
      Signature s = Signature.getInstance("SHA1WithRSA");
      s.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decode(publicKey, DEFAULT))));
      s.update(content.getBytes(UTF_8));
      return s.verify(decode(sign, DEFAULT));
    } catch (Exception e) {
      // A bad key, bad Base64 or a signature that does not match all return false.
      return false;
    }
  }
}
