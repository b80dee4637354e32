/*
 * Bookable hours for a service: its length in minutes, start and end of the window, and delay
 * choices counted in half hours.
 */
package com.ralsarex.huijia.wash.bean;

/**
 * 可预约时间
 */
public class WcwAppointmentTime extends BaseBean {

    private int serviceMin; // 服务时长(分钟)
    private int startTime; // 8 为 8:00, 1830 为 18:30
    private int endTime;
    /**
     * Half-hour units, so 3 means 90 minutes.
     */
    private int delayAmount; // 半小时数
    private int defaultDelayAmount; // 半小时数

    public int getServiceMin() {
        return serviceMin;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public int getDelayAmount() {
        return delayAmount;
    }

    public int getDefaultDelayAmount() {
        return defaultDelayAmount;
    }
}
