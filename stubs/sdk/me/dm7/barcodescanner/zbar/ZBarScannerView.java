/*
 * Stand-in for zbar's ZBarScannerView (me.dm7.barcodescanner:zbar). The real view loads Android
 * native libraries (libzbarjni, libiconv) in its static initializer and decodes the frames of a camera
 * device, neither of which exists here. This plain view keeps the members the app uses: the camera
 * opens on startCamera() when the CAMERA permission is granted (as a real camera would refuse
 * otherwise) and closes on stopCamera(). A code in front of the camera is given to codeRead(text):
 * while the camera is open and a handler is set, the handler gets the Result on the main thread and
 * is then cleared, as the real view does after each result.
 */
package me.dm7.barcodescanner.zbar;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.AttributeSet;
import android.view.View;

public class ZBarScannerView extends View {

    public interface ResultHandler {
        void handleResult(Result result);
    }

    private ResultHandler resultHandler;
    private boolean cameraOpen;

    public ZBarScannerView(Context context) {
        this(context, null);
    }

    public ZBarScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Where the camera preview would be.
        setBackgroundColor(Color.BLACK);
    }

    public void setResultHandler(ResultHandler handler) {
        resultHandler = handler;
    }

    public void startCamera() {
        cameraOpen = getContext().checkPermission(Manifest.permission.CAMERA, Process.myPid(),
                Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    public void stopCamera() {
        cameraOpen = false;
    }

    /**
     * The camera sees a code with the given text.
     */
    public void codeRead(String text) {
        final ResultHandler handler = resultHandler;
        if (!cameraOpen || handler == null) {
            return;
        }
        resultHandler = null;
        final Result result = new Result(text);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.handleResult(result);
            }
        });
    }
}
