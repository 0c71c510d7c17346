/*
 * Robolectric tests of the contact flow: the save checks in AddContactActivity, copying of picked
 * media, the DatabaseHandler round trip, and the CallListActivity list with its hand-off to
 * CallActivity. Picking is simulated end to end. A button click starts an activity for result, and
 * the test answers it with a content URI that MediaProvider serves. Saved contacts are read back
 * through DatabaseHandler.loadAll, and copied files are checked by path pattern and by byte
 * content.
 */
package com.talrero.fakevideocallgirlfriendfakecall;

import static com.talrero.fakevideocallgirlfriendfakecall.TestHelp.nextStarted;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talrero.fakevideocallgirlfriendfakecall.activity.AddContactActivity;
import com.talrero.fakevideocallgirlfriendfakecall.activity.CallActivity;
import com.talrero.fakevideocallgirlfriendfakecall.activity.CallListActivity;
import com.talrero.fakevideocallgirlfriendfakecall.handler.DatabaseHandler;
import com.talrero.fakevideocallgirlfriendfakecall.model.ContactDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactTest {

    /**
     * Serves a photo and a video's file path, as the device's MediaStore would: video 42 is the
     * clip, video 43 names a file that is not there, and any other video has no row.
     */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; media() has to set both
         * files before any query or open reaches the provider.
         */
        static File photo, video;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Video.Media.DATA});
            // A query that passes selection arguments takes the id from them; any other query
            // takes the last path segment, so a plain media URI ending in /42 gives "42".
            String id = selectionArgs != null ? selectionArgs[0] : uri.getLastPathSegment();
            if (id.equals("42")) {
                cursor.addRow(new Object[]{video.getPath()});
            } else if (id.equals("43")) {
                // Appending ".gone" gives a path that no file has, so copying video 43 fails.
                cursor.addRow(new Object[]{video.getPath() + ".gone"});
            }
            // Any other id gets an empty cursor, which stands for a video with no path.
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) {
            try {
                // Every open returns the photo, whatever the URI, so any image pick reads the same
                // PNG.
                return ParcelFileDescriptor.open(photo, ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return uri;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * Builds a fresh, fully set-up form and types in the name and number without saving, so each
     * test decides what to pick before it clicks save.
     */
    private static AddContactActivity form(String name, String number) {
        AddContactActivity activity = Robolectric.buildActivity(AddContactActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etxName)).setText(name);
        ((EditText) activity.findViewById(R.id.etxNumber)).setText(number);
        return activity;
    }

    /**
     * Clicks the pick button, takes the intent that the click started for a result, and feeds it
     * back as RESULT_OK carrying the given URI, as if the user had chosen that item.
     */
    private static void pick(AddContactActivity activity, int button, String uri) {
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(button).performClick();
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse(uri)));
    }

    /**
     * Registers the media provider, and the system's media documents provider that hands out
     * "video:id" documents.
     */
    private static byte[] media() throws Exception {
        // Writes an 8x8 PNG as the photo and a few bytes as the video into the cache dir, then
        // registers MediaProvider under the authority "media".
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        MediaProvider.photo = new File(dir, "photo.png");
        try (FileOutputStream out = new FileOutputStream(MediaProvider.photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MediaProvider.video = new File(dir, "clip.mp4");
        // These bytes are returned so a caller can compare the copied video with them byte for
        // byte.
        byte[] clip = {0, 0, 0, 24, 'f', 't', 'y', 'p'};
        Files.write(MediaProvider.video.toPath(), clip);
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        ResolveInfo documents = new ResolveInfo();
        documents.providerInfo = new ProviderInfo();
        documents.providerInfo.authority = DOCUMENTS;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), documents);
        return clip;
    }

    /**
     * Used both to register the documents provider and to build the document URIs that the tests
     * pick.
     */
    private static final String DOCUMENTS = "com.android.providers.media.documents";

    private static List<ContactDetails> saved() {
        // A new handler is made on every call, so each check reads the table as it is at that
        // moment.
        return new DatabaseHandler(RuntimeEnvironment.getApplication()).loadAll();
    }

    @Test
    public void saveNeedsANameAndStoresNameAndNumber() {
        // Robolectric gives every test a fresh application, so the contact table starts empty. A
        // save with an empty name is refused with a toast and nothing is stored.
        form("", "555").findViewById(R.id.btnSave).performClick();
        assertEquals("Please Add Name!", ShadowToast.getTextOfLatestToast());
        assertTrue(saved().isEmpty());

        form("Anna", "555 0101").findViewById(R.id.btnSave).performClick();
        // A valid save opens the call list; with no video picked, the stored video path is ""
        // rather than null.
        assertEquals(CallListActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("Anna", saved().get(0).getName());
        assertEquals("555 0101", saved().get(0).getNumber());
        assertEquals("", saved().get(0).getVideoPath());
    }

    @Test
    public void pickedPhotoAndVideoAreCopiedAndTheirPathsStored() throws Exception {
        byte[] clip = media();
        AddContactActivity activity = form("Anna", "555 0101");
        // The photo comes from a plain media URI and the video from a document URI, whose id
        // video:42 leads to the clip row.
        pick(activity, R.id.imgAddImage, "content://media/external/images/media/7");
        pick(activity, R.id.imgAddVideo, "content://" + DOCUMENTS + "/document/video:42");
        activity.findViewById(R.id.btnSave).performClick();

        ContactDetails contact = saved().get(0);
        // The path is passed as the failure message. The photo copy has to end in fakevideocall_
        // followed by six digits and must not be empty.
        assertTrue(contact.getImgPath(), contact.getImgPath().matches(".*/FakeVideoCall/Gallery/fakevideocall_\\d{6}"));
        assertTrue(new File(contact.getImgPath()).length() > 0);
        assertTrue(contact.getVideoPath(), contact.getVideoPath().contains("/Fake Video Call/VID_"));
        // The video is copied into a Fake Video Call folder under a VID_ name and keeps its exact
        // bytes.
        assertArrayEquals(clip, Files.readAllBytes(new File(contact.getVideoPath()).toPath()));
    }

    @Test
    public void aVideoFromAPlainMediaUriIsStoredEvenWithoutAPhoto() throws Exception {
        byte[] clip = media();
        AddContactActivity activity = form("Ben", "555 0202");
        // A plain media URI ending in 42 is resolved without the documents provider. No photo is
        // picked, so the stored image path is "".
        pick(activity, R.id.imgAddVideo, "content://media/external/video/media/42");
        activity.findViewById(R.id.btnSave).performClick();

        assertEquals("", saved().get(0).getImgPath());
        assertArrayEquals(clip, Files.readAllBytes(new File(saved().get(0).getVideoPath()).toPath()));
    }

    @Test
    public void aVideoWithNoPathOrThatCannotBeCopiedIsNotKept() throws Exception {
        media();
        AddContactActivity activity = form("Anna", "555 0101");
        pick(activity, R.id.imgAddImage, "content://media/external/images/media/7");
        // Video 44 has no row and video 43 names a missing file. Neither pick leaves a video
        // behind, so save refuses with the video toast even though a photo was picked.
        pick(activity, R.id.imgAddVideo, "content://" + DOCUMENTS + "/document/video:44");
        pick(activity, R.id.imgAddVideo, "content://" + DOCUMENTS + "/document/video:43");
        activity.findViewById(R.id.btnSave).performClick();

        assertEquals("Please Add Video!", ShadowToast.getTextOfLatestToast());
        assertTrue(saved().isEmpty());
    }

    @Test
    public void databaseKeepsEachFieldInItsColumn() {
        // Each field gets a distinct value, so a swapped column would show up as a wrong value.
        new DatabaseHandler(RuntimeEnvironment.getApplication()).insertData(new ContactDetails("n", "1", "v.mp4", "i.jpg"));
        ContactDetails back = saved().get(0);
        assertEquals("n", back.getName());
        assertEquals("1", back.getNumber());
        assertEquals("v.mp4", back.getVideoPath());
        assertEquals("i.jpg", back.getImgPath());
    }

    @Test
    public void callListShowsSavedContactsAndATapOpensTheScheduleScreen() {
        CallListActivity empty = Robolectric.buildActivity(CallListActivity.class).setup().get();
        // With no contacts, the empty-list label is shown.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.txtNoData).getVisibility());

        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        db.insertData(new ContactDetails("Anna", "111", "", ""));
        db.insertData(new ContactDetails("Ben", "222", "/v.mp4", "/b.jpg"));
        CallListActivity list = Robolectric.buildActivity(CallListActivity.class).setup().get();
        assertEquals(View.GONE, list.findViewById(R.id.txtNoData).getVisibility());
        ListView callList = list.findViewById(R.id.callList);
        assertEquals(2, callList.getAdapter().getCount());
        // Row 1 holds the second contact inserted.
        View row = callList.getAdapter().getView(1, null, callList);
        assertEquals("Ben", ((TextView) row.findViewById(R.id.name)).getText().toString());

        // Clicking position 1 has to pass that contact's four fields and its position on to
        // CallActivity.
        callList.performItemClick(row, 1, 1);
        Intent open = nextStarted();
        assertEquals(CallActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Ben", open.getStringExtra("name"));
        assertEquals("222", open.getStringExtra("number"));
        assertEquals("/v.mp4", open.getStringExtra("videoPath"));
        assertEquals("/b.jpg", open.getStringExtra("imagePath"));
        // The default is -1, so a missing position extra fails this check instead of passing as 0.
        assertEquals(1, open.getIntExtra("position", -1));
    }
}
