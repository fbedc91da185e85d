package com.garvedor.real.hotapp2017.leone.Pro_Suits.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.garvedor.real.hotapp2017.leone.Pro_Suits.Others.ImagePickerResult;
import com.garvedor.real.hotapp2017.leone.Pro_Suits.adapter.OverlayPagerAdapter;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppConstants;

/**
 * Composes a photo from the gallery with the swipeable suit or tattoo overlays. The photo comes as
 * JPEG bytes in "byteArray" or, when there is none, from the picker this screen opens itself. The
 * capture button sends the photo with the current overlay on to SaveImageActivity.
 */
public class GalleryActivity extends AppCompatActivity {

    private ViewPager pager;
    private FrameLayout pagerFrame;
    private Bitmap photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suits_overlay);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(AppConstants.accentColorDark));
        }

        Intent intent = getIntent();
        pagerFrame = (FrameLayout) findViewById(R.id.framview_pager);
        pager = (ViewPager) findViewById(R.id.pager_camera);
        pager.setAdapter(new OverlayPagerAdapter(getSupportFragmentManager(), intent.getStringExtra("title"),
                intent.getStringExtra("list_as_string")));
        pager.setCurrentItem(intent.getIntExtra("position", 0));
        findViewById(R.id.linear_allbtn_camera).setBackgroundColor(Color.parseColor(AppConstants.accentColor));
        findViewById(R.id.btn_front_camera).setVisibility(View.GONE);

        byte[] byteArray = intent.getByteArrayExtra("byteArray");
        if (byteArray != null) {
            showPhoto(BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length));
        } else {
            pickPhoto();
        }

        findViewById(R.id.btn_capture_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveImageActivity.start(GalleryActivity.this, photo, pager);
            }
        });
        findViewById(R.id.btn_gallery_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickPhoto();
            }
        });
        findViewById(R.id.btn_exchange_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void pickPhoto() {
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.setType("image/*");
        startActivityForResult(galleryIntent, 1);
    }

    private void showPhoto(Bitmap bitmap) {
        photo = bitmap;
        pagerFrame.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // A cancelled pick keeps the photo shown before.
            Bitmap picked = ImagePickerResult.getImageFromResult(this, resultCode, data);
            if (picked != null) {
                showPhoto(picked);
            }
        }
    }
}
