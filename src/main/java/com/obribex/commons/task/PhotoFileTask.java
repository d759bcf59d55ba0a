/*
 * Processes an existing image file into a drawing, avatar or general photo file through
 * BitmapUtils, choosing the method by photoEnum. It then hands the resulting file name to the
 * listener once the background step is done. needDel is passed unchanged to whichever BitmapUtils
 * method is chosen, and the task runs at UI_TOP priority.
 */
package com.obribex.commons.task;

import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.util.BitmapUtils;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;

/**
 * 处理图片文件的Task
 */
public class PhotoFileTask<T> extends Task<Object, Object, String> {

    private String            filePath;
    private PhotoEnum         photoEnum;
    private boolean           needDel;
    private DealPhotoListener listener;

    public PhotoFileTask(PhotoEnum photoEnum, String filePath, boolean needDel, DealPhotoListener listener) {
        setPriority(TaskPriority.UI_TOP);
        this.photoEnum = photoEnum;
        this.filePath = filePath;
        this.needDel = needDel;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(Object... params) {
        String fildName = "";
        // A missing source file returns the initial name straight away, and the listener still
        // receives it like any other result.
        if (!CacheFileUtils.isExists(filePath)) {
            return fildName;
        }
        // photoEnum must be non-null, since switching on a null enum throws NullPointerException.
        switch (photoEnum) {
            case DRAW:
                fildName = BitmapUtils.getDrawingFile(filePath, needDel);
                break;
            case AVATAR:
                fildName = BitmapUtils.getAvatarPhotos(filePath, needDel);
                break;
            case DEFAULT:
                fildName = BitmapUtils.getPhotoFile(filePath, needDel);
                break;
        }

        return fildName;
    }

    @Override
    protected void onPostExecute(String fileName) {
        super.onPostExecute(fileName);
        if (listener != null) {
            listener.onDealFinish(fileName);
        }
    }

    public enum PhotoEnum {
        DRAW, AVATAR, DEFAULT
    }

    public interface DealPhotoListener {
        void onDealFinish(String filePath);
    }

}
