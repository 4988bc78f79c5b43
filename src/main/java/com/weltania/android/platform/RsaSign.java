package com.weltania.android.platform;

import static java.nio.charset.StandardCharsets.UTF_8;

import android.util.Base64;
import java.security.*;
import java.security.spec.*;

class RsaSign {
  static String sign(String content, String privateKey) {
    try {
      Signature s = Signature.getInstance("SHA1WithRSA");
      s.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, 0))));
      s.update(content.getBytes(UTF_8));
      return Base64.encodeToString(s.sign(), Base64.NO_WRAP);
    } catch (Exception e) {
      return null;
    }
  }

  static boolean doCheck(String content, String sign, String publicKey) {
    try {
      Signature s = Signature.getInstance("SHA1WithRSA");
      s.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, 0))));
      s.update(content.getBytes(UTF_8));
      return s.verify(Base64.decode(sign, 0));
    } catch (Exception e) {
      return false;
    }
  }
}
