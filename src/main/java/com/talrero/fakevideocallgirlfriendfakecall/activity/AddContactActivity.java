/*
 * Collects a fake caller's name, number, photo and video and stores them as one ContactDetails row
 * through DatabaseHandler, then opens CallListActivity. The two pick buttons launch content
 * choosers with request codes 1008 and 1010. onActivityResult handles each result: it writes the
 * photo to external storage with saveImageToSD, copies the video into its own folder, and leaves
 * the resulting paths in imageUri and mediaFile for the save button to read. The picked photo's
 * bitmap also goes to Common.userBitmap. An interstitial is shown on create when online, and a
 * back-press interstitial is reloaded on every resume.
 */
package com.talrero.fakevideocallgirlfriendfakecall.activity;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.talrero.fakevideocallgirlfriendfakecall.R;
import com.talrero.fakevideocallgirlfriendfakecall.handler.DatabaseHandler;
import com.talrero.fakevideocallgirlfriendfakecall.model.ContactDetails;
import com.talrero.fakevideocallgirlfriendfakecall.utils.BackPressIntertitialAds;
import com.talrero.fakevideocallgirlfriendfakecall.utils.BigNativeAdds;
import com.talrero.fakevideocallgirlfriendfakecall.utils.Common;
import com.talrero.fakevideocallgirlfriendfakecall.utils.CommonUtilities;
import com.talrero.fakevideocallgirlfriendfakecall.utils.ConnectionDetector;
import com.talrero.fakevideocallgirlfriendfakecall.utils.IntertitialAds;
import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.ads.nativetemplates.TemplateView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

public class AddContactActivity extends AppCompatActivity implements View.OnClickListener {
    BackPressIntertitialAds backPressIntertitialAds;
    IntertitialAds intertitialAds;
    ConnectionDetector connectionDetector;

    FrameLayout nativeAdContainer;
    TemplateView templetView;
    ImageView imgFree;

    /**
     * Content Uri of the last picked photo; replaced on each successful image pick.
     */
    private Uri uri;
    ImageView imgAddImage,imgAddVideo;
    EditText etxName,etxNumber;
    Button btnSave;
    /**
     * Copied video file; stays null until the first video copy succeeds, and save requires it
     * whenever a photo was picked.
     */
    private File mediaFile;
    /**
     * Bitmap of the last picked photo, also handed to Common.userBitmap.
     */
    private Bitmap bitmap;
    /**
     * Stored path of the saved photo: null until a photo is picked, the file path after a good
     * save, and "" after a failed one. Null and "" lead to different save branches.
     */
    private String imageUri;

    private DatabaseHandler databaseHandler;
    /**
     * Six-digit suffix for the saved photo's file name, drawn again on each image pick.
     */
    String randomName ="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contact);
        // init must run before setListener, because setListener attaches listeners to the views
        // init finds.
        init();
        setListener();

        // Created before the user can reach the save button, which is the only place this class
        // uses it.
        databaseHandler = new DatabaseHandler(this);

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);

        // onResume reads this detector; setting it here works because onCreate always runs before
        // the first onResume.
        connectionDetector = new ConnectionDetector(AddContactActivity.this);
        if (connectionDetector.isConnectingToInternet()) {
            intertitialAds = new IntertitialAds(AddContactActivity.this);
            intertitialAds.showAds(AddContactActivity.this);
        }

        BigNativeAdds.NativeBannerAdd(AddContactActivity.this, nativeAdContainer,templetView,imgFree);

    }

    private void setListener() {
        imgAddImage.setOnClickListener(this);
        imgAddVideo.setOnClickListener(this);
        btnSave.setOnClickListener(this);
    }

    private void init() {
        imgFree=findViewById(R.id.imgFree);
        nativeAdContainer=findViewById(R.id.nativeAdContainer);

        etxName=findViewById(R.id.etxName);
        etxNumber=findViewById(R.id.etxNumber);
        templetView=findViewById(R.id.templetView);
        imgAddImage=findViewById(R.id.imgAddImage);
        imgAddVideo=findViewById(R.id.imgAddVideo);
        btnSave=findViewById(R.id.btnSave);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.imgAddImage:
                // Gets an Image from device
                Intent galleryIntent = new Intent();
                galleryIntent.setType("image/*");
                galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(galleryIntent, "Select Picture"), 1008);
                break;

            case R.id.imgAddVideo:
                Intent videoIntent = new Intent();
                videoIntent.setType("video/*");
                videoIntent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(videoIntent, "Select Video"), 1010);
                break;

            case R.id.btnSave:
                String name=etxName.getText().toString();
                String number=etxNumber.getText().toString();

                // The checks run in this order, so only the first missing item is reported. A name
                // or number made only of spaces is not empty and passes.
                if (name.equalsIgnoreCase("")){
                    Toast.makeText(this, "Please Add Name!", Toast.LENGTH_SHORT).show();
                }else if (number.equalsIgnoreCase("")){
                    Toast.makeText(this, "Please Add Number!", Toast.LENGTH_SHORT).show();
                }else if (imageUri==null){
                    // With no photo, a picked video is still stored.
                    databaseHandler.insertData(new ContactDetails(name,number,mediaFile == null ? "" : mediaFile.toString(),""));
                    // The activity is not finished, so it stays under the list on the back stack.
                    startActivity(new Intent(AddContactActivity.this, CallListActivity.class));
                }else if (mediaFile==null){
                    // Reached only when a photo was picked, including a failed save that left
                    // imageUri as "". A photo therefore always needs a video, while a video alone
                    // is accepted.
                    Toast.makeText(this, "Please Add Video!", Toast.LENGTH_SHORT).show();
                }else {
                    // Stores the path of the copied video file rather than the picked content Uri.
                    // The image value is the path returned by saveImageToSD, which is "" when that
                    // save failed; the pick then told the user so.
                    databaseHandler.insertData(new ContactDetails(name,number,mediaFile.toString(),imageUri));
                    startActivity(new Intent(AddContactActivity.this, CallListActivity.class));
                }

                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or any other request code changes nothing, so earlier picks stay.
        if ((resultCode == RESULT_OK) && (requestCode == 1008)) {
            uri = data.getData();
            Log.e("uriActivity",uri.toString());
            try {

                // The file name is "fakevideocall_" followed by a random number, so each pick gets its
                // own file and an earlier contact keeps its photo.
                randomName = String.valueOf(generateRandomName(100000, 999999));
                // getImage returns null when the Uri cannot be read, and saveImageToSD then
                // returns "", which still makes imageUri non-null. The file name has no extension,
                // for example fakevideocall_482913.
                imageUri = saveImageToSD(getImage(uri.toString()), "fakevideocall_" + randomName, Bitmap.CompressFormat.JPEG);
                Log.e("path",imageUri);
                if (imageUri.equals("")) {
                    Toast.makeText(this, "Photo could not be added", Toast.LENGTH_SHORT).show();
                }

                // The bitmap is decoded a second time for Common.userBitmap; if this read throws,
                // imageUri keeps the value just set.
                bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
                Common.userBitmap = bitmap;

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if ((resultCode == RESULT_OK) && (requestCode == 1010)) {

            // getPath turns the content Uri into a file path through MediaStore's DATA column.
            String videoPath = getPath(data.getData());
            // A video with no readable file path keeps the earlier selection, as a cancelled pick does.
            if (videoPath == null) {
                return;
            }
            File videoFile = new File(videoPath);

            // Names are VID_ plus a timestamp to the second plus .mp4, so two copies made within
            // the same second get the same target name.
            @SuppressLint("SimpleDateFormat") String newName = "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date().getTime()) + ".mp4";
            // mediaFile takes the copy only once the copy has worked, so a failed copy keeps the
            // earlier selection. This folder is not the one saveImageToSD uses for photos.
            File copiedVideo = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Fake Video Call/" + File.separator + newName);
            try {
                FileUtils.copyFile(videoFile, copiedVideo);
                mediaFile = copiedVideo;

                Toast.makeText(this, "New Video Added..", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }
    /**
     * Returns the file path for a picked video Uri, or null when the Uri is null, the query gives
     * no cursor, or the cursor has no rows.
     */
    @SuppressLint("InlinedApi")
    private String getPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        String[] projection = {MediaStore.Video.Media.DATA};
        Cursor cursor;
        // Above API 23 a documents Uri has an id of the form "type:id". The part after the colon
        // is looked up as a video _ID; for example, "video:42" queries _ID = "42". A plain media
        // Uri is queried directly.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && DocumentsContract.isDocumentUri(this, uri)) {
            String wholeID = DocumentsContract.getDocumentId(uri);
            String id = wholeID.split(":")[1];
            cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Video.Media._ID + "=?", new String[]{id}, null);
        } else {
            cursor = getContentResolver().query(uri, projection, null, null, null);
        }
        // Stays null when the query gives no rows. A null cursor lands in the NullPointerException
        // handler with the same result.
        String path = null;
        try {
            int column_index = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
            if (cursor.moveToFirst()) {
                path = cursor.getString(column_index);
            }
            // The cursor is closed only on this path; with a null cursor there is nothing to
            // close.
            cursor.close();
        } catch (NullPointerException e) {
            // no cursor: return null
        }
        return path;
    }

    /**
     * Decodes the Uri string through the content resolver and returns null instead of throwing
     * when the read fails; saveImageToSD turns that null into "".
     */
    public Bitmap getImage(String url) {
        Bitmap image = null;
        try {
            image = MediaStore.Images.Media.getBitmap(this.getContentResolver(), Uri.parse(url));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    /**
     * Writes the bitmap at quality 100 into FakeVideoCall/Gallery on external storage, registers
     * it in MediaStore and returns its path. A null bitmap from getImage ends in the
     * NullPointerException handler, and a failed write returns too; either way the method returns "".
     */
    public String saveImageToSD(Bitmap bitmap, String fileName, Bitmap.CompressFormat compressFormat) {
        try {
            String folder;
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
            FileOutputStream outStream;

            folder = "/FakeVideoCall/Gallery/";

            // Compressing into memory first means a null bitmap fails here, before any folder or
            // file is created.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(compressFormat, 100, bytes);
            File myDir = new File(extStorageDirectory + folder);
            if (!myDir.exists()) {
                //noinspection ResultOfMethodCallIgnored
                myDir.mkdirs();
            }
            // From here on, myDir names the image file itself, not the folder; the MediaStore
            // values and the return value below use it that way.
            myDir = new File(myDir, fileName);
            try {
                //noinspection ResultOfMethodCallIgnored
                myDir.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // If the stream cannot be opened it stays null, and the write below throws a
            // NullPointerException that the outer handler turns into "".
            outStream = null;
            try {
                outStream = new FileOutputStream(myDir);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            try {
                outStream.write(bytes.toByteArray());
                outStream.close();
                Log.e("Success", "Final Image Saved - " + fileName);
            } catch (IOException e) {
                e.printStackTrace();
                // A write error closes the stream quietly and returns "" before anything is
                // registered in MediaStore.
                IOUtils.closeQuietly(outStream);
                return "";
            }

            // The row describes the written file so it appears in gallery queries. SIZE is read
            // after the stream is closed, so it gives the full length.
            ContentValues values = new ContentValues();

            @SuppressLint("SimpleDateFormat") SimpleDateFormat parseFormat = new SimpleDateFormat("dd/MM/yyyy");
            Date reportDate = null;
            try {
                reportDate = parseFormat.parse("04/05/2017");
            } catch (ParseException e) {
                e.printStackTrace();
            }

            @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy");
            String finalDate = dateFormat.format(reportDate);

            values.put(MediaStore.Images.Media.TITLE, fileName);
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.DESCRIPTION, fileName);
            values.put(MediaStore.Images.Media.DATE_ADDED, finalDate);
            values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, "");
            values.put(MediaStore.Images.Media.DATE_MODIFIED, "");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
            File f = myDir.getParentFile();
            // The bucket id is the hash of the lowercased folder path and the bucket name is the
            // lowercased folder name, gallery, so every photo written here falls in one bucket.
            values.put(MediaStore.Images.ImageColumns.BUCKET_ID, f.toString().toLowerCase().hashCode());
            values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, f.getName().toLowerCase());
            values.put(MediaStore.Images.Media.SIZE, myDir.length());
            values.put(MediaStore.MediaColumns.DATA, myDir.getAbsolutePath());


            // The insert result is not checked, so the path is returned whether or not
            // registration worked.
            AddContactActivity.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            return myDir.getPath();
        } catch (NullPointerException e) {

            Log.e("error", "SAve to disk");
            return "";
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each online resume builds and loads a fresh back-press ad, replacing the previous one.
        // When offline, any earlier object is kept.
        if (connectionDetector.isConnectingToInternet()) {
            backPressIntertitialAds = new BackPressIntertitialAds(AddContactActivity.this);
            backPressIntertitialAds.loadIntertitialAd();
        }
    }

    /**
     * Returns a value from min to max inclusive. With 100000 and 999999, nextInt(900000) gives 0
     * to 899999, which is shifted to 100000 to 999999.
     */
    private int generateRandomName(int min, int max) {
        return new Random().nextInt((max - min) + 1) + min;
    }
    @Override
    public void onBackPressed() {
        // When an ad object exists, the back press shows it and this method does not call finish.
        // Back closes the screen directly only when no ad was ever loaded.
        if (backPressIntertitialAds != null){
            backPressIntertitialAds.showAd();
        }else {
            finish();
        }
    }
}
