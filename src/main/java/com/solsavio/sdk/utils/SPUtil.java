/*
 * Wraps one private SharedPreferences file with typed put and get methods, plus two special
 * entries: the coin exchange rate and an encrypted password. All writes use apply, which returns
 * at once and writes to disk in the background, while later reads already see the new value. The
 * password is sealed with AES-GCM under a key generated once in the Android Keystore. Its alias is
 * Constants.SOLSAVIO_PASSWORD, the same string used as the preference key.
 */
package com.solsavio.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.solsavio.sdk.bean.CoinInfo;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.common.GrSDK;

import java.security.KeyStore;
import java.security.KeyStoreException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Typed key/value store in the SharedPreferences file "solsavio_sp" of the SDK's Application.
 */
public class SPUtil {

    /**
     * GrSDK must already hold the Application before any method here runs; the platform caches the
     * preferences object per file name, so repeated lookups are cheap.
     */
    private static SharedPreferences sp() {
        return GrSDK.getInstance().getApplication().getSharedPreferences("solsavio_sp", Context.MODE_PRIVATE);
    }

    public static void share(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    /**
     * A null value removes the key, so getString gives "" again.
     */
    public static void share(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static void share(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static void share(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public static boolean getBoolValue(String key) {
        return sp().getBoolean(key, false);
    }

    /**
     * Never null: "" when the key is absent.
     */
    public static String getString(String key) {
        return sp().getString(key, "");
    }

    public static int getInt(String key) {
        return sp().getInt(key, 0);
    }

    public static long getLong(String key) {
        return sp().getLong(key, 0);
    }

    public static void setCoinInfo(CoinInfo coinInfo) {
        share(Constants.GAME_COIN_EXCHANGE_RATE, coinInfo.getExchange_rate());
    }

    /**
     * Never null; its exchange rate stays null until setCoinInfo stored one.
     */
    public static CoinInfo getCoinInfo() {
        CoinInfo coinInfo = new CoinInfo();
        // Reads with a null default instead of going through getString, which would turn a missing
        // rate into "".
        coinInfo.setExchange_rate(sp().getString(Constants.GAME_COIN_EXCHANGE_RATE, null));
        return coinInfo;
    }

    /**
     * Stores the player's password encrypted (AES-GCM, "iv:ciphertext" in Base64) with a key that stays in
     * the Android Keystore; when it cannot be encrypted, no password is kept.
     */
    public static void sharePassword(String password) {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // No IV is passed, so the cipher generates a fresh random one on each call; getIV
            // reads it back so it can be stored with the ciphertext.
            cipher.init(Cipher.ENCRYPT_MODE, passwordKey());
            // With GCM, the output is the ciphertext followed by the authentication tag.
            byte[] sealed = cipher.doFinal(password.getBytes("UTF-8"));
            // Stored as Base64(iv) + ":" + Base64(ciphertext). NO_WRAP keeps out line breaks, and
            // a colon is not in the Base64 alphabet, so split(":") recovers exactly the two parts.
            share(Constants.SOLSAVIO_PASSWORD, Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP) + ":"
                    + Base64.encodeToString(sealed, Base64.NO_WRAP));
        } catch (Exception e) {
            LogUtil.e("password not stored: " + e);
            // Clearing the entry on failure means no older encrypted password is left behind.
            // Below API 23 passwordKey always throws, so nothing is ever stored there.
            share(Constants.SOLSAVIO_PASSWORD, (String) null);
        }
    }

    /**
     * The password sharePassword stored; "" when there is none or it cannot be read back.
     */
    public static String getPassword() {
        // With nothing stored this gives [""], so stored[1] throws and the catch returns ""; any
        // malformed entry ends the same way.
        String[] stored = getString(Constants.SOLSAVIO_PASSWORD).split(":");
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // A tag length of 128 bits matches the GCM tag produced on encryption. A tag mismatch,
            // a different key or a corrupt IV makes doFinal throw, which yields "".
            cipher.init(Cipher.DECRYPT_MODE, passwordKey(), new GCMParameterSpec(128, Base64.decode(stored[0], Base64.NO_WRAP)));
            return new String(cipher.doFinal(Base64.decode(stored[1], Base64.NO_WRAP)), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    private static SecretKey passwordKey() throws Exception {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Keystore AES keys need API 23, so on older releases both password methods end in
            // their catch blocks.
            throw new KeyStoreException("no Android Keystore AES keys before API 23");
        }
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // The AndroidKeyStore provider is opened with load(null); it takes no stream or password.
        keyStore.load(null);
        // The key is created once and then reused. If the key is ever deleted, a new one is
        // generated, and passwords sealed with the old key can no longer be read back.
        if (keyStore.containsAlias(Constants.SOLSAVIO_PASSWORD)) {
            return (SecretKey) keyStore.getKey(Constants.SOLSAVIO_PASSWORD, null);
        }
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        // The purposes, block mode and padding must match the AES/GCM/NoPadding cipher used above,
        // or cipher.init rejects the key.
        generator.init(new KeyGenParameterSpec.Builder(Constants.SOLSAVIO_PASSWORD,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build());
        return generator.generateKey();
    }
}
