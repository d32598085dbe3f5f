package com.obvovan.mfc.ralvirex.model.data

import android.content.Context
import android.os.Build
import android.security.KeyPairGeneratorSpec
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64

import com.galbeza.bloomsdk.remote.KeyStore

import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.spec.AlgorithmParameterSpec
import java.util.Calendar

import javax.crypto.Cipher
import javax.security.auth.x500.X500Principal

import org.koin.core.context.GlobalContext

/**
 * Each value is RSA-encrypted with a key pair kept in the Android KeyStore under the caller's key
 * as alias. The Base64 ciphertext is stored in Config under keyBase plus the key.
 */
class KeyStoreImpl : KeyStore {

    private val context = GlobalContext.get().scopeRegistry.rootScope.get<Context>()
    private val config = GlobalContext.get().scopeRegistry.rootScope.get<Config>()

    private val provider = "AndroidKeyStore"
    private val algorithm = "RSA"
    private val cipherTransformation = "RSA/ECB/PKCS1Padding"
    private val keyBase = "com.obvovan.mfc.ralvirex.keystore."

    override fun read(key: String): String? {
        return config.readString("$keyBase$key")
            ?.let { decrypt(key, it) }
    }

    /**
     * Only the stored ciphertext is removed. The key pair for the alias stays in the KeyStore.
     */
    override fun remove(key: String) {
        config.remove("$keyBase$key")
    }

    override fun write(key: String, value: String) {
        config.write("$keyBase$key", encrypt(key, value))
    }

    /**
     * Create asymmetric keys for encryption and decryption and a certificate
     * containing the public key, and store to Android KeyStore.
     *
     * The first parameter specifies the identifier to store the key.
     * The second parameter specifies the string to encrypt.
     * Returns a string encrypted with RSA.
     */
    private fun encrypt(alias: String, plainText: String): String {
        val keyStore = java.security.KeyStore.getInstance(provider)
        // AndroidKeyStore has no file or password, but it still needs load(null) before use.
        keyStore.load(null)
        // A key pair is generated only on the first write for an alias. The generator stores it in
        // the KeyStore itself.
        if (!keyStore.containsAlias(alias)) {
            KeyPairGenerator.getInstance(algorithm, provider).apply {
                initialize(createKeyPairGeneratorSpec(alias))
                generateKeyPair()
            }
        }
        val certificate = keyStore.getCertificate(alias)
        val publicKey = certificate.publicKey
        return Cipher.getInstance(cipherTransformation).run {
            init(Cipher.ENCRYPT_MODE, publicKey)
            // PKCS#1 padding limits the plaintext to the key length in bytes minus 11. Longer
            // values make doFinal throw.
            Base64.encodeToString(doFinal(plainText.toByteArray()), Base64.DEFAULT)
        }
    }

    /**
     * Get a private key for decryption from Android KeyStore. And decrypt the
     * specified string with RSA and returns a decrypted string.
     * The first parameter specifies the identifier of the RSA key.
     * The second parameter specifies an encrypted string with RSA.
     */
    private fun decrypt(alias: String, encryptedText: String): String? {
        val keyStore = java.security.KeyStore.getInstance(provider)
        keyStore.load(null)
        // If the alias is gone, for example because the KeyStore was cleared, read returns null
        // instead of failing.
        if (!keyStore.containsAlias(alias)) {
            // not exists alias,
            return null
        }
        val key = keyStore.getKey(alias, null)
        val bytes = Cipher.getInstance(cipherTransformation).run {
            init(Cipher.DECRYPT_MODE, key)
            doFinal(Base64.decode(encryptedText, Base64.DEFAULT))
        }
        return String(bytes)
    }

    private fun createKeyPairGeneratorSpec(alias: String): AlgorithmParameterSpec = Calendar.getInstance()
        .let { start ->
            Calendar.getInstance().let { end ->
                end.add(Calendar.YEAR, 100)
                // API 23 and later use KeyGenParameterSpec. Older releases need
                // KeyPairGeneratorSpec with a self-signed certificate subject, a serial and a
                // validity of 100 years from now.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    KeyGenParameterSpec.Builder(
                        alias,
                        KeyProperties.PURPOSE_DECRYPT
                    )
                        .setDigests(
                            KeyProperties.DIGEST_SHA256,
                            KeyProperties.DIGEST_SHA512
                        )
                        .setEncryptionPaddings(
                            KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1
                        )
                        .build()
                } else {
                    KeyPairGeneratorSpec.Builder(context)
                        .setAlias(alias)
                        .setSubject(X500Principal(String.format("CN=%s", alias)))
                        .setSerialNumber(BigInteger.valueOf(1000000))
                        .setStartDate(start.time)
                        .setEndDate(end.time)
                        .build()
                }
            }
        }
}
