/*
 * Shows a full-width keyboard of digits, letters and a back key at the bottom of the screen, and
 * reports each tapped key's text to a ValueCallback. onCreate builds the key grid with
 * buildKeyboard, then sizes the window to the screen width and applies the dim amount. The dim
 * amount is read only there, so setDimAmount must be called before the dialog is first shown. The
 * select listener is read on every tap, so it can be set at any time.
 */
package com.ralsarex.huijia.wash.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsarex.framework.util.ToastUtils;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.ui.base.NoTitleDialog;
import com.ralsarex.huijia.wash.ui.callback.ValueCallback;

public class KeyboardDialog extends NoTitleDialog {
    
    /**
     * The default of 0 leaves the background undimmed even though FLAG_DIM_BEHIND is added.
     */
    private float dimAmount = 0.0f;
    
    /**
     * Keys are laid out ten per row by index, not by the grouping written here. Indices 20 to 29
     * are A to L plus M, and the last row holds Z to N, two blank keys and the back key: nine
     * entries in all.
     */
    final String keys[] = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9",
            "Q", "W", "E", "R", "T", "Y", "U", "I", "O", "P",
            "A", "S", "D", "F", "G", "H", "J", "K", "L",
            "M", "Z", "X", "C", "V", "B", "N", "", "", "<--"};
    
    public KeyboardDialog(Context context) {
        super(context);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(buildKeyboard());
        
        Window window = getWindow();
        window.setWindowAnimations(R.style.dialog_bottom);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ToastUtils.getScreenWidth(getContext());
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.dimAmount = dimAmount;
        
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
        setCanceledOnTouchOutside(true);
    }
    
    public void setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
    }
    
    private View buildKeyboard() {
        LinearLayout layoutKeyboard = new LinearLayout(getContext());
        layoutKeyboard.setOrientation(LinearLayout.VERTICAL);
        layoutKeyboard.setBackgroundColor(Color.parseColor("#d1d5da"));
        layoutKeyboard.setPadding(ToastUtils.dip2px(0),ToastUtils.dip2px(4),
                ToastUtils.dip2px(0),ToastUtils.dip2px(4));
        layoutKeyboard.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        
        LinearLayout linearLayout = null;
        for (int i = 0; i < keys.length; i++) {
            // ten keys per row
            if((i%10)==0){
                // Each row has height 0 and weight 1, so the rows share the keyboard's height
                // equally.
                linearLayout = new LinearLayout(getContext());
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        0, 1));
                layoutKeyboard.addView(linearLayout);
            }
            final View item = LayoutInflater.from(getContext()).inflate(R.layout.province_item, linearLayout, false);
            TextView tvName = (TextView) item.findViewById(R.id.tv_province_name);
            tvName.setText(keys[i]);
            // Blank keys get a transparent background but keep their click listener, so tapping
            // one reports an empty string.
            if(TextUtils.isEmpty(keys[i])){
                tvName.setBackground(new ColorDrawable(Color.TRANSPARENT));
            }else if(keys[i].contains("<--")){
                tvName.setBackground(getContext().getResources().getDrawable(R.drawable.shape_radiu_gray));
            }
            // The key text is captured in the listener at build time. While selectListener is
            // null, taps do nothing.
            item.setOnClickListener(new KeyClickListener(keys[i]) {
                @Override
                public void onClick(View v) {
                    if (selectListener != null) {
                        selectListener.onValue(text);
                    }
                }
            });
            LinearLayout.LayoutParams params = null;
            // The back key gets weight 2, so the nine-entry last row still adds up to weight 10
            // and its keys line up with the ten-key rows above.
            if(i==keys.length-1){
                params = new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.MATCH_PARENT,2);
            }else{
                params = new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.MATCH_PARENT,1);
            }
            
            params.setMargins(ToastUtils.dip2px(2), ToastUtils.dip2px(4), ToastUtils.dip2px(2),
                    ToastUtils.dip2px(4));
            item.setLayoutParams(params);
            linearLayout.addView(item);
        }
        
        return layoutKeyboard;
    }
    
    /**
     * Declared with a raw type, but setSelectListener only accepts a String callback.
     */
    ValueCallback selectListener;
    
    public void setSelectListener(ValueCallback<String> selectListener) {
        this.selectListener = selectListener;
    }
    
    /**
     * Carries one key's text into its click handler; each instance supplies its own onClick.
     */
    abstract class KeyClickListener implements View.OnClickListener {
        
        String text;
        
        public KeyClickListener(String text) {this.text = text;}
    }
}
