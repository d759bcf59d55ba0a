/*
 * Records a verified patch download in the updater's PatchConfig on the main thread. isBaseApk
 * picks the base or new slot, which gets the diff-directory path for the base name and the
 * expected MD5.
 */
package com.qihoo.appstore.common.diff;

import com.qihoo.appstore.common.utils.PathUtils;

class DiffMergeTask implements Runnable {
    final DiffDownloadCallback owner;
    final String downloadedPath;

    DiffMergeTask(DiffDownloadCallback owner, String downloadedPath) {
        this.owner = owner;
        this.downloadedPath = downloadedPath;
    }


    @Override
    public void run() {
        if (owner.isBaseApk) {
            owner.owner.patchConfig.baseApkPath = PathUtils.getDiffPath(downloadedPath);
            owner.owner.patchConfig.baseApkMd5 = owner.expectedMd5;
        } else {
            owner.owner.patchConfig.newApkPath = PathUtils.getDiffPath(downloadedPath);
            owner.owner.patchConfig.newApkMd5 = owner.expectedMd5;

        }
        // Saved and then reloaded, so the in-memory config matches what was written.
        owner.owner.patchConfig.save();
        owner.owner.patchConfig.load();
    }


}
