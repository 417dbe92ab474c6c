/*
 * Keeps one of four unrelated objects chosen by kind, with data, state, count and size meaning
 * something different for each. Kind 0 holds a bitmap, its bit length and hash count plus an MD5
 * digest in state. Kind 1 fills a rows-by-columns byte matrix from a codeword string through
 * placeCodeword. Kind 2 forwards a payload through log, and kind 3 is configured by
 * setFillInIntent and setFlags before build. Each method casts the fields to the types of the kind
 * it serves.
 */
package app.bridge

import android.content.Intent
import android.content.IntentSender
import android.os.RemoteException
import android.util.Base64
import android.util.Log
import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.internal.ads.uH
import com.google.android.gms.internal.ads.xH
import com.google.firebase.firestore.remote.BloomFilter.BloomFilterCreateException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays

/**
 * 按 [kind] 复用同一组字段的多用途类：
 * 0 为布隆过滤器，1 为码字按位写入矩阵，2 为 Clearcut 日志，3 为 [IntentSenderRequest] 构建器。
 */
class BloomFilter {
    @JvmField
    val kind: Int

    @JvmField
    val data: Any?

    @JvmField
    var state: Any? = null

    /**
     * count and size hold the hash count and bit length for kind 0, columns and rows for kind 1,
     * and flagsValues and flagsMask for kind 3.
     */
    @JvmField
    var count: Int = 0

    @JvmField
    var size: Int = 0

    constructor(bitmap: com.google.protobuf.j_2, padding: Int, hashCount: Int) {
        kind = 0
        if (padding < 0 || padding >= 8) {
            throw IllegalArgumentException("Invalid padding: $padding")
        }
        if (hashCount < 0) {
            throw IllegalArgumentException("Invalid hash count: $hashCount")
        }
        // A non-empty bitmap needs at least one hash, while an empty bitmap is accepted with zero
        // hashes but only with zero padding.
        if (bitmap.size() > 0 && hashCount == 0) {
            throw IllegalArgumentException("Invalid hash count: $hashCount")
        }
        if (bitmap.size() == 0 && padding != 0) {
            throw IllegalArgumentException("Expected padding of 0 when bitmap length is 0, but got $padding")
        }
        data = bitmap
        count = hashCount
        // Trailing padding bits of the last byte are excluded: a 3-byte bitmap with padding 5
        // gives 24 - 5 = 19 usable bits.
        size = bitmap.size() * 8 - padding
        val instance: MessageDigest
        try {
            instance = MessageDigest.getInstance("MD5")
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException("Missing MD5 MessageDigest provider: ", e)
        }
        state = instance
    }

    constructor(codewords: String?, columns: Int, rows: Int) {
        kind = 1
        data = codewords
        count = columns
        size = rows
        val bits = ByteArray(columns * rows)
        state = bits
        // Every cell starts at -1, so cells that no placeBit call reached stay distinct from
        // written 0 and 1 bits.
        Arrays.fill(bits, (-1).toByte())
    }

    constructor(logger: uH?, payload: ByteArray?) {
        kind = 2
        state = logger
        data = payload
    }

    constructor(intentSender: IntentSender) {
        kind = 3
        data = intentSender
    }

    fun build(): IntentSenderRequest {
        val intent = state as Intent?
        val flagsMask = size
        val flagsValues = count
        val intentSender = data as IntentSender
        return IntentSenderRequest(intentSender, intent, flagsMask, flagsValues)
    }

    /** 将码字 [pos] 的第 [bit] 位写入矩阵，越界的行列按环绕规则修正 */
    fun placeBit(row: Int, col: Int, pos: Int, bit: Int) {
        var targetRow = row
        var targetCol = col
        if (targetRow < 0) {
            targetRow += size
            // Wrapping a row past the top also shifts the column by 4 - (rows + 4) % 8; for 10
            // rows that is 4 - 6 = -2.
            targetCol += 4 - (size + 4) % 8
        }
        // This is checked after the row fix, so the column shift made there can still trigger this
        // wrap, which likewise shifts the row by 4 - (columns + 4) % 8.
        if (targetCol < 0) {
            targetCol += count
            targetRow += 4 - (count + 4) % 8
        }

        // Bit 1 tests mask 0x80 and bit 8 tests 0x01, so a codeword's bits are taken from most to
        // least significant.
        val value = if (((data as String)[pos].code and (1 shl (8 - bit))) == 0) 0 else 1

        val index = targetRow * count + targetCol
        (state as ByteArray)[index] = value.toByte()
    }

    fun setFillInIntent(intent: Intent?) {
        state = intent
    }

    fun setFlags(values: Int, mask: Int) {
        count = values
        size = mask
    }

    /** 以 (row, col) 为右下角写入码字 [pos] 的 8 个位 */
    fun placeCodeword(row: Int, col: Int, pos: Int) {
        // Bits 1 to 8 fill two cells of row - 2, then three cells each of row - 1 and row, ending
        // with the least significant bit at (row, col).
        placeBit(row - 2, col - 2, pos, 1)
        placeBit(row - 2, col - 1, pos, 2)
        placeBit(row - 1, col - 2, pos, 3)
        placeBit(row - 1, col - 1, pos, 4)
        placeBit(row - 1, col, pos, 5)
        placeBit(row, col - 2, pos, 6)
        placeBit(row, col - 1, pos, 7)
        placeBit(row, col, pos, 8)
    }

    fun setCount(value: Int) {
        count = value
    }

    fun setSize(value: Int) {
        size = value
    }

    @Synchronized
    fun log() {
        try {
            // Nothing is sent unless the logger's b flag is set.
            val logger = state as uH
            if (logger.b) {
                val client: xH = logger.a
                client.H0(data as ByteArray)
                client.o(size)
                client.a(count)
                client.d2()
                client.zzf()
            }
        } catch (e: RemoteException) {
            Log.d("GASS", "Clearcut log failed", e)
        }
    }

    override fun toString(): String {
        // Kind 0 prints the bitmap as Base64 with flag 2, Base64.NO_WRAP, so the output stays on
        // one line.
        return when (kind) {
            0 -> "BloomFilter{hashCount=" + count + ", size=" + size + ", bitmap=\"" +
                Base64.encodeToString((data as com.google.protobuf.j_2).D(), 2) + "\"}"
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun create(bitmap: com.google.protobuf.j_2, padding: Int, hashCount: Int): BloomFilter {
            // These are the constructor's checks, but they raise BloomFilterCreateException
            // instead of IllegalArgumentException.
            if (padding < 0 || padding >= 8) {
                throw BloomFilterCreateException("Invalid padding: $padding")
            }
            if (hashCount < 0) {
                throw BloomFilterCreateException("Invalid hash count: $hashCount")
            }
            if (bitmap.size() > 0 && hashCount == 0) {
                throw BloomFilterCreateException("Invalid hash count: $hashCount")
            }
            if (bitmap.size() == 0 && padding != 0) {
                throw BloomFilterCreateException("Expected padding of 0 when bitmap length is 0, but got $padding")
            }
            return BloomFilter(bitmap, padding, hashCount)
        }

        /** 从 [offset] 起按小端序读取 8 字节为 Long */
        @JvmStatic
        fun getLong(offset: Int, bytes: ByteArray): Long {
            var l = 0L

            for (i in 0 until 8) {
                // Masking with 0xff stops sign extension, so byte -1 contributes 0xff. Bytes 02 01
                // followed by six zeros give 0x0102 = 258, and offset + 8 must stay within the
                // array.
                l = l or ((bytes[offset + i].toLong() and 0xffL) shl (i * 8))
            }

            return l
        }
    }
}
