package com.ralsarex.huijia.wash.bean;

/**
 * 上传服务步骤的请求
 */
public class UploadStepRequestVO extends BaseBean {
}
