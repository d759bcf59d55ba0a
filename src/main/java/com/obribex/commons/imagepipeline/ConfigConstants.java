package com.obribex.commons.imagepipeline;

import com.facebook.common.util.ByteConstants;

public class ConfigConstants {

    public static final int MAX_DISK_CACHE_SIZE = 40 * ByteConstants.MB;
    /**
     * Read once when the class loads. With a 256 MB heap limit, the memory cache gets 64 MB.
     */
    private static final int MAX_HEAP_SIZE = (int) Runtime.getRuntime().maxMemory();
    // We're going to put 1/4 of our heap space into the Fresco cache
    public static final int MAX_MEMORY_CACHE_SIZE = MAX_HEAP_SIZE / 4;
}
