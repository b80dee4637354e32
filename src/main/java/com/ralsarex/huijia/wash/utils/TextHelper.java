/*
 * Holds unrelated static helpers for text work in the app. They parse coordinate and date strings,
 * treat null, empty and the literal "null" as blank, mask and group characters, check formats with
 * regular expressions, build colored spans, and fill TextViews. The helpers are independent of one
 * another except that the date formatters reuse parseDateTime and the view binders reuse
 * setObjectText. isFastClick is the only member that keeps state, a shared click timestamp guarded
 * by the class lock.
 */
package com.ralsarex.huijia.wash.utils;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.ColorInt;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps2d.model.LatLng;
import com.ralsarex.framework.App;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文本相关工具类
 */

public class TextHelper {

    /**
     * This is the time of the last click that isFastClick accepted. It starts at 0, so the first
     * call is never treated as fast.
     */
    private static long lastClickTime;

    /**
     * 将字符串转化成经纬度
     */
    public static LatLng parseLatLng(String location)
    {
        LatLng latLng = null ;
        if(!TextUtils.isEmpty(location))
        {
            // The text is read as "longitude,latitude" and the LatLng takes latitude first. For
            // example "120.1,30.2" gives latitude 30.2 and longitude 120.1. Text without a comma
            // throws ArrayIndexOutOfBoundsException, and a part that is not a number throws
            // NumberFormatException.
            String loc[] = location.split(",");
            latLng =new LatLng(Double.valueOf(loc[1]) , Double.valueOf(loc[0]));
        }
        else
        {
            latLng =new LatLng(0.0 , 0.0);
        }
        return  latLng ;
    }

    public static String trimSuffix(String city, String district) {
        // If the district contains 县, the last character of the district is dropped. Otherwise the
        // last character of the city is dropped. Either chosen string must be non-empty, or
        // substring throws. A null district throws NullPointerException.
        if(district.contains("县")){
            return district.substring(0, district.length() - 1);
        } else {
            return city.substring(0, city.length() - 1);
        }
    }

    public static String trimCitySuffix(String string) {
        // Only one trailing 市 is removed. Null or empty input is returned unchanged.
        if (!TextUtils.isEmpty(string) && string.endsWith("市")) {
            return string.substring(0, string.length() - 1);
        }
        return string;
    }

    public static String firstNonEmpty(String str, String defaultText) {
        return !TextUtils.isEmpty(str) ? str : defaultText;
    }

    public static String nullToEmpty(String str){
        // The literal text "null" counts as null here. Empty text is kept as it is, while
        // blankIfInvalid maps it to "".
        return str == null || "null".equals(str) ? "" : str;
    }

    public static String defaultIfNull(String src, String defaultValue) {
        return src == null || "null".equals(src) ? defaultValue : src;
    }

    public static String blankIfInvalid(String src) {
        return TextUtils.isEmpty(src) || "null".equals(src) ? "" : src;
    }

    public static String formatChineseDate(String src) {
        // The input must be "yyyy-MM-dd HH:mm:ss"; text in any other form, like empty text, gives "".
        return parseDateTime(src) != null ? new SimpleDateFormat("yyyy年MM月dd日").format(parseDateTime(src)) : "";
    }

    public static Date parseDateTime(String src){
        if(src != null){
            try {
                // A new formatter is made on each call, so no SimpleDateFormat instance is shared
                // between threads. parse accepts a matching prefix and ignores any text after it.
                // Null input or a parse failure gives null.
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(src) ;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return null ;
    }

    public static String formatDate(String src){
         // This uses the same parse as formatChineseDate, but the output keeps only the date part
         // in dash form. Unparsable input gives "".
         return parseDateTime(src) != null ? new SimpleDateFormat("yyyy-MM-dd").format(parseDateTime(src)) : "";
    }

    public static void clearNullStrings(Object object){
        if(object == null) return;
        Class targetClazz = object.getClass();
        // getDeclaredFields covers only the runtime class itself, so String fields declared in
        // superclasses are left unchanged.
        Field[] fields = targetClazz.getDeclaredFields();
        for(Field field : fields){
            if(field.getType() != String.class) continue ;
            try {
                // Non-public fields are made accessible so they can be read and written. An
                // IllegalAccessException on any one field is printed, and the loop goes on to the
                // next field.
                if(!Modifier.isPublic(field.getModifiers())){
                    field.setAccessible(true);
                }
                Object value = field.get(object);
                if (value == null) {
                    field.set(object, "") ;
                } else {
                    String src = (String)value;
                    if (TextUtils.isEmpty(src) || "null".equals(src)) {
                        field.set(object, "") ;
                    }

                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 将四个字符间隔
     */
    public static String groupByFour(String src){
        if(TextUtils.isEmpty(src)) return "" ;

        int len = src.length();
        StringBuilder sb = new StringBuilder();
        // Only text longer than four characters is grouped. Text of one to four characters is
        // returned unchanged.
        if(len > 4){
            // Text is cut into chunks of four characters, each followed by a space, and trim drops
            // the final space. For example "123456789" becomes "1234 5678 9".
            for(int i=0;i<len;i+=4){
                sb.append(src.substring(i, Math.min(i+4,len))).append(" ") ;
            }
        }

        return len > 4 ? sb.toString().trim() : src;
    }

    public static String readAssetText(Context packageContext, String fileName){
        byte[] buffer = new byte[0] ;
        try {
            InputStream is = packageContext.getAssets().open(fileName);
            // The whole asset is read by sizing the buffer from available() and making a single
            // read. Bytes are decoded with the platform default charset. On IOException the method
            // returns "".
            int length = is.available();
            buffer = new byte[length] ;
            is.read(buffer);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return new String(buffer) ;
    }

    public static void bindTextToView(Object value, int viewId, View parent){
        // The found view is cast to TextView, so a non-text view throws ClassCastException.
        setObjectText(value, (TextView)parent.findViewById(viewId));
    }

    public static void bindTextToActivity(String value, int viewId, Activity activity){
        setObjectText(value, (TextView)activity.findViewById(viewId));
    }

    public static void setObjectText(Object value, TextView target){
        // String.valueOf(null) yields "null", and the check below maps that to blank, so a null
        // value clears the view.
        String text = String.valueOf(value);
        if(TextUtils.isEmpty(text) || text.equals("null")){
            target.setText("");
        } else {
            target.setText(text);
        }
    }

    public static void setTextOrBlank(TextView view, String text){
        // Null or empty text sets "" instead of null.
        if(!TextUtils.isEmpty(text)){
            view.setText(text);
        } else {
            view.setText("");
        }
    }

    public static void setEditTextOrBlank(String text, EditText view){
        if(!TextUtils.isEmpty(text)){
            view.setText(text);
        } else {
            view.setText("");
        }
    }

    public static boolean isIdCard(String src){
        if(src==null || "".equals(src)){
            return false ;
        }
        // 定义判别用户身份证号的正则表达式（15位或者18位，最后一位可以为字母）
        String regularExpression = "(^\\d{15}$)|(\\d{17}(?:\\d|x|X)$)";
        // Pattern.matches must match the whole input, so the second alternative also covers the
        // full string even without a leading ^.
        return Pattern.matches(regularExpression, src);
    }

    public static SpannableString colorize(String src, int color){
        SpannableString spannableString = new SpannableString(src) ;
        // The span covers the whole string. A null src throws.
        spannableString.setSpan(new ForegroundColorSpan(color), 0, src.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString ;
    }


    public static boolean isChineseName(String src){
        // The string matches only if it is exactly seven characters: one character in the range
        // U+4E00 to U+9FA5, then one ASCII letter, then five ASCII letters or digits. A null src
        // throws NullPointerException.
        Pattern pattern = Pattern.compile("^(([\u4e00-\u9fa5])([a-z]|[A-Z])([a-z]|[A-Z]|[0-9]){5})$");
        Matcher matcher =pattern.matcher(src);

        return  matcher.matches();
    }

    /**
     * 车牌号从第四位起隐藏，保留后四位
     */
    public static String maskMiddle(String licNumber){
        if(licNumber == null) return null;
        StringBuffer sb = new StringBuffer();
        int len = licNumber.length();
        for(int i=0;i<len;i++){
            // Indices from 3 up to but not including len-4 are masked. For example "ABC12345678"
            // (11 characters) becomes "ABC****5678". Strings of seven characters or fewer come
            // back unchanged.
            if(i >= 3 && i < len - 4){
                sb.append("*");
            } else {
                sb.append(licNumber.charAt(i));
            }
        }
        return sb.toString() ;
    }
    /**
     * 隐藏从第start位起到倒数第endPos位之前的字符
     */
    public static String maskRange(String licNumber, int start, int endPos){
        if(licNumber == null) return null;
        StringBuffer sb = new StringBuffer();
        int len = licNumber.length();
        for(int i=0;i<len;i++){
            // For example start 1 and endPos 2 turn "abcdef" into "a***ef". If start is at least
            // len-endPos, nothing is masked.
            if(i >= start && i < len - endPos){
                sb.append("*");
            } else {
                sb.append(licNumber.charAt(i));
            }
        }
        return sb.toString() ;
    }

    /**
     * Whether is fast double click.<br>
     */
    public synchronized static boolean isFastClick() {
        boolean isFastClick = false ;
        long time = System.currentTimeMillis();
        // A click within 1500 ms of the last accepted click returns true and does not move the
        // timestamp. The window is therefore measured from the last accepted click, not from the
        // last attempt.
        if (time - lastClickTime < 1500L) {
            isFastClick = true ;
        } else {
            lastClickTime = time;
        }
        return isFastClick ;
    }

    public static String currentDateTime(){
        // The time is formatted in the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) ;
    }

    public static String appendQueryParam(String url, String param){
        String newUrl = url;
        if(!TextUtils.isEmpty(url)){
            // The param is appended as given, with no encoding. For example "a?x=1" plus "y=2"
            // gives "a?x=1&y=2". A null or empty url is returned unchanged.
            newUrl += url.contains("?") ? ("&" + param) : ("?" + param) ;
        }

        return newUrl;
    }

    public static String floatToString(float number){
        if(number == 0)
            return "0";
        // The cast truncates toward zero: 3.9 gives "3" and -2.7 gives "-2".
        return String.valueOf((int) number) ;
    }

    /**
     * This overload takes its arguments in reversed order and behaves the same as
     * setTextOrBlank(TextView, String).
     */
    public static void setTextOrBlank(String text, TextView textView) {
        if(TextUtils.isEmpty(text)){
            textView.setText("");
        } else {
            textView.setText(text);
        }
    }

    public static CharSequence htmlColorText(String text, int colorResId){
        CharSequence charSequence ;
        if(TextUtils.isEmpty(text)){
            text = "" ;
        }
        // The color resource is resolved through the App singleton and written into the font tag
        // as a decimal int. The text is not escaped, so any markup it contains is parsed too.
        charSequence = Html.fromHtml("<font color='"+App.getInstance().getResources().getColor(colorResId)+"'>"+text+"</font>");

        return charSequence ;
    }
    public static CharSequence colorRange(String text,@ColorInt  int color, int start ,int end){
        CharSequence charSequence ;
        if(TextUtils.isEmpty(text)){
            charSequence = "" ;
        } else {
            SpannableStringBuilder style=new SpannableStringBuilder(text);
            // start and end must lie within the text, or setSpan throws IndexOutOfBoundsException.
            // Empty text returns "" with no span.
            style.setSpan(new ForegroundColorSpan(color),start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            charSequence = style ;
        }
        return charSequence ;
    }
}
