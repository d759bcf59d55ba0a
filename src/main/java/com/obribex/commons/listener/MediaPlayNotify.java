/*
 * Playback notification contract: play receives the message record to play, and stop takes no
 * arguments.
 */
package com.obribex.commons.listener;

import com.obribex.commons.database.MsgInfo;

public interface MediaPlayNotify {
    void play(MsgInfo msgInfo );
    void stop();
}
