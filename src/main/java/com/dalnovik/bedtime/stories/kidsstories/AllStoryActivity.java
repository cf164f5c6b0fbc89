/*
 * Shows the stories of one category as a list and opens NewStoryDetailActivity when a row is
 * tapped, with a banner and an interstitialAd instance alongside. onCreate binds the toolbar, the
 * back arrow and the banner. onResume re-reads StoryDatabase.getStories with the "id" extra and
 * installs a new AllStoryAdapter each time the screen returns. The adapter binds each Story's name
 * through a view holder and forwards the story's fields as string extras. interstitialAd is
 * replaced in onResume and after even-row taps, and showInterstitialAd acts on whichever instance
 * is current.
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
import com.facebook.ads.e;
import com.facebook.ads.g;

import java.util.ArrayList;

import unnamed.Story;
import unnamed.StoryDatabase;

public class AllStoryActivity extends AppCompatActivity {



    StoryDatabase storyDatabase;
    ListView storyList;
    ImageView backArrow;
    /**
     * The same list object the adapter indexes; both are replaced together on each onResume.
     */
    private ArrayList<Story> stories;
    TextView toolbarTitle, storyTitle;
    AllStoryAdapter adapter;
    /**
     * Null until the first onResume calls loadInterstitialAd; showInterstitialAd has no null
     * check, and its only caller is a row tap, which needs the adapter that onResume installs.
     */
    private e interstitialAd;

    /**
     * Builds a BANNER_HEIGHT_50 banner for the fb_banner2 string, adds it to banner_container and
     * registers a listener whose only non-empty callback logs adError.b() under "banner", then
     * calls a(). It needs setContentView to have run, and each extra call would add another banner
     * view.
     */
    public void loadBannerAd() {

        AdView adView = new AdView(this, this.getString(R.string.fb_banner2), AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);

        adContainer.addView(adView);

        adView.setAdListener(new c() {
            @Override
            public void a(com.facebook.ads.a ad) {

            }

            @Override
            public void a(com.facebook.ads.a ad, com.facebook.ads.b adError) {
                // The empty-string prefix makes the message a String whatever b() returns, with
                // null becoming the text null.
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


    /**
     * Stores a new instance for the fbintertital2 string, calls a() on it, then registers a
     * listener that only logs the error text under "aa"; the previous instance is dropped each
     * time.
     */
    public void loadInterstitialAd() {
        interstitialAd = new e(this, this.getString(R.string.fbintertital2));
        interstitialAd.a();

        interstitialAd.a(new g() {
            @Override
            public void a(com.facebook.ads.a ad) {

            }

            @Override
            public void a(com.facebook.ads.a ad, com.facebook.ads.b adError) {
               Log.d("aa",adError.b());
            }

            @Override
            public void b(com.facebook.ads.a ad) {

            }

            @Override
            public void c(com.facebook.ads.a ad) {

            }

            @Override
            public void d(com.facebook.ads.a ad) {

            }

            @Override
            public void e(com.facebook.ads.a ad) {

            }
        });
    }
    public void showInterstitialAd() {
        interstitialAd.b();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_story);
        storyList = (ListView) findViewById(R.id.lvAllStoryList);

        backArrow = (ImageView) findViewById(R.id.imgBackArrow);
        toolbarTitle = (TextView) findViewById(R.id.txtToolbarTitle);
        backArrow.setOnClickListener(new AllStoryBackListener());

        // CategoryActivity puts the tapped category's name under this key.
        String title = getIntent().getStringExtra("name");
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
         storyDatabase = new StoryDatabase(this);
        // The "id" extra, set by CategoryActivity from the tapped category, is what getStories
        // receives.
        stories = storyDatabase.getStories(getIntent().getStringExtra("id"));
        Log.e("id",getIntent().getStringExtra("id") );

        adapter = new AllStoryAdapter(this, stories);

        Log.e("data", ""+stories.size());

        storyList.setAdapter(adapter);

        loadInterstitialAd();
    }

    class AllStoryBackListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
         AllStoryActivity.this.finish();
        }
    }

    /**
     * Keeps the list reference it is given and uses row positions as item ids.
     */
    class AllStoryAdapter extends BaseAdapter {

        Context context;
        ArrayList<Story> items;

        AllStoryAdapter(Context context, ArrayList<Story> items) {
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
         * Inflates list_item only when no recycled row is offered, keeping its title view in a
         * holder set as the row's tag so later binds skip findViewById. The click listener is
         * reset on every bind because a recycled row may now stand for a different position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            AllStoryViewHolder allStoryViewHolder;
            if (convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = layoutInflater.inflate(R.layout.list_item, parent, false);
                allStoryViewHolder = new AllStoryViewHolder();
                allStoryViewHolder.titleView = (TextView) convertView.findViewById(R.id.txtStoryTitle);
                convertView.setTag(allStoryViewHolder);
            }
            else {
                allStoryViewHolder = (AllStoryViewHolder) convertView.getTag();

            }
            allStoryViewHolder.titleView.setText(items.get(position).name);


            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent_new;

                    intent_new = new Intent(AllStoryActivity.this, NewStoryDetailActivity.class);


                    // Each field gets an empty-string prefix, so every extra is a String whatever
                    // the Story field's type, and a null field arrives as the text null.
                    intent_new.putExtra("id", "" + items.get(position).id);
                    intent_new.putExtra("name", "" + items.get(position).name);
                    intent_new.putExtra("image", "" + items.get(position).image);
                    intent_new.putExtra("details", "" + items.get(position).details);

                    AllStoryActivity.this.startActivity(intent_new);



                    // Show an interstitial on every other row and preload the next one
                    if (position % 2 == 0) {
                        // Positions start at 0, so taps on rows 0, 2 and 4 reach this while rows
                        // 1, 3 and 5 only open the story; the swap right after means the next even
                        // tap uses a new instance.
                        showInterstitialAd();
                        loadInterstitialAd();
                    }

                }
            });
            return convertView;
        }

        public class AllStoryViewHolder {
            TextView titleView;
        }
    }
}
