/*
 * Checks the app's search suggestions as the system's search asks for them: before each test the
 * provider declared for the suggestions authority is installed from the manifest, and suggest
 * finds the app's single globally searchable activity and queries through SearchManager. One test
 * reads the returned cursor column by column and follows a suggestion's intent data through the
 * deep link into the video player. The other checks that an unmatched term yields no rows and that
 * inserting and deleting are refused.
 */
package com.obvitro.blue.providers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import com.obvitro.blue.AppRun;
import com.obvitro.blue.BackendTest;
import com.obvitro.blue.application.NickApplication;
import com.obvitro.blue.deeplink.DeeplinkTest;
import com.obvitro.blue.ui.tv.video.activities.TVVideoActivity;
import com.obvitro.olmec.rest.models.NickContent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = NickApplication.class, qualifiers = "w960dp-h540dp-land-television")
public class SuggestionsTest extends BackendTest {
    /**
     * Must equal the authority the manifest declares, since the provider is looked up by it.
     */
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
        // Resolves the provider declared for the authority and creates it by class name through
        // its no-argument constructor.
        ProviderInfo info = app.getPackageManager().resolveContentProvider(AUTHORITY, 0);
        ContentProvider provider = (ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance();
        // attachInfo also calls the provider's onCreate, so the provider is ready before any
        // query.
        provider.attachInfo(app, info);
        // Registering the instance makes the resolver route this authority to it.
        ShadowContentResolver.registerProviderInternal(AUTHORITY, provider);
        resolver = app.getContentResolver();
    }

    /**
     * Asks as the system's search does: it finds the app's searchable (Searchables) among the activities that resolve
     * SEARCH in the app's package and carry the searchable meta-data, and asks SearchManager with that searchable info.
     */
    private Cursor suggest(String term) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<SearchableInfo> searchables = new ArrayList<>();
        // Lists only activities of the app's own package that handle SEARCH, with their meta-data
        // loaded so the searchable XML can be read.
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_SEARCH).setPackage(app.getPackageName()), PackageManager.GET_META_DATA)) {
            SearchableInfo searchable = SearchableInfo.getActivityMetaData(app, info.activityInfo, 0);
            // Keeps only searchables marked for global search; exactly one must remain, or the
            // assertion fails.
            if (searchable != null && searchable.shouldIncludeInGlobalSearch()) {
                searchables.add(searchable);
            }
        }
        assertEquals(1, searchables.size());
        // SearchManager builds the query URI from the searchable's settings and the term and
        // returns the provider's cursor.
        return ((SearchManager) app.getSystemService(Context.SEARCH_SERVICE)).getSuggestions(searchables.get(0), term);
    }

    @Test
    public void termReturnsMatchingContentWhoseIntentDataStartsThePlayer() throws Exception {
        Cursor cursor = suggest("ranger");
        // The columns come in this fixed order, and the checks below read them by index 0 to 4.
        assertEquals(Arrays.asList("_id", SearchManager.SUGGEST_COLUMN_TEXT_1, SearchManager.SUGGEST_COLUMN_TEXT_2,
                SearchManager.SUGGEST_COLUMN_RESULT_CARD_IMAGE, SearchManager.SUGGEST_COLUMN_INTENT_DATA), Arrays.asList(cursor.getColumnNames()));
        // "ranger" matches two items; the first has _id 1.
        assertEquals(2, cursor.getCount());
        assertTrue(cursor.moveToFirst());
        assertEquals(1, cursor.getInt(0));
        assertEquals("How to Build a Ranger", cursor.getString(1));
        assertEquals("Robo Rangers", cursor.getString(2));
        // Only the image URL's ending is checked, including the requested width of 320.
        assertTrue(cursor.getString(3), cursor.getString(3).endsWith("/images/content/rrv2/4x3.png?width=320"));
        assertEquals("nicktv://content?type=clip&itemId=rrv2", cursor.getString(4));
        // the system's search sends the chosen suggestion as a VIEW intent with its data (res/xml/searchable.xml)
        FragmentActivity deeplink = DeeplinkTest.open(cursor.getString(4));
        assertTrue(AppRun.waitFor(deeplink::isFinishing, 30));
        Intent player = shadowOf(deeplink).getNextStartedActivity();
        assertEquals(TVVideoActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("rrv2", ((NickContent) player.getParcelableExtra("VideoActivityModel.nickContent")).id());
    }

    @Test
    public void noMatchGivesAnEmptyCursorAndTheProviderIsReadOnly() throws Exception {
        // An unmatched term still returns a cursor, with 0 rows.
        assertEquals(0, suggest("zebra").getCount());
        // The same suggestion path under the authority that the queries use.
        Uri uri = Uri.parse("content://" + AUTHORITY + "/" + SearchManager.SUGGEST_URI_PATH_QUERY);
        try {
            // Insert and delete must each throw UnsupportedOperationException through the
            // resolver; if either returns, fail() ends the test.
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
