/*
 * Offers a two-column bottom picker of year and month and reports the choice as a yyyy-MM string
 * through a TextCallback. The constructor hands both label arrays to BottomPickerDialog with
 * itself as the pick listener. onPicked maps the chosen indices back to labels and reformats them.
 */
package com.ralsarex.huijia.wash.ui.dialog;

import android.content.Context;

import com.ralsarex.huijia.wash.ui.callback.TextCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class YearMonthDialog extends BottomPickerDialog implements BottomPickerDialog.PickListener {
    
    private static String months[] = {"1月", "2月", "3月", "4月", "5月", "6月",
            "7月", "8月", "9月", "10月", "11月", "12月"};
    
    /**
     * Filled once when the class loads, newest first. With current year Y, index 0 is Y年 and index
     * 19 is (Y-19)年.
     */
    private static String[] years = new String[20];
    
    static {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i < years.length; i++) {
            years[i] = (currentYear - i) + "年";
        }
    }
    
    public YearMonthDialog(Context context) {
        super(context);
        
        setDialogTitle("选择时间");
        setPickerCount(2);
        
        setDisplayValues(years, months, this);
    }
    
    @Override
    public void onPicked(int selectedOption1, int selectedOption2) {
        // For example, indices 0 and 2 give Y年3月. The parser accepts the single-digit month, and
        // the formatter writes Y-03. A parse failure is only logged, and the listener is not
        // called.
        String time = years[selectedOption1] + months[selectedOption2];
        SimpleDateFormat parser = new SimpleDateFormat("yyyy年MM月");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        try {
            Date date = parser.parse(time);
            if(dateListener!=null){
                dateListener.onText(format.format(date));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
    
    private TextCallback dateListener;
    
    public void setDateListener(TextCallback dateListener){
        this.dateListener = dateListener;
    }
}
