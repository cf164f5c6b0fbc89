/*
 * Shows two cards that open the category list and the favourites list, share and rate actions
 * reachable from image buttons and the options menu, and a banner plus the views built in
 * loadNativeAd. onCreate also counts launches in the MyPrefs preferences: two counters are
 * incremented and committed first, and only then is the reset rule applied. The menu reuses
 * RateClickListener and ShareClickListener by calling their onClick directly, so menu items and
 * buttons act alike. The nativeAd views are built only inside the listener registered on nativeAd,
 * not in onCreate.
 */
package com.dalnovik.bedtime.stories.kidsstories;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.MediaView;
import com.facebook.ads.i;
import com.facebook.ads.j;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends AppCompatActivity {


    CardView allStoryCard, favouriteCard;
    TextView title;
    private CardView advertiseCard;
    private ImageView shareButton, rateButton;
    SharedPreferences prefs;
    /**
     * Taken once in onCreate and reused for both commits there.
     */
    SharedPreferences.Editor editor;
    /**
     * counter and newCounter rise by one on every onCreate; cbCounter is only read in this class,
     * so it holds whatever CounterCBPref stores, 0 when the key is absent.
     */
    int counter,cbCounter, newCounter;
    String prefsName = "MyPrefs";
    String newCounterKey="CounterNewPref";
    String counterKey = "CounterPref";

    String cbCounterKey = "CounterCBPref";
    /**
     * The listener reads this field, not its ad argument, so it works on whichever instance the
     * field holds when it runs.
     */
    private i nativeAd;
    private LinearLayout nativeAdContainer;
    private LinearLayout nativeAdView;

    /**
     * Creates the instance for the native_fb string, registers the listener, then calls i() last.
     * All view work sits in the one-argument a callback: it inflates native_fbad into
     * native_ad_container and fills the title, social context, body, button and sponsored label
     * from the instance. It then adds an AdChoicesView to ll_header and hands the view, media,
     * icon and clickable list back through a(...).
     */
    private void loadNativeAd() {


        nativeAd = new i(this, getString(R.string.native_fb));
        nativeAd.a(new j() {
            @Override
            public void a(com.facebook.ads.a ad) {
                nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
                LayoutInflater inflater = LayoutInflater.from(HomeActivity.this);
                nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_fbad, nativeAdContainer, false);
                nativeAdContainer.addView(nativeAdView);

                // Add the AdChoices icon
                LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ll_header);
                // ll_header belongs to the activity layout, while the views below are looked up
                // inside the freshly inflated nativeAdView.
                AdChoicesView adChoicesView = new AdChoicesView(HomeActivity.this, nativeAd, true);



                MediaView nativeAdMedia = (MediaView) nativeAdView.findViewById(R.id.native_ad_media);
                AdIconView nativeAdIcon = (AdIconView) nativeAdView.findViewById(R.id.native_ad_icon);



                TextView nativeAdTitle = (TextView)nativeAdView.findViewById(R.id.native_ad_title);
                TextView nativeAdSponsoredLabel = (TextView)nativeAdView.findViewById(R.id.sponsored_label);
                TextView nativeAdSocialContext = (TextView)nativeAdView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = (TextView)nativeAdView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = (Button)nativeAdView.findViewById(R.id.native_ad_call_to_action);

                nativeAdTitle.setText(nativeAd.l());
                nativeAdSocialContext.setText(nativeAd.o());
                nativeAdBody.setText(nativeAd.m());
                nativeAdCallToAction.setText(nativeAd.n());
                nativeAdSponsoredLabel.setText(nativeAd.p());
                adChoicesContainer.addView(adChoicesView);


                // Only the title and the call-to-action button go in the clickable list.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                nativeAd.a(nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);



            }

            @Override
            public void a(com.facebook.ads.a ad, com.facebook.ads.b adError) {

                Log.d("dd",adError.b());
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
        });

        nativeAd.i();


    }

    /**
     * Uses banner_container2 rather than the list screens' banner_container, with the fb_banner1
     * string.
     */
    public void loadBannerAd() {

        AdView adView = new AdView(this, this.getString(R.string.fb_banner1), AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container2);

        adContainer.addView(adView);

        adView.setAdListener(new com.facebook.ads.c() {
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
        setContentView(R.layout.activity_home);


        advertiseCard = (CardView) findViewById(R.id.cvAdvertise);
        shareButton = (ImageView) findViewById(R.id.imgShareApp);
        rateButton = (ImageView) findViewById(R.id.imgRateApp);
        shareButton.setOnClickListener(new ShareClickListener());
        rateButton.setOnClickListener(new RateClickListener());

        allStoryCard = (CardView) findViewById(R.id.cVallStory);
        favouriteCard = (CardView) findViewById(R.id.cVfavouriteStory);

        allStoryCard.setOnClickListener(new CategoryClickListener());
        favouriteCard.setOnClickListener(new FavouriteClickListener());

        title = (TextView)findViewById(R.id.txtTitle);
        prefs = getSharedPreferences(prefsName, MODE_PRIVATE);
        editor = prefs.edit();
        newCounter = prefs.getInt(newCounterKey, 0);
        counter = prefs.getInt(counterKey, 0);
        // For example, stored values of 14 for CounterPref and 30 for CounterNewPref become 15 and
        // 31 here.
        counter++;

        newCounter++;
        cbCounter = prefs.getInt(cbCounterKey, 0);

        editor.putInt(counterKey, counter);
        editor.putInt(newCounterKey, newCounter);
        // commit() writes synchronously, so the incremented values are stored before the reset
        // check, which may rewrite CounterPref.
        editor.commit();

        Log.e("Counter", ""+cbCounter);

        // Reset the launch counter after 15 launches
        if (counter == 15 && cbCounter == 0) {
            // Continuing the example, with CounterCBPref at 0 the stored 15 is set back to 0 and
            // the next launch counts 1. If CounterCBPref is non-zero the counter climbs to 16 and
            // up, so the branch does not fire again. newCounter is never reset in this class.
            counter = 0;
            editor.putInt(counterKey, counter);
            editor.commit();

        }



        // Both need the layout set by setContentView above.
        loadBannerAd();
        loadNativeAd();





    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Handled items return true to end the event; any other id goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.action_rate:
                // onClick is called directly; the listener ignores its view argument, so passing
                // rateButton only fills the parameter.
                new RateClickListener().onClick(rateButton);
                break;

            case R.id.action_share:
                new ShareClickListener().onClick(shareButton);
                break;

            case R.id.action_play_store:
                // The store page of this app, the link that rating opens.
                new RateClickListener().onClick(rateButton);
                break;

            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    class CategoryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(HomeActivity.this, CategoryActivity.class);
            // Becomes CategoryActivity's toolbar text.
            intent.putExtra("title", "All Categories");
            HomeActivity.this.startActivity(intent);
        }
    }

    class FavouriteClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(HomeActivity.this, FavouriteStoryActivity.class);
            intent.putExtra("title", "Favourite Stories");
            HomeActivity.this.startActivity(intent);
        }
    }

    /**
     * Sends a plain-text message with the store address built from getPackageName() through a
     * chooser titled "Share using", so the user picks the receiving app.
     */
    class ShareClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            String shareMessage = "Download Stories for Kids App \n \n https://play.google.com/store/apps/details?id=" + getPackageName();
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(shareIntent, "Share using"));
        }
    }

    /**
     * Opens the store listing for this package with ACTION_VIEW, leaving the choice of handler to
     * the system.
     */
    class RateClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            Intent rateIntent=new Intent (Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));

            startActivity(rateIntent);
        }
    }
}
