/*
 * Fills a pager with the overlay set from the intent, then opens the camera whose lens matches
 * lensFacing and streams a repeating preview into the texture view's surface. Opening waits for
 * that surface. onResume opens at once when the texture is available; otherwise
 * onSurfaceTextureAvailable does it. onPause always closes. The camera field holds the open
 * device: it is set in onOpened and cleared on close, disconnect or error. All camera callbacks
 * are posted to a main-looper handler, so they run on the same thread as the button handlers and
 * lifecycle methods that read and clear that field.
 */
package com.garvedor.real.hotapp2017.leone.Pro_Suits.Activities;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.Toast;

import com.garvedor.real.hotapp2017.leone.Pro_Suits.Others.AutoFitTextureView;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.adapter.OverlayPagerAdapter;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppConstants;

import java.util.Collections;

/**
 * CameraActivity for API 21 and up (android.hardware.camera2): the same extras ("title",
 * "ImagePosition", "list_as_string"), with the live preview on an AutoFitTextureView behind the
 * pager of overlay images. Capturing takes the preview frame as the photo and sends it, with the
 * current overlay drawn on it, to SaveImageActivity.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class Camera2Activity extends AppCompatActivity implements TextureView.SurfaceTextureListener {

    String title;
    String listAsString;
    private AutoFitTextureView textureView;
    private ViewPager pager;
    private CameraDevice camera;
    /**
     * A main-looper handler means there is no background camera thread to start or stop with the
     * lifecycle.
     */
    private final Handler cameraHandler = new Handler(Looper.getMainLooper());
    // The lens in use; the switch button toggles between back and front.
    private int lensFacing = CameraCharacteristics.LENS_FACING_BACK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suits_activity_camera2);
        // setStatusBarColor exists only from API 21, the level this class targets.
        getWindow().setStatusBarColor(Color.parseColor(AppConstants.accentColorDark));

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        listAsString = intent.getStringExtra("list_as_string");
        pager = (ViewPager) findViewById(R.id.pager_camera);
        pager.setAdapter(new OverlayPagerAdapter(getSupportFragmentManager(), title, listAsString));
        // The pager starts on the overlay tapped in the list, or on the first one when the extra
        // is absent.
        pager.setCurrentItem(intent.getIntExtra("ImagePosition", 0));
        findViewById(R.id.linear_allbtn_camera).setBackgroundColor(Color.parseColor(AppConstants.accentColor));
        textureView = (AutoFitTextureView) findViewById(R.id.suits_texture_camera2);
        // The listener is set here, before onResume, so a surface that becomes ready later still
        // triggers openCamera.
        textureView.setSurfaceTextureListener(this);

        findViewById(R.id.btn_capture_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getBitmap is the frame the preview shows, already turned (and for the front
                // lens mirrored) as on the screen; null before the first frame.
                SaveImageActivity.start(Camera2Activity.this, textureView.getBitmap(), pager);
            }
        });
        findViewById(R.id.btn_front_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lensFacing = lensFacing == CameraCharacteristics.LENS_FACING_BACK
                        ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK;
                // The old device is closed before the reopen, so only one camera is held at a
                // time. If no camera has the new facing, openCamera shows the toast and finishes.
                closeCamera();
                openCamera();
            }
        });
        findViewById(R.id.btn_gallery_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GalleryActivity asks for the photo itself and composes on the page shown here.
                Intent galleryIntent = new Intent(getApplicationContext(), GalleryActivity.class);
                galleryIntent.putExtra("title", title);
                galleryIntent.putExtra("list_as_string", listAsString);
                // The page index goes out under "position", not "ImagePosition", the key this
                // screen reads.
                galleryIntent.putExtra("position", pager.getCurrentItem());
                startActivity(galleryIntent);
                // Finishing means back from the gallery does not return here. onPause closes the
                // camera on the way out.
                finish();
            }
        });
        findViewById(R.id.btn_exchange_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first start the camera opens once the preview surface is ready.
        if (textureView.isAvailable()) {
            openCamera();
        }
    }

    @Override
    protected void onPause() {
        // Closing before super.onPause releases the device whenever the screen leaves the
        // foreground; onResume reopens it.
        closeCamera();
        super.onPause();
    }

    /**
     * Opens the first camera with lensFacing, fits the preview to its first preview size (turned
     * for the portrait screen) and starts the preview. Without such a camera, or without access,
     * the screen closes after a toast, as CameraActivity does.
     */
    private void openCamera() {
        CameraManager manager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try {
            // Ids are checked in the order the manager lists them, and the first one with the
            // wanted facing wins.
            for (String id : manager.getCameraIdList()) {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
                if (characteristics.get(CameraCharacteristics.LENS_FACING) == lensFacing) {
                    Size previewSize = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                            .getOutputSizes(SurfaceTexture.class)[0];
                    textureView.setAspectRatio(previewSize.getHeight(), previewSize.getWidth());
                    textureView.getSurfaceTexture().setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
                    // Opening is asynchronous: the device arrives in cameraCallback. Returning
                    // here skips the error toast below.
                    manager.openCamera(id, cameraCallback, cameraHandler);
                    return;
                }
            }
        } catch (CameraAccessException | SecurityException e) {
            e.printStackTrace();
        }
        // Reached when no camera matched lensFacing or when opening threw.
        Toast.makeText(getApplicationContext(), "Camera Open Error", Toast.LENGTH_LONG).show();
        finish();
    }

    private void closeCamera() {
        // The null check makes repeated calls, such as onPause after a disconnect, do nothing.
        if (camera != null) {
            camera.close();
            camera = null;
        }
    }

    private final CameraDevice.StateCallback cameraCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice cameraDevice) {
            // The device is stored before the session is built, so closeCamera can still close it
            // if setup fails.
            camera = cameraDevice;
            try {
                // The Surface wraps the same texture whose buffer size openCamera just set.
                final Surface surface = new Surface(textureView.getSurfaceTexture());
                final CaptureRequest.Builder preview = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                preview.addTarget(surface);
                // The session's only output is the preview surface. Capturing reads the view's
                // bitmap instead of making a still-capture request.
                cameraDevice.createCaptureSession(Collections.singletonList(surface), new CameraCaptureSession.StateCallback() {
                    @Override
                    public void onConfigured(CameraCaptureSession session) {
                        try {
                            // The repeating request keeps frames flowing until the device is
                            // closed; no per-frame callback is needed.
                            session.setRepeatingRequest(preview.build(), null, cameraHandler);
                        } catch (CameraAccessException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onConfigureFailed(CameraCaptureSession session) {
                    }
                }, cameraHandler);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onDisconnected(CameraDevice cameraDevice) {
            // Clearing the field after close turns any later closeCamera into a no-op.
            cameraDevice.close();
            camera = null;
        }

        @Override
        public void onError(CameraDevice cameraDevice, int error) {
            // Any device error is handled like a disconnect: the camera is released, with no
            // toast, and the screen stays open.
            onDisconnected(cameraDevice);
        }
    };

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // On a fresh start, the first openCamera happens here once the surface exists.
        openCamera();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
