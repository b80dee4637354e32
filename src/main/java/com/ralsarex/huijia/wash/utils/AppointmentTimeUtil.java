/*
 * Works out booking times: the window and delays come from a WcwAppointmentTime read once in the
 * constructor, or from the defaults below, and each method reads the current clock to build a
 * default appointment date-time, a list of selectable half-hour labels or a week of date strings.
 * Times are held as slot values, where a number above 100 means half past (1830 is 18:30) and a
 * smaller one is a whole hour (8 is 8:00). toHour and toMinute split a slot into its parts, and
 * getTimeSlots turns a slot into an index over 48 half-hour labels.
 */
package com.ralsarex.huijia.wash.utils;

import com.ralsarex.framework.core.RuntimeContext;
import com.ralsarex.huijia.wash.bean.WcwAppointmentTime;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 可预约时间的处理工具类
 */
public class AppointmentTimeUtil {

	private int delayAmount = 2; // 可预约时间的延迟量（以半小时为单位）
	private int defaultDelayAmount = 4; // 默认预约时间的延迟量（以半小时为单位）
	/**
	 * Hour and minute parts of startTime and endTime, set once by the constructor through toHour
	 * and toMinute; nothing else updates them.
	 */
	private int startHour;
	private int startMinute;
	private int endHour;
	private int endMinute;
	private int startTime = 8 ; // 最小可预约时间
	private int endTime = 21 ; // 最大可预约时间
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
	
	public AppointmentTimeUtil() {
		WcwAppointmentTime appointTime = (WcwAppointmentTime) RuntimeContext.getContext().getAttribute("param_appoint_time");
		// The stored settings replace the defaults only when present and when their start differs
		// from their end; otherwise 8 to 21 with delays 2 and 4 stay in force.
		if (appointTime != null && appointTime.getStartTime() != appointTime.getEndTime()) {  //当开始时间和结束时间不一样的时候
			this.delayAmount = appointTime.getDelayAmount(); 
			this.defaultDelayAmount = appointTime.getDefaultDelayAmount();
			this.startTime = appointTime.getStartTime();
			this.endTime = appointTime.getEndTime();
		}
		
		//最小的预约时间
		startHour = toHour(startTime);
		startMinute = toMinute(startTime);
		//最大的预约时间
		endHour = toHour(endTime);
		endMinute = toMinute(endTime);
	}
	
	public int getDelayAmount() {
		return this.delayAmount;
	}
	

	public int getStartHour(){
		return startHour;
	}
	

	public int getStartMinute(){
		return startMinute;
	}
	

	public int getEndHour(){
		return endHour;
	}
	

	public int getEndMinute(){
		return endMinute;
	}
	
	
	/**
	 * Same split as toHour and toMinute: 930 gives "9:30" and 9 gives "9:00".
	 */
	private String formatSlot(int slot){
		if(slot > 100){
			return ((slot - 30)/100) + ":30";
		}else{
			return slot + ":00";
		}
	}


	public String getAppointmentTime(){
		int day = Calendar.getInstance().get(Calendar.DATE);
		int month = Calendar.getInstance().get(Calendar.MONTH);
		int year = Calendar.getInstance().get(Calendar.YEAR);
		int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		int currentMinute = Calendar.getInstance().get(Calendar.MINUTE); 
		int hour =0;
		int minute =0;
		// An even delay in half hours keeps the clock's current half of the hour; an odd delay
		// flips it.
		boolean isEvenInterval = (defaultDelayAmount%2==0);
		// Brings endTime into hour*100+minute form for the comparisons below: 21 becomes 2100, and
		// 2030 stays 2030.
		int lastMax=endTime>100? endTime : endTime*100;
		// Until 6:59 the default is today's earliest slot, with no delay applied.
		if(currentHour <= 6){
			// 零点到六点：最小可预约时间
			hour = startHour;
			minute = startMinute;
		}else if(currentMinute < 30){
			// XX:00到XX:30
			int delayHour = defaultDelayAmount/2;
			if(!isEvenInterval){
				minute = 30;
			}else{
				minute = 0;
			}
			hour = currentHour+delayHour;
			// 判断是否大于结束时间
			int currentTime = hour*100 +minute;
			// With end 21, delay 4 at 19:20 gives 21:00 = 2100, which is not past lastMax and is
			// kept; at 19:40 it gives 21:30, which rolls over to tomorrow's first slot.
			if(currentTime > lastMax){
				 //表示时间已经过了结束时间，改为次日的最小可预约时间
                Calendar c = Calendar.getInstance();
                c.add(c.DATE,1);
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                day = c.get(Calendar.DATE);
                hour = startHour;
                minute = startMinute ;
			}
		}else if(currentMinute >= 30){
			// XX:30到XX:00
			int delayHour;
			// Delay 4 at 10:45 gives 12:30; delay 3 at 10:45 gives 2 hours at :00, so 12:00.
			if(isEvenInterval){
				delayHour = defaultDelayAmount/2;
				minute =30;
			}else{
				delayHour = defaultDelayAmount/2 +1;
				minute = 0;
			}
			hour = currentHour + delayHour;
			int currentTime = hour*100+minute;
			if(currentTime > lastMax){
				//表示时间已经过了结束时间，改为次日的最小可预约时间
                Calendar c = Calendar.getInstance();
                c.add(c.DATE,1);
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                day = c.get(Calendar.DATE);
                hour = startHour;
                minute = startMinute;
			}
		}else{
			hour = 8;
		}
		// month is Calendar's zero-based month, and formatDateTime sets it back with the same
		// convention.
		return formatDateTime(year, month, day, hour, minute);
	}

	
	public static String formatDateTime(int year, int month, int day,
			int hour, int minute){
		// Starts from the current instant, so seconds come from now, but the output is printed
		// only down to minutes.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH,month);
		calendar.set(Calendar.DATE, day);
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, minute);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return format.format(calendar.getTime());
	}

	
	/**
	 * 1830 gives 18; values up to 100 are returned unchanged as hours.
	 */
	public static int toHour(int slot){
		if(slot > 100){
			return (slot - 30)/100;
		}else{
			return slot;
		}
	}

	
	public static int toMinute(int slot){
		if(slot > 100){
			return 30;
		}else{
			return 0;
		}
	}


	public String[] getStartTimeSlots(){
		return getTimeSlots(startTime);
	}


	/**
	 * Returns labels from the startTime argument (or this.startTime, when that is later) through
	 * this.endTime inclusive. The index is
	 * hour*2, plus 1 for half past: 8 gives 16 and 1830 gives 37, so 8 to 21 yields 27 labels.
	 */
	public String[] getTimeSlots(int startTime) {
		// 封装半点以上数据
		int endTime = this.endTime;
		// 一天可选时间段
		String[] tmpSlots = new String[48];
		for (int i = 0; i < tmpSlots.length; i++) {
			if (i % 2 == 0) {
				tmpSlots[i] = (i / 2) + ":00";
			} else if (i % 2 == 1) {
				tmpSlots[i] = (i / 2) + ":30";
			}
		}
		// 可选开始、结束时间段
		if (this.startTime == 0) { // 当开始时间为零
			startTime = this.startTime;
		}
		// 不早于最小可预约时间
		if (toHour(startTime) * 100 + toMinute(startTime) < startHour * 100 + startMinute) {
			startTime = this.startTime;
		}

		int start =0;
		int end = 0;
		// 大于100的值表示半点
		if(startTime > 100){
			start = ((startTime - 30)/100)*2 + 1;
		}else{
			start = startTime*2;
		}
		if(endTime > 100){
			end = ((endTime - 30)/100)*2 + 1;
		}else{
			end = endTime *2;
		}
		// 可用时间段数量
		int length = end - start + 1;
		String[] availableSlots;
		// If the start lies after the end, as 2130 against an end of 21, length is negative and an
		// empty array is returned.
		if(length >=0){
			availableSlots = new String[length];
		}else{
			availableSlots = new String[0];
		}

		// 填充截取可用时间段
		for (int i = 0; i < availableSlots.length; i++) {
			// Stops at index 47, so an end later than 23:30 cannot read past the 48 labels.
			if(i+start >= tmpSlots.length){
				break;
			}
			availableSlots[i] = tmpSlots[i+start];
		}

		return availableSlots;
	
	}

    public String[] getAvailableTimeSlots() {
    	List<String> availableSlots = new ArrayList<String>();
    	int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    	int currentMinute = Calendar.getInstance().get(Calendar.MINUTE); 
    	
    	String[] arrayAvailableSlots = new String[availableSlots.size()];
    	int end = endTime > 100 ?endTime:endTime*100;
    	// Before 6:00, or from the end hour onward (21:00 with an end of 21), the whole day's list
    	// is returned unfiltered.
    	if(currentHour < 6 || currentHour*100 >= end){ 
    		//当前时间早于六点或者不早于最大结束时间
    		return getStartTimeSlots();
    	}else{
    		// Exactly 6:00 also gets the full list; from 6:01 on, the list is cut by delayAmount.
    		if(currentHour == 6 && currentMinute == 0){
    			return getStartTimeSlots();
    		}else{
    			// 当前时间在允许时间区间内
    			boolean isEvenInterval = (delayAmount%2==0); // 延迟量是否为整小时
    			if(currentMinute < 30){ 
    				// XX:00到XX:30
    				int delayAmoutTmp;
    				// With delayAmount 2 at 10:15 the list starts at 11:00; with 3 it starts at
    				// slot 1130, that is 11:30.
    				if(isEvenInterval){ 
    					// 延迟后整点
    					delayAmoutTmp = delayAmount/2+currentHour;
    				}else{ 
    					// 延迟后半点
    					delayAmoutTmp = (delayAmount/2+currentHour)*100+30;
    				}
    				return getTimeSlots(delayAmoutTmp);
    			}else if(currentMinute >= 30){ // XX:30到XX:00
    				int delayAmoutTmp;
    				// With delayAmount 2 at 10:45 the list starts at 11:30; with 3 it starts at
    				// 12:00.
    				if(isEvenInterval){ 
    					// 延迟后半点
    					delayAmoutTmp = (delayAmount/2+currentHour)*100+30;
    				}else{
    					// 延迟后整点
    					delayAmoutTmp = delayAmount/2+1+currentHour;
    				}
    				return getTimeSlots(delayAmoutTmp);
    			}else{
    			}
    		}
    	}
    	return availableSlots.toArray(arrayAvailableSlots); // 置空
    }
    
    
	/**
	 * When containsToday is true, the seven dates are the days after today, starting tomorrow;
	 * when false, today comes first and is followed by the next six days.
	 */
	public String[] getWeekDates(boolean containsToday) {
		Calendar calendar = Calendar.getInstance();
		Date date = new Date();
		String today = dateFormat.format(date);
		String[] dates = new String[7];
		if (containsToday) {
			for (int i = 0; i < dates.length; i++) {
				calendar.add(Calendar.DATE, 1);
				date = calendar.getTime();
				dates[i] = dateFormat.format(date);
			}
		} else {
			dates[0] = today;
			for (int i = 1; i < dates.length; i++) {
				calendar.add(Calendar.DATE, 1);
				date = calendar.getTime();
				dates[i] = dateFormat.format(date);
			}
		}
		return dates;
		
	}
}
