/*
 * Encrypts and decrypts strings with RSA using keys embedded as Base64 constants, and serializes
 * objects to JSON with the shared Gson. encrypt decodes the public key, encrypts the string's
 * bytes with PKCS1 padding and returns Base64 text. decrypt expects that Base64 ciphertext and
 * reverses it with the private key. The object keeps no state, so calls can come in any order.
 */
package cn.elnelix.speak.utils

import cn.nb.base.utils.MyGsonUtils

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.EncryptUtils

object RsaUtils {

    /**
     * Key size in bits passed to every RSA call; one RSA block at this size is 256 bytes.
     */
    private const val RSA_KEY_LEN = 2048
    private const val RSA_KEY_PRIVATE = "YOUR_RSA_PRIVATE_KEY_BASE64"

    private const val RSA_KEY_PUB = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAy0iov5orhB9K7SKLzk4GUX+Nqx1XkAVAn/euPX4k3UTfJl5sUeULF+sgis/X9vbSJa1JA1Nkv9kz+WBpskAEm5CQQC/+js4ZRycH759n4GkkbRBvSl1jgwsE+u+aYIezRRfU1i7FNnEJS+ACmIgKH8Fo8YYumAoBKCYPh5nAP+8f6y8zwc8VmK3cAvivto2YJ/mvct0C3GTKqqdzmiDlABWVgeAnm+pRxkV9Zgzkc1G6jmjLSmVNCrBZIViSEJJMQ3kdoMeR8Y8CDXeBcszKwLsCv9ueNqao6kBwz8Rb0mp5HqGTK9s6fE9MuH/lD3jRapZ4NAS3ZrexOJ4Cg/mK3QIDAQAB"

    private const val RSA_TRANSFORMATION = "RSA/ECB/PKCS1Padding"

    fun decrypt(encodeStr: String): String {
        //base64解码
        val base64Private = EncodeUtils.base64Decode(cn.elnelix.speak.core.AppConstants.rsaPrivateKey ?: RSA_KEY_PRIVATE)
        //数据
        val bytes = ConvertUtils.string2Bytes(encodeStr)
        // The input string's bytes are read as Base64 text of the ciphertext, decoded and then
        // decrypted with the private key.
        val decryptStr = EncryptUtils.decryptBase64RSA(
            bytes,
            base64Private,
            RSA_KEY_LEN,
            RSA_TRANSFORMATION
        )
        return ConvertUtils.bytes2String(decryptStr)
    }

    fun encrypt(str: String): String {
        val base64Pub = EncodeUtils.base64Decode(cn.elnelix.speak.core.AppConstants.rsaPublicKey ?: RSA_KEY_PUB)
        val bytes = ConvertUtils.string2Bytes(str)
        // The result is Base64 text as bytes, which the next line turns into a string.
        val encryptedUid = EncryptUtils.encryptRSA2Base64(bytes, base64Pub, RSA_KEY_LEN, RSA_TRANSFORMATION)
        return ConvertUtils.bytes2String(encryptedUid)
    }

    fun toJsonStr(param:Any):String{
        return MyGsonUtils.getGson().toJson(param)
    }
}
