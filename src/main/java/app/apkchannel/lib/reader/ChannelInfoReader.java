/*
 * Finds where an APK carries its channel: 2 when its APK Signing Block holds the channel entry
 * (ChannelV2Reader), 1 when its ZIP comment ends with the channel mark (ChannelV1Reader), else 0.
 */
package app.apkchannel.lib.reader;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import app.apkchannel.lib.model.result.ChannelReadResult;

public class ChannelInfoReader {

    public static int readType(File apk, String packageName) throws IOException {
        if (ChannelV2Reader.read(apk, packageName).isValid()) {
            return 2;
        }
        return ChannelV1Reader.read(apk, packageName).isValid() ? 1 : 0;
    }

    /** The result for an APK of neither type: no channel. */
    public static ChannelReadResult read(File apk, String packageName) {
        return new ChannelReadResult(null, null);
    }

    /** Offset of the ZIP end-of-central-directory record, or -1. */
    static long findEocd(RandomAccessFile file) throws IOException {
        long length = file.length();
        for (long offset = length - 22; offset >= 0 && offset >= length - 22 - 0xFFFF; offset--) {
            file.seek(offset);
            if (Integer.reverseBytes(file.readInt()) == 0x06054b50) {
                return offset;
            }
        }
        return -1;
    }

    static ByteBuffer readLittleEndian(RandomAccessFile file, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
