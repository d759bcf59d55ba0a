/*
 * Checks the hashing and encryption steps that settings and the string cache rely on. Before each
 * test, SettingUtil's static preference fields are cleared and external storage is mounted. One
 * test checks that a setting is stored under the MD5 of its name. The other writes a JSON string
 * through CacheStrSetTask, checks that the file is encrypted, and reads it back through
 * CacheStrGetTask into a Doctor.
 */
package com.obribex.commons.task;

import android.content.Context;
import android.os.Environment;

import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.util.EncryptAesUtils;
import com.obribex.commons.util.MD5Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * The MD5 and AES steps as SettingUtil and the string cache use them.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingCacheCoreTest {

    /**
     * The type the cached JSON is parsed into, with name as its only field.
     */
    public static class Doctor {
        public String name;
    }

    private Doctor cached;

    /**
     * Each test has its own application, while SettingUtil keeps the preferences it opened first
     * in static fields; the cache folders need mounted external storage.
     */
    @Before
    public void setUp() throws Exception {
        // Both static fields are reset by reflection to null, so SettingUtil opens preferences
        // again from this test's application.
        for (String name : new String[]{"sharePre", "settingEditor"}) {
            Field field = SettingUtil.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void settingsAreKeptUnderTheMd5OfTheirName() {
        // The expected value is the lower-case 32-digit hex MD5 of "abc", which confirms md5's
        // output format.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Utils.md5("abc"));
        SettingUtil.setUserId("doctor-1");
        assertEquals("doctor-1", SettingUtil.getUserId());
        // The value sits in the eb_settings file as plain text, while its key is the MD5 of the
        // setting name.
        assertEquals("doctor-1", RuntimeEnvironment.getApplication()
                .getSharedPreferences("eb_settings", Context.MODE_PRIVATE)
                .getString(MD5Utils.md5("user_id"), null));
    }

    @Test
    public void cachedStringIsEncryptedAndReadsBackOnlyWithItsKey() {
        // doInBackground is called directly on the test thread, with no executor. With the last
        // argument true, the stored text is encrypted, as the checks below confirm.
        new CacheStrSetTask<Doctor>("doctor_cache", "{\"name\":\"张医生\"}", true).doInBackground();

        String stored = CacheFileUtils.readLocalCacheStr(CacheFileUtils.getCacheStrPath(MD5Utils.md5("doctor_cache")));
        assertNotNull(stored);
        assertFalse(stored.contains("张医生"));
        // Decrypting with a different key gives null rather than garbled text.
        assertNull(EncryptAesUtils.decrypt("@another_key", stored));

        CacheStrGetTask<Doctor> getTask = new CacheStrGetTask<>("doctor_cache", new CacheStrGetTask.CacheStringListener<Doctor>() {
            @Override
            public void onCacheStringFinish(Doctor results) {
                cached = results;
            }
        }, true);
        // Calling doInBackground and then onPostExecute on the same thread reproduces the task's
        // order without a looper. The stored text is decrypted and parsed into a Doctor.
        getTask.onPostExecute(getTask.doInBackground());
        assertEquals("张医生", cached.name);
    }
}
