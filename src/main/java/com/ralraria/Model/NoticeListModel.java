/*
 * Holds a status, a notice text and two identifiers, withdraw_req_no and notice_no, as strings.
 * The getters keep the fields' underscore spelling.
 */
package com.ralraria.Model;

public class NoticeListModel {

    private String status;
    private String notice;
    private String withdraw_req_no;
    private String notice_no;

    public String getStatus() {
        return status;
    }

    public String getNotice() {
        return notice;
    }

    public String getWithdraw_req_no() {
        return withdraw_req_no;
    }

    public String getNotice_no() {
        return notice_no;
    }
}
