/*
 * Each call sends one request: the server's record is merged with the locally stored session, only
 * the new messages that come out of that merge are written and confirmed, and the caller then gets
 * the form status and the remaining count. The class keeps no per-request state, so one shared
 * instance serves every caller.
 */
package com.obribex.doctor.ui.fragment.inquiry;

import android.content.Context;

import com.lidroid.xutils.http.RequestParams;
import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.entity.InquiryRecordDTO;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.TaskManager;

import java.util.List;

/**
 * Loads an inquiry's record from the server (GET /inquiry/info): its messages are stored in the
 * local database and their receipt confirmed, then the caller gets the form status and the number
 * of replies left.
 */
public class InquiryFactory {

    public interface FactoryCallBack {
        void onSuccess(int status, int remainNum);

        void onFailed();
    }

    /**
     * Created on first use; because getInstance is synchronized, concurrent first calls share one
     * object, and that object holds no other state.
     */
    private static InquiryFactory instance;

    public static synchronized InquiryFactory getInstance() {
        if (instance == null) {
            instance = new InquiryFactory();
        }
        return instance;
    }

    public void getMsg(final Context context, final int sessionType, final String sessionId, final FactoryCallBack callBack) {
        RequestParams params = new RequestParams();
        // sessionId serves twice: here as the server's form id, and below as the key for the local
        // session lookup.
        params.addQueryStringParameter("inquiryStreamFormId", sessionId);
        ReqManager.getInstance(context).sendRequest(ReqEnum.QUERYINQUIRYRECORDDETAIL, new ReqCallBack<InquiryRecordDTO>() {
            @Override
            public void onReqSuccess(InquiryRecordDTO record, String msg) {
                // A success that carries no record is treated as a failure, and nothing is stored.
                if (record == null) {
                    callBack.onFailed();
                    return;
                }
                List<MsgInfo> msgInfos = TaskManager.getInstance(context).dealUnReceiveMessage(record.getRecordDetailList(),
                        EBDBManager.getInstance(context).getSessionInfoBySId(sessionId));
                // A null or empty result skips both the insert and the confirmation, but onSuccess
                // still runs.
                if (msgInfos != null && !msgInfos.isEmpty()) {
                    EBDBManager.getInstance(context).insertMsgInfoList(msgInfos);
                    TaskManager.getInstance(context).confirmReceiveMsgInfo(msgInfos, sessionType);
                }
                callBack.onSuccess(record.getFormStatus(), record.inquiryRemainNum);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                callBack.onFailed();
            }
        }, params);
    }
}
