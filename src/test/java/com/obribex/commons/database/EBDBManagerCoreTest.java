/*
 * Runs the message and session store end to end on Robolectric's SQLite through one EBDBManager
 * instance. Text messages are built by a small helper, inserted, then read back by page, by id and
 * by unread count. Two sessions are then stored, the doctor session list is checked, and so are
 * the pending push messages kept on a session. Last, messages are marked read and the session and
 * its messages are deleted. The steps must run in this order, since each assertion counts on the
 * rows that earlier steps left in the database.
 */
package com.obribex.commons.database;

import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.PushMsg;
import com.obribex.commons.entity.TextMsgBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Messages and sessions written and read back through their DAOs with the queries EBDBManager
 * runs, on Robolectric's SQLite.
 */
@RunWith(RobolectricTestRunner.class)
public class EBDBManagerCoreTest {

    /**
     * Only builds the object in memory, for session toId with the VIPINTER record type; nothing is
     * written until insertMsgInfo is called on the result.
     */
    private static MsgInfo textMessage(String toId, String text, long time, int status, int direct) {
        MsgInfo msg = MsgInfoFactory.creatMsgInfo(toId, MsgInfoFactory.Type.TEXT, direct, status, MsgInfoFactory.RecordType.VIPINTER);
        TextMsgBody body = new TextMsgBody();
        body.setText(text);
        msg.setBodyForBaseMsg(body);
        msg.setTime(time);
        return msg;
    }

    @Test
    public void storesAndQueriesMessagesAndSessions() {
        // The user settings are written before the manager is fetched, and every later step uses
        // this one instance.
        SettingUtil.setUserId("doctor-1");
        SettingUtil.setUserName("王医生");
        EBDBManager db = EBDBManager.getInstance(RuntimeEnvironment.getApplication());

        MsgInfo first = textMessage("s1", "你好", 1000L, MsgInfoFactory.Status.UNREAD, MsgInfoFactory.Direct.RECEIVE);
        // A positive return means a new row. The same object is inserted again below to check the
        // duplicate case.
        assertTrue(db.insertMsgInfo(first) > 0);
        db.insertMsgInfo(textMessage("s1", "复诊时间", 2000L, MsgInfoFactory.Status.UNREAD, MsgInfoFactory.Direct.RECEIVE));
        db.insertMsgInfo(textMessage("s1", "好的", 3000L, MsgInfoFactory.Status.SENDED, MsgInfoFactory.Direct.SEND));
        // blank text and a repeated message are not stored
        assertEquals(-1, db.insertMsgInfo(textMessage("s1", "  ", 4000L, 0, 0)));
        // first's message id is already stored, so the second insert returns 0 instead of a row
        // id.
        assertEquals(0, db.insertMsgInfo(first));

        // Offset 0 and count 2 over three stored messages give the two latest, in ascending time.
        // The one at 1000 is dropped, and the page holds the messages at 2000 and then 3000.
        List<MsgInfo> page = db.queryMsgInfos("s1", 0, 2);
        assertEquals(2, page.size());
        assertEquals("复诊时间", ((TextMsgBody) page.get(0).getBaseMsg()).getText());
        assertEquals(Long.valueOf(3000L), page.get(1).getTime());
        // Two messages went in as UNREAD and one as SENDED, so the count is 2.
        assertEquals(2, db.queryUnReadMsgCount("s1"));
        assertEquals("你好", ((TextMsgBody) db.queryMsgInfo(first.getMsgId()).getBaseMsg()).getText());

        // s1 is open (status 1) and carries one pending push message. s2 below has status 3.
        SessionInfo session = new SessionInfo("s1");
        session.setSessionType(1);
        session.setSessionStatus(1);
        session.setSenderName("李女士");
        session.setLastModifyTime(3000L);
        PushMsg pending = new PushMsg();
        pending.setId("m9");
        pending.setContent("还在吗");
        session.setDetailDTOList(new ArrayList<>(Collections.singletonList(pending)));
        db.insertSessionInfo(session);
        SessionInfo ended = new SessionInfo("s2");
        ended.setSessionType(1);
        ended.setSessionStatus(3);
        db.insertSessionInfo(ended);

        // Only s1 is listed, because s2 with status 3 is left out. The session was given no unread
        // number, so the 2 comes from s1's two unread message rows.
        List<SessionInfo> sessions = db.querySessionListDoctor(0, 10);
        assertEquals(1, sessions.size());
        assertEquals("李女士", sessions.get(0).getSenderName());
        assertEquals(2, sessions.get(0).getUnReadNum());
        // The detail list is kept with the session and comes back when the session is loaded by
        // id.
        assertEquals("还在吗", db.getSessionInfoBySId("s1").getDetailDTOList().get(0).getContent());

        // Marks every message of s1 as read. The session and its messages are then deleted
        // separately, and each deletion is checked on its own.
        db.updateMsgInfos("s1");
        assertEquals(0, db.queryUnReadMsgCount("s1"));
        db.deleteSessionInfo(session);
        assertNull(db.getSessionInfoBySId("s1"));
        db.deleteMsgInfos("s1");
        assertTrue(db.queryMsgInfos("s1", 0, 20).isEmpty());
    }
}
