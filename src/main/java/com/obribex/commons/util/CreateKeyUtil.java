package com.obribex.commons.util;

import java.util.UUID;

public class CreateKeyUtil {

    /**
     * A new unique id for a locally created message (32 hex digits).
     */
    public static String generateSequenceNo() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
