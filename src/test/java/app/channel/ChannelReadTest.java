package app.channel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.push.control.ChannelCallback;
import app.union.UnionTestSupport;
import backend.BackendServer;
import backend.UnionEndpoints;
import launch.Driver;

/** The channel is read from the APK, else attributed by the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChannelReadTest {

    private Application app;
    private final AtomicReference<String> channel = new AtomicReference<>();
    private final ChannelCallback callback = channel::set;

    @Before
    public void setUp() throws Exception {
        BackendServer.install();
        Driver.staticState();
        UnionEndpoints.reset();
        app = RuntimeEnvironment.getApplication();
    }

    private void apkAt(File file, String comment) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bytes.write(comment.getBytes(StandardCharsets.UTF_8));
        bytes.write(comment.length());
        bytes.write(0);
        bytes.write("APKCHANNEL".getBytes(StandardCharsets.UTF_8));
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(new byte[] {1, 2, 3});
            zip.closeEntry();
            zip.setComment(new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1));
        }
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.sourceDir = file.getPath();
    }

    private String await() throws Exception {
        for (int i = 0; i < 100 && channel.get() == null; i++) {
            UnionTestSupport.idle();
            Thread.sleep(50);
        }
        return channel.get();
    }

    @Test
    public void theApkCommentCarriesTheChannel() throws Exception {
        apkAt(new File(app.getCacheDir(), "base.apk"), "huawei_01");
        ChannelReader.start(app, callback);
        assertEquals("huawei_01", await());
    }

    @Test
    public void withoutAnApkChannelTheServerAttributesIt() throws Exception {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.sourceDir = "/nonexistent.apk";
        UnionEndpoints.installChannels.put(app.getPackageName(), "store_9");
        ChannelReader.start(app, callback);
        assertEquals("store_9", await());
    }
}
