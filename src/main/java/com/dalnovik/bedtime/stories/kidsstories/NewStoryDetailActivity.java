/*
 * Shows one story from the extras of the intent that opened it, and keeps the story's favourite
 * mark in step with StoryDatabase. onCreate binds the views and both click listeners, and fills
 * the title, text and image from the extras. It then reads the stored mark for the "id" extra and
 * draws it through showFavourite. From then on, the button's selected state is the screen's only
 * copy of the mark: each tap flips it, writes the new value to the database and redraws the
 * button. The back arrow only finishes the activity.
 */
package com.dalnovik.bedtime.stories.kidsstories;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.StoryDatabase;

/**
 * Shows one story, opened from AllStoryActivity or FavouriteStoryActivity with the "id", "name",
 * "image" and "details" extras, and marks it as a favourite or unmarks it.
 */
public class NewStoryDetailActivity extends AppCompatActivity {


    StoryDatabase storyDatabase;
    ImageView backArrow, storyImage;
    TextView toolbarTitle, storyDetails;
    Button favouriteButton;
    String storyId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_detail);
        backArrow = (ImageView) findViewById(R.id.imgBackArrow);
        toolbarTitle = (TextView) findViewById(R.id.txtToolbarTitle);
        storyImage = (ImageView) findViewById(R.id.imgStory);
        storyDetails = (TextView) findViewById(R.id.txtStoryDetails);
        favouriteButton = (Button) findViewById(R.id.btnFavourite);

        backArrow.setOnClickListener(new StoryBackListener());
        favouriteButton.setOnClickListener(new FavouriteToggleListener());

        // storyId keys both the read below and every write from the button, so it must equal a
        // story row's id. An id with no row reads as not a favourite, and its updates change no
        // row.
        storyId = getIntent().getStringExtra("id");
        toolbarTitle.setText(getIntent().getStringExtra("name"));
        storyDetails.setText(getIntent().getStringExtra("details"));
        // "image" is the name of one of the app's drawables.
        storyImage.setImageResource(getResources().getIdentifier(getIntent().getStringExtra("image"), "drawable", getPackageName()));

        // The toggle listener reads storyDatabase only on a click, which comes after onCreate
        // returns, so creating it after setOnClickListener is enough.
        storyDatabase = new StoryDatabase(this);
        showFavourite(storyDatabase.isFavourite(storyId));
    }

    /** The button is selected, and offers to remove the mark, while the story is a favourite. */
    void showFavourite(boolean favourite) {
        favouriteButton.setSelected(favourite);
        favouriteButton.setText(favourite ? R.string.remove_favourite : R.string.add_favourite);
    }

    class StoryBackListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            NewStoryDetailActivity.this.finish();
        }
    }

    class FavouriteToggleListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The selected state stands for the stored mark, so the new value is its negation. For
            // example, a selected button (a favourite) gives false, which writes 0 and switches
            // the text back to add_favourite.
            boolean favourite = !favouriteButton.isSelected();
            storyDatabase.setFavourite(storyId, favourite);
            showFavourite(favourite);
        }
    }
}
