/*
 * A worker's registration request, fixed at construction with the SMS code, service areas, contact
 * and identity details and name; nothing can be read back or changed afterwards.
 */
package com.ralsarex.huijia.wash.bean;

import java.util.List;

/**
 * 服务人员注册申请
 * <p>
 * Registration passes "" for icon, email and inviteCode.
 */
public class WorkerVO extends BaseBean {

    private String verificationCode; // 短信验证码
    /**
     * Holds zero or more WcwWorkerAreaConfigVO entries; the list is stored as passed, so later
     * changes the caller makes to it show up here.
     */
    private List<WcwWorkerAreaConfigVO> wcwWorkerAreaConfigVOList;
    private String icon;
    private String cityId;
    private String email;
    private String workPhone;
    private String sex; // 1 男, 0 女
    private String idCard;
    private String inviteCode;
    private String workerName;

    public WorkerVO(String verificationCode, List<WcwWorkerAreaConfigVO> wcwWorkerAreaConfigVOList,
            String icon, String cityId, String email, String workPhone, String sex, String idCard,
            String inviteCode, String workerName) {
        this.verificationCode = verificationCode;
        this.wcwWorkerAreaConfigVOList = wcwWorkerAreaConfigVOList;
        this.icon = icon;
        this.cityId = cityId;
        this.email = email;
        this.workPhone = workPhone;
        this.sex = sex;
        this.idCard = idCard;
        this.inviteCode = inviteCode;
        this.workerName = workerName;
    }
}
