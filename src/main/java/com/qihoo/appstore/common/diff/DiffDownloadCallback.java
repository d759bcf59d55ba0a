/*
 * Download listener for one patch file. On finish it checks the file against the expected MD5 and
 * moves a matching file into the diff directory under its base name. It then posts a DiffMergeTask
 * to the main thread to record the file in the updater's patch config. A file that fails the check
 * stays where it was downloaded.
 */
package com.qihoo.appstore.common.diff;

import com.qihoo.appstore.common.utils.FileMd5Utils;
import com.qihoo.appstore.common.utils.FileUtils;
import com.qihoo.appstore.common.utils.PathUtils;
import com.qihoo.appstore.common.utils.httpdownload.DownloadListener;
import com.qihoo.appstore.common.utils.httpdownload.DownloadTask;

import java.io.File;

class DiffDownloadCallback implements DownloadListener {
    final DiffUpdater owner;
    final String expectedMd5;
    final boolean isBaseApk;

    DiffDownloadCallback(DiffUpdater owner, String expectedMd5, boolean isBaseApk) {
        this.owner = owner;
        this.expectedMd5 = expectedMd5;
        this.isBaseApk = isBaseApk;
    }

    @Override
    public boolean onStart(DownloadTask task) {
        return false;
    }

    @Override
    public int onError(DownloadTask donwloadTask) {
        return 0;
    }

    @Override
    public int onFinish(DownloadTask task, boolean upLimit) {
        //当下载完成，校验MD5
        if (FileMd5Utils.verify(new File(task.savePath), expectedMd5)) {
            //当下载校验通过时，先将目标文件拷贝到正式的目录
            String baseName = FileUtils.getBaseName(task.savePath);
            // Any earlier file at the target is deleted before copying, and the downloaded copy is
            // removed afterwards.
            String diffFilePath = PathUtils.getDiffPath(baseName);
            FileUtils.delete(new File(diffFilePath));

            FileUtils.copyFile(new File(task.savePath),new File(diffFilePath));
            FileUtils.delete(task.savePath);
            //通知patchConfig.
            owner.mainHandler.post(new DiffMergeTask(this, baseName));
        }
        return 0;
    }


}
