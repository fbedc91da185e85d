package com.garvedor.real.hotapp2017.leone.Pro_Suits.Activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppConstants;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows a composed photo, given as a PNG file named by the "path" extra (the PNG of a whole screen
 * can be larger than an intent may carry), and saves it into the saved-photos folder that
 * NSuitsFragment lists.
 */
public class SaveImageActivity extends AppCompatActivity {

    private byte[] imageBytes;

    public static File savedFolder() {
        return new File(Environment.getExternalStorageDirectory(), "Desi Suits");
    }

    /**
     * Draws the photo stretched to the overlay view's size, then the overlay view on it, and opens
     * this screen with the result as a PNG file in the cache folder. A null photo leaves the
     * overlay on a clear ground.
     */
    public static void start(Activity activity, Bitmap photo, View overlay) {
        Bitmap composed = Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(composed);
        if (photo != null) {
            canvas.drawBitmap(photo, null, new Rect(0, 0, overlay.getWidth(), overlay.getHeight()), null);
        }
        overlay.draw(canvas);
        open(activity, composed);
    }

    /**
     * Opens this screen with the composed photo, written as PNG, which keeps it lossless, to a file
     * in the cache folder. False, after an "Error" toast, if the file could not be written.
     */
    public static boolean open(Activity activity, Bitmap composed) {
        File file = new File(activity.getCacheDir(), "composed.png");
        try {
            FileOutputStream outputStream = new FileOutputStream(file);
            composed.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.close();
        } catch (IOException e) {
            Toast.makeText(activity.getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
            return false;
        }
        activity.startActivity(new Intent(activity, SaveImageActivity.class).putExtra("path", file.getPath()));
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suits_activity_save);
        File photoFile = new File(getIntent().getStringExtra("path"));
        imageBytes = new byte[(int) photoFile.length()];
        try {
            DataInputStream inputStream = new DataInputStream(new FileInputStream(photoFile));
            inputStream.readFully(imageBytes);
            inputStream.close();
        } catch (IOException e) {
            Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.suits_image_save))
                .setImageBitmap(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length));
        Button saveButton = (Button) findViewById(R.id.suits_btn_save);
        saveButton.setBackgroundColor(Color.parseColor(AppConstants.accentColor));
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File folder = savedFolder();
                folder.mkdirs();
                File file = new File(folder, "Suit_" + System.currentTimeMillis() + ".png");
                try {
                    FileOutputStream outputStream = new FileOutputStream(file);
                    outputStream.write(imageBytes);
                    outputStream.close();
                    Toast.makeText(getApplicationContext(), "Saved to " + file.getPath(), Toast.LENGTH_LONG).show();
                } catch (IOException e) {
                    Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
