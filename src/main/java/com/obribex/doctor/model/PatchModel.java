/*
 * Applies hot-fix patches through the AndFix PatchManager and downloads new patches from PatchApi.
 * runAppPatchFixProcess first creates the manager with the app's versionName, loads patches it
 * already holds, and adds the file for the saved patch version if one exists. It then sends a
 * check request carrying a random session key encrypted with RSA. Response headers can update the
 * saved patch version and public key, or ask for another check. A non-empty body is decrypted with
 * AES using the session key and written to the patch path. getPatchFilePath reads the saved
 * version and FIX_DEBUG on every call, so later calls can resolve to a different file.
 */
package com.obribex.doctor.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.euler.andfix.patch.PatchManager;
import com.obribex.commons.api.PatchApi;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.PatchFixRequestBean;
import com.obribex.commons.util.LogUtil;
import com.obribex.commons.util.RandomUtil;
import com.obribex.commons.util.rsa.RSAHelper;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;

import org.cryptonode.jncryptor.AES256JNCryptor;
import org.cryptonode.jncryptor.JNCryptor;

import thunder.Thunder;
import thunder.annotations.RpcService;
import thunder.network.impl.RpcResponse;

public class PatchModel {

    private static final String TAG = "PatchModel";

    /**
     * When true, patch files go to a "patch" folder on external storage; when false, they go to
     * the app's private files directory. Set it before running a process, because every path
     * lookup reads it again.
     */
    private boolean FIX_DEBUG = false;

    private static final String PATCH_DIR = "patch";
    /**
     * The file name is the saved patch version followed by this suffix; for example, version "3"
     * gives "3_patch.apatch".
     */
    private static final String PATCH_SUFFIX = "_patch.apatch";

    /**
     * 修复版本
     */
    private static final String CPV_PARAM = "_cpv";
    /**
     * 非对称密钥
     */
    private static final String NPBK_PARAM = "_npbk";
    /**
     * 标志，为 -1 时重新检查
     */
    private static final String FLAG_PARAM = "_flag";

    /**
     * Filled by Thunder.bind in the constructor, which installs a PatchApi_Rpc; it stays null
     * until then.
     */
    @RpcService
    PatchApi mPatchApi;

    private Context mContext;
    private PatchManager mPatchManager;


    public PatchModel(Context context) {
        this.mContext = context;
        // Binding has to happen here, because doPatchFixCheckRequest calls mPatchApi without
        // checking it for null.
        Thunder.bind(this);
    }

    public void setFixDebug(boolean debug) {
        this.FIX_DEBUG = debug;
    }


    /**
     * 应用修复流程执行
     */
    public void runAppPatchFixProcess() {
        // The order matters: appRunFixProcess creates mPatchManager, and the response callback of
        // the check request uses it to add the downloaded patch.
        appRunFixProcess();
        doPatchFixCheckRequest();
    }

    /**
     * 应用修复流程执行，测试
     */
    public void runAppPatchFixProcessTest() {
        appRunFixProcess();

        // On a background thread, reads the bytes at the current patch path and writes them back
        // through savePatchContentToPatchDir, which resolves the path again.
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] data = readPatchFileInExtraDir();
                savePatchContentToPatchDir(data);
            }
        }).start();
    }

    /**
     * 应用修复流程
     */
    private void appRunFixProcess() {

        // Falls back to "0.0" when the package lookup throws, so PatchManager.init always receives
        // a version string.
        String currentVersion = "0.0";
        mPatchManager = new PatchManager(mContext);
        try {
            PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            currentVersion = pInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        mPatchManager.init(currentVersion);
        mPatchManager.loadPatch();
        String path = getPatchFilePath();
        // The stored patch is added only when a path resolves and the file exists; a failing
        // addPatch is logged, and startup continues.
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            try {
                mPatchManager.addPatch(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 保存补丁内容
     */
    private void savePatchContentToPatchDir(byte[] patchContent) {
        // Null or empty content is ignored, so an existing patch file is never truncated to zero
        // bytes.
        if (patchContent != null && patchContent.length > 0) {
            savePatchFileToPatchDir(mContext, patchContent);
        }
    }

    /**
     * 保存公钥信息
     */
    private void savePublicKeyFile(String publicKey) {
        if (!TextUtils.isEmpty(publicKey)) {
            savePatchFileToPatchDir(mContext, publicKey.getBytes());
        }
    }

    /**
     * Returns null when no patch version is saved, when the debug folder cannot be created, when
     * the path falls outside its base directory, or when an exception occurs.
     */
    public String getPatchFilePath() {
        String patchFilePath = null;
        String patchVersion = SettingUtil.getPatchVersion();
        if (!TextUtils.isEmpty(patchVersion)) {
            String fileName = patchVersion + PATCH_SUFFIX;
            try {
                String patchDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + PATCH_DIR;
                String baseDirPath = patchDirPath;
                if (FIX_DEBUG) {
                    File file = new File(patchDirPath);
                    if (!file.exists()) {
                        // mkdir creates only the last folder level; if it fails, patchFilePath
                        // stays null and nothing is written.
                        boolean creatResult = file.mkdir();
                        if (creatResult) {
                            patchFilePath = patchDirPath + File.separator + fileName;
                        }
                    } else {
                        patchFilePath = patchDirPath + File.separator + fileName;
                    }
                } else {
                    // The canonical form is used so that the isInsideDir prefix check compares the
                    // same kind of path on both sides.
                    baseDirPath = mContext.getFilesDir().getCanonicalPath();
                    patchFilePath = baseDirPath + File.separator + fileName;
                }
                // The version comes from a server header, so it is checked after joining. For
                // example, base "/x/files" and version "../y" give "/x/files/../y_patch.apatch",
                // whose canonical form is "/x/y_patch.apatch". That does not start with
                // "/x/files/", so the method returns null.
                if (patchFilePath != null && !isInsideDir(baseDirPath, patchFilePath)) {
                    patchFilePath = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return patchFilePath;
    }

    private static boolean isInsideDir(String dirPath, String filePath) throws IOException {
        // The trailing separator stops a sibling such as "/a/patchX" from matching the directory
        // "/a/patch".
        String dir = new File(dirPath).getCanonicalPath() + File.separator;
        return new File(filePath).getCanonicalPath().startsWith(dir);
    }

    /**
     * 保存补丁文件到修复目录
     */
    private void savePatchFileToPatchDir(Context context, byte[] data) {
        try {
            String path = getPatchFilePath();
            if (!TextUtils.isEmpty(path)) {
                // FileOutputStream replaces any existing file at the path; the finally block
                // closes the stream even when write throws.
                FileOutputStream fileOutputStream = new FileOutputStream(path);
                try {
                    fileOutputStream.write(data);
                } finally {
                    fileOutputStream.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取外部补丁文件
     */
    private byte[] readPatchFileInExtraDir() {
        byte[] data = null;
        String path = getPatchFilePath();
        if (TextUtils.isEmpty(path)) {
            return data;
        }
        File file = new File(path);
        if (file.exists()) {
            try {
                data = readFileWithBytesResult(file);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    private byte[] readFileWithBytesResult(File file) throws IOException {

        // File.length returns 0 for a missing file, which gives an empty array.
        long fileSize = file.length();
        // File is too large
        if (fileSize > Integer.MAX_VALUE) {
            throw new IOException("File is too large!");
        }

        // Create the byte array to hold the data
        byte[] bytes = new byte[(int) fileSize];

        // Read in the bytes
        int offset = 0;
        int numRead = 0;
        InputStream is = new FileInputStream(file);
        try {
            // A single read may return fewer bytes than requested, so the loop continues until the
            // buffer is full or read returns -1 at end of file.
            while (offset < bytes.length
                    && (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
                offset += numRead;
            }
        } catch (Exception e) {
            // A read failure is swallowed here; the short offset is then turned into an
            // IOException by the check below.
            e.printStackTrace();
        } finally {
            is.close();
        }
        // Ensure all the bytes have been read in
        if (offset < bytes.length) {
            // This is reached when the file shrank during reading or a read failed; for example,
            // 100 expected bytes with only 60 read gives offset 60, which is less than 100.
            throw new IOException("Could not completely read file "
                    + file.getName());
        }
        return bytes;
    }


    /**
     * 补充文件内容
     */
    @Deprecated
    public void saveExtraFileContent(byte[] data) {
        // FileOutputStream creates the file when it is missing; null data makes write throw, and
        // that is caught and logged.
        try {
            String path = getPatchFilePath();
            if (TextUtils.isEmpty(path)) {
                return;
            }
            File patchFile = new File(path);
            if (!patchFile.exists()) {

            }
            FileOutputStream fos = new FileOutputStream(patchFile);
            try {
                fos.write(data);
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private String readFileContent(Context context, String filePathStr) {
        // 读取文件内容
        String content = "";
        // The path is resolved relative to the app's files directory. A missing file is logged and
        // yields "", and each line read gets a "\n" appended.
        File file = new File(context.getFilesDir(), filePathStr);
        BufferedReader reader = null;
        if (!file.isDirectory()) {
            try {
                InputStream instream = new FileInputStream(file);
                InputStreamReader inputreader = new InputStreamReader(instream);
                reader = new BufferedReader(inputreader);
                String line;
                while ((line = reader.readLine()) != null) {
                    content = content + line + "\n";
                }
                instream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return content;
    }


    /**
     * Counts check requests for this instance, including retries asked for by the flag header; the
     * fourth and later calls return without sending anything.
     */
    private int mPatchFixRequestCnt = 0;

    /**
     * 执行更新检查
     */
    private void doPatchFixCheckRequest() {
        doPatchFixCheckRequest(false);
    }

    private void doPatchFixCheckRequest(boolean again) {
        if (mPatchFixRequestCnt >= 3) {
            return;
        }
        mPatchFixRequestCnt += 1;

        // The request carries the device model, a null opv, pf 1 and the SDK level as a string,
        // for example "23".
        PatchFixRequestBean patchFixRequestBean = PatchFixRequestBean.build()
                .buildPm(android.os.Build.MODEL).buildOpv(null).buildPf(1).buildPsv(String.valueOf(android.os.Build.VERSION.SDK_INT));
        // The 32-character session key stays in plain form in this closure to decrypt the
        // response; only its RSA-encrypted form is sent.
        final String sk = RandomUtil.generateString(32);
        String endodeKey = null;
        try {
            endodeKey = RSAHelper.doEncryptOperation(sk);
            if (TextUtils.isEmpty(endodeKey)) {
                return;
            }
            // The key is URL-encoded twice, so a "+" in the RSA output becomes "%2B" and then
            // "%252B". An empty encryption result ends the attempt before any request is sent.
            patchFixRequestBean.sk = URLEncoder.encode(endodeKey, "UTF-8");
            Log.i(TAG, "endode: " + patchFixRequestBean.sk);
            patchFixRequestBean.sk = URLEncoder.encode(patchFixRequestBean.sk, "UTF-8");
            Log.i(TAG, "endode: " + patchFixRequestBean.sk);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        mPatchApi.checkPatchFixRequest(patchFixRequestBean.pf, patchFixRequestBean.sk, patchFixRequestBean.psv,
                patchFixRequestBean.opv, patchFixRequestBean.pm, patchFixRequestBean.ne, new RpcServiceDoctorCallbackAdapter<RpcResponse>(
                        mContext) {

                    @Override
                    public void success(RpcResponse rpcResponse) {
                        Log.i(TAG, "success: " + (rpcResponse == null ? "t" : "l"));
                        if (rpcResponse != null) {
                            Log.i(TAG, "success: " + rpcResponse.toString());
                            // The path is taken before the headers update the version, so it names
                            // the previous version's file. For example, old version "2" and header
                            // "3" make the new patch go to "3_patch.apatch", and "2_patch.apatch"
                            // is deleted afterwards. When the version is unchanged, both names
                            // refer to the same file.
                            String path = getPatchFilePath();
                            if (rpcResponse.headers != null) {
                                if (rpcResponse.headers.get(CPV_PARAM) != null && rpcResponse.headers.get(CPV_PARAM).size() > 0) {
                                    String patchVer = rpcResponse.headers.get(CPV_PARAM).get(0);
                                    if (!TextUtils.isEmpty(patchVer)) {
                                        SettingUtil.savePatchVersion(patchVer);

                                    }
                                }

                                if (rpcResponse.headers.get(NPBK_PARAM) != null && rpcResponse.headers.get(NPBK_PARAM).size() > 0) {
                                    String publicKey = rpcResponse.headers.get(NPBK_PARAM).get(0);
                                    if (!TextUtils.isEmpty(publicKey)) {
                                        SettingUtil.savePublicKey(publicKey);
                                    }

                                }

                                if (rpcResponse.headers.get(FLAG_PARAM) != null && rpcResponse.headers.get(FLAG_PARAM).size() > 0) {
                                    String flag = rpcResponse.headers.get(FLAG_PARAM).get(0);
                                    // A flag of "-1" triggers another check, which counts against
                                    // the three-request limit, and skips any body in this
                                    // response.
                                    if (flag.equals("-1")) {
                                        doPatchFixCheckRequest();
                                        return;
                                    }
                                }
                            }

                            if (rpcResponse.responseBytes != null && rpcResponse.responseBytes.length > 0) {
                                byte[] result;
                                JNCryptor aes = new AES256JNCryptor();
                                try {
                                    // Decryption uses the session key from this request; a wrong
                                    // key or corrupt data throws, and the catch below logs it, so
                                    // nothing is saved.
                                    result = aes.decryptData(rpcResponse.responseBytes, sk.toCharArray());

                                    if (result != null && result.length > 0) {
                                        savePatchContentToPatchDir(result);
                                        // addPatch receives a freshly resolved path, so it points
                                        // to the file for the newly saved version.
                                        mPatchManager.addPatch(getPatchFilePath());
                                        mPatchManager.removeAllPatch();
                                        LogUtil.i(TAG, "onSuccess: aes result.");
                                        if (!TextUtils.isEmpty(path)) {
                                            File file = new File(path);
                                            if (file.exists()) {
                                                LogUtil.i(TAG, "onSuccess: delete patch file " + file.delete());
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            } else {
                                Log.i(TAG, "success: no responseBytes");
                            }
                        }

                    }

                });
    }
}
