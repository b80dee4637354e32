package com.ralsarex.huijia.wash.bean;

/**
 * 注册用户
 */
public class UserInfo extends BaseBean {
}
