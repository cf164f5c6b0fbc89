/*
 * Opens stories.db through SQLiteOpenHelper and answers every story and category query shown here.
 * The first open runs onCreate, which feeds the stories.sql asset to execSQL one statement at a
 * time. After that, getCategories and both getStories lists copy rows, ordered by id, into new
 * Category and Story objects. isFavourite and setFavourite read and write a story's favourite
 * column, in which 1 marks a favourite.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * The stories on the device: an SQLite database made on first use by the script
 * assets/stories.sql, which holds the schema and the stories that the app ships.
 */
public class StoryDatabase extends SQLiteOpenHelper {

    private final Context context;

    public StoryDatabase(Context context) {
        super(context, "stories.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // execSQL runs one statement at a time: the script ends each one with ";" at a line's end.
        try (InputStream script = context.getAssets().open("stories.sql")) {
            // The delimiter is a semicolon, any whitespace, then a newline, so a ";" in the middle
            // of a line, as in story text, does not split a statement. For example, ";\r\n" still
            // splits, because \s* takes the \r.
            Scanner statements = new Scanner(script, "UTF-8").useDelimiter(";\\s*\\n");
            while (statements.hasNext()) {
                String statement = statements.next().trim();
                // Trimming can leave an empty token, for example from whitespace after the last
                // delimiter, and such a token is skipped rather than run.
                if (!statement.isEmpty()) {
                    db.execSQL(statement);
                }
            }
        } catch (IOException e) {
            // Throwing out of onCreate leaves SQLiteOpenHelper's creating transaction uncommitted,
            // so the database version is not set and the next open runs onCreate again.
            throw new IllegalStateException("stories.sql can't be read", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<Category> getCategories() {
        ArrayList<Category> categories = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id, name FROM category ORDER BY id", null);
        while (cursor.moveToNext()) {
            Category category = new Category();
            category.id = cursor.getString(0);
            category.name = cursor.getString(1);
            categories.add(category);
        }
        cursor.close();
        return categories;
    }

    public ArrayList<Story> getStories(String categoryId) {
        return getStories("category_id = ?", categoryId);
    }

    public ArrayList<Story> getFavouriteStories() {
        // Matches rows whose favourite is 1, the value that setFavourite stores for a mark.
        return getStories("favourite = ?", "1");
    }

    /**
     * Takes one selection with a single "?" and its one argument, and orders by id. A value that
     * matches no row gives an empty list, never null.
     */
    private ArrayList<Story> getStories(String selection, String selectionArg) {
        ArrayList<Story> stories = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("story", new String[]{"id", "name", "image", "details"},
                selection, new String[]{selectionArg}, null, null, "id");
        while (cursor.moveToNext()) {
            Story story = new Story();
            story.id = cursor.getString(0);
            story.name = cursor.getString(1);
            story.image = cursor.getString(2);
            story.details = cursor.getString(3);
            stories.add(story);
        }
        cursor.close();
        return stories;
    }

    public boolean isFavourite(String storyId) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT favourite FROM story WHERE id = ?", new String[]{storyId});
        // moveToFirst is false when no row has the id, so an unknown id reads as false, as does
        // any stored value other than 1.
        boolean favourite = cursor.moveToFirst() && cursor.getInt(0) == 1;
        cursor.close();
        return favourite;
    }

    public void setFavourite(String storyId, boolean favourite) {
        ContentValues values = new ContentValues();
        values.put("favourite", favourite ? 1 : 0);
        // Changes only the row with this id. An unknown id makes update change no row and return
        // 0, which is ignored.
        getWritableDatabase().update("story", values, "id = ?", new String[]{storyId});
    }
}
