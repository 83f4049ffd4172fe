package com.obvitro.blue.providers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.SearchManager;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import com.obvitro.blue.AppRun;
import com.obvitro.blue.BackendTest;
import com.obvitro.blue.application.NickApplication;
import com.obvitro.blue.ui.tv.deeplink.activities.TVDeeplinkActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = NickApplication.class, qualifiers = "w960dp-h540dp-land-television")
public class SuggestionsTest extends BackendTest {
    private static final String AUTHORITY = "com.nick.android.nick.tv.suggestions";
    private ContentResolver resolver;

    /**
     * Installs the manifest's provider for the authority as the system does: the app's Application as its context
     * (Robolectric's setupContentProvider would give it the Application's base context instead).
     */
    @Before
    public void installProvider() throws Exception {
        AppRun.onWifi();
        Application app = RuntimeEnvironment.getApplication();
        ProviderInfo info = app.getPackageManager().resolveContentProvider(AUTHORITY, 0);
        ContentProvider provider = (ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance();
        provider.attachInfo(app, info);
        ShadowContentResolver.registerProviderInternal(AUTHORITY, provider);
        resolver = app.getContentResolver();
    }

    /** Asks as the system's search does: content://authority/search_suggest_query/term?limit=n */
    private Cursor suggest(String term) {
        return resolver.query(new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(AUTHORITY)
                .appendPath(SearchManager.SUGGEST_URI_PATH_QUERY).appendPath(term)
                .appendQueryParameter(SearchManager.SUGGEST_PARAMETER_LIMIT, "50").build(), null, " ?", new String[] {term}, null);
    }

    @Test
    public void termReturnsMatchingContentWhoseIntentDataOpensTheDeepLink() {
        Cursor cursor = suggest("ranger");
        assertEquals(Arrays.asList("_id", SearchManager.SUGGEST_COLUMN_TEXT_1, SearchManager.SUGGEST_COLUMN_TEXT_2,
                SearchManager.SUGGEST_COLUMN_RESULT_CARD_IMAGE, SearchManager.SUGGEST_COLUMN_INTENT_DATA), Arrays.asList(cursor.getColumnNames()));
        assertEquals(2, cursor.getCount());
        assertTrue(cursor.moveToFirst());
        assertEquals(1, cursor.getInt(0));
        assertEquals("How to Build a Ranger", cursor.getString(1));
        assertEquals("Robo Rangers", cursor.getString(2));
        assertTrue(cursor.getString(3), cursor.getString(3).endsWith("/images/content/rrv2/4x3.png?width=320"));
        assertEquals("nicktv://content?type=clip&itemId=rrv2", cursor.getString(4));
        // the system's search sends the chosen suggestion as a VIEW intent with its data (res/xml/searchable.xml)
        Intent chosen = new Intent(Intent.ACTION_VIEW, Uri.parse(cursor.getString(4)));
        assertEquals(TVDeeplinkActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(chosen, 0).activityInfo.name);
    }

    @Test
    public void noMatchGivesAnEmptyCursorAndTheProviderIsReadOnly() {
        assertEquals(0, suggest("zebra").getCount());
        Uri uri = Uri.parse("content://" + AUTHORITY + "/" + SearchManager.SUGGEST_URI_PATH_QUERY);
        try {
            resolver.insert(uri, new ContentValues());
            fail();
        } catch (UnsupportedOperationException expected) {
        }
        try {
            resolver.delete(uri, null, null);
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }
}
