/*
 * Singleton that drives differential updates. startDiffDownload fetches two patch files through
 * DownloadManager, and DiffDownloadCallback and DiffMergeTask check and record each finished
 * download in the shared PatchConfig. isReady reports when both recorded files are valid. mergeApk
 * separately applies a downloaded patch to the installed APK with PatchUtil and points the update
 * task at the merged result.
 */
package com.qihoo.appstore.common.diff;

import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qihoo.appstore.common.download.DownloadDirs;
import com.qihoo.appstore.common.download.DownloadManager;
import com.qihoo.appstore.common.download.task.UpdateTask;
import com.qihoo.appstore.common.utils.AppContext;
import com.qihoo.appstore.common.utils.FileUtils;
import com.qihoo.appstore.common.utils.LogUtils2;
import com.qihoo.appstore.common.utils.PackageUtils;
import com.qihoo.appstore.common.utils.PathUtils;
import com.qihoo.appstore.common.utils.UrlUtils;
import com.qihoo360.mobilesafe.util.PatchUtil;

import java.io.File;

/**
 * 差量更新：下载差量包，并将补丁与已安装的apk合并。
 */
public class DiffUpdater {
    String tag = "DiffUpdate";

    /**
     * Created eagerly; patchConfig is loaded lazily by init on first use.
     */
    private static DiffUpdater instance = new DiffUpdater();

    public static DiffUpdater getInstance() {
        return instance;
    }

    private boolean initialized = false;

    /**
     * Runs once. isReady and startDiffDownload both call it, so the config is loaded before it is
     * read.
     */
    public void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        patchConfig.load();
    }

    /**
     * Once set, these flags stay true, so isReady checks each file only until it has passed.
     */
    public boolean baseApkReady = false;
    public boolean newApkReady = false;

    PatchConfig patchConfig = new PatchConfig();

    public boolean isReady() {
        init();
        if (!baseApkReady) {
            // A slot counts as ready when its file matches the recorded MD5 and PathUtils also
            // reports it ready.
            if (FileUtils.isFileValid(patchConfig.baseApkPath, patchConfig.baseApkMd5)) {
                baseApkReady = PathUtils.isDiffReady(patchConfig.baseApkPath);
            }
        }
        if (!newApkReady) {
            if (FileUtils.isFileValid(patchConfig.newApkPath, patchConfig.newApkMd5)) {
                newApkReady = PathUtils.isDiffReady(patchConfig.newApkPath);
            }
        }

        return baseApkReady && newApkReady;
    }


    /**
     * 将补丁与已安装的apk合并
     */
    public boolean mergeApk(UpdateTask task) {
        // Stays empty when the package is not installed, which sends control to the branch that
        // only deletes the patch.
        String oldApkPath = "";

        PackageInfo old = PackageUtils.getPackageInfo(AppContext.getContext(), task.packageName);
        if (old != null) {
            oldApkPath = old.applicationInfo.sourceDir;
        }


        LogUtils2.d(tag, "mergeApk " + task.appName + " " + task.version + " " + task.filePath);

        boolean mergeResult = false;
        if (!TextUtils.isEmpty(oldApkPath)) {
            File f = new File(task.filePath);

            // The merged output goes next to the patch with a "merged_" prefix. For example,
            // /dl/app.patch gives /dl/merged_app.patch, passed to getUniquePath with an .apk
            // suffix.
            String newApkPath = FileUtils.getUniquePath(f.getParent() + "/merged_" + f.getName(), ".apk");

            int errno;
            long[] newPatchErrno = null;

            int patchMode = PatchUtil.getPatchMode(task.filePath);
            // Kept because task.filePath may be replaced by the merged APK path below, and cleanup
            // must still target the patch.
            String patchPath = task.filePath;

            // Mode 0 selects the old algorithm, which returns the error code directly; any other
            // mode uses the new one.
            if (patchMode == 0) {
                //老版本补丁合并算法
                errno = PatchUtil.applyOldPatch(oldApkPath, newApkPath, task.filePath);

                LogUtils2.d(tag, "oldPatch error " + errno + " " + task.appName + " " + task.filePath);
            } else {
                //新版本补丁合并算法，返回结果为long[]，第0项为error code
                newPatchErrno = PatchUtil.applyNewPatch(oldApkPath, newApkPath, task.filePath);
                errno = (int) newPatchErrno[0];

                LogUtils2.d(tag, "newPatch error " + newPatchErrno[0] + " " + newPatchErrno[1] + " " +
                        newPatchErrno[2] + " " + newPatchErrno[3] + " " + newPatchErrno[4] + " " +
                        newPatchErrno[5] + " " + task.appName + " " + task.filePath);
            }


            // PatchUtil judges success from the mode and error code, not by checking the output
            // file.
            mergeResult = PatchUtil.isMergeSuccess(patchMode, errno);

            LogUtils2.d(tag, "mergeApk mergeResult: " + mergeResult);

            // The task switches to the merged APK only on success with the patch file still
            // present; otherwise the patch is deleted.
            if (mergeResult && FileUtils.isFileExists(task.filePath)) {
                //合并成功时，将任务路径替换为合并出的新Apk
                task.filePath = newApkPath;
            } else {
                FileUtils.delete(task.filePath);
                //没有merge到新包，也要删除原有的patch包
            }
            cleanMergedFiles(patchPath);
        } else {
            //当前应用没有安装，删除补丁文件
            FileUtils.delete(task.filePath);
        }

        return mergeResult;
    }

    /**
     * 清理合并生成的临时文件
     */
    private void cleanMergedFiles(String filePath) {
        // Removes the patch first. Then it removes every directory in the same folder whose path
        // starts with "patch_merged_" plus the patch base name, and finally that exact path.
        FileUtils.delete(filePath);

        String fileName = FileUtils.getBaseName(filePath);
        File f = new File(filePath);
        File parentDir = f.getParentFile();
        //delete merge file
        String patchMecgeFilePath = parentDir.getAbsolutePath() + "/" + "patch_merged_" + fileName;
        File[] subFiles = parentDir.listFiles();
        if (subFiles != null) {
            for (File file : subFiles) {
                if (file.isDirectory() && file.getAbsolutePath().startsWith(patchMecgeFilePath)) {
                    FileUtils.deleteDir(file.getAbsolutePath());
                }
            }
        }
        FileUtils.deleteDir(patchMecgeFilePath);


    }

    /**
     * Bound to the main looper. Download callbacks post DiffMergeTask here, so patchConfig is
     * updated on the main thread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 单次发起两个差量下载包
     */
    public void startDiffDownload(String baseUrl, String newUrl) {
        init();
        // The currently recorded MD5 is passed, so a patch already on disk is not fetched again.
        downloadPatch(baseUrl, patchConfig.baseApkMd5, true);
        downloadPatch(newUrl, patchConfig.newApkMd5, false);
    }

    public void downloadPatch(String url, String expectedMd5, final boolean isBaseApk) {
        // The MD5 comes from the URL. An empty result, or one equal to the recorded MD5 ignoring
        // case, skips the download.
        String md5 = UrlUtils.getMd5FromUrl(url);
        if (TextUtils.isEmpty(md5)) {
            return;
        }
        if (md5.equalsIgnoreCase(expectedMd5)) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }
        //继续临时文件Download目录下进行下载。
        String downloadPath = DownloadDirs.getInstance().getDownloadDir() + "/" + UrlUtils.getFileNameFromUrl(url);
        // Any earlier file of the same name is deleted, so the download starts from scratch.
        FileUtils.delete(downloadPath);

        // The URL's MD5 is handed to the callback, which verifies the file against it and then
        // records it as the slot's new MD5.
        final DiffDownloadCallback diffDownloadCallback = new DiffDownloadCallback(this, md5, isBaseApk);

        DownloadManager.getInstance().download(url, downloadPath, diffDownloadCallback);

    }
}
