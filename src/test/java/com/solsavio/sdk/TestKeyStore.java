/*
 * Registers a JCA provider named AndroidKeyStore that serves a KeyStore and an AES KeyGenerator,
 * and both share one static map from alias to key. A caller gets the AES KeyGenerator from this
 * provider and inits it with a KeyGenParameterSpec, whose alias is remembered. generateKey then
 * makes a plain SunJCE AES key and files it under that alias, and KeyStore lookups by the same
 * alias read the map. install must run before either service is requested by provider name.
 */
package com.solsavio.sdk;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * Stand-in for the device's Android Keystore, which Robolectric lacks: the "AndroidKeyStore" provider
 * with its KeyStore and AES KeyGenerator, keeping the generated keys in memory under their alias.
 */
public class TestKeyStore extends Provider {

    /**
     * Generator and Store both use this map, and only engineDeleteEntry removes from it, so a key
     * made in one test is still found by the next one in the same JVM.
     */
    static final Map<String, Key> KEYS = new HashMap<>();

    private TestKeyStore() {
        // The name must match the provider string that callers pass to getInstance, or the JCA
        // will not route their requests to these classes.
        super("AndroidKeyStore", 1.0, "Android Keystore stand-in");
        // Provider properties map "type.algorithm" to a class name that the JCA instantiates by
        // reflection, which is why Generator and Store are public static classes with default
        // constructors.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", Generator.class.getName());
    }

    static void install() {
        // The lookup keeps a second install from registering a second instance under the same
        // name.
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new TestKeyStore());
        }
    }

    public static class Generator extends KeyGeneratorSpi {
        private String alias;

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // Any other spec type fails this cast with ClassCastException. Only the alias is kept,
            // so the spec's key size, purposes and modes have no effect.
            alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
        }

        @Override
        protected void engineInit(SecureRandom random) {
            throw new UnsupportedOperationException("keys need a KeyGenParameterSpec");
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random) {
            throw new UnsupportedOperationException("keys need a KeyGenParameterSpec");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            try {
                // The SunJCE generator is not initialised, so it makes a key of its default size.
                SecretKey key = KeyGenerator.getInstance("AES", "SunJCE").generateKey();
                // Generating again under the same alias replaces the earlier key.
                KEYS.put(alias, key);
                return key;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static class Store extends java.security.KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            // The password is ignored, and an unknown alias gives null.
            return KEYS.get(alias);
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
        }

        /**
         * Loading does nothing because the map is the whole store, and KeyStore.load(null, null)
         * is needed only to mark the store ready.
         */
        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }

        /**
         * Entries hold only secret keys, so the certificate, chain and creation-date queries all
         * answer null.
         */
        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return null;
        }

        /**
         * Keys enter the map only through Generator, so setting entries, certificate entries and
         * storing are refused.
         */
        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException();
        }
    }
}
