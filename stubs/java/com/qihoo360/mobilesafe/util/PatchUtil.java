package com.qihoo360.mobilesafe.util;

/**
 * A stand-in for 360's native patcher (PatchUtil): it applies no patch; both merge calls answer
 * with an error code (-1) and no merged file is written.
 */
public class PatchUtil {
    private static final int NOT_APPLIED = -1;

    public static int getPatchMode(String patchPath) {
        return 0;
    }

    public static int applyOldPatch(String oldApkPath, String newApkPath, String patchPath) {
        return NOT_APPLIED;
    }

    public static long[] applyNewPatch(String oldApkPath, String newApkPath, String patchPath) {
        return new long[]{NOT_APPLIED, 0, 0, 0, 0, 0};
    }

    public static boolean isMergeSuccess(int patchMode, int errno) {
        return errno == 0;
    }
}
