/*
 * Holds a serializable list of ad report entries; each entry carries an ad id, task id, action id,
 * class name and code, all as plain strings.
 */
package com.app.config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdReportData implements Serializable {

    public List<ReportInfo> adList;

    /**
     * Creates and stores an empty ArrayList on the first call that finds the field null, so
     * callers can add entries without a null check. The public field itself can still read as null
     * before this runs.
     */
    public List<ReportInfo> getAdList() {
        if(adList==null){
            adList=new ArrayList<>();
        }
        return adList;
    }

    /**
     * Passing null here is allowed: the next getAdList call then creates a fresh empty list.
     */
    public void setAdList(List<ReportInfo> adList) {
        this.adList = adList;
    }

    public static class ReportInfo implements Serializable {
        private String adId;
        private String taskId;
        private String actionId;
        private String code;

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public String getActionId() {
            return actionId;
        }

        public void setActionId(String actionId) {
            this.actionId = actionId;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        private String className;
    }
}
