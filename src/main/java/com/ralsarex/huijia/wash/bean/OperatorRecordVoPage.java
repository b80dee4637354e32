package com.ralsarex.huijia.wash.bean;

/**
 * 话费充值 充值记录列表
 */
public class OperatorRecordVoPage extends PageBean<OperatorRecordVo> {
}
