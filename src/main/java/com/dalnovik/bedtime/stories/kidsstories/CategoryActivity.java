/*
 * Lists all story categories and opens AllStoryActivity for the tapped one, with a banner and an
 * interstitialAd instance alongside. onCreate sets the toolbar from the "title" extra and adds the
 * banner. onResume re-reads StoryDatabase.getCategories and installs a new CategoryAdapter each
 * time the screen returns. A row tap passes the category's id and name as the "id" and "name"
 * extras that AllStoryActivity reads. interstitialAd is replaced in onResume and after even-row
 * taps, and showInterstitialAd acts on the current instance.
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

import unnamed.Category;
import unnamed.StoryDatabase;

public class CategoryActivity extends AppCompatActivity {


    StoryDatabase storyDatabase;
    ListView categoryList;
    ImageView backArrow;
    private ArrayList<Category> categories;
    TextView toolbarTitle, categoryTitle;
    CategoryAdapter adapter;
    /**
     * Set by the first onResume, which also installs the adapter whose row taps are the only
     * callers of showInterstitialAd; nothing checks it for null.
     */
    private e interstitialAd;


    /**
     * Same steps as the banner setup on the story screens, with the fb_banner2 string and
     * banner_container; it needs the inflated layout, so it runs at the end of onCreate.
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
     * Uses the fbintertital1 string where AllStoryActivity uses fbintertital2; each call runs a()
     * on a new instance, registers a listener that only logs errors, and drops the old instance.
     */
    public void loadInterstitialAd() {
        interstitialAd = new e(this, this.getString(R.string.fbintertital1));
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
        setContentView(R.layout.activity_category);
        categoryList = (ListView) findViewById(R.id.lvAllStoryList);
        backArrow = (ImageView) findViewById(R.id.imgBackArrow);
        toolbarTitle = (TextView) findViewById(R.id.txtToolbarTitle);

        backArrow.setOnClickListener(new CategoryBackListener());

        // Read under "title", which HomeActivity sets to "All Categories"; AllStoryActivity reads
        // "name" instead.
        String title = getIntent().getStringExtra("title");
        toolbarTitle.setText(title);

        categoryTitle = (TextView)findViewById(R.id.txtStoryTitle);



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

    /**
     * Categories are fetched with no filter each time the screen returns, then a new adapter and a
     * new interstitialAd instance replace the old ones.
     */
    @Override
    public void onResume() {
        super.onResume();
        storyDatabase = new StoryDatabase(this);


        categories = storyDatabase.getCategories();


        adapter = new CategoryAdapter(this, categories);

        categoryList.setAdapter(adapter);

        loadInterstitialAd();
    }

    class CategoryBackListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            CategoryActivity.this.finish();
        }
    }

    /**
     * Rows use list_item2, not list_item, yet the title is still found by txtStoryTitle, so that
     * layout must keep a TextView with that id or setText will throw.
     */
    class CategoryAdapter extends BaseAdapter {

        Context context;
        ArrayList<Category> items;

        CategoryAdapter(Context context, ArrayList<Category> items) {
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
         * Same holder pattern as the story lists: inflate and tag only for a missing convertView,
         * then rebind the text and a position-capturing click listener every time.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            CategoryViewHolder categoryViewHolder;
            if (convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = layoutInflater.inflate(R.layout.list_item2, parent, false);
                categoryViewHolder = new CategoryViewHolder();
                categoryViewHolder.titleView = (TextView) convertView.findViewById(R.id.txtStoryTitle);
                convertView.setTag(categoryViewHolder);
            } else {
                categoryViewHolder = (CategoryViewHolder) convertView.getTag();

            }
            categoryViewHolder.titleView.setText(items.get(position).name);


            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CategoryActivity.this, AllStoryActivity.class);
                    // id and name go in without the empty-string prefix the story screens use, so
                    // each extra keeps its Category field's own type.
                    intent.putExtra("id", items.get(position).id);
                    intent.putExtra("name", items.get(position).name);
                    CategoryActivity.this.startActivity(intent);


                    // Show an interstitial on every other row and preload the next one
                    if (position % 2 == 0) {

                        // With zero-based positions, taps on rows 0, 2 and 4 call
                        // showInterstitialAd before loadInterstitialAd swaps in the next instance.
                        showInterstitialAd();
                        loadInterstitialAd();
                    }
                }
            });




            return convertView;
        }

        public class CategoryViewHolder {
            TextView titleView;
        }
    }
}
