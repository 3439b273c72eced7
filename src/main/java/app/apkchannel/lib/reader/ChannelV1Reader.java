/*
 * Reads the channel from the APK's ZIP comment: the comment ends with the channel's UTF-8 bytes,
 * their length (2 bytes, little-endian) and the mark "APKCHANNEL".
 */
package app.apkchannel.lib.reader;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import app.apkchannel.lib.model.result.ChannelReadResult;

public class ChannelV1Reader {

    public static final byte[] MARK = "APKCHANNEL".getBytes(StandardCharsets.UTF_8);

    public static ChannelReadResult read(File apk, String packageName) {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long eocd = ChannelInfoReader.findEocd(file);
            if (eocd < 0) {
                return new ChannelReadResult(null, null);
            }
            int commentLength = ChannelInfoReader.readLittleEndian(file, eocd + 20, 2).getShort() & 0xFFFF;
            ByteBuffer comment = ChannelInfoReader.readLittleEndian(file, eocd + 22, commentLength);
            int markAt = commentLength - MARK.length;
            if (markAt < 2 || !ByteBuffer.wrap(MARK).equals(ByteBuffer.wrap(comment.array(), markAt, MARK.length))) {
                return new ChannelReadResult(null, null);
            }
            int channelLength = comment.getShort(markAt - 2) & 0xFFFF;
            int channelAt = markAt - 2 - channelLength;
            if (channelAt < 0) {
                return new ChannelReadResult(null, null);
            }
            return new ChannelReadResult(new String(comment.array(), channelAt, channelLength, StandardCharsets.UTF_8), null);
        } catch (Exception e) {
            return new ChannelReadResult(null, e);
        }
    }
}
