/*
 * Robolectric tests of HomeActivity as the launcher starts it. launch checks that the package's
 * launch intent names HomeActivity and runs it through setup, so each test starts from a fully
 * started home screen. prefs opens the "MyPrefs" file in which the activity counts launches. The
 * tests press the cards, the share and rate buttons and the options menu items, then take the next
 * started intent from the shadow. assertShare and assertStorePage check that intent against
 * STORE_PAGE.
 */
package com.dalnovik.bedtime.stories.kidsstories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Menu;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    static final String STORE_PAGE = "play.google.com/store/apps/details?id=com.dalnovik.bedtime.stories.kidsstories";

    private HomeActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        // Going through the launch intent, rather than naming HomeActivity directly, makes every
        // test fail if the manifest's launcher activity changes.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        // setup drives the activity through create, start and resume and makes it visible, so
        // isShown below sees attached views.
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    }

    @Test
    public void launchShowsCardsButtonsAndAdsAndCountsTheLaunch() {
        HomeActivity home = launch();
        for (int id : new int[]{R.id.cVallStory, R.id.cVfavouriteStory, R.id.imgShareApp, R.id.imgRateApp}) {
            assertTrue(home.findViewById(id).isShown());
        }
        // These checks pass only with the ad classes under stubs: their banner loads without a
        // network, and their native ad title is always "Test ad".
        LinearLayout banner = home.findViewById(R.id.banner_container2);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        LinearLayout nativeAd = home.findViewById(R.id.native_ad_container);
        assertEquals(1, nativeAd.getChildCount());
        assertEquals("Test ad", ((TextView) nativeAd.findViewById(R.id.native_ad_title)).getText().toString());
        // On a fresh preferences file both counters start at the default 0, so the first launch
        // leaves each at 1.
        assertEquals(1, prefs().getInt("CounterPref", 0));
        assertEquals(1, prefs().getInt("CounterNewPref", 0));
    }

    @Test
    public void fifteenthLaunchResetsTheCounterOnlyWhileCounterCBIsZero() {
        // commit writes synchronously, so launch reads 14 and this launch is the fifteenth.
        // CounterPref goes back to 0, while CounterNewPref goes on to 15.
        prefs().edit().putInt("CounterPref", 14).putInt("CounterNewPref", 14).commit();
        launch();
        assertEquals(0, prefs().getInt("CounterPref", -1));
        assertEquals(15, prefs().getInt("CounterNewPref", -1));

        // Same count, but with CounterCBPref at 1: this time the fifteenth launch leaves
        // CounterPref at 15 instead of resetting it.
        prefs().edit().putInt("CounterPref", 14).putInt("CounterCBPref", 1).commit();
        launch();
        assertEquals(15, prefs().getInt("CounterPref", -1));
    }

    private static void assertShare(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser carries the real send intent as a parcelable extra, and that intent holds
        // the shared text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(STORE_PAGE));
    }

    private static void assertStorePage(Intent view) {
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://" + STORE_PAGE, view.getDataString());
    }

    @Test
    public void shareAndRateButtons() {
        HomeActivity home = launch();
        home.findViewById(R.id.imgShareApp).performClick();
        // getNextStartedActivity removes intents in the order they were started, so taking one
        // right after each click pairs every intent with its button.
        assertShare(shadowOf(home).getNextStartedActivity());
        home.findViewById(R.id.imgRateApp).performClick();
        assertStorePage(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void optionsMenuItemsStartTheirIntents() {
        HomeActivity home = launch();
        // The PopupMenu only supplies an empty Menu. onCreateOptionsMenu fills it, so its items
        // can be found by id and passed to onOptionsItemSelected by hand.
        Menu menu = new PopupMenu(home, home.findViewById(R.id.txtTitle)).getMenu();
        home.onCreateOptionsMenu(menu);
        assertTrue(home.onOptionsItemSelected(menu.findItem(R.id.action_rate)));
        assertStorePage(shadowOf(home).getNextStartedActivity());
        home.onOptionsItemSelected(menu.findItem(R.id.action_share));
        assertShare(shadowOf(home).getNextStartedActivity());
        home.onOptionsItemSelected(menu.findItem(R.id.action_play_store));
        assertStorePage(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void cardsOpenTheListScreensWithTheirTitlesAndBackCloses() {
        HomeActivity home = launch();
        home.findViewById(R.id.cVallStory).performClick();
        Intent categories = shadowOf(home).getNextStartedActivity();
        home.findViewById(R.id.cVfavouriteStory).performClick();
        Intent favourites = shadowOf(home).getNextStartedActivity();

        // Each card's started intent is fed to its screen, so the titles checked here come from
        // the extras HomeActivity put in.
        CategoryActivity categoryScreen = Robolectric.buildActivity(CategoryActivity.class, categories).setup().get();
        assertEquals("All Categories", ((TextView) categoryScreen.findViewById(R.id.txtToolbarTitle)).getText().toString());
        categoryScreen.findViewById(R.id.imgBackArrow).performClick();
        // The back arrow calls finish, which is what isFinishing reports.
        assertTrue(categoryScreen.isFinishing());

        FavouriteStoryActivity favouriteScreen = Robolectric.buildActivity(FavouriteStoryActivity.class, favourites).setup().get();
        assertEquals("Favourite Stories", ((TextView) favouriteScreen.findViewById(R.id.txtToolbarTitle)).getText().toString());
        favouriteScreen.findViewById(R.id.imgBackArrow).performClick();
        assertTrue(favouriteScreen.isFinishing());
    }
}
