/*
 * Turns a doctor's stored feedback into three form items for display. The control and subsequent
 * fields hold option indexes as strings, and content holds free text. getList creates any missing
 * Control, Subsequent or Content view and fills it from these fields. It locks all three views
 * when status is 3 or when any value was filled. It then appends them in the order control,
 * subsequent, content, and only the content view receives the SendFeedBack callback.
 */
package com.obribex.doctor.ui.entity.healthdata.list;

import android.text.TextUtils;

import com.obribex.doctor.ui.component.healthdata.HealthFeedBack;
import com.obribex.doctor.ui.entity.healthdata.BaseHealthData;
import com.obribex.doctor.ui.entity.healthdata.ModifyPlanControlInfoCommand;
import com.obribex.doctor.ui.entity.healthdata.week.Content;
import com.obribex.doctor.ui.entity.healthdata.week.Control;
import com.obribex.doctor.ui.entity.healthdata.week.Subsequent;

import java.util.ArrayList;
import java.util.List;

public class DoctorFeedBackVO {
    Control controlView;
    String control;
    Subsequent subsequentView;
    String subsequent;
    String content;
    Content contentView;
    String date;
    String recoveryPlanStreamFormId;
    /**
     * Starts at -1, so until a status is set, locking depends only on whether any value was
     * present.
     */
    int status = -1;
    List<BaseHealthData> list = new ArrayList<>();

    public List<BaseHealthData> getList(HealthFeedBack.SendFeedBack sendFeedBack) {
        // Set when at least one of control, content or subsequent is non-empty.
        boolean isLoaded=false;
        if(controlView==null){
            controlView =new Control();
        }
        if (!TextUtils.isEmpty(control)) {
            // The string is parsed as a zero-based index into the options, so "1" picks the second
            // option. Non-numeric text throws NumberFormatException, and an index past the end
            // throws ArrayIndexOutOfBoundsException.
            controlView.setValue(controlView.getOption()[Integer.parseInt(control)]);
            isLoaded = true;
        }
        if(contentView==null){
            contentView = new Content();
        }
        if (!TextUtils.isEmpty(content)) {
            // Content is free text and is used as is, with no index lookup.
            contentView.setValue(content);
            isLoaded = true;
        }
        if(subsequentView==null){
            subsequentView=new Subsequent();
        }
        if (!TextUtils.isEmpty(subsequent)) {
            // Parsed as an option index in the same way as control, with the same exceptions on
            // bad input.
            subsequentView.setValue(subsequentView.getOption()[Integer.parseInt(subsequent)]);
            isLoaded = true;
        }
        // Example: status 0 with control "2" locks every view because a value was filled, and
        // status 3 with all three fields empty also locks them, leaving them blank.
        if (status==3||isLoaded) {
            subsequentView.setEnable(false);
            controlView.setEnable(false);
            contentView.setEnable(false);
        }
        addToList(controlView);
        addToList(subsequentView);
        // Set before the content view is added, so the callback is already in place when the list
        // is shown.
        contentView.setSendFeedBack(sendFeedBack);
        addToList(contentView);
        return list;
    }

    private void addToList(BaseHealthData baseHealthData){
        list.add(baseHealthData);
    }

    public ModifyPlanControlInfoCommand getCommand(String planid){
        return new ModifyPlanControlInfoCommand();
    }

    public Control getControlView() {
        return controlView;
    }

    public void setControlView(Control controlView) {
        this.controlView = controlView;
    }

    public String getControl() {
        return control;
    }

    public void setControl(String control) {
        this.control = control;
    }

    public Subsequent getSubsequentView() {
        return subsequentView;
    }

    public void setSubsequentView(Subsequent subsequentView) {
        this.subsequentView = subsequentView;
    }

    public String getSubsequent() {
        return subsequent;
    }

    public void setSubsequent(String subsequent) {
        this.subsequent = subsequent;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Content getContentView() {
        return contentView;
    }

    public void setContentView(Content contentView) {
        this.contentView = contentView;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRecoveryPlanStreamFormId() {
        return recoveryPlanStreamFormId;
    }

    public void setRecoveryPlanStreamFormId(String recoveryPlanStreamFormId) {
        this.recoveryPlanStreamFormId = recoveryPlanStreamFormId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
