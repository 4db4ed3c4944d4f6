/*
 * Serves the Keystore's provider name with one AES key generator and one key store, both backed by
 * the object's single alias map. Every key store instance therefore sees every generated key.
 * install must come before either is requested by name.
 */
package com.valraro.ajax

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * Stand-in for the Android Keystore, which Robolectric lacks: the "AndroidKeyStore" provider with only what
 * androidx.security (MasterKeys) and Tink ask of it, an AES key generator that keeps each key under its spec's
 * alias and a key store that hands it back. The keys live in memory; encryption itself is the JVM's AES/GCM.
 * Registered by the test host only (Host.start); the app's code path is the real device's.
 */
object AndroidKeyStoreStandIn {
    /**
     * The synchronized wrapper makes single gets and puts atomic, but iteration is not covered,
     * hence the copy in engineAliases.
     */
    private val keys = Collections.synchronizedMap(mutableMapOf<String, SecretKey>())

    fun install() {
        // The provider is added only when none has that name, so repeated calls keep one
        // registration and leave an existing provider as it is.
        if (Security.getProvider(NAME) == null) Security.addProvider(StandInProvider())
    }

    private const val NAME = "AndroidKeyStore"

    class StandInProvider : Provider(NAME, "1.0", "Android Keystore stand-in") {
        init {
            // The JCA creates these classes by name when KeyStore.getInstance or
            // KeyGenerator.getInstance asks this provider.
            put("KeyStore.$NAME", StandInKeyStore::class.java.name)
            put("KeyGenerator.AES", StandInAesKeyGenerator::class.java.name)
        }
    }

    class StandInAesKeyGenerator : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null

        /**
         * Initialising with random or size alone keeps no spec, so engineGenerateKey fails unless
         * a spec was given.
         */
        override fun engineInit(random: SecureRandom?) = Unit

        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            // Only a KeyGenParameterSpec passes this cast; any other spec type throws.
            spec = params as KeyGenParameterSpec
        }

        override fun engineInit(keysize: Int, random: SecureRandom?) = Unit

        override fun engineGenerateKey(): SecretKey {
            // Throws IllegalStateException when no spec was set.
            val spec = checkNotNull(spec)
            // The JVM's own AES generator makes the key at the spec's size, so keySize 256 gives a
            // 256-bit key. The key is stored before it is returned, so engineGetKey finds it by
            // alias at once.
            val key = KeyGenerator.getInstance("AES").apply { init(spec.keySize) }.generateKey()
            keys[spec.keystoreAlias] = key
            return key
        }
    }

    class StandInKeyStore : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String?): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String?): Certificate? = null
        override fun engineGetCreationDate(alias: String?): Date? = null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            // Only secret keys fit the map, so any other key type fails the cast.
            keys[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String?, key: ByteArray?, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String?, cert: Certificate?) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        /**
         * A copy is enumerated, so later adds or deletes don't disturb an iteration.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = keys.containsKey(alias)
        override fun engineSize(): Int = keys.size
        override fun engineIsKeyEntry(alias: String): Boolean = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String?): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate?): String? = null
        /**
         * Nothing is written or read, so load(null) succeeds and keys exist only in the map.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }
}
