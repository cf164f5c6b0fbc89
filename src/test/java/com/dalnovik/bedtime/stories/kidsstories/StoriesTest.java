/*
 * Robolectric tests that walk the story screens on the stories.db built from stories.sql. rows
 * fills a screen's lvAllStoryList and reads each row's txtStoryTitle. tapRow clicks one row and
 * returns the intent it started, so a test moves on by feeding one screen's started intent into
 * the next. openCategory opens the category list with the "All Categories" title, checks its three
 * rows and opens one. The tests also check getStories directly, and follow a favourite from the
 * detail screen to the favourites list and back.
 */
package com.dalnovik.bedtime.stories.kidsstories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.Story;
import unnamed.StoryDatabase;

@RunWith(RobolectricTestRunner.class)
public class StoriesTest {

    private static List<String> rows(Activity activity) {
        ListView list = activity.findViewById(R.id.lvAllStoryList);
        // Robolectric lays out no list rows by itself; populateItems adds the adapter's rows as
        // children, so getChildAt can reach them.
        shadowOf(list).populateItems();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.txtStoryTitle)).getText().toString());
        }
        return rows;
    }

    private static Intent tapRow(Activity activity, int row) {
        // Called only so that populateItems runs and the row exists before it is clicked.
        rows(activity);
        ((ListView) activity.findViewById(R.id.lvAllStoryList)).getChildAt(row).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String toolbarTitle(Activity activity) {
        return ((TextView) activity.findViewById(R.id.txtToolbarTitle)).getText().toString();
    }

    private static List<String> names(List<Story> stories) {
        List<String> names = new ArrayList<>();
        for (Story story : stories) {
            names.add(story.name);
        }
        return names;
    }

    private static AllStoryActivity openCategory(int row) {
        Intent home = new Intent().putExtra("title", "All Categories");
        CategoryActivity categories = Robolectric.buildActivity(CategoryActivity.class, home).setup().get();
        // getCategories sorts by id, so row 0 is the lowest id; openCategory(1) therefore opens
        // Fairy Tales.
        assertEquals(Arrays.asList("Animal Tales", "Fairy Tales", "Sleepy Time"), rows(categories));
        Intent intent = tapRow(categories, row);
        assertEquals(AllStoryActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AllStoryActivity.class, intent).setup().get();
    }

    @Test
    public void aCategoryRowListsExactlyThatCategorysStories() {
        AllStoryActivity stories = openCategory(1);
        assertEquals("Fairy Tales", toolbarTitle(stories));
        assertEquals(Arrays.asList("The Elves and the Shoemaker", "The Princess and the Pea"), rows(stories));
    }

    @Test
    public void getStoriesKeepsCategoriesApartAndKnowsNoOtherId() {
        StoryDatabase database = new StoryDatabase(RuntimeEnvironment.getApplication());
        List<String> seen = new ArrayList<>();
        for (int id = 1; id <= 3; id++) {
            List<String> names = names(database.getStories("" + id));
            // At least two stories per id, and no name repeated across ids 1 to 3, show that each
            // story is filtered into a single category. Id "99" matches no row and gives an empty
            // list.
            assertTrue(names.size() >= 2);
            for (String name : names) {
                assertTrue(name, !seen.contains(name));
                seen.add(name);
            }
        }
        assertTrue(database.getStories("99").isEmpty());
    }

    @Test
    public void aStoryRowOpensTheStoryToRead() {
        // Row 0 is Animal Tales, and its second story by id is The Lion and the Mouse.
        Intent intent = tapRow(openCategory(0), 1);
        NewStoryDetailActivity story = Robolectric.buildActivity(NewStoryDetailActivity.class, intent).setup().get();
        assertEquals("The Lion and the Mouse", toolbarTitle(story));
        String text = ((TextView) story.findViewById(R.id.txtStoryDetails)).getText().toString();
        assertTrue(text.startsWith("A little mouse woke a sleeping lion"));
        story.findViewById(R.id.imgBackArrow).performClick();
        assertTrue(story.isFinishing());
    }

    @Test
    public void markingAndUnmarkingAFavourite() {
        Intent title = new Intent().putExtra("title", "Favourite Stories");
        // The controller is kept so that this same screen can be paused and resumed later, and the
        // test expects the list to be reloaded at that point.
        ActivityController<FavouriteStoryActivity> favourites = Robolectric.buildActivity(FavouriteStoryActivity.class, title).setup();
        // Robolectric gives each test a fresh application and database, so no story is a favourite
        // yet.
        assertTrue(rows(favourites.get()).isEmpty());

        // Row 2 is Sleepy Time, whose first story by id is The Little Star Who Could Not Sleep.
        Intent intent = tapRow(openCategory(2), 0);
        NewStoryDetailActivity story = Robolectric.buildActivity(NewStoryDetailActivity.class, intent).setup().get();
        TextView favourite = story.findViewById(R.id.btnFavourite);
        assertEquals("Add to favourites", favourite.getText().toString());
        favourite.performClick();
        assertEquals("Remove from favourites", favourite.getText().toString());

        // Pausing and resuming the screen, instead of building a new one, checks that the list
        // shown is re-read once the screen comes back.
        favourites.pause().resume();
        assertEquals(Arrays.asList("The Little Star Who Could Not Sleep"), rows(favourites.get()));
        Intent again = tapRow(favourites.get(), 0);
        assertEquals(NewStoryDetailActivity.class.getName(), again.getComponent().getClassName());
        // The favourites list must start the detail screen with the same extras as the category
        // list, so the same id is read and written.
        assertEquals(intent.getStringExtra("id"), again.getStringExtra("id"));
        assertEquals(intent.getStringExtra("details"), again.getStringExtra("details"));

        story = Robolectric.buildActivity(NewStoryDetailActivity.class, again).setup().get();
        // This second detail screen read the mark as set, so its click clears the column to 0 and
        // the list empties again.
        story.findViewById(R.id.btnFavourite).performClick();
        favourites.pause().resume();
        assertTrue(rows(favourites.get()).isEmpty());
    }
}
