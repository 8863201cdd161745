/*
 * Scans a QR code from live camera preview frames and returns its text to the caller. The camera
 * is opened in onResume and released in onPause, while the surface callbacks record the
 * SurfaceHolder. Preview starts from whichever of the two arrives second, because startPreview
 * needs both an open camera and a surface. Each preview frame goes to onPreviewFrame, which tries
 * to decode it; on the first success it sets a result carrying result_type 1 and result_string,
 * then finishes.
 */
package com.pridenix.itravel.ui.common;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import butterknife.OnClick;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pridenix.fireclear.R;
import com.pridenix.itravel.base.BaseActivity;
import com.pridenix.itravel.utils.ToastUtils;

/**
 * 扫描二维码：相机预览帧解码，返回result_type=1、result_string=内容
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private final QRCodeReader reader = new QRCodeReader();
    private Camera camera;
    private SurfaceHolder holder;
    /**
     * Set after the first successful decode, so frames still in flight do not set a second result.
     */
    private boolean done;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
    }

    @Override
    protected void onInit() {
        ((SurfaceView) findViewById(R.id.mSurfaceView)).getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Camera.open throws a RuntimeException when the camera is unavailable or in use; the
            // activity then shows a toast and closes.
            camera = Camera.open();
            camera.setPreviewCallback(this);
        } catch (RuntimeException e) {
            ToastUtils.showShortToast("无法打开相机");
            finish();
            return;
        }
        if (holder != null) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            ToastUtils.showShortToast("无法打开相机");
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        holder = surfaceHolder;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Clearing the holder makes a later onResume wait for surfaceCreated instead of previewing
        // into a destroyed surface.
        holder = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (done) {
            return;
        }
        // The frame bytes are laid out at the preview size, so that size is read from the camera's
        // current parameters.
        Camera.Size size = camera.getParameters().getPreviewSize();
        try {
            // The crop spans the whole frame, from 0,0 at full width and height, and false means
            // no horizontal mirroring; only the leading luminance plane of the frame is read.
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
                    data, size.width, size.height, 0, 0, size.width, size.height, false))));
            done = true;
            setResult(RESULT_OK, new Intent().putExtra("result_type", 1).putExtra("result_string", result.getText()));
            finish();
        } catch (Exception e) {
            // A frame without a readable code throws; resetting the reader clears its state before
            // the next frame.
            reader.reset();
        }
    }

    @OnClick(R.id.mBackBtn)
    void onClick(View view) {
        finish();
    }
}
