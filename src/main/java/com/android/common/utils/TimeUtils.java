/*
 * Converts server UTC timestamps into local display strings and into relative "n units ago"
 * labels. utc2Local does the zone shift; getStandardTime applies it with a fixed ISO-8601 'Z'
 * input pattern and "yyyy-MM-dd HH:mm" output, and getFormattedTime feeds that local string into
 * getHumanisticTime, which measures the elapsed seconds against the current clock. Parse failures
 * are caught and yield a fallback string rather than an exception.
 */
package com.android.common.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils {
	private static final String SECONDS_SUFFIX = "秒前";  //以秒为单位显示多长时间之前，比如：3秒前
    private static final String MINUTES_SUFFIX = "分钟前"; //以分钟为单位显示多长时间之前，比如：3分钟前
    private static final String HOURS_SUFFIX = "小时前";  //以小时为单位显示多长时间之前，比如：3小时前
    private static final String DAYS_SUFFIX = "天前";   //以天为单位显示多长时间之前，比如：3天前
    private static final String MONTHS_SUFFIX = "月前"; //以月为单位显示多长时间之前，比如：3月前
    private static final String YEARS_SUFFIX = "年前"; //以年为单位显示多长时间之前，比如：3年前
    
    /**
     * Unit thresholds in seconds; each also serves as the divisor for the next larger unit, so 60
     * divides out minutes and 3600 divides out hours.
     */
    private static final long SECONDS_INTERVAL = 60; // 1分钟
    private static final long MINUTES_INTERVAL = 60 * 60; // 1小时
    private static final long HOURS_INTERVAL = MINUTES_INTERVAL * 24; // 1天
    /**
     * A month is counted as 31 days and a year as 12 such months, 372 days.
     */
    private static final long DAYS_INTERVAL = HOURS_INTERVAL * 31; // 1个月
    private static final long MONTHS_INTERVAL = DAYS_INTERVAL * 12; // 1年
    
    public static String utc2Local(String utcTime,String utcTimePatten,String localTimePatten)
    {
    	String localTime = "";
    	try {
    		SimpleDateFormat utcFormater = new SimpleDateFormat(utcTimePatten);  
    		utcFormater.setTimeZone(TimeZone.getTimeZone("UTC"));  
    		// Parsing in UTC then formatting in the default zone shifts the clock, so 08:00Z
    		// becomes 16:00 on a UTC+8 device; any failure returns "".
    		Date gpsUTCDate= utcFormater.parse(utcTime);  
    		SimpleDateFormat localFormater = new SimpleDateFormat(localTimePatten);  
    		localFormater.setTimeZone(TimeZone.getDefault());  
    		localTime = localFormater.format(gpsUTCDate.getTime());  
		} catch (Exception e) {
			e.printStackTrace();
		}
		return localTime;
    }
    
    public static String getStandardTime(String utcTime)
    {
    	String localTime = "";
    	localTime = utc2Local(utcTime,"yyyy-MM-dd'T'HH:mm:ss'Z'","yyyy-MM-dd HH:mm");
    	return localTime;
    }
    
    public static String getFormattedTime(String utcTime)
    {
    	String localTime = utc2Local(utcTime,"yyyy-MM-dd'T'HH:mm:ss'Z'","yyyy-MM-dd HH:mm");
    	String humanisticTime = getHumanisticTime(localTime,"yyyy-MM-dd HH:mm");
    	
    	return humanisticTime;
    }
    
    /** 
     * 用于计算一个时间距离当前时间已经过去了多久。以时间单位字符串进行反馈结果。 
     * @param fromTime - 需要进行计算的时间
     * @param format - 时间的格式
     * @return 将单位这样表述：3年前
     */   
    private static String getHumanisticTime(String fromTime,String format) {    
    	
    	String humanisticTime = fromTime;
    	
        try {    
        	// Parses in the default zone, matching how utc2Local formatted the string; an empty or
        	// bad input falls to the catch and the input itself is returned.
        	DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm"); 
            long fromSecond = sdf.parse(fromTime).getTime() / 1000;    
            long currentSecond = new Date().getTime() / 1000;    
            long interval = currentSecond - fromSecond;    
                  
            // A time in the future or exactly now is shown as the local time string.
            if (interval <= 0) {    
                humanisticTime = fromTime;
            }else if (interval < SECONDS_INTERVAL) {    
            	humanisticTime = interval + SECONDS_SUFFIX;    
            }else if (interval < MINUTES_INTERVAL) {           	
                // Minutes round up, so 90 seconds gives ceil(1.5) = 2 minutes; larger units
                // truncate, so 7199 seconds gives 1 hour.
                int mi =(int)Math.ceil((double) interval / SECONDS_INTERVAL); 
                humanisticTime = mi + MINUTES_SUFFIX;    
            } else if(interval < HOURS_INTERVAL){ 
                long hours = interval / MINUTES_INTERVAL;
                if(hours == 0){
                	hours = 1;
                }
                humanisticTime = hours + HOURS_SUFFIX;    
            }else if (interval < DAYS_INTERVAL) {   
            	long days = interval / HOURS_INTERVAL; 
            	if(days == 0){
            		days = 1;
            	}
                humanisticTime = days + DAYS_SUFFIX;    
            } else if(interval < MONTHS_INTERVAL){  
            	long months =  interval / DAYS_INTERVAL;
            	if(months == 0){
            		months = 1;
            	}
                humanisticTime = months + MONTHS_SUFFIX;    
            } else{  
            	long years =  interval /MONTHS_INTERVAL;
            	if(years == 0){
            		years = 1;
            	}
            	humanisticTime = years + YEARS_SUFFIX;    
            }  
        } catch (Exception e) {    
            e.printStackTrace();    
        }    
        return humanisticTime;    
    }
}
