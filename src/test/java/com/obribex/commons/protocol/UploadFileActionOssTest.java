/*
 * Tests UploadFileAction against the OSS replacement, pointed at a temporary folder. setUp stores
 * an upload token, AK, SK and expiration in SettingUtil. The upload helper starts the action and
 * pumps the main looper until one of the two callbacks reports. One test checks the stored bytes
 * and the reported URL for a real file. The other checks that a path that cannot be read as a file
 * ends in the failure callback.
 */
package com.obribex.commons.protocol;

import android.app.Application;

import com.alibaba.sdk.android.oss.OSSService;
import com.obribex.commons.datacache.SettingUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * UploadFileAction (type 1) through the OSS replacement, which stores uploads under a local folder. With a stored upload
 * token no request is made, so the app's start (which calls the backend) is left out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UploadFileActionOssTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Application app;
    private File store;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        store = tmp.newFolder("oss");
        // The OSS replacement writes uploads under the folder named by this property. tearDown
        // clears it so later tests do not inherit it.
        System.setProperty(OSSService.LOCAL_DIR_PROPERTY, store.getPath());
        // The user is logged out, and the token fields are filled so the upload uses the stored
        // credentials.
        SettingUtil.setIsLogin(false);
        SettingUtil.setUploadToken("token");
        SettingUtil.setUploadTokenAK("ak");
        SettingUtil.setUploadTokenSK("sk");
        SettingUtil.setUploadTokenEXP("2030-01-02T03:04:05.000Z");
    }

    @After
    public void tearDown() {
        System.clearProperty(OSSService.LOCAL_DIR_PROPERTY);
    }

    @Test
    public void uploadStoresTheFileAndReportsTheImageUrlOfItsKey() throws Exception {
        File photo = tmp.newFile("a.jpg");
        byte[] bytes = {1, 2, 3};
        Files.write(photo.toPath(), bytes);

        String[] outcome = upload(photo.getPath());

        // The expected object key: a fixed images prefix, a six-digit folder, then the file name.
        String key = "userunmodifieddata/images/203001/a.jpg";
        assertEquals("ok", outcome[0]);
        // The reported URL is the image host prefix followed by the same key.
        assertEquals("http://pic.files.example/" + key, outcome[1]);
        // On disk the replacement keeps the object under a yibenjiankang folder followed by the
        // key, holding the exact bytes written.
        assertArrayEquals(bytes, Files.readAllBytes(new File(store, "yibenjiankang/" + key).toPath()));
    }

    @Test
    public void unreadableFileReportsTheFailure() throws Exception {
        // A folder named like an image cannot be read as a file, so the action reports through
        // onReqFailed.
        File notAFile = tmp.newFolder("b.jpg");

        String[] outcome = upload(notAFile.getPath());

        assertEquals("failed", outcome[0]);
    }

    /** Runs the upload and waits for its callback: {"ok", url} or {"failed", message}. */
    private String[] upload(String path) throws InterruptedException {
        final AtomicReference<String[]> outcome = new AtomicReference<>();
        new UploadFileAction<String>(app, path, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String url, String msg) {
                outcome.set(new String[]{"ok", url});
            }

            @Override
            public void onReqFailed(String msg) {
                outcome.set(new String[]{"failed", msg});
            }
        }).uploadFile();
        for (int i = 0; i < 500 && outcome.get() == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no callback", outcome.get() != null);
        return outcome.get();
    }
}
