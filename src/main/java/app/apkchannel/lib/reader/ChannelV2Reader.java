/*
 * Reads the channel from the APK Signing Block (just before the central directory, ending with
 * "APK Sig Block 42"): the UTF-8 value of the ID-value pair CHANNEL_ID.
 */
package app.apkchannel.lib.reader;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import app.apkchannel.lib.model.result.ChannelReadResult;

public class ChannelV2Reader {

    public static final int CHANNEL_ID = 0x6368616e;
    public static final byte[] MAGIC = "APK Sig Block 42".getBytes(StandardCharsets.US_ASCII);

    public static ChannelReadResult read(File apk, String packageName) {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long eocd = ChannelInfoReader.findEocd(file);
            if (eocd < 0) {
                return new ChannelReadResult(null, null);
            }
            long centralDirectory = ChannelInfoReader.readLittleEndian(file, eocd + 16, 4).getInt() & 0xFFFFFFFFL;
            if (centralDirectory < 32) {
                return new ChannelReadResult(null, null);
            }
            ByteBuffer footer = ChannelInfoReader.readLittleEndian(file, centralDirectory - 24, 24);
            if (!ByteBuffer.wrap(MAGIC).equals(ByteBuffer.wrap(footer.array(), 8, 16))) {
                return new ChannelReadResult(null, null);
            }
            long blockSize = footer.getLong(0);
            long pairsAt = centralDirectory - blockSize;
            ByteBuffer pairs = ChannelInfoReader.readLittleEndian(file, pairsAt, (int) (blockSize - 24));
            while (pairs.remaining() >= 12) {
                long pairLength = pairs.getLong();
                int id = pairs.getInt();
                int valueLength = (int) pairLength - 4;
                if (id == CHANNEL_ID) {
                    byte[] value = new byte[valueLength];
                    pairs.get(value);
                    return new ChannelReadResult(new String(value, StandardCharsets.UTF_8), null);
                }
                pairs.position(pairs.position() + valueLength);
            }
            return new ChannelReadResult(null, null);
        } catch (Exception e) {
            return new ChannelReadResult(null, e);
        }
    }
}
