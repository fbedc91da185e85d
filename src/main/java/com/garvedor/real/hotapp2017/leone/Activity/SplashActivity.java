/*
 * On launch, copies the fields of a JSON "message" extra, when the starting intent has one, into
 * four SharedPreferences files. It then loads whatever those files hold into static fields of
 * several AppState classes and Cheeses, so later screens read them from there. Next it makes sure
 * write-storage permission is held, and then takes the saved region code or downloads one with
 * FetchRegionTask, stores it and opens PdActivity. If the permission is missing, the flow waits
 * for onRequestPermissionsResult, which either explains the denial in a Snackbar or continues the
 * same region step.
 */
package com.garvedor.real.hotapp2017.leone.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.garvedor.real.hotapp2017.leone.Data.DataClasses.SharedPreference;
import com.garvedor.real.hotapp2017.leone.Data.Datamodel.FeedItem;
import com.garvedor.real.hotapp2017.leone.Full_Six.Full_Six_Data.Cheeses;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppConstants;
import com.garvedor.real.hotapp2017.leone.Utils.AppState;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    /**
     * Saves and loads the region code; onCreate, onRequestPermissionsResult and the inner
     * FetchRegionTask all share this one instance.
     */
    final SharedPreference regionPrefs = new SharedPreference();
    public String regCode;

    /**
     * Returns true when the permission is held or the device is below API 23, since runtime
     * permissions only exist from Marshmallow. When it is missing, it fires the request and
     * returns false; the answer arrives later in onRequestPermissionsResult, so the caller must
     * not go on.
     */
    public boolean checkStoragePermission() {
        boolean f;
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){

                // Request code 112 must match the case handled in onRequestPermissionsResult, or
                // the answer is dropped.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,},112);
                f = false;
            }
            else{
                f = true;
            }
        }
        else{
            f = true;
        }
        return f;
    }

    /**
     * CLEAR_TOP plus finish() takes the splash off the back stack, so Back from PdActivity does
     * not return here.
     */
    public void openPdActivity() {
        Intent intent = new Intent(SplashActivity.this, PdActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // With no extras, extras is null and the first getString throws, which the empty catch
        // swallows. A missing JSON key throws too and stops the block, but editors already
        // committed stay written: a message without "BOX1" saves "first" into bosedk and nothing
        // into box, zopdike or jdapp.
        try {
            Bundle extras = getIntent().getExtras();
            // The empty-string prefix makes a missing message log as the text null instead of
            // passing null to Log.
            Log.e("extras",""+extras.getString("message"));
            if (extras.getString("message") != null) {
                JSONObject jSONObject = new JSONObject(extras.getString("message"));
                Toast.makeText(getApplicationContext(),"Enjoy Pro Features!!!",Toast.LENGTH_LONG).show();
                String string = jSONObject.getString("first");
                // Mode 0 is MODE_PRIVATE; commit() writes synchronously and its boolean result is
                // ignored.
                SharedPreferences.Editor edit = getSharedPreferences("bosedk", 0).edit();
                edit.putString("first", string);
                edit.commit();
                SharedPreferences sharedPreferences = getSharedPreferences("box", 0);
                String string2 = jSONObject.getString("BOX");
                String string3 = jSONObject.getString("BOX1");
                String string4 = jSONObject.getString("VIDEO_URL");
                String string5 = jSONObject.getString("IMAGES");
                SharedPreferences.Editor edit2 = sharedPreferences.edit();
                edit2.putString("box", string2);
                edit2.putString("box1", string3);
                edit2.putString("video_url", string4);
                edit2.putString("images", string5);
                edit2.commit();
                SharedPreferences sharedPreferences2 = getSharedPreferences("zopdike", 0);
                String string6 = jSONObject.getString("second");
                SharedPreferences.Editor edit7 = sharedPreferences2.edit();
                edit7.putString("second", string6);
                edit7.commit();
                String string7 = jSONObject.getString("URL");
                String string8 = jSONObject.getString("URL1");
                    SharedPreferences.Editor edit9 = getSharedPreferences("jdapp", 0).edit();
                    edit9.putString("url", string7);
                    edit9.putString("url1", string8);
                    edit9.commit();
            }
        }catch (Exception e){
        }
        // Runs on every launch, message or not, so values saved by an earlier message keep feeding
        // the statics. The contains() checks leave each static at its own default when nothing was
        // saved.
        SharedPreferences sharedPreferences3 = getSharedPreferences("bosedk", 0);
        if (sharedPreferences3.contains("first")) {
            com.garvedor.real.hotapp2017.leone.Utils.AppConstants.regionCode = sharedPreferences3.getString("first", "");
        }
        SharedPreferences sharedPreferences4 = getSharedPreferences("box", 0);
        if (sharedPreferences4.contains("box")) {
            com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Utils.AppState.secondUrl = sharedPreferences4.getString("box", "");
            com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Utils.AppState.pageUrlTemplate = sharedPreferences4.getString("box1", "");
            com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Utils.AppState.videoUrlTemplate = sharedPreferences4.getString("video_url", "");
            com.garvedor.real.hotapp2017.leone.Full_Movii.Full_Movii_Utils.AppState.firstUrl = sharedPreferences4.getString("images", "");
        }
        SharedPreferences ppjjjs = getSharedPreferences("zopdike", 0);

        if (ppjjjs.contains("second")) {
            Cheeses.puri = ppjjjs.getString("second", "");

        }
        SharedPreferences ppjjjp = getSharedPreferences("jdapp", 0);
        if (ppjjjp.contains("url")) {
            com.garvedor.real.hotapp2017.leone.Full_Wall.Utils.AppState.categoriesUrl = ppjjjp.getString("url", "");
            com.garvedor.real.hotapp2017.leone.Full_Wall.Utils.AppState.imageListUrl = ppjjjp.getString("url1", "");
        }
        // checkStoragePermission asks for the permission when it is missing; a second request
        // made at once would be answered at once with nothing granted.
        if (checkStoragePermission()) {
            // A null from loadRegcode makes equals() throw; the catch below treats that like an
            // empty code and goes to the network.
            regCode = regionPrefs.loadRegcode(SplashActivity.this);
            try {
                if (!regCode.equals("")) {
                    AppState.currentRegionCode = regCode;
                    openPdActivity();
                } else {
                    // execute() runs doInBackground on a worker thread, then onPostExecute on the
                    // main thread.
                    FetchRegionTask fetchTask = new FetchRegionTask();
                    fetchTask.execute(AppConstants.searchUrl);
                }
            } catch (Exception e) {
                FetchRegionTask fetchTask = new FetchRegionTask();
                fetchTask.execute(AppConstants.searchUrl);
            }
        }

    }

    /**
     * Downloads the region feed off the main thread and parses it on the main thread. Success and
     * failure both end in openPdActivity, so the splash always moves on once the task completes.
     */
    class FetchRegionTask extends AsyncTask<String, Void, String> {
        public FeedItem feedItem;

        /**
         * Uses only the first URL. Each line gets "\n" appended, so a body without a trailing
         * newline still ends with one. Any exception, including the IOException HttpURLConnection
         * throws for an error status, yields null. The finally block disconnects even when reading
         * fails.
         */
        public String downloadText(String... urls) {
            HttpURLConnection httpURLConnection;
            BufferedReader bufferedReader;
            StringBuilder stringBuilder;
            String str;
            try {
                httpURLConnection = (HttpURLConnection) new URL(urls[0]).openConnection();
                try {
                    bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                    stringBuilder = new StringBuilder();
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine != null) {
                            stringBuilder.append(readLine).append("\n");
                        } else {
                            bufferedReader.close();
                            str = stringBuilder.toString();
                            break;
                        }
                    }
                } finally {
                    httpURLConnection.disconnect();
                }
            } catch (Exception e2) {
                str = null;
            }
            return str;

        }

        /**
         * Gson returns null for a null string, so a failed download surfaces as a
         * NullPointerException at getregionCode and lands in the catch. The catch stores "" as the
         * code and still opens PdActivity.
         */
        public void handleFeed(String json) {

             try {
                    Gson gson = new Gson();
                    feedItem = gson.fromJson(json, FeedItem.class);

                    AppState.currentRegionCode = feedItem.getregionCode();
                    // The application context is passed for storage because it outlives this
                    // activity.
                    regionPrefs.storeRegionCode(SplashActivity.this.getApplicationContext(), AppState.currentRegionCode);
                    openPdActivity();
                } catch (Exception e) {

                    //Handle null Exception
                    AppState.currentRegionCode = "";
                    regionPrefs.storeRegionCode(SplashActivity.this.getApplicationContext(), AppState.currentRegionCode);
                    openPdActivity();
                }

        }

        @Override
        public void onPostExecute(String result) {
            // Runs on the main thread, which lets handleFeed start PdActivity directly.
            handleFeed(result);
        }

        @Override
        public String doInBackground(String... params) {
            return downloadText(params);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 112:
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    if (this != null) {
                    // True after an ordinary denial, so "Ok" simply asks again. False once the
                    // user has chosen not to be asked again, so the branch below sends them to
                    // Settings instead. The break stops the second Snackbar from showing.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Please enable permission", Snackbar.LENGTH_LONG);
                        snackbar.setAction("Ok", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                               if (SplashActivity.this!=null) {
                                    ActivityCompat.requestPermissions(SplashActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},112);
                               }
                            }
                        });
                        snackbar.show();
                        break;
                    }
                        Snackbar snackbar2 =  Snackbar.make(findViewById(android.R.id.content), "Please enable permission", Snackbar.LENGTH_LONG);
                        snackbar2.setAction("Settings", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (SplashActivity.this!=null) {
                                    Intent intent = new Intent();
                                    // Opens this package's app-details screen, where the user can
                                    // grant the permission by hand.
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                                    startActivity(intent);
                                }
                            }
                        });
                        snackbar2.show();
                }
                }

                else {
                    // Repeats the region step from onCreate, but here only a null code goes to the
                    // network; an empty code opens PdActivity directly.
                    regCode = regionPrefs.loadRegcode(SplashActivity.this);
                    try {
                        if (regCode != null) {
                            AppState.currentRegionCode = regCode;
                            openPdActivity();

                        } else {
                            FetchRegionTask fetchTask = new FetchRegionTask();
                            fetchTask.execute(AppConstants.searchUrl);
                        }
                    } catch (Exception e) {
                        FetchRegionTask fetchTask = new FetchRegionTask();
                        fetchTask.execute(AppConstants.searchUrl);
                    }
                    break;
                }
            default:
                break;
        }
    }
}
