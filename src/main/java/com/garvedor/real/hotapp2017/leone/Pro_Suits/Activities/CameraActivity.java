/*
 * Shows a live camera preview under a pager of overlay images (tattoos or suits, picked by the
 * "title" extra) and turns a capture into a screenshot that SaveImageActivity receives. onCreate
 * parses the JSON list from the intent once, and CameraPagerAdapter builds one fragment per entry
 * from it. The SurfaceHolder callbacks own the camera: surfaceCreated opens it, surfaceChanged
 * sizes and starts the preview and stores the holder that the switch button reuses, and
 * surfaceDestroyed releases it. A capture hides the button bar, writes the JPEG, sets it rotated
 * as the pager frame's background and captures the root view. Picking a gallery image instead
 * hands it to GalleryActivity.
 */
package com.garvedor.real.hotapp2017.leone.Pro_Suits.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Class.FinalSubcategoryimageData;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Class.FinalTatooimageData;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Fragment.SingleSuitLoadFragment;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Fragment.SingleTatooLoadFragment;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.Others.ImagePickerResult;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppConstants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class CameraActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    //Title and default screen position for the ViewPager
    String title;
    /**
     * Number of pages, equal to the size of whichever list onCreate parsed;
     * CameraPagerAdapter.getCount returns it.
     */
    int itemCount;
    /**
     * Page the pager opens on, from the "ImagePosition" extra, or 0 when that extra is absent.
     */
    public int imagePosition;
    //Defining SurfaceView and Camera for preview and a FileOutputStream
    private SurfaceView surfaceView;
    /**
     * Holder last passed to surfaceChanged. It stays null until surfaceChanged runs, and the
     * camera-switch button points the reopened camera at it.
     */
    public SurfaceHolder surfaceHolder;
    private SurfaceHolder previewHolder;
    /**
     * Static, so every instance of this class shares one camera handle; it is set to null whenever
     * the camera is released.
     */
    public static Camera camera = null;
    /**
     * Set once surfaceChanged has started a preview, so that a later surfaceChanged stops the
     * preview before reconfiguring it.
     */
    private boolean previewRunning;
    private File customFolder;
    private RelativeLayout cameraContainer;
    private FileOutputStream outputStream;
    private ImageView captureButton;
    private ImageView galleryButton;
    private ImageView exchangeButton;
    private ImageView frontButton;
    private ViewPager pager;
    /**
     * Camera id passed to Camera.open. The switch button flips it between 0 and 1, and the picture
     * callback uses it to choose the rotation path.
     */
    public int cameraFacing = 0; //Default camera facing
    String listAsString;
    public LinearLayout buttonBar;
    private Bitmap photoBitmap;
    Gson gson = new Gson();
    Type listType;
    /**
     * Only one of the two lists is filled, depending on title; the other stays null.
     */
    public List<FinalSubcategoryimageData> subcategoryImages;
    public List<FinalTatooimageData> tattooImages;

    FrameLayout pagerFrame;
    private FileInputStream inputStream;
    private Bitmap sourceBitmap;
    private BitmapFactory.Options boundsOptions;
    private BitmapFactory.Options sampleOptions;
    private BitmapFactory.Options configOptions;
    private CameraPagerAdapter pagerAdapter;
    /**
     * Image name of the page the adapter built most recently. The pager also builds neighbouring
     * pages, so this need not match the page on screen; tattooImageName works the same way for
     * tattoo pages.
     */
    public String subCatImage;
    public String tattooImageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);

        //Changing Status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(Color.parseColor(AppConstants.accentColorDark));
        }

        //Getting the values passed on as an intent
        Intent intent = getIntent();
        // Three extras drive the screen: title picks the data type, list_as_string holds the JSON
        // list, and ImagePosition gives the first page.
        title = intent.getStringExtra("title");
        imagePosition = intent.getIntExtra("ImagePosition", 0);
        listAsString = intent.getStringExtra("list_as_string");

        // Only the exact string "tatoo" selects tattoo data; any other title is parsed as
        // subcategory images. The anonymous TypeToken subclass keeps the generic element type so
        // Gson can build the right list.
        if (title.equals("tatoo")) {
            listType = new TypeToken<List<FinalTatooimageData>>() {
            }.getType();
            tattooImages = gson.fromJson(listAsString, listType);
            itemCount = tattooImages.size();
        } else {
            listType = new TypeToken<List<FinalSubcategoryimageData>>() {
            }.getType();
            subcategoryImages = gson.fromJson(listAsString, listType);
            itemCount = subcategoryImages.size();
        }

        cameraContainer = (RelativeLayout) findViewById(R.id.camview_camera);

        //Finding all the Views by the id and changing the background for the bottom bar
        buttonBar = (LinearLayout) findViewById(R.id.linear_allbtn_camera);
        buttonBar.setBackgroundColor(Color.parseColor(AppConstants.accentColor));

        pagerFrame = (FrameLayout) findViewById(R.id.framview_pager);

        //Using the surface view and getting its holder and setting its type as all its buffers are managed
        surfaceView = (SurfaceView) findViewById(R.id.surfaceview_camera);
        // The activity is the surface callback, so the camera's lifecycle follows the surface
        // rather than onResume and onPause.
        previewHolder = surfaceView.getHolder();
        previewHolder.addCallback(this);
        previewHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        //Finding the other buttons and views by their ids
        captureButton = (ImageView) findViewById(R.id.btn_capture_camera);
        frontButton = (ImageView) findViewById(R.id.btn_front_camera);
        galleryButton = (ImageView) findViewById(R.id.btn_gallery_camera);
        exchangeButton = (ImageView) findViewById(R.id.btn_exchange_camera);
        pager = (ViewPager) findViewById(R.id.pager_camera);
        // The adapter reads itemCount and the parsed list, so it must be created after both are
        // set above.
        pagerAdapter = new CameraPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(imagePosition);

        //The following are the click listeners of the corresponding functions
        captureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the bar keeps the buttons out of the root-view capture made later.
                // onResume or readyForCapture shows the bar again.
                buttonBar.setVisibility(View.GONE);
                // Only the JPEG callback is supplied, so pictureCallback receives compressed JPEG
                // bytes.
                camera.takePicture(null, null, pictureCallback);
            }
        });

        frontButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops and releases the current camera so the other id can be opened in its
                // place.
                if (camera != null) {
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                }
                // Toggles between ids 0 and 1: from 0 it becomes 1, and the next press returns it
                // to 0.
                if (cameraFacing == 0) {
                    cameraFacing = 1;
                } else {
                    cameraFacing = 0;
                }
                try {
                    camera = Camera.open(cameraFacing);
                    // Same setup as surfaceChanged, except for the preview size, reusing the
                    // holder that surfaceChanged stored.
                    camera.setDisplayOrientation(90);
                    camera.setPreviewDisplay(surfaceHolder);
                    camera.startPreview();

                } catch (Exception e) {
                    e.printStackTrace();
                    // Without the other camera there is none to preview or capture with, so the
                    // screen closes after a toast, as when surfaceCreated cannot open one.
                    Toast.makeText(getApplicationContext(), "Camera Open Error", Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        });

        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 routes the picked image to the first case of onActivityResult.
                Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
                galleryIntent.setType("image/*");
                startActivityForResult(galleryIntent, 1);
            }
        });

        exchangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // With no data nothing happens and the camera screen stays open.
                if (data != null) {
                    // The picked image is re-encoded as JPEG at quality 100 and sent as bytes,
                    // along with the same title, list and current page, so GalleryActivity gets
                    // the same overlay data. This screen then closes.
                    photoBitmap = ImagePickerResult.getImageFromResult(this, resultCode, data);
                    ByteArrayOutputStream bs = new ByteArrayOutputStream();
                    photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bs);
                    byte[] byteArray = bs.toByteArray();
                    Intent galleryIntent = new Intent(getApplicationContext(), GalleryActivity.class);
                    galleryIntent.putExtra("byteArray", byteArray);
                    galleryIntent.putExtra("title", title);
                    galleryIntent.putExtra("list_as_string", listAsString);
                    galleryIntent.putExtra("position", pager.getCurrentItem());
                    startActivity(galleryIntent);
                    finish();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the bar that a capture hid once the user comes back from the next screen.
        if (buttonBar.getVisibility() == View.GONE) {
            buttonBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds one overlay fragment per list entry. FragmentStatePagerAdapter keeps fragments alive
     * only for pages near the current one and saves the state of the rest.
     */
    public class CameraPagerAdapter extends FragmentStatePagerAdapter {

        public CameraPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return itemCount;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;

            //Getting the image name of the current position from the list of images and sending it to the fragment
            if (title.equals("tatoo")) {
                tattooImageName = tattooImages.get(position).getImageName();
                fragment = SingleTatooLoadFragment.newInstance(tattooImageName);
            } else {
                subCatImage = subcategoryImages.get(position).getSubCatImage();
                fragment = SingleSuitLoadFragment.newInstance(subCatImage);
            }
            return fragment;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // Without a camera (surfaceCreated could not open one) the screen is already closing.
        if (camera == null) {
            return;
        }
        // The preview is stopped before its parameters change, then restarted with the new size
        // and surface.
        if (previewRunning) {
            camera.stopPreview();
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            // Takes the first entry of the device's supported preview sizes, whatever its aspect
            // ratio.
            Camera.Size previewSize = parameters.getSupportedPreviewSizes().get(0);
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            camera.setParameters(parameters);
            // Stored so the camera-switch button can attach a reopened camera to the same surface.
            this.surfaceHolder = surfaceHolder;
            camera.setPreviewDisplay(surfaceHolder);
            // Turns the preview by 90 degrees; the picture callback applies a matching rotation to
            // the captured photo for camera 0.
            camera.setDisplayOrientation(90);
            camera.startPreview();
            previewRunning = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            // Opens the camera cameraFacing names, so a switch survives leaving the screen. If the
            // camera cannot be opened, the activity closes after a toast.
            camera = Camera.open(cameraFacing);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Camera Open Error", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        try {
            // If camera is null the call throws, and the catch only prints the trace.
            camera.stopPreview();
            camera.release();
            camera = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // The JPEG passes through a temporary file in a folder on external storage; mkdirs
            // leaves an existing folder as it is.
            customFolder = new File(Environment.getExternalStorageDirectory() + File.separator + "My Custom Folder");
            customFolder.mkdirs();
            File tempImageFile = new File(customFolder, "TempImage.jpg");
            try {
                outputStream = new FileOutputStream(tempImageFile);
                outputStream.write(data);
                outputStream.close();
            } catch (FileNotFoundException e) {
                Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
                readyForCapture(camera);
                return;
            } catch (IOException e) {
                Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
                readyForCapture(camera);
                return;
            }
            configOptions = new BitmapFactory.Options();
            configOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;

            //Decoding the captured photo and scaling it to the container
            sourceBitmap = decodeSampledBitmap(tempImageFile);
            photoBitmap = Bitmap.createScaledBitmap(sourceBitmap, cameraContainer.getWidth(), cameraContainer.getHeight(), true);
            // The temporary file is deleted once decoded; from here on the decoded sourceBitmap is
            // used.
            tempImageFile.delete();

            //Capturing the drawing cache of the camera container
            cameraContainer.setDrawingCacheEnabled(true);
            cameraContainer.buildDrawingCache(true);
            photoBitmap = Bitmap.createBitmap(cameraContainer.getDrawingCache());
            cameraContainer.buildDrawingCache(false);

            //Getting the width and height of both source and destination bitmap
            int sourceWidth, sourceHeight;
            int destinationWidth, destinationHeight;
            // Both size pairs are read from sourceBitmap, so each ratio passed to postScale is 1;
            // for example, 1000 by 750 gives 1000/1000 and 750/750.
            destinationWidth = sourceBitmap.getWidth();
            destinationHeight = sourceBitmap.getHeight();
            sourceWidth = sourceBitmap.getWidth();
            sourceHeight = sourceBitmap.getHeight();

            //Creating a matrix to modify the orientation to the particular one on the screen
            Matrix matrix = new Matrix();
            matrix.postScale((float) sourceWidth / destinationWidth, (float) sourceHeight / destinationHeight);
            // Camera 0 is rotated by 90 degrees. For the other camera the matrix is rebuilt as a
            // left-right mirror with a 270-degree rotation applied before it, so the photo is
            // rotated and then flipped.
            if (cameraFacing == 0) {
                matrix.postRotate(90);
            } else {
                matrix.preRotate(90);
                matrix = new Matrix();
                // Row-major 3x3 matrix that maps x to -x and keeps y.
                float[] mirrorY = {-1, 0, 0, 0, 1, 0, 0, 0, 1};
                Matrix matrixMirrorY = new Matrix();
                matrixMirrorY.setValues(mirrorY);
                matrix.postConcat(matrixMirrorY);
                matrix.preRotate(270);
            }
            // createBitmap applies the matrix to the whole source with filtering. Both paths turn
            // the image by a quarter turn, so a 1000 by 750 source comes out 750 by 1000.
            BitmapDrawable finalBackground = new BitmapDrawable(Bitmap.createBitmap(sourceBitmap, 0, 0, destinationWidth, destinationHeight, matrix, true));

            //Setting the background which is a rotated bitmap to the frame layout
            pagerFrame.setBackgroundDrawable(finalBackground);

            //Changing the current activity to the activity to save the image, which gets it as a
            //file: the PNG of a whole screen can be larger than an intent may carry. The capture
            //covers the whole root view, including the photo background and the overlay.
            if (!SaveImageActivity.open(CameraActivity.this, captureScreen())) {
                readyForCapture(camera);
            }
        }
    };

    /**
     * After a capture that failed: shows the button bar the capture hid and restarts the preview,
     * which stops when a picture is taken, so the user can capture again.
     */
    private void readyForCapture(Camera camera) {
        buttonBar.setVisibility(View.VISIBLE);
        camera.startPreview();
    }

    /**
     * Reads the file twice: first only its bounds, then the pixels with a power-of-two
     * inSampleSize. It returns null if reading fails.
     */
    public Bitmap decodeSampledBitmap(File imageFile) {
        Bitmap destinationBitmap = null;
        int maximumDimension = 1024;
        int bitmapSampleSize = 1;
        try {
            boundsOptions = new BitmapFactory.Options();
            boundsOptions.inJustDecodeBounds = true;
            inputStream = new FileInputStream(imageFile);
            BitmapFactory.decodeStream(inputStream, null, boundsOptions);
            inputStream.close();
            // Example: a 4000-pixel long side gives log(1024/4000)/log(0.5) ≈ 1.97, which rounds
            // to 2, so the sample size is 4 and the decoded side is 1000. Because of the rounding,
            // a long side up to about 1448 still decodes at sample size 1.
            if (boundsOptions.outHeight > maximumDimension || boundsOptions.outWidth > maximumDimension) {
                bitmapSampleSize = (int) Math.pow(2, (int) Math.round(Math.log(maximumDimension
                        / (double) Math.max(boundsOptions.outHeight, boundsOptions.outWidth)) / Math.log(0.5)));
            }
            sampleOptions = new BitmapFactory.Options();
            sampleOptions.inSampleSize = bitmapSampleSize;
            inputStream = new FileInputStream(imageFile);
            destinationBitmap = BitmapFactory.decodeStream(inputStream, null, sampleOptions);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return destinationBitmap;
    }

    /**
     * Half the display width in pixels, rounded down by integer division; for example, 1081 gives
     * 540.
     */
    public int getHalfScreenWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels / 2;
    }

    /**
     * Lays out the root view at its current size and returns its drawing cache. The bitmap
     * therefore shows the whole window as drawn, with the photo background and the overlay page,
     * and leaves out the button bar that the capture hid.
     */
    public Bitmap captureScreen() {
        View rootView = pagerFrame.getRootView();
        rootView.layout(0, 0, rootView.getWidth(), rootView.getHeight());
        rootView.setDrawingCacheEnabled(true);
        return rootView.getDrawingCache();
    }
}
