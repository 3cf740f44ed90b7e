/*
 * Reads, and can write, a channel value stored as an extra ID-value pair inside the APK Signing
 * Block of the app's own APK. readSigningBlockInfo finds the block through the End of Central
 * Directory record. readSignKeyValue2 walks the block's pairs and keeps the value whose ID equals
 * signBlockId; getChannelInfo parses that value as JSON into ChannelInfo, and getChannelName
 * returns it lowercased. writeSignKeyValue2 does the reverse, copying an APK to a new file with
 * the pair appended and every size and offset after it shifted to match. The EOCD fields are read
 * at fixed distances from the end of the file, so the archive's ZIP comment must be empty.
 * Failures are printed and lead to a null result.
 */
package cn.elnelix.speak.v1.util;

import android.content.Context;
import android.text.TextUtils;

import cn.elnelix.speak.player.ChannelInfo;
import cn.nb.base.bus.LogUtil;
import cn.nb.base.utils.MyGsonUtils;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;
import java.util.zip.ZipFile;

public class ApkSignatureUtil {
    /**
     * 签名块中渠道信息键值对的ID。
     */
    private final static int signBlockId = 88889999;

    private final static String TAG = "ApkSignatureUtil";

    /**
     * Returns null for a null context; otherwise returns the code path, falling back to the
     * resource path when the code path is empty.
     */
    private static String getApkPath(Context context) {
        if (context == null) return null;
        String apkPath = context.getPackageCodePath();
        if (TextUtils.isEmpty(apkPath)) {
            apkPath = context.getPackageResourcePath();
        }
        return apkPath;
    }


    /**
     * 获取v2签名块的起始偏移量。
     *
     * @return 核心目录偏移量、签名块开始位置及签名块大小
     */
    private static SigningBlockInfo readSigningBlockInfo(String apkPath) throws Exception {

        File file = new File(apkPath);
        RandomAccessFile rf = new RandomAccessFile(file, "r");
        try {
        //读取末尾的核心目录中央偏移量(4字节)，其后是注释长度(2字节)。
        long pos = rf.length() - 6;
        // The central directory offset sits 6 bytes before the end only when the 2-byte comment
        // length after it is the final field, that is, when the ZIP comment is empty.
        rf.seek(pos);
        ByteBuffer buf0 = ByteBuffer.allocate(4);
        buf0.order(ByteOrder.LITTLE_ENDIAN);
        rf.readFully(buf0.array(), buf0.arrayOffset(), buf0.capacity());
        int offset = buf0.getInt();
        LogUtil.e(TAG, "getSignStartIndex()，核心目录中央偏移量=" + offset);
        //计算出读取尾部签名块长度大小时的pos
        pos = offset - 8 - 4 - 4 - 8;
        rf.seek(pos);
        LogUtil.e(TAG, "getSignStartIndex()，读取尾部签名块长度大小时的pos=" + pos);

        //尾部签名块的大小(8字节)
        ByteBuffer buf2 = ByteBuffer.allocate(8);
        buf2.order(ByteOrder.LITTLE_ENDIAN);
        rf.readFully(buf2.array(), buf2.arrayOffset(), buf2.capacity());
        long blockSize = buf2.getLong();
        LogUtil.e(TAG, "getSignStartIndex()，尾部签名块长度大小=" + blockSize);

        // The size field does not count the block's leading 8-byte size, so the block starts size
        // + 8 bytes before the central directory: a size of 4096 and an offset of 100000 give a
        // start of 95896.
        return new SigningBlockInfo(offset, offset - blockSize - 8, blockSize);
        } finally {
            rf.close();
        }
    }

    /**
     * Writes the value little-endian into a fresh 4-byte buffer and returns its backing array.
     * flip leaves the array untouched, and the Buffer cast makes the compiled call target
     * Buffer.flip rather than the ByteBuffer override found on newer JDKs.
     */
    private static byte[] intToLeBytes(int num) {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(num);
        ((Buffer) buffer).flip();
        return buffer.array();
    }

    /**
     * Same as intToLeBytes, but for an 8-byte long; used for the block size fields and the pair
     * length.
     */
    private static byte[] longToLeBytes(long num) {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putLong(num);
        ((Buffer) buffer).flip();
        return buffer.array();
    }

    /**
     * 读取v1签名，获取APK Comment。
     *
     * @param apkFile apk文件
     */
    private static String readApkComment(File apkFile) {
        // Returns null when ZipFile reports no comment. Otherwise it treats the file's last two
        // bytes as a little-endian length and decodes that many bytes just before them as UTF-8,
        // returning a fixed default name if that read fails. An exception while opening the
        // ZipFile is printed, and the byte read still runs.
        String channel;
        try {
            ZipFile zipFile = new ZipFile(apkFile);
            channel = zipFile.getComment();
            if (channel == null) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            RandomAccessFile rf = new RandomAccessFile(apkFile, "r");
            long pos = rf.length();
            byte[] buf = new byte[2];
            pos -= 2;
            rf.seek(pos);
            rf.readFully(buf);
            short len = readShortLe(buf, 0);
            // A negative length from the short makes this allocation throw, which lands in the
            // default-name branch.
            buf = new byte[len];
            pos -= len;
            rf.seek(pos);
            rf.readFully(buf);
            channel = new String(buf, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            channel = "reader_youqi";
        }
        return channel;
    }

    /**
     * Parses the signing-block value as JSON into ChannelInfo; returns null when the path is
     * empty, the file is missing, no value is found or Gson throws.
     */
    public static ChannelInfo getChannelInfo(Context context) {
        String apkPath = getApkPath(context);
        if (TextUtils.isEmpty(apkPath)) return null;
        File apkFile = new File(apkPath);
        if (!apkFile.exists()) return null;
        String json = readSignKeyValue2(apkFile.getAbsolutePath());
        if (TextUtils.isEmpty(json)) return null;
        ChannelInfo info = null;
        try {
            info = MyGsonUtils.getGson().fromJson(json, ChannelInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * 获取渠道号。
     *
     * @return 小写渠道号
     */
    public static String getChannelName(Context context) {
        // Uses the same raw value as getChannelInfo but does not parse it, lowercasing it with the
        // default locale; returns null in the same missing-path, missing-file or empty-value
        // cases.
        String apkPath = getApkPath(context);
        if (TextUtils.isEmpty(apkPath)) return null;
        File apkFile = new File(apkPath);
        if (!apkFile.exists()) return null;
        String channelCode = readSignKeyValue2(apkFile.getAbsolutePath());
        if (TextUtils.isEmpty(channelCode)) return null;
        channelCode = channelCode.toLowerCase(Locale.getDefault());
        return channelCode;
    }

    /**
     * 读取v2签名，获取渠道号。
     *
     * @param apkFilePath apk文件的绝对路径
     * @return 渠道号，APK Signing Block区域
     */
    private static String readSignKeyValue2(String apkFilePath) {
        // Stays null unless a pair with signBlockId is found; any exception is printed and returns
        // whatever was found before it.
        String signKeyValue = null;
        RandomAccessFile rf = null;
        try {
            SigningBlockInfo blockInfo = readSigningBlockInfo(apkFilePath);
            long pos = blockInfo.getBlockStart();

            //读取 pos ~ 结束，拿到签名块，也就是size of block        value
            File file = new File(apkFilePath);
            rf = new RandomAccessFile(file, "r");
            rf.seek(pos);

            ByteBuffer buf0 = ByteBuffer.allocate(8);
            buf0.order(ByteOrder.LITTLE_ENDIAN);
            rf.readFully(buf0.array(), buf0.arrayOffset(), buf0.capacity());
            // Leading size of the block, which excludes these 8 bytes but includes the pairs, the
            // trailing 8-byte size and the 16-byte magic.
            long signBlockSize = buf0.getLong();
            LogUtil.e(TAG, "readSignKeyValue(),头部签名大小：" + signBlockSize);

            // Subtracting the trailing size and magic leaves only the pair region, for example
            // 4096 - 24 = 4072 bytes.
            ByteBuffer buf1 = ByteBuffer.allocate((int) (signBlockSize - 24));
            buf1.order(ByteOrder.LITTLE_ENDIAN);
            rf.readFully(buf1.array(), buf1.arrayOffset(), buf1.capacity());

            while (buf1.hasRemaining()) {
                // Each pair is an 8-byte length covering a 4-byte ID plus the value, so a length
                // of 20 means a 16-byte value.
                long itemSize = buf1.getLong();
                int itemId = buf1.getInt();
                int itemValueSize = (int) (itemSize - 4);
                byte[] value = new byte[itemValueSize];
                buf1.get(value);
                String strVal = new String(value, 0, itemValueSize, StandardCharsets.UTF_8);
                // If several pairs carry this ID, the last one read wins.
                if (itemId == signBlockId) {
                    signKeyValue = strVal;
                    LogUtil.e(TAG, "readSignKeyValue()," + itemId + "：扩展信息=" + strVal);
                } else {
                    LogUtil.e(TAG, "readSignKeyValue()," + itemId + "：数据长度" + itemValueSize);
                }
            }

            // The trailing size and magic are read only for logging and are not checked against
            // the leading values.
            ByteBuffer buf2 = ByteBuffer.allocate(8);
            buf2.order(ByteOrder.LITTLE_ENDIAN);
            rf.readFully(buf2.array(), buf2.arrayOffset(), buf2.capacity());

            long singBlockSizeCopy = buf2.getLong();
            LogUtil.e(TAG, "readSignKeyValue(),尾部签名大小：" + singBlockSizeCopy);
            byte[] magic = new byte[16];
            rf.readFully(magic);
            String str_magic = Arrays.toString(magic);
            LogUtil.e(TAG, "readSignKeyValue(),魔数读取数据：" + str_magic);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (rf != null) {
                try {
                    rf.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return signKeyValue;
    }

    private static byte[] shortToLeBytes(short value) {
        ByteBuffer buffer = ByteBuffer.allocate(Short.BYTES);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putShort(value);
        ((Buffer) buffer).flip();
        return buffer.array();
    }

    /**
     * Packs the bytes at offset and offset + 1 and reads them as a little-endian short; the
     * absolute getShort(0) ignores the position left by the puts.
     */
    private static short readShortLe(byte[] data, int offset) {
        ByteBuffer buffer = ByteBuffer.allocate(2);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(data[offset]);
        buffer.put(data[offset + 1]);
        return buffer.getShort(0);
    }

    /**
     * 将渠道信息作为新的ID-VALUE写入APK Signing Block，生成新的apk。
     *
     * @param oldFilePath 原文件的绝对路径
     * @param newFilePath 新写入多渠道后的文件路径
     * @param signValue   签名值的content
     */
    private static void writeSignKeyValue2(String oldFilePath, String newFilePath, String signValue) {
        // Builds the new file in this order: bytes before the signing block, an enlarged leading
        // size, the old pairs plus the new pair, the new trailing size, the old magic, the central
        // directory and EOCD, and finally a central directory offset moved forward by the added
        // bytes. A failure is printed and leaves whatever was already written in the new file.
        try {
            SigningBlockInfo blockInfo = readSigningBlockInfo(oldFilePath);
            long pos = blockInfo.getBlockStart();
            LogUtil.e(TAG, "writeSignKeyValue(),整个签名块开始位置=" + pos);
            File oldFile = new File(oldFilePath);
            RandomAccessFile raf = new RandomAccessFile(newFilePath, "rw");
            RandomAccessFile old_raf = new RandomAccessFile(oldFile, "r");

            //原样拷贝签名块之前的内容
            long copy_length = 0;
            // Copies bytes from 0 up to pos in chunks of at most 2048, leaving old_raf at the
            // block's leading size field.
            while (copy_length < pos) {
                int all = (int) (pos - copy_length);
                int read_lo = 2048;
                if (all < read_lo) {
                    read_lo = all;
                }
                byte[] bt = new byte[read_lo];
                int mProgress;
                if ((mProgress = old_raf.read(bt)) > 0) {
                    raf.write(bt, 0, mProgress);
                }
                copy_length += read_lo;
            }

            //读取原头部签名块大小
            ByteBuffer buf0 = ByteBuffer.allocate(8);
            buf0.order(ByteOrder.LITTLE_ENDIAN);
            old_raf.readFully(buf0.array(), buf0.arrayOffset(), buf0.capacity());
            // Read to move past the old leading size and to compute the enlarged size written
            // below.
            long signBlockSize = buf0.getLong();
            LogUtil.e(TAG, "writeSignKeyValue(),头部签名块大小=" + signBlockSize);

            ByteBuffer buf1 = ByteBuffer.allocate((int) (signBlockSize - 24));
            buf1.order(ByteOrder.LITTLE_ENDIAN);
            old_raf.readFully(buf1.array(), buf1.arrayOffset(), buf1.capacity());

            byte[] sign = signValue.getBytes(StandardCharsets.UTF_8);
            int sign_size = sign.length;
            // The new pair costs 8 bytes of length, 4 bytes of ID and the UTF-8 value: a 3-byte
            // value adds 15, turning a size of 4096 into 4111.
            int sign_kv_size = 8 + 4 + sign_size;
            long new_sign_block_size = signBlockSize + sign_kv_size;
            //以下开始写入原签名块内容+新增渠道号

            long cursor = raf.getFilePointer();
            LogUtil.e(TAG, "writeSignKeyValue(),写入头部签名块大小时的pos=" + cursor);

            //以下是继续写入组合的内容
            raf.write(longToLeBytes(new_sign_block_size));
            // The old pairs are copied byte for byte and the new pair follows them, so it becomes
            // the last pair before the trailing size.
            raf.write(buf1.array());
            // The pair length counts the 4-byte ID plus the value, matching the itemSize - 4 that
            // the reader subtracts.
            raf.write(longToLeBytes(sign_size + 4));
            raf.write(intToLeBytes(signBlockId));
            raf.write(sign);

            cursor = raf.getFilePointer();
            LogUtil.e(TAG, "writeSignKeyValue(),写入尾部签名块大小时的pos=" + cursor + ",new_total_add_size=" + sign_kv_size);

            //写入新的尾部签名块大小
            raf.write(longToLeBytes(new_sign_block_size));

            //读取原尾部签名块大小和魔数，再拷贝魔数之后直到核心目录偏移量之前的内容
            buf0 = ByteBuffer.allocate(8);
            buf0.order(ByteOrder.LITTLE_ENDIAN);
            old_raf.readFully(buf0.array(), buf0.arrayOffset(), buf0.capacity());
            // The old trailing size is read only to move past it; the enlarged size has already
            // been written in its place.
            long mTotalSize = buf0.getLong();
            LogUtil.e(TAG, "writeSignKeyValue(),尾部签名块大小=" + mTotalSize);
            byte[] magic = new byte[16];
            old_raf.readFully(magic);
            String str_magic = Arrays.toString(magic);
            LogUtil.e(TAG, "writeSignKeyValue(),魔数读取数据=" + str_magic);
            raf.write(magic);

            // Copies from just after the magic up to the last 6 bytes, covering the central
            // directory and the EOCD record up to its offset field.
            while (old_raf.getFilePointer() < old_raf.length() - 6L) {
                int readSize = (int) (old_raf.length() - old_raf.getFilePointer() - 6L) >= 2048 ? 2048 : (int) (old_raf.length() - old_raf.getFilePointer() - 6L);
                byte[] bytes = new byte[readSize];
                int readlength = old_raf.read(bytes);
                if (readlength > 0) {
                    raf.write(bytes, 0, readlength);
                }
            }

            //核心目录偏移量后移新增键值对的字节数
            ByteBuffer buf3 = ByteBuffer.allocate(4);
            buf3.order(ByteOrder.LITTLE_ENDIAN);
            old_raf.readFully(buf3.array(), buf3.arrayOffset(), buf3.capacity());
            int lastSection = buf3.getInt();
            // Everything from the central directory onward has shifted by sign_kv_size bytes, so
            // for a 3-byte value an old offset of 100000 becomes 100015.
            int newOffset = (int) blockInfo.getDirectoryOffset() + sign_kv_size;
            LogUtil.e(TAG, "writeSignKeyValue(),源文件的核心目录偏移量(即块3的开始位置)=" + lastSection + ",新=" + newOffset);

            byte[] lastBytes = intToLeBytes(newOffset);
            raf.write(lastBytes);

            // Writes the final two bytes, the comment-length field, after the new offset to
            // complete the EOCD.
            raf.write(shortToLeBytes(old_raf.readShort()));

            LogUtil.e(TAG, "writeSignKeyValue(),raf.length=" + old_raf.length() + ",raf.cur=" + old_raf.getFilePointer());
            old_raf.close();

            raf.close();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Holds the values found by readSigningBlockInfo; blockSize is the size field's value, which
     * does not include the block's leading 8-byte size.
     */
    public static class SigningBlockInfo {
        private long directoryOffset;    // offset of ZIP Central Directory 中央目录 的首字节位置
        private long blockStart; // start of the APK Signing Block 整个签名块的开始位置
        private long blockSize;           // size of the APK Signing Block 尾部签名块的大小

        public SigningBlockInfo(long offset, long start, long size) {
            directoryOffset = offset;
            blockStart = start;
            blockSize = size;
        }

        public long getDirectoryOffset() {
            return directoryOffset;
        }

        public long getBlockSize() {
            return blockSize;
        }

        public long getBlockStart() {
            return blockStart;
        }

        public void setDirectoryOffset(long directoryOffset) {
            this.directoryOffset = directoryOffset;
        }

        public void setBlockSize(long blockSize) {
            this.blockSize = blockSize;
        }

        public void setBlockStart(long blockStart) {
            this.blockStart = blockStart;
        }


    }

}
