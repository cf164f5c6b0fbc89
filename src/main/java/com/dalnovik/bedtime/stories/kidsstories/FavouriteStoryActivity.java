/*
 * Lists the stories returned by StoryDatabase.getFavouriteStories and opens NewStoryDetailActivity
 * for the tapped one, with a banner in banner_container. onCreate binds the toolbar, whose text
 * comes from the "title" extra HomeActivity sets, plus the back arrow and the banner. onResume
 * re-queries favourites and installs a new FavouriteAdapter whenever the screen returns. The
 * adapter binds names through a view holder and forwards id, name, image and details as string
 * extras. There is no interstitialAd here, so row taps only start the detail screen.
 */
package com.dalnovik.bedtime.stories.kidsstories;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.c;

import java.util.ArrayList;

import unnamed.StoryDatabase;
import unnamed.Story;

public class FavouriteStoryActivity extends AppCompatActivity {


    StoryDatabase storyDatabase;
    ListView storyList;
    ImageView backArrow;
    /**
     * Shared by reference with the adapter and replaced together with it on each onResume.
     */
    private ArrayList<Story> favouriteStories;
    TextView toolbarTitle, storyTitle;
    FavouriteAdapter adapter;


    /**
     * Uses the fb_banner1 string, as HomeActivity does, rather than the fb_banner2 of the two
     * other lists; only the error callback does anything, logging adError.b().
     */
    public void loadBannerAd() {

        AdView adView = new AdView(this, this.getString(R.string.fb_banner1), AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);

        adContainer.addView(adView);

        adView.setAdListener(new c() {
            @Override
            public void a(com.facebook.ads.a ad) {

            }

            @Override
            public void a(com.facebook.ads.a ad, com.facebook.ads.b adError) {
                Log.d("banner", ""+adError.b());
            }

            @Override
            public void b(com.facebook.ads.a ad) {

            }

            @Override
            public void c(com.facebook.ads.a ad) {

            }
        });

        adView.a();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite_story);
        storyList = (ListView) findViewById(R.id.lvAllStoryList);
        backArrow = (ImageView) findViewById(R.id.imgBackArrow);
        toolbarTitle = (TextView) findViewById(R.id.txtToolbarTitle);

        backArrow.setOnClickListener(new FavouriteBackListener());


        // HomeActivity sends "Favourite Stories" under this key.
        String title = getIntent().getStringExtra("title");
        toolbarTitle.setText(title);

        storyTitle = (TextView)findViewById(R.id.txtStoryTitle);

        loadBannerAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Querying here rather than in onCreate means favourites are read again each time the user
        // comes back, for example from the detail screen opened below.
        storyDatabase = new StoryDatabase(this);

        favouriteStories = storyDatabase.getFavouriteStories();


        adapter = new FavouriteAdapter(this, favouriteStories);

        storyList.setAdapter(adapter);

    }

    class FavouriteBackListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            FavouriteStoryActivity.this.finish();
        }
    }

    /**
     * Keeps the given list reference, uses positions as ids and inflates the same list_item layout
     * as AllStoryAdapter.
     */
    class FavouriteAdapter extends BaseAdapter {

        Context context;
        ArrayList<Story> items;

        FavouriteAdapter(Context context, ArrayList<Story> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates and tags a holder only when convertView is null; the title and the
         * position-capturing click listener are set again on every bind.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            FavouriteViewHolder favouriteViewHolder;
            if (convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = layoutInflater.inflate(R.layout.list_item, parent, false);
                favouriteViewHolder = new FavouriteViewHolder();
                favouriteViewHolder.titleView = (TextView) convertView.findViewById(R.id.txtStoryTitle);
                convertView.setTag(favouriteViewHolder);
            } else {
                favouriteViewHolder = (FavouriteViewHolder) convertView.getTag();

            }
            favouriteViewHolder.titleView.setText(items.get(position).name);


            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(FavouriteStoryActivity.this, NewStoryDetailActivity.class);


                    // The empty-string prefix turns each field into a String, so these extras
                    // match the ones AllStoryActivity sends to the same detail screen.
                    intent.putExtra("id", "" + items.get(position).id);
                    intent.putExtra("name", "" + items.get(position).name);
                    intent.putExtra("image", "" + items.get(position).image);
                    intent.putExtra("details", "" + items.get(position).details);
                    FavouriteStoryActivity.this.startActivity(intent);


                }
            });





            return convertView;
        }

        public class FavouriteViewHolder {
            TextView titleView;
        }
    }
}
