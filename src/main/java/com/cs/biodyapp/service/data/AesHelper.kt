/*
 * Converts strings to and from Base64 text using AES with PKCS5 padding in ECB mode, and builds
 * keys from raw strings. encrypt and decrypt each create a fresh Cipher per call and return null
 * on any exception instead of throwing. randomString produces strings that makeKey can turn into
 * key bytes.
 */
package com.cs.biodyapp.service.data

import android.util.Base64

import java.security.SecureRandom

import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

object AesHelper {
    fun decrypt(cipherText: String, secret: SecretKey): String? {
        return try {
            Cipher.getInstance("AES/ECB/PKCS5Padding").apply {
                init(Cipher.DECRYPT_MODE, secret)
            }.doFinal(Base64.decode(cipherText, Base64.NO_WRAP)).toString(Charsets.UTF_8)
        } catch (e: Exception) {
            null
        }
    }

    fun encrypt(message: String, secret: SecretKey): String? {
        return try {
            Base64.encodeToString(
                Cipher.getInstance("AES/ECB/PKCS5Padding").apply {
                    init(Cipher.ENCRYPT_MODE, secret)
                }
                    .doFinal(message.encodeToByteArray()), Base64.NO_WRAP
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The UTF-8 bytes of the string become the key, so AES needs 16, 24 or 32 bytes. Other lengths
     * make init throw, and encrypt or decrypt then return null.
     */
    fun makeKey(key: String): SecretKey =
        SecretKeySpec(key.toByteArray(), "AES")

    /**
     * Each character is drawn by SecureRandom from an all-ASCII set, so length 16 gives 16 key
     * bytes through makeKey. Zero or negative length gives an empty string.
     */
    fun randomString(length: Int): String {
        val builder = StringBuilder()
        val rnd = SecureRandom()
        val characters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789;.=,)([]{}<>-_!?:@#$%^&*\\/'\""

        for (i in 0 until length) {
            builder.append(
                characters[rnd.nextInt(
                    characters.length
                )]
            )
        }

        return builder.toString()
    }
}
