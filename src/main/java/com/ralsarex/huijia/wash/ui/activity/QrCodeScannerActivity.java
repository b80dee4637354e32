/*
 * Scans a code with the ZBar scanner view and passes its text on to the wash card screen. The
 * camera runs only between onResume and onPause. A non-null result opens
 * WashCardScanSuccessActivity with the contents as qr_code and then closes this screen.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;

import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.ui.base.HuijiaActivity;

import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

public class QrCodeScannerActivity extends HuijiaActivity implements ZBarScannerView.ResultHandler{
    @Bind(R.id.scanner_view)
    ZBarScannerView mScannerView;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_qrcode_scanner);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is set before the camera starts, so that results reach handleResult.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping the camera here releases it while the screen is not in front.
        mScannerView.stopCamera();
    }

    @Override
    public void handleResult(Result result) {
        if (null != result) {
            Intent intent = new Intent(this, WashCardScanSuccessActivity.class);
            intent.putExtra("qr_code", result.getContents());
            openIntent(intent);
            finish();
        }
    }
}
